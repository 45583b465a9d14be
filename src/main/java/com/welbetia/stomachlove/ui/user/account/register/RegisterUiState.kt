package com.welbetia.stomachlove.ui.user.account.register

/**
 * Nothing in RegisterViewModel resets sendCode or registerSuccess to false once set.
 */
data class RegisterUiState(
    val isLoading: Boolean = false,
    val sendCode: Boolean = false,
    val registerSuccess: Boolean = false
)
