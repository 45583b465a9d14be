/*
 * Deletes the signed-in account: logoff reads the stored user profile, builds a LogoffBody from
 * its user id and sends it with generated headers through requestApi. Progress goes out on uiState
 * and error text on toastMsg. isLoading is set before the request and cleared in each of the three
 * outcome callbacks. The success path wipes local storage and sets logoffSuccess.
 */
package com.welbetia.stomachlove.ui.user.account.safe

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.LogoffBody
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

/**
 * 账号与安全页面的业务逻辑
 */
class AccountSafeViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(AccountSafeUiState())
    val uiState: StateFlow<AccountSafeUiState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer, so a message emitted while nothing collects is lost.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val accountRepository = AccountRepository()

    /**
     * 注销账号
     */
    fun logoff() {
        // Without a stored profile the call does nothing: no loading state, no request and no
        // message.
        SpUtil.getUserProfile()?.let { userProfileResult ->
            _uiState.update { it.copy(isLoading = true) }
            val logoffBody = LogoffBody(
                userProfileResult.userInfo.id
            )
            requestApi(
                {
                    val headers =
                        HeadersGen.gen(logoffBody, LogoffBody::class.java)
                    accountRepository.logoff(headers, logoffBody)
                },
                {
                    SpUtil.clearAll()
                    _uiState.update { it.copy(isLoading = false, logoffSuccess = true) }
                },
                {
                    _toastMsg.emit(it.msg)
                    _uiState.update { it.copy(isLoading = false) }
                },
                {
                    _uiState.update { it.copy(isLoading = false) }

                },
                _toastMsg,
            )
        }
    }
}
