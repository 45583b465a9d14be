package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.welbetia.stomachlove.bean.body.LectureListBody
import com.welbetia.stomachlove.bean.body.LoginWithPasswordBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.http.repository.LectureRepository
import com.welbetia.stomachlove.stubserver.StubServer
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.SplashActivity
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity
import com.welbetia.stomachlove.utils.ScriptInterface
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app under Robolectric against the server stand-in, started once per sandbox and reset
 * before each test; the app is pointed at it through the stomachlove.baseUrl setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: StubServer by lazy {
            StubServer().start().also { System.setProperty("stomachlove.baseUrl", it.baseUrl) }
        }
        const val PHONE = "13800000000"
        const val PASSWORD = "123456"

        /** Runs [step] until [done] holds, for at most [timeoutMs]; requests answer on OkHttp's threads meanwhile. */
        fun poll(what: String, timeoutMs: Long, step: () -> Unit, seen: () -> Any? = { null }, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                step()
                if (done()) return
                assertTrue("timed out waiting for $what" + (seen()?.let { "; seen: $it" } ?: ""), System.currentTimeMillis() < end)
                Thread.sleep(20)
            }
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /** SpUtil keeps one store for the whole sandbox, so it is cleared as a new install's. */
    @Before
    fun resetServerAndStore() {
        server.reset()
        SpUtil.clearAll()
    }

    /** Destroys what the test started, so no screen stays registered with EventBus. */
    @After
    fun closeActivities() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    /** A password login with the stand-in's captcha, through the app's own repository; the reply. */
    fun passwordLogin(phone: String = PHONE, password: String = PASSWORD) = runBlocking {
        val repository = AccountRepository()
        val uuid = repository.getPicCode().uuid
        val body = LoginWithPasswordBody(server.captchaCode(uuid)!!, password, phone, uuid)
        repository.loginWithPassword(HeadersGen.gen(body, LoginWithPasswordBody::class.java, false), body)
    }

    /** Logs the seed user in through the app's own repository, and stores the profile. */
    fun storeLogin(phone: String = PHONE, password: String = PASSWORD) = passwordLogin(phone, password).let { result ->
        assertEquals(result.msg, 0, result.code)
        SpUtil.saveUserProfile(result.data)
        result.data
    }

    /** The ids of the lectures the stored user has reserved, as the stand-in's lecture list gives them. */
    fun reservedLectureIds(): List<Long> = runBlocking {
        val body = LectureListBody(label = 2, size = 100, userId = SpUtil.getUserProfile()!!.userInfo.id)
        LectureRepository().getLectureList(HeadersGen.gen(body, LectureListBody::class.java), body).data.records.map { it.id }
    }

    fun <T : Activity> start(clz: Class<T>, intent: Intent = Intent()): T {
        val controller = Robolectric.buildActivity(clz, intent.setClassName("com.welbetia.stomachlove", clz.name))
        controllers += controller
        return controller.setup().get().also { idle() }
    }

    /** Starts the activity that [from] asked for last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The program's start: the launcher, then the screen it opens. */
    fun launch(): Activity = next(start(SplashActivity::class.java))

    /** The launcher with a stored login: Main, once Home is there. */
    fun home(): MainActivity {
        storeLogin()
        val main = launch() as MainActivity
        waitFor("Home") { main.supportFragmentManager.fragments.any { it is HomeFragment } && main.findViewById<View>(R.id.ll_home_article) != null }
        return main
    }

    /** Row [position] of [rv] scrolled into view, or its child [id]. */
    fun row(rv: RecyclerView, position: Int, id: Int = 0): View {
        rv.scrollToPosition(position)
        idle()
        val item = rv.findViewHolderForAdapterPosition(position)!!.itemView
        return if (id == 0) item else item.findViewById(id)
    }

    fun text(rv: RecyclerView, position: Int, id: Int) = (row(rv, position, id) as TextView).text.toString()
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Scrolls [rv] to its load-more footer, as a user reaching the end; first the list gets the
     * time its adapter waits before it checks whether the page is full.
     */
    fun bottom(rv: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle()
    }

    /** HTML content: images at full width, hooked once the page is finished; a tapped one opens the preview. */
    fun assertTappedImageOpensPreview(web: WebView, from: Activity) {
        waitFor("page") { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<img style=\"width:100%\" src="))
        shadowOf(web).webViewClient.onPageFinished(web, null)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:"))
        (shadowOf(web).getJavascriptInterface("imagelistener") as ScriptInterface).openImage("http://x/1.png")
        assertEquals(ImgPreviewActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        assertFollowedLinkHasNoBridge(web)
    }

    /** A link tapped in that content opens in place, with no script bridge to the app. */
    fun assertFollowedLinkHasNoBridge(web: WebView) {
        val link = "http://elsewhere.example/page"
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(web).getJavascriptInterface("imagelistener"))
    }

    /** Runs [block] while the stand-in is down, as when the network drops; then it starts again, reset. */
    fun offline(block: () -> Unit) {
        val port = server.port
        server.stop()
        try { block() } finally { server.start(port) }
    }

    /** With the network down, asking each list for its next page fails, and its footer offers a retry. */
    fun assertFailedNextPageOffersRetry(vararg lists: RecyclerView) = offline {
        val footers = lists.map { (it.adapter as BaseQuickAdapter<*, *>).loadMoreModule }
        footers.forEach { it.loadMoreToLoading() }
        waitFor("the retry footers") { footers.all { it.loadMoreStatus == LoadMoreStatus.Fail } }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; requests answer on OkHttp's threads meanwhile. */
    fun waitFor(what: String = "condition", done: () -> Boolean) = poll(what, 10_000, ::idle, done = done)
}
