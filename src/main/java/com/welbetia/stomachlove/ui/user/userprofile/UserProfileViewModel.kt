/*
 * Drives the user profile screen by uploading a new avatar, changing the nickname, logging out and
 * reloading the profile from the account repository. Each action reads the profile held in
 * uiState, sets isLoading to true, and hands a request and callbacks to requestApi. Server
 * messages go out through toastMsg, while data changes go into uiState. A successful avatar or
 * nickname change then calls getUserProfile.
 */
package com.welbetia.stomachlove.ui.user.userprofile

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.LogoutBody
import com.welbetia.stomachlove.bean.body.UpdateUserProfileBody
import com.welbetia.stomachlove.event.UserProfileChangedEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.encodeUTF8
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class UserProfileViewModel: ViewModel() {

    /**
     * Single source of screen state; every action changes it with update and copy, so isLoading,
     * userProfile and logoutSuccess are replaced together.
     */
    private val _uiState = MutableStateFlow(UserProfileUiState())
    val uiState: StateFlow<UserProfileUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay, so a message emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg = _toastMsg.asSharedFlow()

    val accountRepository = AccountRepository()

    /**
     * Null whenever uiState holds no profile.
     */
    val nickname: String?
        get() = _uiState.value.userProfile?.userInfo?.nickname

    fun uploadAvatar(avatarFile: File) {
        // Does nothing when no profile is loaded: no loading flag, no request and no message.
        _uiState.value.userProfile?.also { profile ->
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            requestApi(
                request = {
                    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    multipartBody.addFormDataPart("file", avatarFile.name, avatarFile.asRequestBody("image/*".toMediaTypeOrNull()))
                    accountRepository.uploadAvatar(HeadersGen.gen(null, null), userId = profile.userInfo.id, multipartBody.build().part(0))
                },
                onSuccess = {
                    _toastMsg.emit(it.msg)
                    _uiState.update { state -> state.copy(isLoading = false) }
                    getUserProfile()
                },
                onError = {
                    _toastMsg.emit(it.msg)
                    _uiState.update { state -> state.copy(isLoading = false) }
                },
                onComplete = {
                    _uiState.update { state -> state.copy(isLoading = false) }
                },
                _toastMsg
            )
        }
    }

    fun updateUserNickname(nickname: String) {
        _uiState.value.userProfile?.also { profile ->
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            // The first field is left null and only the nickname, passed through encodeUTF8, is
            // sent; HeadersGen gets the same body and its class.
            val body = UpdateUserProfileBody(
                null,
                nickname.encodeUTF8()
            )
            // On success the profile is fetched again, so the new nickname reaches uiState, local
            // storage and UserProfileChangedEvent listeners.
            requestApi(
                request = {

                    accountRepository.updateUserProfile(HeadersGen.gen(body, UpdateUserProfileBody::class.java), body)
                },
                onSuccess = {
                    _toastMsg.emit(it.msg)
                    _uiState.update { state -> state.copy(isLoading = false) }
                    getUserProfile()
                },
                onError = {
                    _toastMsg.emit(it.msg)
                    _uiState.update { state -> state.copy(isLoading = false) }
                },
                onComplete = {
                    _uiState.update { state -> state.copy(isLoading = false) }
                },
                _toastMsg
            )
        }
    }

    fun logout() {
        _uiState.value.userProfile?.also { profile ->
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            // Logout sends the token and username of the profile currently in uiState.
            val body = LogoutBody(profile.token, username = profile.userInfo.username)
            // Local data is cleared and logoutSuccess is set only on success. On failure the stored
            // profile is kept and the message is emitted.
            requestApi(
                request = { accountRepository.logout(HeadersGen.gen(body, LogoutBody::class.java), body) },
                onSuccess = {
                    SpUtil.clearAll()
                    _uiState.update { state -> state.copy(isLoading = false, logoutSuccess = true) }
                },
                onError = {
                    _toastMsg.emit(it.msg)
                    _uiState.update { state -> state.copy(isLoading = false) }
                },
                onComplete = { _uiState.update { state -> state.copy(isLoading = false) } },
                _toastMsg
            )
        }
    }
    /**
     * Loads the current user's profile. On success it replaces userProfile in uiState, saves it
     * with SpUtil and posts UserProfileChangedEvent so other listeners can reload. It is called
     * only after a successful avatar or nickname change.
     */
    private fun getUserProfile() {
        _uiState.update { it.copy(isLoading = true) }
        // Unlike the other actions, it runs without first checking that a profile is loaded.
        requestApi(
            request = { accountRepository.getUserProfile(HeadersGen.gen(null, null)) },
            onSuccess = {
                _uiState.update { state -> state.copy(isLoading = false, userProfile = it.data) }
                SpUtil.saveUserProfile(it.data)
                EventBus.getDefault().post(UserProfileChangedEvent())
            },
            onError = { _toastMsg.emit(it.msg); _uiState.update { state -> state.copy(isLoading = false) } },
            onComplete = { _uiState.update { state -> state.copy(isLoading = false) } },
            _toastMsg
        )
    }
}
