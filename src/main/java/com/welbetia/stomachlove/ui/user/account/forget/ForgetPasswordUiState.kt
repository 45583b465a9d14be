/*
 * Holds the forgot-password screen's three state flags, all false by default.
 */
package com.welbetia.stomachlove.ui.user.account.forget

data class ForgetPasswordUiState(
    val isLoading: Boolean = false,
    val sendCode: Boolean = false,
    val updatePasswordSuccess: Boolean = false,
)
