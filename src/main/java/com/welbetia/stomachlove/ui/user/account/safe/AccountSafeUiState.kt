package com.welbetia.stomachlove.ui.user.account.safe

/**
 * 账号与安全页面的 UI 状态
 *
 * @property isLoading 是否处于加载中
 * @property logoffSuccess 注销是否成功
 */
data class AccountSafeUiState(
    val isLoading: Boolean = false,
    val logoffSuccess: Boolean = false
)
