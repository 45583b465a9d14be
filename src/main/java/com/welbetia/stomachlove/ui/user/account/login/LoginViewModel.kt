/*
 * Drives a login screen that sends a verification code, logs in by code or by password, and
 * fetches a picture code, publishing lasting screen state through one StateFlow and one-off
 * messages through a SharedFlow. Each request method sets isLoading, builds a request body, gets
 * headers from HeadersGen for that body, and hands the repository call to requestApi with success,
 * error and completion callbacks. A successful login stores the returned profile through SpUtil
 * and sets loginSuccess. A failed login triggers getPicCode, which replaces picCode and
 * picCodeUUID in the state when the fetch succeeds.
 */
package com.welbetia.stomachlove.ui.user.account.login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbetia.stomachlove.bean.body.LoginWithCodeBody
import com.welbetia.stomachlove.bean.body.LoginWithPasswordBody
import com.welbetia.stomachlove.bean.body.SendCodeBody
import com.welbetia.stomachlove.constants.LoginMethod
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    // 将 UI 状态统一到一个 StateFlow
    private val _loginUiState = MutableStateFlow(LoginUiState())
    val loginUiState: StateFlow<LoginUiState> = _loginUiState.asStateFlow()

    // 临时消息（Toast）使用 SharedFlow
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val accountRepository = AccountRepository()

    fun sendCode(phone: String) {
        // sendCode is reset to false first because StateFlow ignores an update to an equal value,
        // so a second successful send would otherwise produce no new true state for the UI to
        // react to.
        _loginUiState.update { it.copy(isLoading = true, sendCode = false) }

        val body = SendCodeBody(phone)
        // isLoading is cleared in onSuccess or onError and again in onComplete, so the state ends
        // not loading whichever of these requestApi invokes.
        requestApi(
            request = {
                val headers = HeadersGen.gen(body, SendCodeBody::class.java, false)
                accountRepository.sendCode(headers, body)
            },
            onSuccess = { result ->
                _toastMsg.emit("发送成功")
                _loginUiState.update { it.copy(isLoading = false, sendCode = true) }
            },
            onError = { result ->
                _toastMsg.emit(result.msg)
                _loginUiState.update { it.copy(isLoading = false) }
            },
            onComplete = {
                _loginUiState.update { it.copy(isLoading = false) }
            },
            _toastMsg
        )
    }

    fun loginWithCode(picCode: String, username: String, uuid: String, vcode: String) {
        // 状态更新：显示 Loading
        _loginUiState.update { it.copy(isLoading = true) }

        val body = LoginWithCodeBody(picCode, username, uuid, vcode)
        // Headers are built inside the request lambda from the same body instance that is sent.
        requestApi(
            request = {
                val headers = HeadersGen.gen(body, LoginWithCodeBody::class.java, false)
                accountRepository.loginWithCode(headers, body)
            },
            onSuccess = { result ->
                SpUtil.saveUserProfile(result.data)
                _loginUiState.update { it.copy(isLoading = false, loginSuccess = true) }
            },
            onError = { result ->
                _toastMsg.emit(result.msg)
                _loginUiState.update { it.copy(isLoading = false) }
                // 重新获取图形验证码
                getPicCode()
            },
            onComplete = {
                _loginUiState.update { it.copy(isLoading = false) }
                getPicCode()
            },
            _toastMsg
        )
    }

    fun loginWithPassword(
        picCode: String,
        username: String,
        password: String,
        uuid: String
    ) {
        _loginUiState.update { it.copy(isLoading = true) }

        // The arguments are positional and follow the constructor order (picCode, password,
        // username, uuid), which differs from this method's parameter order, so swapping them
        // would send the password as the username.
        val body = LoginWithPasswordBody(
            picCode,
            password,
            username,
            uuid
        )
        requestApi(
            request = {
                val headers = HeadersGen.gen(body, LoginWithPasswordBody::class.java, false)
                accountRepository.loginWithPassword(headers, body)
            },
            onSuccess = { result ->
                SpUtil.saveUserProfile(result.data)
                _loginUiState.update {
                    it.copy(
                        isLoading = false,
                        loginSuccess = true
                    )
                }
            },
            onError = { result ->
                _toastMsg.emit(result.msg)
                _loginUiState.update { it.copy(isLoading = false) }
                getPicCode()
            },
            onComplete = {
                _loginUiState.update { it.copy(isLoading = false) }
                getPicCode()
            },
            _toastMsg
        )
    }

    fun updateToast(string: String) {
        // emit is a suspend call, so it runs in viewModelScope, and any pending emission is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _toastMsg.emit(string)
        }
    }

    fun loginMethodChanged(loginMethod: LoginMethod) {
        _loginUiState.update {
            it.copy(loginMethod = loginMethod)
        }
    }

    fun getLoginMethod(): LoginMethod {
        // Reads the current snapshot synchronously, so it reflects the last loginMethodChanged
        // call.
        return _loginUiState.value.loginMethod
    }

    fun getPicCode() {
        // Runs outside requestApi, so this method handles its own errors. A non-200 result shows
        // the server message, and a thrown exception shows a generic toast.
        viewModelScope.launch {
            try {
                val result = accountRepository.getPicCode()
                // Only code 200 replaces picCode and picCodeUUID; on any other code the previous
                // image and UUID stay in the state.
                if (result.code == 200) {
                    _loginUiState.update { it.copy(picCode = result.img, picCodeUUID = result.uuid) }
                } else {
                    _toastMsg.emit(result.msg)
                }
            } catch (e: Exception) {
                _toastMsg.emit("服务器开小差了~")
                // The exception class and its message are logged as two separate entries under the
                // same tag.
                Log.e("Http Exception", "Exception:${e.javaClass.name}")
                Log.e("Http Exception", "message:${e.message}")
            }
        }
    }

    fun getPicCodeUUID(): String {
        // Returns the UUID from the last successful picture-code fetch, or the default in
        // LoginUiState if no fetch has succeeded yet.
        return _loginUiState.value.picCodeUUID
    }
}
