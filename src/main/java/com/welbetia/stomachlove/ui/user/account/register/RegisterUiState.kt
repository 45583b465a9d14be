package com.welbetia.stomachlove.ui.user.account.register

/**
 * sendCode is reset to false at the start of each send; nothing resets registerSuccess once set.
 */
data class RegisterUiState(
    val isLoading: Boolean = false,
    val sendCode: Boolean = false,
    val registerSuccess: Boolean = false
)
