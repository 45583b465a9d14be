/*
 * Drives the registration screen: sendCode and register each mark the state as loading, build a
 * request body, and hand requestApi a request lambda plus success, error and completion callbacks.
 * Those callbacks write results into one RegisterUiState held in a StateFlow and push messages to
 * a shared toast flow, which updateToast also feeds. The code enforces no order between sendCode
 * and register.
 */
package com.welbetia.stomachlove.ui.user.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbetia.stomachlove.bean.body.RegisterBody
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

class RegisterViewModel : ViewModel() {
    /**
     * update applies each copy atomically, so callbacks running close together don't overwrite
     * each other's fields; StateFlow skips emitting a state equal to the current one.
     */
    private val _registerUiState = MutableStateFlow(RegisterUiState())
    val registerUiState: StateFlow<RegisterUiState> = _registerUiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the message, and a
     * message emitted while nothing collects is dropped rather than kept for a later collector.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val accountRepository = AccountRepository()

    /**
     * 发送手机号验证码
     */
    fun sendCode(
        phone: String
    ) {
        // Every outcome of requestApi below sets isLoading back to false: onSuccess, onError and
        // onComplete.
        _registerUiState.update {
            // Clearing sendCode first means every successful send moves it from false to true, so
            // a screen reacting to that change fires again on a resend.
            it.copy(
                isLoading = true, sendCode = false
            )
        }
        // The same body instance goes to header generation and to the repository call.
        val body = SendCodeBody(phone)
        requestApi(
            request = {
                val header = HeadersGen.gen(body, SendCodeBody::class.java, false)
                accountRepository.sendCode(header, body)
            },
            onSuccess = {
                _toastMsg.emit(
                    "发送成功"
                )
                _registerUiState.update {
                    it.copy(
                        isLoading = false,
                        sendCode = true
                    )
                }
            },
            onError = {
                _toastMsg.emit(it.msg)
                _registerUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            },
            onComplete = {
                _registerUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            },

            toastMsg = _toastMsg
        )
    }

    /**
     * 注册
     */
    fun register(
        phone: String,
        password: String,
        code: String
    ) {
        // Only isLoading changes here, so sendCode keeps whatever value the last send left.
        _registerUiState.update {
            it.copy(
                isLoading = true
            )
        }
        // RegisterBody takes password, phone, code positionally, a different order from this
        // method's parameters.
        val body = RegisterBody(password, phone, code)
        requestApi(
            request = {
                val header = HeadersGen.gen(body, RegisterBody::class.java, false)
                accountRepository.register(header, body)
            },
            onSuccess = {
                _toastMsg.emit(
                    "注册成功"
                )
                _registerUiState.update {
                    it.copy(
                        isLoading = false,
                        registerSuccess = true
                    )
                }
            },
            onError = {
                _toastMsg.emit(it.msg)
                _registerUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            },
            onComplete = {
                _registerUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            },
            toastMsg = _toastMsg
        )
    }

    fun updateToast(string: String) {
        // emit suspends, so it runs in viewModelScope; the launch is cancelled if the ViewModel is
        // cleared before the message is taken.
        viewModelScope.launch {
            _toastMsg.emit(string)
        }
    }

}
