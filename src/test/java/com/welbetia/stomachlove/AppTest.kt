package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.welbetia.stomachlove.bean.body.LoginWithPasswordBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.stubserver.StubServer
import com.welbetia.stomachlove.ui.SplashActivity
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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

    /** Logs the seed user in through the app's own repository, and stores the profile. */
    fun storeLogin(phone: String = PHONE, password: String = PASSWORD) = runBlocking {
        val repository = AccountRepository()
        val uuid = repository.getPicCode().uuid
        val body = LoginWithPasswordBody(server.captchaCode(uuid)!!, password, phone, uuid)
        val result = repository.loginWithPassword(HeadersGen.gen(body, LoginWithPasswordBody::class.java, false), body)
        assertEquals(result.msg, 0, result.code)
        SpUtil.saveUserProfile(result.data)
        result.data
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

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; requests answer on OkHttp's threads meanwhile. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
