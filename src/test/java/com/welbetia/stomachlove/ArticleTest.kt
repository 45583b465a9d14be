package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.ui.user.article.list.ArticleActivity
import com.welbetia.stomachlove.utils.ScriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 5: articles against the server stand-in. */
class ArticleTest : AppTest() {

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()
    private fun Activity.adapter(rv: Int) = v<RecyclerView>(rv).adapter as BaseQuickAdapter<*, *>
    private fun Activity.rows(rv: Int) = adapter(rv).data.size
    private fun Activity.loadMore(rv: Int) = adapter(rv).loadMoreModule

    /** Taps the row at [position] as a user would, after scrolling it into view. */
    private fun Activity.tap(rv: Int, position: Int) {
        v<RecyclerView>(rv).scrollToPosition(position); idle()
        v<RecyclerView>(rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Scrolls to the list's end, where the load-more footer asks for the next page. */
    private fun Activity.scrollToEnd(rv: Int) {
        v<RecyclerView>(rv).scrollToPosition(adapter(rv).itemCount - 1); idle()
    }

    /** A pull gesture: the spinner shows and the layout's refresh listener runs. */
    private fun pull(srl: SwipeRefreshLayout) {
        srl.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Launcher → Home → Articles, with page 1 shown. */
    private fun openArticles(): ArticleActivity {
        storeLogin()
        val main = launch() as MainActivity
        waitFor("Home") { main.findViewById<View>(R.id.ll_home_article) != null }
        main.v<View>(R.id.ll_home_article).performClick()
        return (next(main) as ArticleActivity).also { a -> waitFor("page 1") { a.rows(R.id.rv_article) == 10 } }
    }

    /** Articles → the row at [position] → its detail, filled. */
    private fun openDetail(position: Int): ArticleDetailActivity {
        val list = openArticles()
        list.tap(R.id.rv_article, position)
        val detail = next(list) as ArticleDetailActivity
        waitFor("detail") { detail.text(R.id.tv_article_detail_title).isNotEmpty() }
        return detail
    }

    @Test
    fun articlesListPage1RefreshLoadMoreCategoryPopupAndRowOpensDetail() {
        val a = openArticles()
        val srl = a.v<SwipeRefreshLayout>(R.id.srl_article)
        pull(srl)
        waitFor("spinner stops") { !srl.isRefreshing }
        assertEquals(10, a.rows(R.id.rv_article))
        a.scrollToEnd(R.id.rv_article)
        waitFor("page 2") { a.rows(R.id.rv_article) == 12 }
        assertEquals(LoadMoreStatus.End, a.loadMore(R.id.rv_article).loadMoreStatus)

        a.v<View>(R.id.cl_article_category).performClick(); idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(5, (popup.contentView.findViewById<RecyclerView>(R.id.rv_article_category).adapter!!).itemCount)

        a.tap(R.id.rv_article, 11)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(12, intent.getIntExtra("article_id", 0))
    }
}
