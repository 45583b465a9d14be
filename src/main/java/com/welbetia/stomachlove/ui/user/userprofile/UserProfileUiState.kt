/*
 * Holds user-profile screen state. Omitting userProfile reads it again from
 * SpUtil.getUserProfile() each time an instance is built.
 */
package com.welbetia.stomachlove.ui.user.userprofile

import com.welbetia.stomachlove.bean.result.LoginResult
import com.welbetia.stomachlove.utils.SpUtil

data class UserProfileUiState(
    val isLoading: Boolean = false,
    val userProfile: LoginResult? = SpUtil.getUserProfile(),
    val logoutSuccess: Boolean = false,
)
