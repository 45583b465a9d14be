/*
 * Declares the suspend Retrofit calls for the account lifecycle: captcha fetch, login by password
 * or code, registration, password reset, avatar upload, profile read and update, logout and
 * account removal. All but getPicCode are POSTs carrying the caller's header map and a BaseResult
 * reply, and most also send a typed body. getPicCode alone uses GET, takes no headers and returns
 * PicCodeResult unwrapped.
 */
package com.welbetia.stomachlove.http.api

import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.ForgetPasswordBody
import com.welbetia.stomachlove.bean.body.LoginWithCodeBody
import com.welbetia.stomachlove.bean.body.LoginWithPasswordBody
import com.welbetia.stomachlove.bean.body.LogoffBody
import com.welbetia.stomachlove.bean.body.LogoutBody
import com.welbetia.stomachlove.bean.body.RegisterBody
import com.welbetia.stomachlove.bean.body.SendCodeBody
import com.welbetia.stomachlove.bean.body.UpdateUserProfileBody
import com.welbetia.stomachlove.bean.result.LoginResult
import com.welbetia.stomachlove.bean.result.PicCodeResult
import com.welbetia.stomachlove.bean.result.RegisterResult
import com.welbetia.stomachlove.bean.result.UploadAvatarResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserService {

    /**
     * Takes no arguments, so no per-call headers are added, and the reply is parsed straight into
     * PicCodeResult without the BaseResult wrapper.
     */
    @GET("captchaImage")
    suspend fun getPicCode(): PicCodeResult

    @POST("app/api/appuser/login")
    suspend fun loginWithPassword(
        @HeaderMap headers: Map<String, String>,
        @Body loginWithPwdBody: LoginWithPasswordBody
    ): BaseResult<LoginResult>

    @POST("app/api/appuser/sendCode")
    suspend fun sendCode(
        @HeaderMap headers: Map<String, String>,
        @Body sendCodeBody: SendCodeBody
    ): BaseResult<String>

    @POST("app/api/appuser/loginByCode")
    suspend fun loginWithCode(
        @HeaderMap headers: Map<String, String>,
        @Body loginWithCodeBody: LoginWithCodeBody
    ): BaseResult<LoginResult>

    @POST("app/api/appuser/register")
    suspend fun register(
        @HeaderMap headers: Map<String, String>,
        @Body registerBody: RegisterBody
    ): BaseResult<RegisterResult>

    @POST("app/api/appuser/forgetPw")
    suspend fun forgetPassword(
        @HeaderMap headers: Map<String, String>,
        @Body forgetPasswordBody: ForgetPasswordBody
    ): BaseResult<String>

    @Multipart
    @POST("app/api/appuser/uploadAvatar")
    suspend fun uploadAvatar(
        @HeaderMap headers: Map<String, String>,
        @Query("userId") userId: Int,
        @Part file: MultipartBody.Part
    ): BaseResult<UploadAvatarResult>

    @POST("app/api/appuser/userInfo")
    suspend fun getUserProfile(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<LoginResult>

    @POST("app/api/appuser/upd")
    suspend fun updateUserProfile(
        @HeaderMap headers: Map<String, String>,
        @Body updateUserProfileBody: UpdateUserProfileBody
    ): BaseResult<String>

    /**
     * Logout replies with a LoginResult payload, while logoff below replies with RegisterResult,
     * so the two are parsed into different types.
     */
    @POST("app/api/appuser/logout")
    suspend fun logout(
        @HeaderMap headers: Map<String, String>,
        @Body logoutBody: LogoutBody
    ): BaseResult<LoginResult>

    @POST("app/api/appuser/logoff")
    suspend fun logoff(
        @HeaderMap headers: Map<String, String>,
        @Body logoffBody: LogoffBody
    ): BaseResult<RegisterResult>
}
