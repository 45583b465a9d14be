/*
 * ViewModel for a forgot-password flow: it requests a verification code for a phone number, then
 * submits a new password with the username and that code. Both calls build a request body, derive
 * headers from it with HeadersGen and run through requestApi, whose callbacks write into one UI
 * state flow and one toast flow. The code does not require sendCode to run before updatePassword.
 */
package com.welbetia.stomachlove.ui.user.account.forget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.ForgetPasswordBody
import com.welbetia.stomachlove.bean.body.SendCodeBody
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgetPasswordViewModel : ViewModel() {

    /**
     * Holds isLoading, sendCode and updatePasswordSuccess together; each change goes through
     * update with copy, so flags not named in a change keep their values.
     */
    private val _forgetPasswordUiState = MutableStateFlow(ForgetPasswordUiState())
    val forgetPasswordUiState = _forgetPasswordUiState.asStateFlow()

    /**
     * Has no replay, so a toast emitted while nothing is collecting is dropped rather than shown
     * later.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg = _toastMsg.asSharedFlow()

    private val accountRepository = AccountRepository()

    fun sendCode(phone: String) {
        _forgetPasswordUiState.update { it.copy(isLoading = true, sendCode = false) }
        val body = SendCodeBody(
            phone = phone
        )
        // sendCode is reset above and becomes true only on success; an error shows the response
        // message and leaves it false.
        requestApi(
            request = {
                accountRepository.sendCode(HeadersGen.gen(body, SendCodeBody::class.java, false), body)
            },
            onSuccess = {
                _toastMsg.emit("发送成功")
                _forgetPasswordUiState.update { it.copy(isLoading = false, sendCode = true) }
            },
            onError = {
                _toastMsg.emit(it.msg)
                _forgetPasswordUiState.update { it.copy(isLoading = false) }
            },
            onComplete = {
                _forgetPasswordUiState.update { it.copy(isLoading = false) }
            },
            toastMsg = _toastMsg,
        )
    }

    /**
     * emit is a suspend call, so it is launched in viewModelScope; this lets the screen push its
     * own messages into the same toast stream.
     */
    fun updateToast(string: String) {
        viewModelScope.launch {
            _toastMsg.emit(string)
        }
    }

    fun updatePassword(password: String, userName: String, code: String) {
        // Unlike sendCode, this does not reset updatePasswordSuccess, so once it is true it stays
        // true for the life of this ViewModel.
        _forgetPasswordUiState.update { it.copy(isLoading = true) }
        // The same body instance feeds both HeadersGen.gen and the request, so the headers are
        // derived from exactly what is sent.
        val body = ForgetPasswordBody(
            password = password,
            username = userName,
            vcode = code,
        )
        // updatePasswordSuccess is set only when this call succeeds.
        requestApi(
            request = {
                accountRepository.forgetPassword(
                    HeadersGen.gen(
                        body,
                        ForgetPasswordBody::class.java,
                        false
                    ), body
                )
            },
            onSuccess = {
                _toastMsg.emit("修改成功")
                _forgetPasswordUiState.update { it.copy(isLoading = false, updatePasswordSuccess = true) }
            },
            onError = {
                _toastMsg.emit(it.msg)
                _forgetPasswordUiState.update { it.copy(isLoading = false) }
            },
            onComplete = {
                _forgetPasswordUiState.update { it.copy(isLoading = false) }
            },
            toastMsg = _toastMsg,
        )
    }
}
