/*
 * Robolectric tests start the app with a stored login, then drive MainActivity's Home and Mine
 * fragments against `server`, checking what the views show and which activities their clicks
 * start; some tests change lecture statuses on `server` before or during a run. Each test stores a
 * login, launches, then calls until, which keeps running the main looper while replies arrive on
 * other threads, until a condition on the views holds. Clicks are checked by taking the next
 * started Intent from the activity's shadow, so each check uses up one intent, in order.
 * HomeTestSupport holds the looper and polling helpers, plus endedLecture and showRecentLectures,
 * which fetch a lecture through the repository and write it into HomeViewModel's private state by
 * reflection.
 */
package com.welbetia.stomachlove

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.welbetia.stomachlove.bean.body.LectureListBody
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.LectureRepository
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.NetworkUnavailableActivity
import com.welbetia.stomachlove.ui.user.about.AboutActivity
import com.welbetia.stomachlove.ui.user.article.collect.ArticleCollectActivity
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.ui.user.article.list.ArticleActivity
import com.welbetia.stomachlove.ui.user.clinic.list.FreeClinicActivity
import com.welbetia.stomachlove.ui.user.consultation.OnlineConsultationActivity
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.home.HomeUiState
import com.welbetia.stomachlove.ui.user.home.HomeViewModel
import com.welbetia.stomachlove.ui.user.lecture.detail.LectureDetailActivity
import com.welbetia.stomachlove.ui.user.lecture.list.LectureActivity
import com.welbetia.stomachlove.ui.user.lecture.live.VideoPlayerActivity
import com.welbetia.stomachlove.ui.user.mine.MineFragment
import com.welbetia.stomachlove.ui.user.userprofile.UserProfileActivity
import com.welbetia.stomachlove.ui.user.userprofile.UserProfileViewModel
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.welbetia.stomachlove.HomeTestSupport.endedLecture
import com.welbetia.stomachlove.HomeTestSupport.settle
import com.welbetia.stomachlove.HomeTestSupport.showRecentLectures
import com.welbetia.stomachlove.HomeTestSupport.until

/** Issue 4: Home, Main and Mine, from the launcher with a stored login, against the server stand-in. */
class HomeMineTest : AppTest() {

    // ---- helpers ----

    private fun MainActivity.home(): HomeFragment? =
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.takeIf { it.view != null }

    /** Launches with a stored login and waits until Home shows its four parts. */
    private fun openHome(): Pair<MainActivity, HomeFragment> {
        // The login is stored before launch because the test expects launch to land on
        // MainActivity; if it lands anywhere else, the cast fails.
        storeLogin()
        val main = launch() as MainActivity
        // Home counts as loaded only when all four hold: exactly ten articles (one full page), at
        // least one recent lecture, at least one category, and the spinner stopped. Checking the
        // lists alone could return while the first load's spinner is still turning.
        until("Home loaded") {
            main.home()?.let {
                it.articleAdapter.data.size == 10 && it.recentLectureAdapter.data.isNotEmpty() &&
                    it.homeArticleCategoryAdapter.data.isNotEmpty() && !it.binding.srlHome.isRefreshing
            } == true
        }
        // Home is looked up again here rather than kept from the lambda; the `!!` cannot fail
        // because the wait has just found it.
        return main to main.home()!!
    }

    /**
     * The tests call this activity-scoped view model and expect Home's views to change, so they
     * depend on Home reading this same instance.
     */
    private fun MainActivity.homeViewModel() = ViewModelProvider(this)[HomeViewModel::class.java]

    private fun RecyclerView.row(position: Int): View {
        // Pending layout has to run first, because findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out yet. A missing row becomes an AssertionError that
        // names its position.
        settle()
        return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
    }

    /**
     * nextStartedActivity removes the oldest unread intent, so each call uses up one; null means
     * nothing was started since the last read.
     */
    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing started")

    /**
     * Ids are listed in adapter order, so pages, refreshes and filters can be compared as whole
     * lists.
     */
    private fun articleIds(home: HomeFragment) = home.articleAdapter.data.map { it.id }

    /**
     * The `!!` turns a row that lacks the button into a test failure, not a later null error.
     */
    private fun recentButton(home: HomeFragment, position: Int): TextView =
        home.binding.rvHomeRecentLecture.row(position).findViewById(R.id.tv_recent_lecture_operate)!!

    private fun chip(home: HomeFragment, position: Int): Chip =
        home.binding.rvHomeArticleCategory.row(position).findViewById(R.id.chip_home_article_category)!!

    /** A finger dragging on [view] from [fromY] to [toY], then lifting. */
    private fun drag(view: View, fromY: Float, toY: Float) {
        // Every event shares one down time and sits at the view's horizontal centre, so the view
        // sees them as a single gesture.
        val x = view.width / 2f
        val start = SystemClock.uptimeMillis()
        // Each event is dispatched straight away and then recycled back to MotionEvent's pool.
        fun send(action: Int, y: Float, t: Long) =
            MotionEvent.obtain(start, start + t, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, fromY, 0)
        // Twenty moves are spaced evenly and 10 ms apart; for example, a drag from 10 to 1210
        // moves 60 px per step, reaching 1210 at 200 ms.
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 20, i * 10L)
        // Held still before lifting, so the lift starts no fling.
        send(MotionEvent.ACTION_MOVE, toY, 400)
        // The lift comes 10 ms after the held move, at the same y, so the last velocity the view
        // sees is near zero.
        send(MotionEvent.ACTION_UP, toY, 410)
    }

    // ---- Home loads ----

    @Test
    fun homeShowsTheBannerTwoRecentLecturesInTwoColumnsTheChipsAndTheFirstArticlePage() {
        val (main, home) = openHome()
        val state = main.homeViewModel().homeUiState.value
        // The banner comes from recentLive, is kept for the next start, and is shown.
        val banner = listOf("banner1.png", "banner2.png,", "banner3.png")
        // The banner list is read back from storage, which shows it was saved as well as shown.
        val saved = SpUtil.getBanner()!!
        assertEquals(3, saved.size)
        // `contains` is used because each saved entry has something in front of "/static/".
        banner.forEachIndexed { i, b -> assertTrue(saved[i], saved[i].contains("/static/$b")) }
        // The banner's adapter is set after the data arrives, so the test waits for it before
        // counting pages.
        until("banner shown") { home.binding.bannerHome.adapter != null }
        assertEquals(3, home.binding.bannerHome.realCount)
        // The stand-in has six lectures not yet ended; Home shows the first two, in one row of two.
        assertEquals(6, state.recentLectureAndBanner.lecture.size)
        assertEquals(listOf(1L, 2L), home.recentLectureAdapter.data.map { it.id })
        assertEquals(2, (home.binding.rvHomeRecentLecture.layoutManager as GridLayoutManager).spanCount)
        assertEquals("胃炎的日常管理", home.binding.rvHomeRecentLecture.row(0).findViewById<TextView>(R.id.tv_recent_lecture_title)!!.text)
        // Five chips, "All" on and disabled.
        assertEquals(listOf("胃病常识", "饮食调理", "用药指南", "检查须知", "生活习惯"), home.homeArticleCategoryAdapter.data.map { it.name })
        assertEquals("饮食调理", chip(home, 1).text)
        // "All" is both checked and disabled, so it cannot be unchecked by tapping it again.
        assertTrue(home.binding.chipHomeArticleCategoryAll.isChecked)
        assertFalse(home.binding.chipHomeArticleCategoryAll.isEnabled)
        // The first page: ten of the twelve articles, with the row's texts.
        assertEquals((1..10).toList(), articleIds(home))
        // The first row is laid out through row(), so its texts are the bound views, not the data.
        val row = home.binding.rvHomeArticle.row(0)
        assertEquals("认识慢性胃炎", row.findViewById<TextView>(R.id.tv_article_title)!!.text)
        assertEquals("作者: 李医生", row.findViewById<TextView>(R.id.tv_article_author)!!.text)
        assertEquals("阅读量 120", row.findViewById<TextView>(R.id.tv_article_reading_volume)!!.text.toString())
        // No loading dialog is left showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /**
     * Pull to refresh must reset the articles to one page and pick up the changed lecture statuses
     * from `server`.
     */
    @Test
    fun pullToRefreshReloadsAndTheSpinnerStops() {
        val (main, home) = openHome()
        val srl = home.binding.srlHome
        // A second page is shown before the refresh.
        main.homeViewModel().getArticleList(false)
        until("page 2") { home.articleAdapter.data.size == 12 }
        // Meanwhile on the server the second live lecture ends and another goes live.
        server.setLectureStatus(2, 2)
        server.setLectureStatus(5, 1)
        // A 1200 px pull from near the top of the layout reaches past the distance that starts a
        // refresh.
        drag(srl, 10f, 1210f)
        assertTrue("spinner on", srl.isRefreshing)
        // SwipeRefreshLayout calls its listener when the spinner's move into place ends; Robolectric
        // draws no frames, so that end comes as a frame would bring it.
        val circle = (0 until srl.childCount).map { srl.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        assertNotNull(circle.animation)
        // View.onAnimationEnd is protected, so it is called by reflection; this is what lets the
        // layout call its refresh listener.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(circle)
        until("refreshed", { "lectures ${home.recentLectureAdapter.data.map { it.id }}, articles ${articleIds(home)}" }) {
            // After the refresh, lecture 2 has ended and 5 is live, so the list is 1 then 5; the
            // articles drop back from twelve to the first ten.
            home.recentLectureAdapter.data.map { it.id } == listOf(1L, 5L) && articleIds(home) == (1..10).toList()
        }
        until("spinner stops") { !srl.isRefreshing }
        // Complete means the footer is ready to load another page, not that the list has ended.
        assertEquals(LoadMoreStatus.Complete, home.articleAdapter.loadMoreModule.loadMoreStatus)
    }

    /**
     * Paging stops once page times page size reaches the total, and the footer then shows its end
     * view.
     */
    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheTotalThenTheFooterShowsTheEnd() {
        val (main, home) = openHome()
        val srl = home.binding.srlHome
        // `single()` fails unless the refresh layout holds exactly one NestedScrollView.
        val page = (0 until srl.childCount).map { srl.getChildAt(it) }.filterIsInstance<NestedScrollView>().single()
        // Scrolling part way down loads nothing.
        drag(page, 300f, 100f)
        settle(200)
        assertTrue(page.scrollY > 0)
        assertEquals(10, home.articleAdapter.data.size)
        assertEquals(LoadMoreStatus.Complete, home.articleAdapter.loadMoreModule.loadMoreStatus)
        // The stand-in has 12 articles: page 2 (2 * 10 >= 12) is the last.
        drag(page, 400f, -3000f)
        assertFalse(page.canScrollVertically(1))
        until("page 2") { home.articleAdapter.data.size == 12 }
        assertEquals((1..12).toList(), articleIds(home))
        until("the end") { home.articleAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertFalse(main.homeViewModel().homeUiState.value.hasMoreArticle)
        // With twelve articles in positions 0 to 11, position 12 is the load-more footer.
        val footer = home.binding.rvHomeArticle.row(12)
        assertEquals(View.VISIBLE, footer.findViewById<View>(com.chad.library.R.id.load_more_load_end_view)!!.visibility)
        // Scrolling at the end asks for nothing more.
        drag(page, 300f, 100f)
        drag(page, 400f, -3000f)
        settle(500)
        assertEquals(12, home.articleAdapter.data.size)
        assertEquals(LoadMoreStatus.End, home.articleAdapter.loadMoreModule.loadMoreStatus)
    }

    /**
     * The shared check runs on Home's article list.
     */
    @Test
    fun aFailedNextPageOffersARetryInTheFooter() {
        assertFailedNextPageOffersRetry(openHome().second.binding.rvHomeArticle)
    }

    @Test
    fun anArticleRowOpensArticleDetailWithTheIdAsAnInt() {
        val (main, home) = openHome()
        // Row 1 holds article 2.
        home.binding.rvHomeArticle.row(1).performClick()
        val intent = main.started()
        assertEquals(ArticleDetailActivity::class.java.name, intent.component!!.className)
        // The extra is read untyped so that the Int 2 is told apart from the String "2" the
        // lecture rows pass.
        assertEquals(2, @Suppress("DEPRECATION") intent.extras!!.get("article_id"))
    }

    @Test
    fun theFourShortcutsAndTheTwoMoreRowsOpenTheirScreens() {
        val (main, home) = openHome()
        // Each call clicks once and takes exactly the one intent that click started.
        fun open(v: View): Intent { v.performClick(); return main.started() }
        val b = home.binding
        // The shortcut and its "more" row lead to the same screen.
        for (v in listOf(b.llHomeArticle, b.llHomeArticleMore)) {
            assertEquals(ArticleActivity::class.java.name, open(v).component!!.className)
        }
        for (v in listOf(b.llHomeLecture, b.llHomeLectureMore)) {
            val intent = open(v)
            assertEquals(LectureActivity::class.java.name, intent.component!!.className)
            // The lecture_from extra is what tells LectureActivity which screen opened it; Mine
            // sends a different value.
            assertEquals("lecture_from_home", intent.getStringExtra("lecture_from"))
        }
        open(b.llHomeFreeClinicInformation).let {
            assertEquals(FreeClinicActivity::class.java.name, it.component!!.className)
            assertEquals("free_clinic_home", it.getStringExtra("free_clinic_from"))
        }
        assertEquals(OnlineConsultationActivity::class.java.name, open(b.llHomeOnlineConsultation).component!!.className)
    }

    // ---- category filter ----

    @Test
    fun categoryChipsFilterTheArticlesAndAllClearsThem() {
        val (main, home) = openHome()
        val all = home.binding.chipHomeArticleCategoryAll
        chip(home, 0).performClick()
        // Chip 0 is category 1, and seedCategoryOf gives 1 for ids 1, 6 and 11, because (6 - 1) %
        // 5 + 1 = 1.
        until("category 1") { articleIds(home) == listOf(1, 6, 11) }
        assertTrue(chip(home, 0).isChecked)
        assertFalse(all.isChecked); assertTrue(all.isEnabled)
        chip(home, 1).performClick()
        // With categories 1 and 2, the list is the union in id order; 12 is included because (12 -
        // 1) % 5 + 1 = 2.
        until("categories 1 and 2") { articleIds(home) == listOf(1, 2, 6, 7, 11, 12) }
        // Unchecking one leaves the other.
        chip(home, 0).performClick()
        until("category 2") { articleIds(home) == listOf(2, 7, 12) }
        assertFalse(chip(home, 0).isChecked)
        // Unchecking the last turns "All" back on, and the list is unfiltered again.
        chip(home, 1).performClick()
        // With no chip checked, the unfiltered first page comes back: ten ids, not the twelve the
        // two filters held.
        until("all") { articleIds(home) == (1..10).toList() }
        assertTrue(all.isChecked); assertFalse(all.isEnabled)
        assertTrue(home.homeArticleCategoryAdapter.data.none { it.checked })
        // The unfiltered list was asked for twice (the chip, then "All"): let the second answer land.
        repeat(20) { settle(); Thread.sleep(25) }
        // Checking "All" clears every chip and reloads unfiltered.
        chip(home, 2).performClick()
        // Category 3 has only ids 3 and 8 among the twelve articles.
        until("category 3") { articleIds(home) == listOf(3, 8) }
        chip(home, 3).performClick()
        until("categories 3 and 4") { articleIds(home) == listOf(3, 4, 8, 9) }
        // Tapping "All" while chips are checked clears them all in one step.
        all.performClick()
        until("all again") { articleIds(home) == (1..10).toList() }
        assertTrue(home.homeArticleCategoryAdapter.data.none { it.checked })
        assertFalse(chip(home, 2).isChecked || chip(home, 3).isChecked)
        assertTrue(all.isChecked); assertFalse(all.isEnabled)
    }

    // ---- recent-lecture button and row ----

    @Test
    fun aLectureNotYetStartedIsReservedThenCancelled() {
        server.setLectureStatus(2, 0) // the second live lecture has not started after all
        val (main, home) = openHome()
        assertEquals(listOf(1L, 2L), home.recentLectureAdapter.data.map { it.id })
        assertEquals("预约", recentButton(home, 1).text.toString())
        // Resetting first means only dialogs opened by this click are counted.
        ShadowDialog.reset()
        recentButton(home, 1).performClick()
        settle()
        // The loading dialog shows before the reply arrives, right after the main looper runs
        // once.
        assertTrue("loading dialog", ShadowDialog.getShownDialogs().isNotEmpty())
        until("reserved") { home.recentLectureAdapter.data[1].reserveStatus == 1 }
        assertEquals("已预约", recentButton(home, 1).text.toString())
        recentButton(home, 1).performClick()
        until("cancelled") { home.recentLectureAdapter.data[1].reserveStatus == 0 }
        assertEquals("预约", recentButton(home, 1).text.toString())
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        until("loading dialog gone") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // Reserving and cancelling start no activity, unlike the button on a live lecture.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /**
     * Detaching and re-attaching rebuilds the view while the fragment and view model stay.
     */
    @Test
    fun homeWhoseViewIsMadeAgainHandlesEachMessageOnce() {
        server.setLectureStatus(2, 0)
        val (main, first) = openHome()
        // the view goes, as on the back stack, and comes back while the fragment stays
        main.supportFragmentManager.beginTransaction().detach(first).commitNow()
        main.supportFragmentManager.beginTransaction().attach(first).commitNow()
        until("Home again") { main.home()?.recentLectureAdapter?.data?.size == 2 }
        val home = main.home()!!
        // Position 1 is the lecture whose status was set to 0, so the call reserves it.
        main.homeViewModel().lectureOperate(1) // the lecture's button, as its row's click calls it
        until("reserved") { home.recentLectureAdapter.data[1].reserveStatus == 1 }
        // Toasts are reset after the reserve, so only the cancel's toast is counted.
        ShadowToast.reset()
        main.homeViewModel().lectureOperate(1)
        until("cancelled") { home.recentLectureAdapter.data[1].reserveStatus == 0 }
        settle()
        // If the old view's collector still ran alongside the new one, the cancel would show two
        // toasts, not one.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aLiveLectureIsWatchedFromItsLiveStream() {
        val (main, home) = openHome()
        // Lecture 1 is live, so its button plays the live stream.
        assertEquals("观看", recentButton(home, 0).text.toString())
        recentButton(home, 0).performClick()
        val intent = main.started()
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // Only the endings are checked, because the URLs start with the server's address.
        assertTrue(intent.getStringExtra("video_url")!!.endsWith("/static/live/1.flv"))
        assertEquals("胃炎的日常管理", intent.getStringExtra("video_title"))
        assertTrue(intent.getStringExtra("video_cover")!!.endsWith("/static/lecture1.png"))
    }

    /**
     * An ended lecture's button plays its recording through the same player screen.
     */
    @Test
    fun anEndedLectureIsWatchedFromItsPlayback() {
        val (main, home) = openHome()
        // recentLive lists no ended lecture, so an ended one from the stand-in's lecture list is put
        // into Home's state; from there the real adapter, button, view model, event and fragment run.
        val ended = endedLecture()
        // Home's state now holds only this lecture, replacing the two from the first load.
        showRecentLectures(main.homeViewModel(), ended)
        until("ended lecture shown") { home.recentLectureAdapter.data.map { it.id } == listOf(ended.id) }
        val row = home.binding.rvHomeRecentLecture.row(0)
        assertEquals("已结束", row.findViewById<TextView>(R.id.tv_recent_lecture_status)!!.text.toString())
        recentButton(home, 0).performClick()
        val intent = main.started()
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // The player gets the playback URL unchanged, exactly as the lecture list returned it.
        assertEquals(ended.playback, intent.getStringExtra("video_url"))
        assertTrue(ended.playback.endsWith("/static/playback/${ended.id}.mp4"))
    }

    /**
     * Lecture rows pass their id as a String, unlike article rows.
     */
    @Test
    fun aLectureRowOpensLectureDetailWithTheIdAsAString() {
        val (main, home) = openHome()
        home.binding.rvHomeRecentLecture.row(1).performClick()
        val intent = main.started()
        assertEquals(LectureDetailActivity::class.java.name, intent.component!!.className)
        // The extra is read untyped, so a String "2" is told apart from an Int 2.
        assertEquals("2", @Suppress("DEPRECATION") intent.extras!!.get("lecture_id"))
    }

    // ---- Mine ----

    private fun openMine(): Pair<MainActivity, MineFragment> {
        storeLogin()
        val main = launch() as MainActivity
        // Selecting the Mine item switches fragments the same way a tap on the bottom navigation
        // does.
        main.findViewById<BottomNavigationView>(R.id.bnv_main)!!.selectedItemId = R.id.menu_mine
        lateinit var mine: MineFragment
        // Mine counts as ready once its nickname text is not empty; the fragment is kept through
        // `also` when it is found.
        until("Mine") {
            main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
                ?.takeIf { it.view?.findViewById<TextView>(R.id.tv_mine_nickname)?.text?.isNotEmpty() == true }
                ?.also { mine = it } != null
        }
        return main to mine
    }

    @Test
    fun mineShowsTheStoredAvatarNicknameAndPhone() {
        val (_, mine) = openMine()
        val v = mine.requireView()
        assertEquals("胃爱用户", v.findViewById<TextView>(R.id.tv_mine_nickname)!!.text.toString())
        assertEquals("手机号: 13800000000", v.findViewById<TextView>(R.id.tv_mine_phone)!!.text.toString())
        val avatar = v.findViewById<android.widget.ImageView>(R.id.iv_mine_avatar)!!
        // Glide stores its request on the view under this tag id, and its text names the model
        // being loaded.
        val request = avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as com.bumptech.glide.request.Request
        assertTrue(request.toString(), request.toString().contains(SpUtil.getUserProfile()!!.userInfo.avatar))
        // Waiting for both makes sure the stored avatar really loaded, not only that it was
        // requested.
        until("avatar loaded") { request.isComplete && avatar.drawable != null }
    }

    @Test
    fun mineRowsOpenTheirScreensAndTheCustomerServiceDialDialog() {
        val (main, mine) = openMine()
        val v = mine.requireView()
        fun open(id: Int): Intent { v.findViewById<View>(id)!!.performClick(); return main.started() }
        assertEquals(UserProfileActivity::class.java.name, open(R.id.tv_mine_setting).component!!.className)
        assertEquals(ArticleCollectActivity::class.java.name, open(R.id.cl_mine_article_collect).component!!.className)
        open(R.id.cl_mine_lecture_reserve).let {
            assertEquals(LectureActivity::class.java.name, it.component!!.className)
            assertEquals("lecture_from_mine", it.getStringExtra("lecture_from"))
        }
        open(R.id.cl_mine_free_clinic_register).let {
            assertEquals(FreeClinicActivity::class.java.name, it.component!!.className)
            assertEquals("free_clinic_mine", it.getStringExtra("free_clinic_from"))
        }
        assertEquals(AboutActivity::class.java.name, open(R.id.cl_mine_about).component!!.className)
        // The customer service row opens a dialog, not an activity.
        v.findViewById<View>(R.id.cl_mine_customer_service)!!.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // The positive button starts the dial intent and closes the dialog, which the last check
        // shows.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        val dial = main.started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:00000000000", dial.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun mineRefreshesWhenTheProfileChanges() {
        val (_, mine) = openMine()
        // The profile screen's view model renames the user on the stand-in, stores the profile
        // it reads back and posts UserProfileChangedEvent.
        val profile = UserProfileViewModel()
        // The call goes through the profile screen's own view model, not through Mine.
        profile.updateUserNickname("新昵称")
        until("nickname shown") {
            mine.requireView().findViewById<TextView>(R.id.tv_mine_nickname)!!.text.toString() == "新昵称"
        }
        // The stored profile changes too, not just the text on screen.
        assertEquals("新昵称", SpUtil.getUserProfile()!!.userInfo.nickname)
    }

    // ---- no network ----

    @Test
    @Suppress("DEPRECATION") // NetworkInfo is what MainActivity reads
    fun withoutANetworkMainOpensNetworkUnavailableWhoseButtonOpensSettingsAndBackStays() {
        val cm = application().getSystemService(ConnectivityManager::class.java)
        // The active network is reported as disconnected Wi-Fi before launch.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED
            )
        )
        storeLogin()
        val main = launch() as MainActivity
        // next takes the activity MainActivity started and fails the cast if it is any other
        // screen.
        val screen = next(main) as NetworkUnavailableActivity
        screen.findViewById<View>(R.id.tv_network_unavailable_check)!!.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.action)
        // A back press is sent as a key down followed by a key up.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
        // The screen does not finish on back, so the user cannot return to Home without a network.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun withANetworkMainOpensNothingElse() {
        storeLogin()
        val main = launch() as MainActivity
        // Robolectric's default active network is connected, so MainActivity starts no other
        // screen.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    private fun application() = org.robolectric.RuntimeEnvironment.getApplication()
}

/** Helpers shared by the Home and Mine tests. */
object HomeTestSupport {

    /** Runs the main looper, moving its clock on so frames, animations and delayed posts run too. */
    fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Settles until [done] holds; requests answer on OkHttp's threads meanwhile. */
    fun until(what: String, seen: () -> Any? = { null }, done: () -> Boolean) = AppTest.poll(what, 20_000, { settle() }, seen, done)

    /** Seed articles are typed 1..5 in turn, so an article's category follows from its id. */
    fun seedCategoryOf(articleId: Int) = (articleId - 1) % 5 + 1

    /** An ended lecture (status 2) as the stand-in's lecture list gives it, read through the app's repository. */
    fun endedLecture(): LectureItem = runBlocking {
        // runBlocking runs the repository's suspending call on the test thread.
        val body = LectureListBody(label = 3, userId = SpUtil.getUserProfile()!!.userInfo.id)
        // The first record must have status 2, or the test that uses it would not be checking an
        // ended lecture.
        LectureRepository().getLectureList(HeadersGen.gen(body, LectureListBody::class.java), body).data.records.first()
            .also { assertEquals(2, it.status) }
    }

    /**
     * Puts [items] in Home's recent-lecture list, as if recentLive had answered with them: the
     * stand-in's recentLive lists no ended lecture, so status 2 reaches Home only this way.
     */
    @Suppress("UNCHECKED_CAST")
    fun showRecentLectures(viewModel: HomeViewModel, vararg items: LectureItem) {
        // _homeUiState is private, so it is reached by reflection and cast to the state flow it
        // holds.
        val field = HomeViewModel::class.java.getDeclaredField("_homeUiState").apply { isAccessible = true }
        (field.get(viewModel) as MutableStateFlow<HomeUiState>).update {
            // `update` replaces the state in a single step; copy keeps the banner and every other
            // field and swaps only the lecture list.
            it.copy(recentLectureAndBanner = it.recentLectureAndBanner.copy(lecture = items.toList()))
        }
    }
}
