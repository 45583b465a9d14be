/*
 * Holds the profile screen's loading flag and user fields, each defaulting from the stored
 * profile, or the text "null" when absent.
 */
package com.welbetia.stomachlove.ui.user.mine

import com.welbetia.stomachlove.utils.SpUtil

data class MineUiState(
    val isLoading: Boolean = false,
    val nickName: String = SpUtil.getUserProfile()?.userInfo?.nickname.toString(),
    val phone: String = SpUtil.getUserProfile()?.userInfo?.username.toString(),
    val avatar: String = SpUtil.getUserProfile()?.userInfo?.avatar.toString()
)
