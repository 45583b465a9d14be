/*
 * Exposes the profile screen state as a StateFlow seeded from the stored profile, plus a toast
 * stream. updateUserProfile rereads the stored profile and copies in nickname and avatar; phone
 * keeps its first value, and nothing changes when no profile is stored.
 */
package com.welbetia.stomachlove.ui.user.mine

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MineViewModel : ViewModel() {

    private val _mineUiState = MutableStateFlow(MineUiState())
    val mineUiState: StateFlow<MineUiState> = _mineUiState.asStateFlow()

    //吐司
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    fun updateUserProfile() {
        SpUtil.getUserProfile()?.let {
            // update retries the copy atomically, so a concurrent isLoading change isn't lost.
            _mineUiState.update { state ->
                state.copy(nickName = it.userInfo.nickname, avatar = it.userInfo.avatar)
            }
        }
    }
}
