package com.welbetia.stomachlove

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.welbetia.stomachlove.bean.body.LogoutBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.account.forget.ForgetPasswordActivity
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.ui.user.account.login.LoginViewModel
import com.welbetia.stomachlove.ui.user.account.register.RegisterActivity
import com.welbetia.stomachlove.ui.user.web.WebViewActivity
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 8: signing in, from the launcher with no stored login, against the stand-in. */
class SignInTest : AppTest() {

    private val agreement = "http://app.example/#/pages/user/agreement"
    private val policy = "http://app.example/#/pages/user/policy"

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tick(id: Int) { findViewById<CheckBox>(id).isChecked = true }
    /**
     * Resetting ShadowToast first keeps a toast from an earlier tap, even one with the same text,
     * from satisfying the next toasted check.
     */
    private fun Activity.tap(id: Int) { ShadowToast.reset(); findViewById<View>(id).performClick(); idle() }
    private fun Activity.enabled(id: Int) = findViewById<View>(id).isEnabled
    /**
     * Only the most recent toast counts, so a matching toast that was followed by another one
     * fails the wait.
     */
    private fun toasted(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }
    private fun Activity.toastedRes(id: Int) = toasted(getString(id))
    /**
     * Clicks the ClickableSpan at index in the order getSpans returns them for the whole text; the
     * tests use 0 and 1 for the first and second link.
     */
    private fun clickSpan(view: TextView, index: Int) =
        (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[index].onClick(view) }
    /**
     * Takes the next started intent off Robolectric's queue, so two calls in a row read two
     * different starts; opensMain uses peek instead and leaves it there.
     */
    private fun Activity.opened(): Intent = shadowOf(this).nextStartedActivity

    private fun login() = launch() as LoginActivity
    /**
     * Looks the LoginViewModel up in the activity's ViewModelStore, creating one only if none is
     * stored, so the test reads the state the screen holds.
     */
    private fun LoginActivity.vm() = ViewModelProvider(this)[LoginViewModel::class.java]
    private fun LoginActivity.captchaUuid(): String {
        waitFor("captcha") { vm().getPicCodeUUID().isNotEmpty() }
        return vm().getPicCodeUUID()
    }
    private fun LoginActivity.reloaded(old: String): String {
        waitFor("a new captcha") { vm().getPicCodeUUID() != old }
        return vm().getPicCodeUUID()
    }
    /**
     * Selecting position 1 hides the SMS-code row and shows the password field, as
     * passwordAndCaptchaLoginOpensMain checks.
     */
    private fun LoginActivity.tab(position: Int) = findViewById<TabLayout>(R.id.tb_login_method).getTabAt(position)!!.select()

    /** Sends the SMS code from [button] for the phone typed into [phoneField]; returns the code the stand-in sent. */
    private fun Activity.sendCode(phoneField: Int, button: Int, phone: String = PHONE): String {
        type(phoneField, phone)
        tap(button)
        toasted("发送成功")
        // The button disabling itself marks the start of the countdown that
        // theCodeCountdownStartsAgainOnEachScreen later waits out.
        waitFor("the countdown disables the button") { !enabled(button) }
        return server.smsCode(phone)!!
    }

    private fun LoginActivity.opensMain() {
        // The login reply arrives after the tap returns, so this waits; peek leaves the intent
        // queued.
        waitFor("MainActivity") { shadowOf(this).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(isFinishing)
        // The stored profile must belong to PHONE, the phone the tests log in with.
        assertEquals(PHONE, SpUtil.getUserProfile()!!.userInfo.username)
    }


    @Test
    fun privacyDialogShowsOnceAndItsLinksOpenTheAgreementAndThePolicy() {
        val login = login()
        // The first open of LoginActivity shows the privacy dialog, so it is the latest dialog
        // Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        // Span 0 of the dialog text starts WebViewActivity with the agreement in the url extra;
        // span 1 gives the policy.
        clickSpan(content, 0)
        login.opened().let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(agreement, it.getStringExtra("url"))
        }
        clickSpan(content, 1)
        assertEquals(policy, login.opened().getStringExtra("url"))
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        // With the dialog record cleared, the null below means a fresh LoginActivity showed no
        // dialog at all.
        ShadowDialog.reset()
        start(LoginActivity::class.java)
        assertNull("shown once", ShadowDialog.getLatestDialog())
    }

    @Test
    fun captchaIsLoadedOnOpenAndATapReloadsIt() {
        val login = login()
        val uuid = login.captchaUuid()
        assertNotNull("the stand-in knows the uuid", server.captchaCode(uuid))
        // picCode is Base64 of the image; the four bytes compared are the start of the PNG
        // signature: 0x89, then P, N and G.
        val png = Base64.decode(login.vm().loginUiState.value.picCode, Base64.DEFAULT)
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
        login.tap(R.id.iv_login_pic_code)
        login.reloaded(uuid)
    }

    @Test
    fun smsCodeLoginOpensMain() {
        val login = login()
        val code = login.sendCode(R.id.et_login_phone, R.id.tv_login_code)
        login.type(R.id.et_login_code, code)
        login.tick(R.id.cb_login_protocol)
        login.tap(R.id.tv_login)
        login.opensMain()
    }

    @Test
    fun passwordAndCaptchaLoginOpensMain() {
        val login = login()
        login.tab(1)
        assertEquals(View.GONE, login.findViewById<View>(R.id.ll_login_with_code).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.et_login_password).visibility)
        login.type(R.id.et_login_phone, PHONE)
        login.type(R.id.et_login_password, PASSWORD)
        login.type(R.id.et_login_pic_code, server.captchaCode(login.captchaUuid())!!)
        login.tick(R.id.cb_login_protocol)
        login.tap(R.id.tv_login)
        login.opensMain()
    }

    @Test
    fun registerFromTheSpanThenTheNewAccountLogsIn() {
        val login = login()
        clickSpan(login.findViewById(R.id.tv_login_register_now), 0)
        val register = next(login) as RegisterActivity
        val code = register.sendCode(R.id.et_register_phone, R.id.tv_register_code, "13900000001")
        register.type(R.id.et_register_password, "secret1")
        register.type(R.id.et_register_code, code)
        register.tick(R.id.cb_register_protocol)
        register.tap(R.id.tv_register)
        toasted("注册成功")
        waitFor("closed") { register.isFinishing }
        assertEquals(0, passwordLogin("13900000001", "secret1").code)
    }

    @Test
    fun resetPasswordThenOnlyTheNewOneLogsIn() {
        val login = login()
        login.tab(1)
        login.tap(R.id.tv_login_forget_password)
        val forget = next(login) as ForgetPasswordActivity
        val code = forget.sendCode(R.id.et_forget_phone, R.id.tv_forget_code)
        forget.type(R.id.et_forget_password, "newpass")
        forget.type(R.id.et_forget_code, code)
        forget.tap(R.id.tv_forget_update)
        toasted("修改成功")
        waitFor("closed") { forget.isFinishing }
        assertEquals(0, passwordLogin(PHONE, "newpass").code)
        // The old password must now be refused with a non-zero code.
        assertNotEquals(0, passwordLogin(PHONE, PASSWORD).code)
    }

    @Test
    fun anExpiredTokenLeadsBackToLogin() {
        val profile = storeLogin()
        runBlocking {
            val body = LogoutBody(profile.token, PHONE)
            AccountRepository().logout(HeadersGen.gen(body, LogoutBody::class.java), body)
        }
        val main = launch()
        toasted("身份已过期，请重新登录")
        assertNull(SpUtil.getUserProfile())
        main.opened().let {
            assertEquals(LoginActivity::class.java.name, it.component!!.className)
            // The whole flags value is compared, so any extra flag on the intent fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, it.flags)
        }
    }

    @Test
    fun loginChecksPhoneThenCodeOrPasswordThenTheAgreementBox() {
        val login = login()
        login.tap(R.id.tv_login_code)
        login.toastedRes(R.string.please_input_phone_number)
        assertNull("no code sent for a blank phone", server.smsCode(PHONE))
        login.tap(R.id.tv_login)
        login.toastedRes(R.string.please_input_phone_number)
        login.type(R.id.et_login_phone, PHONE)
        login.tap(R.id.tv_login)
        login.toastedRes(R.string.please_input_code)
        login.type(R.id.et_login_code, "123456")
        login.tap(R.id.tv_login)
        login.toastedRes(R.string.please_tick_the_agreement)
        // On the password tab, the second check asks for the password instead of the SMS code.
        login.tab(1)
        login.tap(R.id.tv_login)
        login.toastedRes(R.string.please_input_password)
        login.type(R.id.et_login_password, PASSWORD)
        login.tap(R.id.tv_login)
        login.toastedRes(R.string.please_tick_the_agreement)
        // No activity started and no profile stored, so none of the refused taps got through.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(SpUtil.getUserProfile())
    }

    @Test
    fun registerAndResetCheckTheirFieldsInOrder() {
        val login = login()
        clickSpan(login.findViewById(R.id.tv_login_register_now), 0)
        val register = next(login)
        register.tap(R.id.tv_register_code)
        register.toastedRes(R.string.please_input_phone_number)
        // Each round taps register, expects the toast for the first field still empty, then fills
        // it; the row with id 0 only checks the agreement toast and types nothing.
        for ((field, text, message) in listOf(
            Triple(R.id.et_register_phone, "13900000001", R.string.please_input_phone_number),
            Triple(R.id.et_register_password, "secret1", R.string.please_input_password),
            Triple(R.id.et_register_code, "123456", R.string.please_input_code),
            Triple(0, "", R.string.please_tick_the_agreement),
        )) {
            register.tap(R.id.tv_register)
            register.toastedRes(message)
            if (field != 0) register.type(field, text)
        }
        login.tab(1)
        login.tap(R.id.tv_login_forget_password)
        val forget = next(login)
        forget.tap(R.id.tv_forget_code)
        forget.toastedRes(R.string.please_input_phone_number)
        for ((field, message) in listOf(R.id.et_forget_phone to R.string.please_input_phone_number,
            R.id.et_forget_password to R.string.please_input_password, R.id.et_forget_code to R.string.please_input_code)) {
            forget.tap(R.id.tv_forget_update)
            forget.toastedRes(message)
            forget.type(field, "13800000000")
        }
        // The expression is null only if neither phone was ever sent a code.
        assertNull("nothing was sent", server.smsCode("13900000001") ?: server.smsCode(PHONE))
        // Both screens close after a success in the other tests, so being open here means nothing
        // was accepted.
        assertFalse(register.isFinishing || forget.isFinishing)
    }

    @Test
    fun theCodeCountdownStartsAgainOnEachScreen() {
        val login = login()
        clickSpan(login.findViewById(R.id.tv_login_register_now), 0)
        val register = next(login)
        login.tab(1)
        login.tap(R.id.tv_login_forget_password)
        val forget = next(login)
        val screens = listOf(login to (R.id.et_login_phone to R.id.tv_login_code),
            register to (R.id.et_register_phone to R.id.tv_register_code), forget to (R.id.et_forget_phone to R.id.tv_forget_code))
        for ((screen, ids) in screens) screen.sendCode(ids.first, ids.second)
        // Advancing the main looper 61 seconds lets all three countdowns run out, provided each
        // lasts no more than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        for ((screen, ids) in screens) {
            assertTrue("enabled after the countdown", screen.enabled(ids.second))
            // Sending again checks the button works after the countdown, and that a second code
            // goes out with its own toast.
            screen.sendCode(ids.first, ids.second)
        }
    }

    @Test
    fun wrongCodeCaptchaOrPasswordToastsTheServersMessage() {
        val login = login()
        var uuid = login.captchaUuid()
        login.type(R.id.et_login_phone, PHONE)
        login.type(R.id.et_login_code, "000000")
        login.tick(R.id.cb_login_protocol)
        login.tap(R.id.tv_login)
        toasted("短信验证码错误或已失效")
        uuid = login.reloaded(uuid)
        login.tab(1)
        login.type(R.id.et_login_password, PASSWORD)
        login.type(R.id.et_login_pic_code, "0000")
        login.tap(R.id.tv_login)
        toasted("图形验证码错误")
        uuid = login.reloaded(uuid)
        login.type(R.id.et_login_password, "wrong")
        // The right captcha with a wrong password leaves only the password check to fail.
        login.type(R.id.et_login_pic_code, server.captchaCode(uuid)!!)
        login.tap(R.id.tv_login)
        toasted("手机号或密码错误")
        assertNull(SpUtil.getUserProfile())
    }
}
