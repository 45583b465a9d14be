/*
 * Wraps the account calls of HttpUtil.userService in one class. Each suspend method passes the
 * caller's headers map and request body straight through and returns whatever that service
 * returns, with no checks, retries or error handling of its own. Because every method suspends,
 * callers must run it inside a coroutine, and any exception from the service reaches them
 * unchanged. getPicCode is the only call here that takes no headers.
 */
package com.welbetia.stomachlove.http.repository

import com.welbetia.stomachlove.bean.body.ForgetPasswordBody
import com.welbetia.stomachlove.bean.body.LoginWithCodeBody
import com.welbetia.stomachlove.bean.body.LoginWithPasswordBody
import com.welbetia.stomachlove.bean.body.LogoffBody
import com.welbetia.stomachlove.bean.body.LogoutBody
import com.welbetia.stomachlove.bean.body.RegisterBody
import com.welbetia.stomachlove.bean.body.SendCodeBody
import com.welbetia.stomachlove.bean.body.UpdateUserProfileBody
import com.welbetia.stomachlove.http.HttpUtil
import okhttp3.MultipartBody

/**
 * Holds no state, so instances are interchangeable and nothing here fixes an order of calls; any
 * sequencing of login, logout or logoff must be kept by the callers.
 */
class AccountRepository {
    /**
     * 请求发送验证码
     */
    suspend fun sendCode(headers: Map<String, String>, body: SendCodeBody) =
        HttpUtil.userService.sendCode(headers, body)

    /**
     * 账号密码登录
     */
    suspend fun loginWithPassword(
        headers: Map<String, String>,
        body: LoginWithPasswordBody
    ) =
        HttpUtil.userService.loginWithPassword(
            headers,
            body
        )

    /**
     * 验证码登录
     */
    suspend fun loginWithCode(headers: Map<String, String>, body: LoginWithCodeBody) =
        HttpUtil.userService.loginWithCode(headers, body)

    /**
     * 退出登录
     */
    suspend fun logout(headers: Map<String, String>, body: LogoutBody) =
        HttpUtil.userService.logout(headers, body)

    /**
     * 忘记密码
     */
    suspend fun forgetPassword(headers: Map<String, String>, body: ForgetPasswordBody) =
        HttpUtil.userService.forgetPassword(headers, body)

    /**
     * 注册
     */
    suspend fun register(headers: Map<String, String>, body: RegisterBody) =
        HttpUtil.userService.register(headers, body)

    /**
     * 注销
     */
    suspend fun logoff(headers: Map<String, String>, body: LogoffBody) =
        HttpUtil.userService.logoff(headers, body)

    /**
     * 获取图片验证码
     */
    suspend fun getPicCode() = HttpUtil.userService.getPicCode()

    /**
     * 保存用户个人信息
     */
    suspend fun updateUserProfile(headers: Map<String, String>, body: UpdateUserProfileBody) = HttpUtil.userService.updateUserProfile(headers, body)

    /**
     * 上传头像
     */
    suspend fun uploadAvatar(headers: Map<String, String>, userId: Int, file: MultipartBody.Part) = HttpUtil.userService.uploadAvatar(headers, userId, file)

    /**
     * 获取用户信息
     */
    suspend fun getUserProfile(headers: Map<String, String>) = HttpUtil.userService.getUserProfile(headers)
}
