package com.welbetia.stomachlove

import com.welbetia.stomachlove.ui.user.account.login.LoginViewModel
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.ui.user.mine.MineViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 3: one real call path through the app's view model and repository to the stand-in. */
class ServerStandInTest : AppTest() {

    @Test
    fun passwordLoginWithCaptchaThenTheProfileIsRead() {
        val viewModel = LoginViewModel()
        viewModel.getPicCode()
        // The captcha reply arrives asynchronously, and the uuid stays empty until it does.
        waitFor("captcha") { viewModel.getPicCodeUUID().isNotEmpty() }
        val uuid = viewModel.getPicCodeUUID()
        viewModel.loginWithPassword(server.captchaCode(uuid)!!, PHONE, PASSWORD, uuid)
        waitFor("login") { viewModel.loginUiState.value.loginSuccess }
        val profile = SpUtil.getUserProfile()!!
        assertEquals(PHONE, profile.userInfo.username)
        assertEquals(profile.userInfo.nickname, MineViewModel().mineUiState.value.nickName)
    }
}
