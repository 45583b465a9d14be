/*
 * Drives the lecture screens under Robolectric against the test `server`, from the Home and Mine
 * entries through the tabbed list, the detail screen and the video player, and checks what each
 * lecture status and reserve status shows and starts. `fromHome` gives the `LectureActivity`,
 * `list` turns its `ViewPager2` to a page and polls that page's fragment until the adapter holds a
 * given row count, and `detail` and `player` each take the next intent the screen started. The
 * started-activity queue is shared, so taps and helper calls must come in the same order as the
 * activities they start. Row positions follow the seed order, so position p is lecture p + 1 on
 * the All tab.
 */
package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.LectureRepository
import com.welbetia.stomachlove.stubserver.StubServer
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.home.HomeViewModel
import com.welbetia.stomachlove.ui.user.lecture.detail.LectureDetailActivity
import com.welbetia.stomachlove.ui.user.lecture.list.LectureActivity
import com.welbetia.stomachlove.ui.user.lecture.list.LectureAdapter
import com.welbetia.stomachlove.ui.user.lecture.live.VideoPlayerActivity
import com.welbetia.stomachlove.ui.user.mine.MineFragment
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity
import com.welbetia.stomachlove.utils.DateUtil
import com.welbetia.stomachlove.utils.ScriptInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/**
 * Issue 7: lectures and the player against the server stand-in (seed: 12 lectures, 1-2 live,
 * 3-6 not started, 7-12 ended; the user reserved 3 and 7).
 */
class LectureTest : AppTest() {

    /**
     * Clicks the Home lecture entry and casts whatever `main` started next; if any other screen
     * opened first, the cast fails.
     */
    private fun fromHome(main: MainActivity): LectureActivity {
        main.findViewById<View>(R.id.ll_home_lecture).performClick()
        return next(main) as LectureActivity
    }

    /** The list on page [page], once it holds [rows] rows (or the rows satisfy [ok]). */
    private fun list(a: FragmentActivity, page: Int, rows: Int, ok: (List<Long>) -> Boolean = { true }): RecyclerView {
        // Setting the page first makes the pager create that page's fragment, which the lookup
        // below finds by the tag "f" plus the page number.
        a.findViewById<ViewPager2>(R.id.vp_lecture).currentItem = page
        // `lateinit` lets the polling lambda store the list it found so that it can be returned
        // once the wait ends.
        lateinit var rv: RecyclerView
        waitFor("$rows rows on page $page") {
            // While the fragment or its view does not exist yet, the condition returns false and
            // `waitFor` polls again instead of failing on null.
            rv = a.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById(R.id.rv_lecture) ?: return@waitFor false
            // The row count and `ok` must both hold; `ok` defaults to true, so most callers wait
            // on the count alone.
            ids(rv).size == rows && ok(ids(rv))
        }
        return rv
    }

    /**
     * Reads ids from the adapter's data rather than from laid-out views, so rows scrolled off
     * screen still count.
     */
    private fun ids(rv: RecyclerView) = (rv.adapter as LectureAdapter).data.map { it.id }



    /** The player [from] asked for, checked for its three extras. */
    private fun player(from: Activity, url: String, title: String): Intent {
        // `nextStartedActivity` removes the intent from the shadow's queue, so each check uses up
        // one start; `!!` fails the test if nothing was started.
        val intent = shadowOf(from).nextStartedActivity!!
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // The URL extra must be the server base URL joined to the relative path, e.g. `baseUrl +
        // "static/live/1.flv"`, with the title beside it.
        assertEquals(listOf(server.baseUrl + url, title), listOf(intent.getStringExtra("video_url"), intent.getStringExtra("video_title")))
        assertTrue(intent.getStringExtra("video_cover")!!.endsWith(".png"))
        return intent
    }

    private fun detail(from: Activity, id: String): LectureDetailActivity {
        // Peeks without taking the intent, so that `next(from)` below can still launch it.
        assertEquals(id, shadowOf(from).peekNextStartedActivity()!!.getStringExtra("lecture_id"))
        // Cleared so that `getLatestDialog` below can only return a dialog the detail screen
        // showed.
        ShadowDialog.reset()
        // the stand-in's replies wait for its lock, so the screen is seen while the detail loads
        val lock = StubServer::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(server)
        // The activity is started and checked inside the lock, so the detail's request cannot be
        // answered yet and the loading dialog must still be up; the reply arrives once the block
        // exits.
        val detail = synchronized(lock) {
            (next(from) as LectureDetailActivity).also { assertTrue("loading dialog", ShadowDialog.getLatestDialog().isShowing) }
        }
        // The operate button turning visible marks the loaded detail, after which the loading
        // dialog must already be gone.
        waitFor("detail") { detail.findViewById<View>(R.id.tv_lecture_detail_operate).visibility == View.VISIBLE }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        return detail
    }

    @Test
    fun listsFromHomeHaveThreeTabsThatPageToTheEndAndFromMineOnlyMyReserved() {
        val main = home()
        val home = fromHome(main)
        assertEquals(home.getString(R.string.popular_science_lecture), home.text(R.id.tv_base_toolbar_title))
        val tabs = home.findViewById<TabLayout>(R.id.tl_lecture)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf(R.string.all_with_space, R.string.my_reserve, R.string.lecture_playback).map { home.getString(it) },
            (0..2).map { tabs.getTabAt(it)!!.text })
        val all = list(home, 0, 10)
        // The first row joins the lecturer's name and a short month-day time with " | ".
        assertEquals("李明 | 06-01 19:00", text(all, 0, R.id.tv_lecture_author_and_time))
        // Scrolling the list to its end loads page 2, so the wait below expects all 12 seeded
        // lectures.
        bottom(all)
        list(home, 0, 12)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(all.parent) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After `onRefresh` is called through the listener read by reflection, page 1 is loaded
        // again and the list drops back to 10 rows.
        list(home, 0, 10)
        // Tab 1 lists only the seeded reservations and tab 2 only the ended lectures, 7 to 12.
        assertEquals(listOf(3L, 7L), ids(list(home, 1, 2)))
        assertEquals((7L..12L).toList(), ids(list(home, 2, 6)))

        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_mine
        waitFor("Mine") { main.supportFragmentManager.fragments.any { it is MineFragment } }
        main.findViewById<View>(R.id.cl_mine_lecture_reserve).performClick()
        val mine = next(main) as LectureActivity
        assertEquals(mine.getString(R.string.reserve_lecture), mine.text(R.id.tv_base_toolbar_title))
        // Opened from Mine, the screen hides the tabs, turns off swiping and starts on page 1,
        // which is the reserved list.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tl_lecture).visibility)
        val pager = mine.findViewById<ViewPager2>(R.id.vp_lecture)
        assertFalse(pager.isUserInputEnabled)
        assertEquals(listOf(3L, 7L), ids(list(mine, pager.currentItem, 2)))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aFailedNextPageOffersARetryOnItsOwnTabOnly() {
        val lectures = fromHome(home())
        val reserved = list(lectures, 1, 2)
        val all = list(lectures, 0, 10) // the list in view asks; a list off screen runs no load-more
        assertFailedNextPageOffersRetry(all)
        // The reserved list's load-more status stays End, so the failure and retry shown on the
        // All tab did not reach it.
        assertEquals(LoadMoreStatus.End, (reserved.adapter as LectureAdapter).loadMoreModule.loadMoreStatus)
    }

    @Test
    fun theZoneOffsetReadsEastWestAndOnGreenwich() {
        // The default zone is saved here and restored in `finally`, so later tests do not run in
        // the last zone set by the loop.
        val before = TimeZone.getDefault()
        try {
            // The cases give one zone east of Greenwich (positive hours), Greenwich itself (0) and
            // one to the west (negative).
            for ((id, hours) in listOf("Asia/Shanghai" to 8, "UTC" to 0, "America/New_York" to -5)) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                assertEquals(id, hours, DateUtil.getTimeZone())
            }
        } finally {
            TimeZone.setDefault(before)
        }
    }

    @Test
    fun reserveOnAllAndCancelOnMyReservedPatchTheRowAndReloadTheOtherTab() {
        val lectures = fromHome(home())
        val all = list(lectures, 0, 10)
        // Row 3 is lecture 4, not started and not reserved, so its button reserves it.
        row(all, 3, R.id.tv_lecture_operate).performClick()
        waitFor("reserved") { text(all, 3, R.id.tv_lecture_operate) == lectures.getString(R.string.has_reserve) }
        assertEquals(listOf(3L, 4L, 7L), reservedLectureIds())
        // The reservation reloaded the reserved tab, which now holds 3 rows instead of 2.
        val mine = list(lectures, 1, 3)
        // Row 0 there is lecture 3; since it is reserved, the button cancels it.
        row(mine, 0, R.id.tv_lecture_operate).performClick()
        waitFor("cancelled") { text(mine, 0, R.id.tv_lecture_operate) == lectures.getString(R.string.reserve) }
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(4L, 7L), reservedLectureIds())
        lectures.findViewById<ViewPager2>(R.id.vp_lecture).currentItem = 0
        // Row 2 on All is lecture 3; its button reading reserve again shows the cancel on the
        // other tab reloaded this one.
        waitFor("all reloaded") { text(all, 2, R.id.tv_lecture_operate) == lectures.getString(R.string.reserve) }
    }

    @Test
    fun aLiveRowPlaysItsStreamInThePlayer() {
        val lectures = fromHome(home())
        // Row 0 is live lecture 1, so its button starts the player with the live stream URL.
        row(list(lectures, 0, 10), 0, R.id.tv_lecture_operate).performClick()
        player(lectures, "static/live/1.flv", "胃炎的日常管理")
    }

    @Test
    fun detailFillsTheHeaderTheButtonAndTheTwoTabs() {
        val lectures = fromHome(home())
        // Clicking the row itself, not its button, opens the detail for lecture 4.
        row(list(lectures, 0, 10), 3).performClick()
        val detail = detail(lectures, "4")
        assertEquals(detail.getString(R.string.lecture_detail), detail.text(R.id.tv_base_toolbar_title))
        assertEquals(detail.getString(R.string.not_start), detail.text(R.id.tv_lecture_detail_status))
        assertEquals("胃镜检查全解析", detail.text(R.id.tv_lecture_detail_title))
        // The detail shows the full date and time, unlike the list's short month-day form.
        assertEquals("李明/2030-06-03 19:00:00", detail.text(R.id.tv_lecture_detail_lecturer_and_time))
        assertEquals(detail.getString(R.string.reserve), detail.text(R.id.tv_lecture_detail_operate))

        val fm = detail.supportFragmentManager
        // "f0" is the first detail tab's fragment; its `WebView` holds the lecture content.
        val web = fm.findFragmentByTag("f0")!!.requireView().findViewById<WebView>(R.id.web_view)
        assertTappedImageOpensPreview(web, detail)
        detail.findViewById<ViewPager2>(R.id.vp_lecture_detail).currentItem = 1
        // The second tab's lecturer list must fill with exactly one lecturer.
        waitFor("lecturers") { fm.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rv_lecturer)?.adapter?.itemCount == 1 }
    }

    @Test
    fun reserveCancelAndWatchInTheDetailRefreshListsAndHome() {
        val main = home()
        val lectures = fromHome(main)
        // Tab 1 is visited first so that its list exists, and then `all` is turned to so that the
        // detail is opened from the All tab.
        val mine = list(lectures, 1, 2)
        val all = list(lectures, 0, 10)
        row(all, 3).performClick()
        val detail = detail(lectures, "4")
        val operate = detail.findViewById<View>(R.id.tv_lecture_detail_operate)
        operate.performClick()
        waitFor("reserved") { detail.text(R.id.tv_lecture_detail_operate) == detail.getString(R.string.has_reserve) }
        waitFor("lists reloaded") { ids(mine) == listOf(3L, 4L, 7L) }
        // Takes `HomeViewModel` from the main activity's store; the wait checks that the
        // reservation also reloaded Home's recent lectures.
        val home = ViewModelProvider(main)[HomeViewModel::class.java]
        waitFor("Home reloaded") { home.localRecentLectureList.any { it.id == 4L && it.reserveStatus == 1 } }
        operate.performClick()
        waitFor("cancelled") { detail.text(R.id.tv_lecture_detail_operate) == detail.getString(R.string.reserve) }
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast())
        // After the cancel, both tabs reload: lecture 4 leaves the reserved list and its All row
        // goes back to reserveStatus 0.
        waitFor("lists reloaded") { ids(mine) == listOf(3L, 7L) && (all.adapter as LectureAdapter).data[3].reserveStatus == 0 }

        row(all, 0).performClick()
        val live = detail(lectures, "1")
        live.findViewById<View>(R.id.tv_lecture_detail_operate).performClick()
        player(live, "static/live/1.flv", "胃炎的日常管理")
    }

    @Test
    fun playerShowsTheStandInPlayerGoesBackAndResetsOnDestroy() {
        val lectures = fromHome(home())
        // Row 0 of the playback tab is lecture 7, so the player gets its recording.
        row(list(lectures, 2, 6), 0, R.id.tv_lecture_operate).performClick()
        // The captured intent is launched for real, and `setup()` takes the player activity
        // through its start-up.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            player(lectures, "static/playback/7.mp4", "胃癌早筛")).setup()
        val player = controller.get()
        assertEquals(Color.BLACK, player.window.statusBarColor)
        assertEquals(Color.BLACK, player.window.navigationBarColor)
        assertEquals(View.GONE, player.findViewById<View>(R.id.ll_no_source).visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.super_play_view).visibility)
        // The title view is the controller view's first child, which is what the test reads.
        val window = player.findViewById<ViewGroup>(R.id.super_player_controller_view)
        val title = window.getChildAt(0) as TextView
        assertEquals("胃癌早筛", title.text.toString())
        window.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(player.isFinishing)
        controller.pause().stop().destroy()
        // Destroying the activity clears the title text.
        assertEquals("", title.text.toString())
    }

    // ---- rules ----

    @Test
    fun statusAndReserveStatusGiveRowAndDetailTextAndButton() {
        val lectures = fromHome(home())
        val all = list(lectures, 0, 10)
        // `s` and `cells` are shorthands: `cells(p)` gives the status text and the button text of
        // row p.
        val s = { id: Int -> lectures.getString(id) }
        val cells = { p: Int -> listOf(text(all, p, R.id.tv_lecture_status), text(all, p, R.id.tv_lecture_operate)) }
        // Row 0 is live, row 2 is reserved and not started, row 3 is not reserved and not started,
        // and row 6 has ended.
        assertEquals(listOf(s(R.string.living), s(R.string.watch)), cells(0))
        assertEquals(listOf(s(R.string.not_start), s(R.string.has_reserve)), cells(2))
        assertEquals(listOf(s(R.string.not_start), s(R.string.reserve)), cells(3))
        assertEquals(listOf(s(R.string.end), s(R.string.playback)), cells(6))
        row(all, 2).performClick()
        assertEquals(s(R.string.has_reserve), detail(lectures, "3").text(R.id.tv_lecture_detail_operate))
        row(all, 6).performClick()
        val ended = detail(lectures, "7")
        // For an ended lecture, the detail button says watch where the list row says playback.
        assertEquals(listOf(s(R.string.end), s(R.string.watch)),
            listOf(ended.text(R.id.tv_lecture_detail_status), ended.text(R.id.tv_lecture_detail_operate)))
    }

    @Test
    fun reserveStatusChoosesReserveOrCancelAndAServerRefusalIsShown() {
        val lectures = fromHome(home())
        val all = list(lectures, 0, 10)
        // Row 2 is lecture 3, which is reserved, so the button cancels and leaves only 7 reserved.
        row(all, 2, R.id.tv_lecture_operate).performClick()
        waitFor("cancelled") { (all.adapter as LectureAdapter).data[2].reserveStatus == 0 }
        assertEquals(listOf(7L), reservedLectureIds())
        // Lecture 5 is reserved through the repository directly, so row 4 on screen still shows
        // reserveStatus 0.
        runBlocking {
            val body = ReserveLectureBody("5", 1, PHONE)
            LectureRepository().reserveLecture(HeadersGen.gen(body, body.javaClass), body)
        }
        // Tapping reserve on that row gets the server's refusal as a toast; the row stays
        // unreserved and no dialog is left showing.
        row(all, 4, R.id.tv_lecture_operate).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "您已预约该直播" }
        assertEquals(0, (all.adapter as LectureAdapter).data[4].reserveStatus)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun statusAndTabChooseTheUrlPlayed() {
        val lectures = fromHome(home())
        val all = list(lectures, 0, 10)
        row(all, 6, R.id.tv_lecture_operate).performClick()
        player(lectures, "static/playback/7.mp4", "胃癌早筛")
        // Row 1 on the reserved tab is lecture 7, which has ended, so it also plays the recording.
        row(list(lectures, 1, 2), 1, R.id.tv_lecture_operate).performClick()
        player(lectures, "static/playback/7.mp4", "胃癌早筛")
        // Row 5 on the playback tab is lecture 12.
        row(list(lectures, 2, 6), 5, R.id.tv_lecture_operate).performClick()
        player(lectures, "static/playback/12.mp4", "胃肠镜怎么选")
        // Turns back to the All tab before rows of `all` are clicked.
        lectures.findViewById<ViewPager2>(R.id.vp_lecture).currentItem = 0
        row(all, 1).performClick()
        val live = detail(lectures, "2")
        live.findViewById<View>(R.id.tv_lecture_detail_operate).performClick()
        player(live, "static/live/2.flv", "吃对食物养好胃")
        row(all, 7).performClick()
        val ended = detail(lectures, "8")
        ended.findViewById<View>(R.id.tv_lecture_detail_operate).performClick()
        player(ended, "static/playback/8.mp4", "反酸烧心怎么办")
    }

    @Test
    fun aBlankUrlShowsNoSourceInsteadOfThePlayer() {
        // Both a blank URL and a missing extra must show the no-source view.
        for (url in listOf(" ", null)) {
            val player = start(VideoPlayerActivity::class.java, Intent().putExtra("video_url", url).putExtra("video_title", "t"))
            assertEquals(View.VISIBLE, player.findViewById<View>(R.id.ll_no_source).visibility)
            assertEquals(View.GONE, player.findViewById<View>(R.id.super_play_view).visibility)
            // With no source, the controller's title view stays empty.
            assertEquals("", (player.findViewById<ViewGroup>(R.id.super_player_controller_view).getChildAt(0) as TextView).text.toString())
        }
    }
}
