/*
 * Loads one free clinic's details for the stored user and lets that user register for it or
 * cancel. The UI state flow carries the loading flag and the loaded detail, and toast texts go out
 * through a separate shared flow. Every request first checks that a stored user profile exists and
 * does nothing without one. After a register or cancel succeeds, the detail is fetched again and a
 * RefreshFreeClinicListEvent is posted so that list screens reload. The same flow then clears
 * isLoading.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.FreeClinicDetailBody
import com.welbetia.stomachlove.bean.body.RegisterFreeClinicBody
import com.welbetia.stomachlove.constants.FreeClinic
import com.welbetia.stomachlove.event.RefreshFreeClinicListEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.FreeClinicRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class FreeClinicDetailViewModel : ViewModel() {

    //免费义诊详情内容状态流
    private val _freeClinicDetailUiState = MutableStateFlow(FreeClinicDetailUiState())
    val freeClinicDetailUiState = _freeClinicDetailUiState.asStateFlow()

    //发送吐丝弹窗消息状态流
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg = _toastMsg.asSharedFlow()

    private val freeClinicRepository = FreeClinicRepository()

    /**
     * Sets isLoading before the call and clears it in each of the later three callbacks. On
     * success it stores the response's data as the detail. On the callback that receives a msg, it
     * also emits that message as a toast.
     */
    fun getFreeClinicDetail(freeClinicId: String) {
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            _freeClinicDetailUiState.update {
                it.copy(isLoading = true)
            }
            val body = FreeClinicDetailBody(freeClinicId, userProfile.userInfo.id, userProfile.userInfo.username)
            requestApi({
                freeClinicRepository.getFreeClinicDetail(
                    HeadersGen.gen(body, FreeClinicDetailBody::class.java),
                    body
                )
            }, {
                _freeClinicDetailUiState.update { state ->
                    state.copy(isLoading = false, freeClinicDetail = it.data)
                }
            }, {
                _toastMsg.emit(it.msg)
                _freeClinicDetailUiState.update {
                    it.copy(isLoading = false)
                }
            }, {
                _freeClinicDetailUiState.update {
                    it.copy(isLoading = false)
                }
            }, _toastMsg)
        }
    }

    /**
     * Decides whether to register or cancel from the status in the last loaded detail. If no
     * detail has been loaded, or the status is neither RECRUITING nor REGISTERED, nothing happens.
     */
    fun changeRegister() {
        val freeClinic = _freeClinicDetailUiState.value.freeClinicDetail
        if (freeClinic != null)
            when (freeClinic.precontractStatus) {
                //立即预约
                FreeClinic.Status.RECRUITING -> registerFreeClinic(freeClinic.id)
                //取消预约
                FreeClinic.Status.REGISTERED -> unRegisterFreeClinic(freeClinic.id)
            }
    }

    private fun registerFreeClinic(id: String) {
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            val body = RegisterFreeClinicBody(id, userProfile.userInfo.id, userProfile.userInfo.username)
            _freeClinicDetailUiState.update {
                it.copy(isLoading = true)
            }
            requestApi({
                freeClinicRepository.registerFreeClinic(
                    HeadersGen.gen(body, RegisterFreeClinicBody::class.java),
                    body
                )
            }, {
                // isLoading is not cleared here, because getFreeClinicDetail sets it again and
                // clears it when the reload finishes.
                getFreeClinicDetail(id)
                EventBus.getDefault().post(RefreshFreeClinicListEvent())
            }, {
                _toastMsg.emit(it.msg)
                _freeClinicDetailUiState.update {
                    it.copy(isLoading = false)
                }
            }, {
                _freeClinicDetailUiState.update {
                    it.copy(isLoading = false)
                }
            }, _toastMsg)
        }
    }

    private fun unRegisterFreeClinic(id: String) {
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            // Cancelling sends the same body type as registering. Only the repository call
            // differs.
            val body = RegisterFreeClinicBody(id, userProfile.userInfo.id, userProfile.userInfo.username)
            _freeClinicDetailUiState.update {
                it.copy(isLoading = true)
            }
            requestApi({
                freeClinicRepository.unRegisterFreeClinic(
                    HeadersGen.gen(body, RegisterFreeClinicBody::class.java),
                    body
                )
            }, {
                // Quote characters are stripped from the returned text before it is toasted, so a
                // payload of "\"done\"" shows as done.
                _toastMsg.emit(it.data.replace("\"", ""))
                getFreeClinicDetail(id)
                EventBus.getDefault().post(RefreshFreeClinicListEvent())
            }, {
                _toastMsg.emit(it.msg)
                _freeClinicDetailUiState.update { state -> state.copy(isLoading = false) }
            }, {
                _freeClinicDetailUiState.update { state -> state.copy(isLoading = false) }
            }, _toastMsg)
        }
    }

    /**
     * Returns null until a detail request has succeeded.
     */
    fun getFreeClinic() = _freeClinicDetailUiState.value.freeClinicDetail
}
