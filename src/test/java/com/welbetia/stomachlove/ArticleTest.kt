/*
 * Drives the article screens end to end under Robolectric. Each test logs the user in, launches
 * the app, and walks into the article list, detail, comment sheet or collected list, polling the
 * main looper until the server's replies are bound. Small extension helpers find views, adapters
 * and load-more modules by id, and pull fakes a swipe by calling the layout's private refresh
 * listener. The tests check paging counts, the category popup, the HTML image bridge, the comment
 * length limit and draft, collect toggling with its EventBus event, and retry footers while the
 * network is down.
 */
package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.welbetia.stomachlove.bean.body.CollectArticleBody
import com.welbetia.stomachlove.bean.result.Collect
import com.welbetia.stomachlove.bean.result.CommentRecord
import com.welbetia.stomachlove.event.ArticleCollectChangedEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.ArticleRepository
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.article.collect.ArticleCollectActivity
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.ui.user.article.list.ArticleActivity
import com.welbetia.stomachlove.ui.user.article.list.ArticleViewModel
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity
import com.welbetia.stomachlove.utils.ScriptInterface
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 5: articles against the server stand-in. */
class ArticleTest : AppTest() {

    /**
     * The return type is inferred from the caller, so call sites pick the view class through a
     * type argument or the expected parameter type.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    /**
     * Casts with star projections, so rows and loadMore only work on lists backed by a
     * BaseQuickAdapter; any other adapter fails with ClassCastException.
     */
    private fun Activity.adapter(rv: Int) = v<RecyclerView>(rv).adapter as BaseQuickAdapter<*, *>
    private fun Activity.rows(rv: Int) = adapter(rv).data.size
    private fun Activity.loadMore(rv: Int) = adapter(rv).loadMoreModule

    /** Taps the row at [position] as a user would, after scrolling it into view. */
    private fun Activity.tap(rv: Int, position: Int) {
        // The row gets a view holder only after the looper lays it out, hence idle before the
        // lookup; the !! fails the test if the row still has none.
        v<RecyclerView>(rv).scrollToPosition(position); idle()
        v<RecyclerView>(rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Scrolls to the list's end, where the load-more footer asks for the next page. */
    private fun Activity.scrollToEnd(rv: Int) {
        // bottom first lets 100 ms of main-looper time pass, then scrolls to the last item so the
        // footer binds and asks for the next page.
        bottom(v(rv))
    }

    /** A pull gesture: the spinner shows and the layout's refresh listener runs. */
    private fun pull(srl: SwipeRefreshLayout) {
        // Setting isRefreshing first mirrors the spinner a real gesture shows; the waits that
        // follow rely on the app turning it off again.
        srl.isRefreshing = true
        // The listener sits in SwipeRefreshLayout's private mListener field, read by reflection
        // and invoked directly, so the helper depends on that field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Launcher → Home → Articles, with page 1 shown. */
    private fun openArticles(): ArticleActivity {
        // The profile is stored before launch, so the launcher opens MainActivity, which the cast
        // below expects.
        storeLogin()
        val main = launch() as MainActivity
        // The article entry only exists once Home's fragment has inflated, so the click waits for
        // it.
        waitFor("Home") { main.findViewById<View>(R.id.ll_home_article) != null }
        main.v<View>(R.id.ll_home_article).performClick()
        return (next(main) as ArticleActivity).also { a ->
            waitFor("page 1 and categories") {
                // Both must be ready: page 1 with 10 rows, which the paging tests count from, and
                // the local category list the popup needs.
                a.rows(R.id.rv_article) == 10 && ViewModelProvider(a)[ArticleViewModel::class.java].getLocalArticleCategoryList().isNotEmpty()
            }
        }
    }

    /** Articles → the row at [position] → its detail, filled. */
    private fun openDetail(position: Int, list: ArticleActivity = openArticles()): ArticleDetailActivity {
        // tap scrolls first, so rows beyond the first screen can be opened too.
        list.tap(R.id.rv_article, position)
        val detail = next(list) as ArticleDetailActivity
        // A non-empty header title marks the detail reply as bound; the loading dialog may still
        // be showing.
        waitFor("detail") { detail.text(R.id.tv_article_detail_title).isNotEmpty() }
        return detail
    }

    @Test
    fun articlesListPage1RefreshLoadMoreCategoryPopupAndRowOpensDetail() {
        val a = openArticles()
        val srl = a.v<SwipeRefreshLayout>(R.id.srl_article)
        // After a pull, the list must still hold 10 rows, so a refresh replaces page 1 rather than
        // appending to it.
        pull(srl)
        waitFor("spinner stops") { !srl.isRefreshing }
        assertEquals(10, a.rows(R.id.rv_article))
        a.scrollToEnd(R.id.rv_article)
        // Page 2 adds 2 rows, giving 12, after which the footer must report End because nothing is
        // left to load.
        waitFor("page 2") { a.rows(R.id.rv_article) == 12 }
        assertEquals(LoadMoreStatus.End, a.loadMore(R.id.rv_article).loadMoreStatus)

        a.v<View>(R.id.cl_article_category).performClick(); idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        // The popup's category list is expected to hold 5 entries from the seeded data.
        assertEquals(5, (popup.contentView.findViewById<RecyclerView>(R.id.rv_article_category).adapter!!).itemCount)

        // Row 11 is the last one; its article_id extra of 12 shows the detail is opened by the
        // row's article id, not by its position.
        a.tap(R.id.rv_article, 11)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(12, intent.getIntExtra("article_id", 0))
    }

    @Test
    fun detailFillsHeaderAndHtmlFollowsLoadingAndATappedImageOpensThePreview() {
        val d = openDetail(0)
        assertEquals("认识慢性胃炎", d.text(R.id.tv_base_toolbar_title))
        assertEquals("认识慢性胃炎", d.text(R.id.tv_article_detail_title))
        assertEquals("胃病常识", d.text(R.id.tv_article_detail_category))
        // Author and publish time are joined with " | " in one view, and the reading count carries
        // a fixed prefix.
        assertEquals("李医生 | 2024-05-20 09:00:00", d.text(R.id.tv_article_detail_author_time))
        assertEquals("阅读量 121", d.text(R.id.tv_article_detail_reading))
        // Captured before the wait, so the same dialog object is the one checked for closing.
        val loading = ShadowDialog.getLatestDialog()
        waitFor("loading dialog closes") { !loading.isShowing }

        val wv = d.v<WebView>(R.id.wv_article_detail_content)
        val html = shadowOf(wv).lastLoadDataWithBaseURL.data
        // Takes the first image the app rewrote to full width; that URL is sent through the bridge
        // and must arrive unchanged as the img_url extra.
        val src = Regex("<img style=\"width:100%\" src=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Robolectric runs no page, so onPageFinished is called by hand; that call is what injects
        // the click script checked next.
        shadowOf(wv).webViewClient.onPageFinished(wv, null)
        assertTrue(shadowOf(wv).lastLoadedUrl.contains("window.imagelistener.openImage(this.src)"))
        (shadowOf(wv).getJavascriptInterface("imagelistener") as ScriptInterface).openImage(src)
        val preview = next(d) as ImgPreviewActivity
        assertEquals(src, preview.intent.getStringExtra("img_url"))
        assertTrue(preview.v<View>(R.id.photo_view).isShown)
        assertFollowedLinkHasNoBridge(wv)
    }

    @Test
    fun commentsPageOnTheEmptyViewInvitesAndASentCommentShows() {
        val list = openArticles()
        val d1 = openDetail(0, list)
        // Article 0 has 12 comments; 12 rows means the second page was fetched without any scroll
        // in this test.
        waitFor("comments page 1, then 2") { d1.rows(R.id.rv_article_detail_comment) == 12 }

        // Row 2's article has no comments, so the adapter shows its empty layout with the
        // invitation text.
        val d = openDetail(2, list)
        val page = shadowOf(d.v<WebView>(R.id.wv_article_detail_content)).lastLoadDataWithBaseURL
        val empty = d.adapter(R.id.rv_article_detail_comment).emptyLayout!!.findViewById<TextView>(R.id.tv_empty_msg)
        assertEquals("暂无数据\n快来写评论吧~", empty.text.toString())
        empty.performClick()
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // 300 characters are cut to 255, and the counter reads 255/255, which shows the input's
        // length limit.
        sheet.findViewById<EditText>(R.id.et_comment_content)!!.setText("x".repeat(300))
        assertEquals("255/255", sheet.findViewById<TextView>(R.id.tv_comment_count)!!.text.toString())
        // The draft mixes &, + and a space; it must come back unchanged in the posted row below.
        sheet.findViewById<EditText>(R.id.et_comment_content)!!.setText("好文 a&b+c")
        // Cancelling the sheet keeps the draft. assertSame compares object identity, so any page
        // reload caused by typing would fail it.
        sheet.cancel(); idle()
        assertSame("a keystroke reloads no page", page, shadowOf(d.v<WebView>(R.id.wv_article_detail_content)).lastLoadDataWithBaseURL)
        d.v<View>(R.id.tv_article_detail_write_comment).performClick()
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("好文 a&b+c", sheet.findViewById<EditText>(R.id.et_comment_content)!!.text.toString())
        // The restored draft counts 8 characters: two Chinese characters, a space, and a&b+c.
        assertEquals("8/255", sheet.findViewById<TextView>(R.id.tv_comment_count)!!.text.toString())
        sheet.findViewById<View>(R.id.tv_comment_send)!!.performClick()
        // After a send the comment list reloads and shows the single new comment.
        waitFor("new comment") { d.rows(R.id.rv_article_detail_comment) == 1 }
        idle()
        val row = d.v<RecyclerView>(R.id.rv_article_detail_comment).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("好文 a&b+c", row.findViewById<TextView>(R.id.tv_comment_content).text.toString())
    }

    @Test
    fun collectShowsItsStateAndShareSendsTitleAndShareUrl() {
        val d = openDetail(0)
        assertEquals("收藏", d.text(R.id.tv_article_detail_collect))
        d.v<View>(R.id.ll_article_detail_collect).performClick()
        waitFor("collected") { d.text(R.id.tv_article_detail_collect) == "已收藏" }
        // The icon is checked through the resource id the shadow drawable was created from.
        assertEquals(R.drawable.ic_collected, shadowOf(d.v<ImageView>(R.id.iv_article_detail_collect).drawable).createdFromResId)

        d.v<View>(R.id.ll_article_detail_share).performClick()
        // The started activity is a chooser, so the send intent and its text are read from its
        // EXTRA_INTENT.
        val send = shadowOf(d).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Expected text: a fixed tag line, the title, then the share URL built from the server
        // base URL plus share/article/<id>.
        assertEquals("[消化科普]\n认识慢性胃炎\n查看${server.baseUrl}share/article/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The seed user collects nine more articles, 11 in all, through the app's own repository. */
    private fun collectNineMore() = runBlocking {
        // Together with the user's two seeded collections these make 11, so the collected list
        // needs a second page after 10 rows.
        listOf(1, 3, 4, 5, 7, 8, 9, 10, 11).forEach {
            val body = CollectArticleBody(it, 0, 1)
            ArticleRepository().collectArticle(HeadersGen.gen(body, CollectArticleBody::class.java), body)
        }
    }

    @Test
    fun collectedFromMineRefreshesLoadsMoreReloadsOnTheEventAndOpensTheDetail() {
        storeLogin()
        collectNineMore()
        val main = launch() as MainActivity
        // Selecting the Mine menu item swaps in the Mine fragment, whose collect entry is then
        // awaited.
        main.v<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_mine
        waitFor("Mine") { main.findViewById<View>(R.id.cl_mine_article_collect) != null }
        main.v<View>(R.id.cl_mine_article_collect).performClick()
        val c = next(main) as ArticleCollectActivity
        waitFor("page 1") { c.rows(R.id.rv_article_collect) == 10 }
        val srl = c.v<SwipeRefreshLayout>(R.id.srl_article_collect)
        pull(srl)
        waitFor("spinner stops") { !srl.isRefreshing }
        c.scrollToEnd(R.id.rv_article_collect)
        waitFor("page 2") { c.rows(R.id.rv_article_collect) == 11 }
        // Article 1's cover is expected as an absolute URL under the server base URL.
        assertEquals(server.baseUrl + "static/article1.png", c.adapter(R.id.rv_article_collect).data.map { it as Collect }.single { it.articleId == 1 }.cover)

        c.tap(R.id.rv_article_collect, 0)
        val d = next(c) as ArticleDetailActivity
        // Row 0 holds article 11, the last one collected, so the collected list is newest first.
        assertEquals(11, d.intent.getIntExtra("article_id", 0))
        waitFor("detail") { d.text(R.id.tv_article_detail_collect) == "已收藏" }
        // Uncollecting in the detail posts the change event; the collected screen reloads from
        // page 1 on it, leaving 10 rows headed by article 10.
        d.v<View>(R.id.ll_article_detail_collect).performClick()
        waitFor("reload") { c.rows(R.id.rv_article_collect) == 10 }
        assertEquals(10, (c.adapter(R.id.rv_article_collect).data[0] as Collect).articleId)
    }

    @Test
    fun categoryPopupBlankAreaDropsTheChoiceConfirmAppliesItResetClearsIt() {
        val a = openArticles()
        // Each opening fetches the latest popup from the application shadow, so the popup is
        // always read fresh after a click.
        fun open(): PopupWindow {
            a.v<View>(R.id.cl_article_category).performClick(); idle()
            return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        }
        // Finds the chip in row i of the popup's category list; the row must already be laid out.
        fun PopupWindow.chip(i: Int) = contentView.findViewById<RecyclerView>(R.id.rv_article_category)
            .findViewHolderForAdapterPosition(i)!!.itemView.findViewById<Chip>(R.id.chip_article_category)
        var p = open()
        // A chip tap alone only marks a pending choice; tapping the blank view_space dismisses the
        // popup and drops it.
        p.chip(0).performClick()
        p.contentView.findViewById<View>(R.id.view_space).performClick(); idle()
        assertFalse(p.isShowing)
        // The label keeps the black_90 colour and the list keeps all 10 rows, so no category was
        // applied.
        assertEquals(a.getColor(R.color.black_90), a.v<TextView>(R.id.tv_article_category).currentTextColor)
        p = open()
        assertFalse(p.chip(0).isChecked)
        assertEquals(10, a.rows(R.id.rv_article))

        p.chip(0).performClick()
        p.contentView.findViewById<View>(R.id.tv_article_category_confirm).performClick()
        assertFalse(p.isShowing)
        // Confirm applies the first category; 3 seeded articles belong to it.
        waitFor("type 1 only") { a.rows(R.id.rv_article) == 3 }
        p = open()
        assertTrue(p.chip(0).isChecked)
        // Reset clears the chip and reloads all 10 rows, but leaves the popup open.
        p.contentView.findViewById<View>(R.id.tv_article_category_reset).performClick(); idle()
        assertFalse(p.chip(0).isChecked)
        waitFor("all again") { a.rows(R.id.rv_article) == 10 }
        assertTrue(p.isShowing)
    }

    @Test
    fun commentPagingEndsAtTheLastPageAndStartsAgainAfterASend() {
        val list = openArticles()
        val short = openDetail(1, list)
        // Row 1's article has 2 comments, less than a page, so the footer reports End after the
        // first load.
        waitFor("2 comments, ended") { short.rows(R.id.rv_article_detail_comment) == 2 && short.loadMore(R.id.rv_article_detail_comment).loadMoreStatus == LoadMoreStatus.End }
        val d = openDetail(0, list)
        // 12 comments span two pages, and End follows the second one.
        waitFor("12 comments, ended") { d.rows(R.id.rv_article_detail_comment) == 12 && d.loadMore(R.id.rv_article_detail_comment).loadMoreStatus == LoadMoreStatus.End }
        d.v<View>(R.id.tv_article_detail_write_comment).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<EditText>(R.id.et_comment_content)!!.setText("第十三条")
        sheet.findViewById<View>(R.id.tv_comment_send)!!.performClick()
        // After a send, paging restarts from page 1: all 13 comments load again and the footer
        // ends once more.
        waitFor("13 comments, ended") { d.rows(R.id.rv_article_detail_comment) == 13 && d.loadMore(R.id.rv_article_detail_comment).loadMoreStatus == LoadMoreStatus.End }
        // The sent comment heads the list, so comments are newest first.
        assertEquals("第十三条", (d.adapter(R.id.rv_article_detail_comment).data[0] as CommentRecord).comment)
    }

    @Test
    fun aFailedNextPageOffersARetryOnTheArticlesTheCollectedAndTheComments() {
        val list = openArticles()
        val detail = openDetail(0, list)
        waitFor("12 comments") { detail.rows(R.id.rv_article_detail_comment) == 12 }
        collectNineMore()
        val collected = start(ArticleCollectActivity::class.java)
        waitFor("page 1") { collected.rows(R.id.rv_article_collect) == 10 }
        // Three lists on three live activities each get a load-more started while the server is
        // stopped, and every footer must reach Fail.
        assertFailedNextPageOffersRetry(list.v(R.id.rv_article), collected.v(R.id.rv_article_collect), detail.v(R.id.rv_article_detail_comment))
    }

    class Events {
        val got = mutableListOf<ArticleCollectChangedEvent>()
        @Subscribe fun on(event: ArticleCollectChangedEvent) { got += event }
    }

    @Test
    fun collectTogglesBothWaysPostingTheEventOnlyOnSuccess() {
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            // The article at row 1 starts out collected, so the first tap uncollects it.
            val d = openDetail(1)
            assertEquals("已收藏", d.text(R.id.tv_article_detail_collect))
            d.v<View>(R.id.ll_article_detail_collect).performClick()
            waitFor("uncollected") { d.text(R.id.tv_article_detail_collect) == "收藏" }
            assertEquals(R.drawable.ic_uncollected, shadowOf(d.v<ImageView>(R.id.iv_article_detail_collect).drawable).createdFromResId)
            // Exactly one event is posted per successful change.
            assertEquals(1, events.got.size)
            d.v<View>(R.id.ll_article_detail_collect).performClick()
            waitFor("collected") { d.text(R.id.tv_article_detail_collect) == "已收藏" }
            assertEquals(2, events.got.size)

            // After the reset the stored login no longer holds, so the third change fails with the
            // expired-login toast, the label stays collected and the count stays at 2.
            server.reset() // the login is gone: the next change fails
            d.v<View>(R.id.ll_article_detail_collect).performClick()
            waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "身份已过期，请重新登录" }
            assertEquals("已收藏", d.text(R.id.tv_article_detail_collect))
            assertEquals(2, events.got.size)
        } finally {
            // Unregistered in finally, so the recorder does not outlive the test on the shared
            // default EventBus.
            EventBus.getDefault().unregister(events)
        }
    }
}
