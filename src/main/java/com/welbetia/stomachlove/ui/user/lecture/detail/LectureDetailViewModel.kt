/*
 * Loads one lecture's detail for a screen and drives its bottom action button. State goes out
 * through a StateFlow and one-off toast texts through a SharedFlow. getLectureDetail has to run
 * first, because lectureDetailOperate reads the detail held in the state and does nothing while it
 * is null. Depending on the lecture status, the button either toggles the reservation through
 * changeReserveLecture or posts a play event on the EventBus with the live stream or replay
 * address. Each request sets isLoading beforehand and is made only when a stored user profile
 * exists.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.LectureDetailBody
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.bean.result.LectureDetailResult
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.event.LectureDetailStartPlayVideoEvent
import com.welbetia.stomachlove.event.RefreshLectureListEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.LectureRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class LectureDetailViewModel: ViewModel() {

    /**
     * Only this class writes this backing state; the UI reads it through the read-only view below.
     */
    private val _uiState = MutableStateFlow(LectureDetailUiState())

    /**
     * 讲座详情UI状态封装实体类
     */
    val lectureDetailUiState: StateFlow<LectureDetailUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so a message emitted while nothing collects is
     * not kept for a later collector.
     */
    private val _toastMsg = MutableSharedFlow<String>()

    /**
     * toast消息通道
     */
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    /**
     * 讲座数据仓库类
     */
    private val lectureRepository: LectureRepository = LectureRepository()

    /**
     * 获取讲座详情
     *
     * @param lectureId String 讲座id
     */
    fun getLectureDetail(lectureId: String){
        // With no stored profile, nothing happens at all: no loading flag, no request and no
        // toast.
        val userProfile = SpUtil.getUserProfile()
        if(userProfile != null) {
            _uiState.update {
                it.copy(isLoading = true)
            }
            // The same body object feeds both HeadersGen.gen and the request payload, so the
            // headers are generated from exactly the values that are sent.
            val body = LectureDetailBody(
                lectureId,
                userProfile.userInfo.id,
                userProfile.userInfo.username
            )
            // _toastMsg is also handed to requestApi, so toast texts can come from inside it as
            // well as from the onError callback below.
            requestApi(
                request = {
                    lectureRepository.getLectureDetail(
                        HeadersGen.gen(body,LectureDetailBody::class.java),
                        body
                    )
                },
                onSuccess = { lectureDetailResult ->
                    _uiState.update {
                        // This builds a fresh state instead of copying, so every other field goes
                        // back to its default, isLoading included.
                        LectureDetailUiState(lectureDetail = lectureDetailResult.data)
                    }
                },
                onError = { lectureDetailResult ->
                    _toastMsg.emit(lectureDetailResult.msg)
                    _uiState.update {
                        // isLoading is cleared here and again in onComplete; setting false twice
                        // leaves the state unchanged.
                        it.copy(isLoading = false)
                    }
                },
                onComplete = {
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                },
                toastMsg = _toastMsg
            )
        }
    }

    /**
     * 讲座详情底部观看按钮点击事件(区分不同状态点击事件不同)
     */
    fun lectureDetailOperate() {
        // This is a snapshot of the detail at click time, so a click before the detail has loaded
        // is ignored.
        val lectureDetailResult = _uiState.value.lectureDetail
        if (lectureDetailResult != null) {
            // This when has no else branch, so any status other than the three listed does
            // nothing.
            when (lectureDetailResult.status){
                Lecture.Status.NOT_START ->{
                    // 待开播:点击按钮预约或取消预约直播
                    changeReserveLecture(lectureDetailResult)
                }
                // For a live lecture the event carries pullFlvUrl with the title and cover, for
                // whichever EventBus subscriber handles playback.
                Lecture.Status.LIVING ->{
                    // 直播中:点击观看跳转直播
                    EventBus.getDefault().post(
                        LectureDetailStartPlayVideoEvent(
                            lectureDetailResult.pullFlvUrl,
                            lectureDetailResult.title,
                            lectureDetailResult.cover,
                        )
                    )
                }
                // This posts the same event type as the live case, but with the playback address;
                // this code does not check whether that address is present.
                Lecture.Status.LIVE_END ->{
                    // 已结束(带回放):点击可观看回放
                    EventBus.getDefault().post(
                        LectureDetailStartPlayVideoEvent(
                            lectureDetailResult.playback,
                            lectureDetailResult.title,
                            lectureDetailResult.cover,
                        )
                    )
                }
            }
        }
    }

    /**
     * 预约/取消预约讲座
     *
     * @param detail LectureDetailResult 讲座详情数据实体类
     */
    private fun changeReserveLecture(detail: LectureDetailResult){
        // The profile is read again at click time; if none is stored, no reservation request is
        // made.
        val userProfile = SpUtil.getUserProfile()
        if(userProfile != null) {
            val body = ReserveLectureBody(
                detail.id,
                userProfile.userInfo.id,
                userProfile.userInfo.username
            )
            // Loading is set before the branch, so both the cancel and reserve requests start with
            // the flag on.
            _uiState.update {
                it.copy(isLoading = true)
            }
            // Only RESERVE leads to cancelling. Every other reserveStatus value is treated as not
            // reserved, so the click sends a reserve request.
            if(detail.reserveStatus == Lecture.ReserveStatus.RESERVE){
                // 取消预约
                requestApi(
                    request = {
                        lectureRepository.unReserveLecture(
                            HeadersGen.gen(body,ReserveLectureBody::class.java),
                            body
                        )
                    },
                    onSuccess = { result ->
                        _toastMsg.emit(result.data)
                        _uiState.update {
                            // The flipped status is applied locally instead of being fetched
                            // again. It is based on the detail captured at click time, and the
                            // whole state is rebuilt, so isLoading returns to its default.
                            LectureDetailUiState(
                                lectureDetail = detail.copy(
                                    reserveStatus = Lecture.ReserveStatus.NO_RESERVE
                                )
                            )
                        }
                        EventBus.getDefault().post(RefreshLectureListEvent())
                    },
                    onError = { result ->
                        _toastMsg.emit(result.msg)
                        _uiState.update {
                            // A failed cancel keeps the previous detail, so reserveStatus stays
                            // RESERVE and the button is unchanged.
                            it.copy(isLoading = false)
                        }
                    },
                    onComplete = {
                        _uiState.update {
                            it.copy(isLoading = false)
                        }
                    },
                    toastMsg = _toastMsg
                )
            }else{
                // 预约
                requestApi(
                    request = {
                        lectureRepository.reserveLecture(
                            HeadersGen.gen(body,ReserveLectureBody::class.java),
                            body
                        )
                    },
                    onSuccess = { _ ->
                        _uiState.update {
                            // Unlike the cancel path, success here shows no toast. The status
                            // becomes RESERVE locally from the click-time detail, and rebuilding
                            // the state resets isLoading to its default.
                            LectureDetailUiState(
                                lectureDetail = detail.copy(
                                    reserveStatus = Lecture.ReserveStatus.RESERVE
                                )
                            )
                        }
                        EventBus.getDefault().post(RefreshLectureListEvent())
                    },
                    onError = { result ->
                        _toastMsg.emit(result.msg)
                        _uiState.update {
                            // After a failed reserve the detail is untouched, so another click
                            // tries to reserve again.
                            it.copy(isLoading = false)
                        }
                    },
                    onComplete = {
                        _uiState.update {
                            it.copy(isLoading = false)
                        }
                    },
                    toastMsg = _toastMsg
                )
            }
        }
    }

}
