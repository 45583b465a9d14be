/*
 * Immutable login screen state; defaults are idle, code login, no code sent, empty picture-code
 * fields.
 */
package com.welbetia.stomachlove.ui.user.account.login

import com.welbetia.stomachlove.constants.LoginMethod

data class LoginUiState(
    val isLoading: Boolean = false,
    val loginMethod: LoginMethod = LoginMethod.Code,
    val sendCode: Boolean = false,
    val picCode: String = "",
    val picCodeUUID: String = "",
    val loginSuccess: Boolean = false
)
