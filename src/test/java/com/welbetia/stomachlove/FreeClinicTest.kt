/*
 * Walks the free-clinic screens under Robolectric. Opened from Home, the clinic list has two pager
 * tabs: all clinics and the user's registrations. Opened from Mine, it starts on the second tab
 * with the tabs hidden and swiping off. Helpers find each tab's list through ViewPager2's fragment
 * tag, wait for a row count, and open the detail once its register button shows. Tests cover
 * paging to 12 rows, registering and cancelling from a row and from the detail, the three detail
 * tabs, sharing, the texts for each clinic status, and retry footers. registered reads the user's
 * registrations through the repository to check the server's state.
 */
package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welbetia.stomachlove.bean.body.FreeClinicListBody
import com.welbetia.stomachlove.bean.body.RegisterFreeClinicBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.FreeClinicRepository
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.clinic.detail.FreeClinicDetailActivity
import com.welbetia.stomachlove.ui.user.clinic.list.FreeClinicActivity
import com.welbetia.stomachlove.ui.user.clinic.list.FreeClinicAdapter
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.mine.MineFragment
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity
import com.welbetia.stomachlove.utils.ScriptInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 6: free clinics against the server stand-in (seed: 12 clinics, 10-12 expired, the user registered for 2 and 11). */
class FreeClinicTest : AppTest() {

    /**
     * Clicks Home's free-clinic entry and starts the activity that click asked for.
     */
    private fun fromHome(main: MainActivity): FreeClinicActivity {
        main.findViewById<View>(R.id.ll_home_free_clinic_information).performClick()
        return next(main) as FreeClinicActivity
    }

    /** The list on page [page] of the pager, once it holds [rows] rows. */
    private fun list(a: FragmentActivity, rows: Int, page: Int = a.findViewById<ViewPager2>(R.id.vp_free_clinic).currentItem): RecyclerView {
        // Assigned inside the wait, so the returned list is the one whose row count matched.
        lateinit var rv: RecyclerView
        waitFor("$rows rows on page $page") {
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which with
            // default ids is the position. Until that fragment and its view exist, the wait
            // returns false and polls again.
            rv = a.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById(R.id.rv_free_clinic) ?: return@waitFor false
            adapter(rv).data.size == rows
        }
        return rv
    }

    private fun adapter(rv: RecyclerView) = rv.adapter as FreeClinicAdapter

    private fun tab(a: FreeClinicActivity, page: Int, rows: Int): RecyclerView {
        // Switching pages lets ViewPager2 create that tab's fragment, which list then waits for.
        a.findViewById<ViewPager2>(R.id.vp_free_clinic).currentItem = page
        return list(a, rows, page)
    }

    private fun pull(rv: RecyclerView) {
        // The list's direct parent is its SwipeRefreshLayout. Only the private listener is run
        // here, and isRefreshing is not set first.
        val srl = rv.parent as SwipeRefreshLayout
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun title(a: Activity) = a.findViewById<TextView>(R.id.tv_base_toolbar_title).text.toString()

    /** The detail screen a row or button of [from] asked for, once its header is filled. */
    private fun detail(from: Activity, id: String): FreeClinicDetailActivity {
        // peek leaves the intent queued so next can still start it; the clinic id travels as a
        // string extra.
        assertEquals(id, shadowOf(from).peekNextStartedActivity()!!.getStringExtra("free_clinic_id"))
        val detail = next(from) as FreeClinicDetailActivity
        // The register button becomes visible once the detail has bound its reply, which marks the
        // screen as filled.
        waitFor("detail") { detail.findViewById<View>(R.id.tv_free_clinic_detail_register).visibility == View.VISIBLE }
        return detail
    }

    private fun registered(): List<String> = runBlocking {
        // label = 2 with userId 1 asks for that user's registrations, and size 100 returns them in
        // one page.
        val body = FreeClinicListBody(label = 2, size = 100, userId = 1)
        FreeClinicRepository().getFreeClinicList(HeadersGen.gen(body, body.javaClass), body).data.records.map { it.id }
    }

    @Test
    fun listsFromHomeHaveTwoTabsThatPageToTheEndAndFromMineOnlyMyRegistered() {
        val main = home()
        val home = fromHome(main)
        assertEquals(home.getString(R.string.free_clinic_information), title(home))
        val tabs = home.findViewById<TabLayout>(R.id.tl_free_clinic)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(home.getString(R.string.my_registered), tabs.getTabAt(1)!!.text)
        // Page 1 holds 10 of the 12 seeded clinics; scrolling to the footer loads the last 2.
        val all = list(home, 10)
        bottom(all)
        list(home, 12)
        assertEquals("胃癌早筛义诊", text(all, 10, R.id.tv_free_clinic_title))
        pull(all)
        // Pulling reloads page 1 only, back to 10 rows, and the spinner ends off.
        list(home, 10)
        assertFalse((all.parent as SwipeRefreshLayout).isRefreshing)
        // The second tab holds only the registered clinics, 2 and 11, in that order.
        assertEquals(listOf("2", "11"), adapter(tab(home, 1, 2)).data.map { it.id })

        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_mine
        waitFor("Mine") { main.supportFragmentManager.fragments.any { it is MineFragment } }
        main.findViewById<View>(R.id.cl_mine_free_clinic_register).performClick()
        val mine = next(main) as FreeClinicActivity
        assertEquals(mine.getString(R.string.free_clinic_register), title(mine))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tl_free_clinic).visibility)
        val pager = mine.findViewById<ViewPager2>(R.id.vp_free_clinic)
        // Opened from Mine, the pager starts on the registrations tab, and swiping is disabled, so
        // the all-clinics tab cannot be reached.
        assertEquals(1, pager.currentItem)
        assertFalse(pager.isUserInputEnabled)
        assertEquals(listOf("2", "11"), adapter(list(mine, 2)).data.map { it.id })
    }

    @Test
    fun registerFromTheListPatchesTheRowReloadsBothTabsAndThenOpensTheDetail() {
        val clinics = fromHome(home())
        val all = list(clinics, 10)
        // Clears recorded dialogs, so the latest dialog afterwards is the one shown while
        // registering.
        ShadowDialog.reset()
        row(all, 0, R.id.tv_free_clinic_operate).performClick()
        // The operate button of a recruiting row registers in place; the row's precontractStatus
        // is patched to 1 without leaving the list.
        waitFor("patched row") { adapter(all).data[0].precontractStatus == 1 }
        assertFalse("the loading dialog, shown meanwhile", ShadowDialog.getLatestDialog().isShowing)
        assertEquals(clinics.getString(R.string.has_registered), text(all, 0, R.id.tv_free_clinic_status))
        assertEquals(listOf("1", "2", "11"), registered())
        // The registrations tab reloads as well and now shows 3 rows, matching the server.
        assertEquals(listOf("1", "2", "11"), adapter(tab(clinics, 1, 3)).data.map { it.id })
        clinics.findViewById<ViewPager2>(R.id.vp_free_clinic).currentItem = 0
        // Once the row is registered, the same button opens the detail instead of registering
        // again.
        row(all, 0, R.id.tv_free_clinic_operate).performClick()
        detail(clinics, "1")
    }

    @Test
    fun detailFillsTheHeaderTheRegisterButtonAndTheThreeTabs() {
        val clinics = fromHome(home())
        row(list(clinics, 10), 0).performClick()
        val detail = detail(clinics, "1")
        assertEquals("社区胃病义诊", title(detail))
        assertEquals(detail.getString(R.string.recruiting), detail.text(R.id.iv_free_clinic_detail_status))
        assertEquals("社区胃病义诊", detail.text(R.id.tv_free_clinic_detail_title))
        assertEquals("免费胃病咨询", detail.text(R.id.tv_free_clinic_detail_summary))
        assertEquals("报名人数：12", detail.text(R.id.tv_free_clinic_detail_people))
        assertEquals("时间：2030-06-01 09:00", detail.text(R.id.tv_free_clinic_detail_time))
        assertEquals("地址：人民路1号", detail.text(R.id.tv_free_clinic_detail_address))
        assertEquals(detail.getString(R.string.register_right_now), detail.text(R.id.tv_free_clinic_detail_register))

        val fm = detail.supportFragmentManager
        // Tab 0's fragment hosts the HTML WebView; the shared helper checks full-width images, the
        // tap bridge, and that a followed link loses the bridge.
        val web = fm.findFragmentByTag("f0")!!.requireView().findViewById<WebView>(R.id.web_view)
        assertTappedImageOpensPreview(web, detail)

        detail.findViewById<ViewPager2>(R.id.vp_free_clinic_detail).currentItem = 1
        // The other tabs get their fragments only when selected, so each is awaited after
        // switching: 2 experts, then the tips text.
        waitFor("experts") { fm.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rv_expert)?.adapter?.itemCount == 2 }
        detail.findViewById<ViewPager2>(R.id.vp_free_clinic_detail).currentItem = 2
        waitFor("tips") { fm.findFragmentByTag("f2")?.view?.findViewById<TextView>(R.id.tv_tips)?.text?.startsWith("请携带身份证") == true }
    }

    @Test
    fun registerThenCancelInTheDetailReloadsItAndTheLists() {
        val clinics = fromHome(home())
        val all = list(clinics, 10)
        row(all, 0).performClick()
        val detail = detail(clinics, "1")
        detail.findViewById<View>(R.id.tv_free_clinic_detail_register).performClick()
        waitFor("registered") { detail.text(R.id.iv_free_clinic_detail_status) == detail.getString(R.string.has_registered) }
        assertEquals(detail.getString(R.string.registered_cancel), detail.text(R.id.tv_free_clinic_detail_register))
        // Registering from the detail raises the people count from 12 to 13 and switches the
        // button to cancel.
        assertEquals("报名人数：13", detail.text(R.id.tv_free_clinic_detail_people))
        // The list behind the detail reloads, so its row 0 shows registered as well.
        waitFor("list reloaded") { adapter(all).data[0].precontractStatus == 1 }

        detail.findViewById<View>(R.id.tv_free_clinic_detail_register).performClick()
        waitFor("cancelled") { detail.text(R.id.tv_free_clinic_detail_register) == detail.getString(R.string.register_right_now) }
        // Cancelling toasts a confirmation, reloads the list to status 0, and leaves the server
        // with only clinics 2 and 11.
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast())
        waitFor("list reloaded") { adapter(all).data[0].precontractStatus == 0 }
        assertEquals(listOf("2", "11"), registered())
    }

    @Test
    fun shareSendsTheTitleAndTheShareUrl() {
        val clinics = fromHome(home())
        row(list(clinics, 10), 1).performClick()
        val detail = detail(clinics, "2")
        detail.findViewById<View>(R.id.iv_free_clinic_detail_share).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        // The chooser wraps the send intent, so the text is read from its EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("[消化科普]\n幽门螺杆菌筛查\n查看${server.baseUrl}share/clinic/2", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    // ---- rules ----

    @Test
    fun statusGivesRowAndDetailTextAndButton() {
        val clinics = fromHome(home())
        val all = list(clinics, 10)
        val s = { id: Int -> clinics.getString(id) }
        // Row 0 is recruiting and offers registration; row 1 is clinic 2, already registered, and
        // offers look-up; row 9 is clinic 10, expired, and offers details.
        assertEquals(listOf(s(R.string.recruiting), s(R.string.registered)),
            listOf(text(all, 0, R.id.tv_free_clinic_status), text(all, 0, R.id.tv_free_clinic_operate)))
        assertEquals(listOf(s(R.string.has_registered), s(R.string.look_up)),
            listOf(text(all, 1, R.id.tv_free_clinic_status), text(all, 1, R.id.tv_free_clinic_operate)))
        assertEquals(listOf(s(R.string.expired), s(R.string.details)),
            listOf(text(all, 9, R.id.tv_free_clinic_status), text(all, 9, R.id.tv_free_clinic_operate)))
        row(all, 9).performClick()
        val detail = detail(clinics, "10")
        assertEquals(s(R.string.expired), detail.text(R.id.iv_free_clinic_detail_status))
        // An expired clinic shows the expired text on the status label and on the button as well.
        assertEquals(s(R.string.expired), detail.text(R.id.tv_free_clinic_detail_register))
        detail.findViewById<View>(R.id.tv_free_clinic_detail_register).performClick()
        idle()
        // Tapping that button sends nothing that changes the server.
        assertEquals("an expired clinic is neither registered nor cancelled", listOf("2", "11"), registered())
    }

    @Test
    fun onlyTheButtonOfARecruitingRowOnAllRegistersEverythingElseOpensTheDetail() {
        val clinics = fromHome(home())
        val all = list(clinics, 10)
        // The row body, the expired row's button and the registrations tab's button all open the
        // detail; none of them registers.
        row(all, 0).performClick()
        detail(clinics, "1")
        row(all, 9, R.id.tv_free_clinic_operate).performClick()
        detail(clinics, "10")
        val mine = tab(clinics, 1, 2)
        row(mine, 0, R.id.tv_free_clinic_operate).performClick()
        detail(clinics, "2")
        assertEquals(listOf("2", "11"), registered())

        // a row the server already holds as registered: its message is shown and the row stays
        clinics.findViewById<ViewPager2>(R.id.vp_free_clinic).currentItem = 0
        // Registers clinic 3 directly through the repository, so the row on screen still shows
        // status 0 while the server already holds the registration.
        runBlocking {
            val body = RegisterFreeClinicBody("3", 1, PHONE)
            FreeClinicRepository().registerFreeClinic(HeadersGen.gen(body, body.javaClass), body)
        }
        row(all, 2, R.id.tv_free_clinic_operate).performClick()
        // The server's refusal message is toasted, the loading dialog closes, the row stays
        // unregistered and no activity is started.
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "您已报名该义诊" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, adapter(all).data[2].precontractStatus)
        assertNull(shadowOf(clinics).nextStartedActivity)
    }

    @Test
    fun aFailedNextPageOffersARetryOnItsOwnTabOnly() {
        val clinics = fromHome(home())
        val mine = tab(clinics, 1, 2)
        val all = tab(clinics, 0, 10) // the list in view asks; a list off screen runs no load-more
        assertFailedNextPageOffersRetry(all)
        // The registrations tab keeps the End status from its own 2-row load, so one tab's failure
        // does not reach the other.
        assertEquals(LoadMoreStatus.End, adapter(mine).loadMoreModule.loadMoreStatus)
    }

    @Test
    fun pagingEndsWhenThePagesHoldTheTotal() {
        val clinics = fromHome(home())
        val all = list(clinics, 10)
        // After 10 of 12 rows the footer is Complete, meaning another page can still load.
        assertEquals(LoadMoreStatus.Complete, adapter(all).loadMoreModule.loadMoreStatus)
        bottom(all)
        list(clinics, 12)
        waitFor("end") { adapter(all).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        bottom(all)
        // A second scroll after End and a 300 ms pause for any request still in flight leave the
        // rows at 12, so no further page is asked for.
        Thread.sleep(300)
        list(clinics, 12)
        // The registrations tab, holding fewer rows than a page, also ended after its first load.
        assertEquals(LoadMoreStatus.End, adapter(tab(clinics, 1, 2)).loadMoreModule.loadMoreStatus)
    }
}
