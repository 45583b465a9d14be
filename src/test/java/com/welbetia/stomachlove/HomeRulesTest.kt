package com.welbetia.stomachlove

import com.welbetia.stomachlove.HomeTestSupport.endedLecture
import com.welbetia.stomachlove.HomeTestSupport.seedCategoryOf
import com.welbetia.stomachlove.HomeTestSupport.settle
import com.welbetia.stomachlove.HomeTestSupport.showRecentLectures
import com.welbetia.stomachlove.HomeTestSupport.until
import com.welbetia.stomachlove.event.StartPlayVideoFromHomeEvent
import com.welbetia.stomachlove.ui.user.home.HomeUiState
import com.welbetia.stomachlove.ui.user.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 4: the rules Home rests on, through HomeViewModel and the repositories against the stand-in. */
class HomeRulesTest : AppTest() {

    private fun HomeViewModel.state(): HomeUiState = homeUiState.value

    private fun HomeViewModel.types() = state().articleList.records.map { seedCategoryOf(it.id) }.toSet()

    /** A Home view model that has done what Home does on opening. */
    private fun openedHome(): HomeViewModel {
        storeLogin()
        val vm = HomeViewModel()
        vm.getRecentLectureAndBanner()
        vm.getArticleCategoryList()
        vm.getArticleList(true)
        until("home loaded") {
            vm.state().articleCategoryList.size == 5 && vm.state().articleList.records.size == 10 &&
                vm.state().recentLectureAndBanner.lecture.isNotEmpty() && !vm.state().isRefreshing
        }
        return vm
    }

    /** Does [action], which reloads page 1, and waits for the reload (one at a time, so no answer overtakes another). */
    private fun HomeViewModel.reload(action: HomeViewModel.() -> Unit) {
        action()
        assertTrue(state().isRefreshing)
        until("reload") { !state().isRefreshing }
    }

    /** Taps the chips needed so that exactly these categories (by seed id) are checked. */
    private fun HomeViewModel.filter(vararg ids: Int) {
        state().articleCategoryList.forEachIndexed { i, c -> if (c.checked != (c.id in ids)) reload { updateSelectedCategory(i) } }
    }

    @Test
    fun pagingEndsWhenCurrentTimesSizeReachesTotal() {
        val vm = openedHome()
        // 12 articles: page 1 has 1 * 10 < 12, so more remain.
        assertEquals(12, vm.state().articleList.total)
        assertTrue(vm.state().hasMoreArticle)
        vm.getArticleList(false)
        until("page 2") { vm.state().articleList.records.size == 12 }
        // Page 2: 2 * 10 >= 12, the end; the rows of both pages are kept in order.
        assertEquals(2, vm.state().articleList.current)
        assertFalse(vm.state().hasMoreArticle)
        assertEquals((1..12).toList(), vm.state().articleList.records.map { it.id })
        // Categories 1 to 4 have exactly 10 articles: 1 * 10 >= 10 ends on the first page.
        vm.filter(1, 2, 3, 4)
        assertEquals(10, vm.state().articleList.total)
        assertFalse(vm.state().hasMoreArticle)
        // A refresh starts again at page 1 with more to come.
        vm.filter(1, 2, 3, 4, 5)
        assertEquals(12, vm.state().articleList.total)
        assertEquals(1, vm.state().articleList.current)
        assertTrue(vm.state().hasMoreArticle)
        // Category 1 has 3: 1 * 10 >= 3.
        vm.filter(1)
        assertEquals(3, vm.state().articleList.records.size)
        assertFalse(vm.state().hasMoreArticle)
    }

    @Test
    fun theCategoryFilterAndAll() {
        val vm = openedHome()
        assertTrue(vm.state().categoryAllChecked)
        // Tapping a chip checks it and reloads page 1 with its id.
        vm.reload { updateSelectedCategory(0) }
        assertEquals(listOf(true, false, false, false, false), vm.state().articleCategoryList.map { it.checked })
        assertFalse(vm.state().categoryAllChecked)
        assertEquals(setOf(1), vm.types())
        assertEquals(3, vm.state().articleList.records.size)
        vm.reload { updateSelectedCategory(2) }
        assertEquals(setOf(1, 3), vm.types())
        // Tapping a checked chip unchecks it; others stay.
        vm.reload { updateSelectedCategory(0) }
        assertEquals(setOf(3), vm.types())
        assertFalse(vm.state().categoryAllChecked)
        // Unchecking the last one turns "All" on and reloads unfiltered.
        vm.reload { updateSelectedCategory(2) }
        assertTrue(vm.state().categoryAllChecked)
        assertTrue(vm.state().articleCategoryList.none { it.checked })
        assertEquals((1..10).toList(), vm.state().articleList.records.map { it.id })
        // With a filter on, checking "All" clears every chip and reloads unfiltered.
        vm.filter(2, 5)
        assertEquals(setOf(2, 5), vm.types())
        vm.reload { checkAllCategory(true) }
        assertTrue(vm.state().categoryAllChecked)
        assertTrue(vm.state().articleCategoryList.none { it.checked })
        assertEquals((1..10).toList(), vm.state().articleList.records.map { it.id })
        // Unchecking "All" only clears the flag: nothing reloads.
        val shown = vm.state().articleList
        vm.checkAllCategory(false)
        settle(500)
        assertFalse(vm.state().categoryAllChecked)
        assertSame(shown, vm.state().articleList)
    }

    /** Collects what the Home view model posts to the player. */
    class PlayerEvents {
        val urls = mutableListOf<String>()

        @Subscribe
        fun on(event: StartPlayVideoFromHomeEvent) {
            urls += event.url
        }
    }

    @Test
    fun theLectureButtonReservesCancelsOrWatchesByStatus() {
        // Lecture 1 has not started yet (status 0, not reserved); lecture 3 (status 0) is reserved in
        // the seed; lecture 2 is live (status 1). recentLive lists live ones first: 2, 1, 3, ...
        server.setLectureStatus(1, 0)
        val vm = openedHome()
        assertEquals(listOf(2L, 1L, 3L), vm.state().recentLectureAndBanner.lecture.take(3).map { it.id })
        val events = PlayerEvents()
        val toasts = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.toastMsg.collect { toasts += it } }
        EventBus.getDefault().register(events)
        try {
            // Status 1: watch the live stream.
            vm.lectureOperate(0)
            assertEquals(listOf(vm.state().recentLectureAndBanner.lecture[0].pullFlvUrl), events.urls)
            assertTrue(events.urls[0].endsWith("/static/live/2.flv"))
            // Status 0, not reserved: reserve, then the list reloads.
            assertEquals(listOf(3L), reservedLectureIds().filter { it <= 6 })
            vm.lectureOperate(1)
            until("reserved") { vm.state().recentLectureAndBanner.lecture[1].reserveStatus == 1 }
            assertEquals(listOf(1L, 3L), reservedLectureIds().filter { it <= 6 }.sorted())
            // Status 0, reserved: cancel, toast the reply, reload.
            vm.lectureOperate(2)
            until("cancelled") { vm.state().recentLectureAndBanner.lecture[2].reserveStatus == 0 }
            until("toast") { toasts.contains("已取消预约") }
            assertEquals(listOf(1L), reservedLectureIds().filter { it <= 6 })
            assertEquals(1, events.urls.size)
            assertFalse(vm.state().isLoading)
            // Status 2: watch the playback.
            val ended = endedLecture()
            showRecentLectures(vm, ended, ended.copy(status = 3))
            vm.lectureOperate(0)
            assertEquals(ended.playback, events.urls.last())
            assertTrue(ended.playback.isNotEmpty() && ended.playback != ended.pullFlvUrl)
            // Any other status does nothing.
            vm.lectureOperate(1)
            settle(500)
            assertEquals(2, events.urls.size)
            assertEquals(listOf(1L), reservedLectureIds().filter { it <= 6 })
        } finally {
            EventBus.getDefault().unregister(events)
            scope.cancel()
        }
    }
}
