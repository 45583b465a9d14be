/*
 * Keeps two paged lists of free clinic entries, one per label (all entries and the user's
 * registered ones), in a single state flow, and fills them through the repository with either a
 * refresh or a load-more request. Each request body carries the user id and label, and its headers
 * are generated from that same body. Registration, navigation and local lookups all index into the
 * records already held in state, so a list must be loaded before positions from it are used. Error
 * messages go out on a shared flow for toasts, and navigation is signalled through EventBus events
 * rather than through state.
 */
package com.welbetia.stomachlove.ui.user.clinic.list

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.FreeClinicListBody
import com.welbetia.stomachlove.bean.body.RegisterFreeClinicBody
import com.welbetia.stomachlove.bean.result.FreeClinicItem
import com.welbetia.stomachlove.constants.FreeClinic
import com.welbetia.stomachlove.event.GotoFreeClinicDetailEvent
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

class FreeClinicViewModel : ViewModel() {
    /**
     * Single holder of UI state; every change goes through update with copy, so fields not named
     * in a copy keep their previous values.
     */
    private val _freeClinicUiState = MutableStateFlow(FreeClinicUiState())
    val freeClinicUiState = _freeClinicUiState.asStateFlow()

    /**
     * Created with no replay, so a toast message emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg = _toastMsg.asSharedFlow()

    private val freeClinicRepository = FreeClinicRepository()

    fun getFreeClinicList(isRefresh: Boolean, label: Int) {
        // Without a stored user profile the call returns silently: no request is sent, state is
        // unchanged and no toast is shown.
        val userProfile = SpUtil.getUserProfile() ?: return
        // A refresh replaces the whole list for that label with the first page, because no page
        // number is passed.
        if (isRefresh) {
            // isRefreshing is set before the request so the refresh indicator shows while it runs;
            // both the error and complete callbacks set it back to false.
            _freeClinicUiState.update { it.copy(isRefreshing = true) }
            val params = FreeClinicListBody(
                userId = userProfile.userInfo.id,
                label = label
            )
            requestApi(
                request = {
                    freeClinicRepository.getFreeClinicList(
                        headers = HeadersGen.gen(
                            params,
                            FreeClinicListBody::class.java
                        ), body = params
                    )
                },
                onSuccess = { freeClinicListResult ->
                    val hasMore =
                        freeClinicListResult.data.current * freeClinicListResult.data.size < freeClinicListResult.data.total
                    when (label) {
                        // hasMore compares the items covered so far with the total: with current
                        // 2, size 10 and total 25, 20 < 25 gives true; at current 3, 30 < 25 gives
                        // false. The whole response page replaces the stored list for this label.
                        FreeClinic.Label.ALL -> _freeClinicUiState.update {
                            it.copy(
                                isRefreshing = false,
                                hasMoreAll = hasMore,
                                allFreeClinicList = freeClinicListResult.data,
                            )
                        }

                        // A label other than the two handled here still sends the request, but its
                        // result is discarded.
                        FreeClinic.Label.MY_REGISTERED -> _freeClinicUiState.update {
                            it.copy(
                                isRefreshing = false,
                                hasMoreMyRegistered = hasMore,
                                myRegisteredFreeClinicList = freeClinicListResult.data,
                            )
                        }

                        else -> {/*do nothing*/
                        }
                    }
                },
                onError = {
                    _toastMsg.emit(it.msg)
                    _freeClinicUiState.update { it.copy(isRefreshing = false) }
                },
                onComplete = {
                    _freeClinicUiState.update { it.copy(isRefreshing = false) }
                },
                toastMsg = _toastMsg
            )
        } else {
            // The page to ask for is one past the page number stored with that label's last
            // response, so load-more depends on an earlier refresh or load-more having stored that
            // number; an unknown label falls back to the all list's page number.
            val nextCurrent = when (label) {
                FreeClinic.Label.ALL -> _freeClinicUiState.value.allFreeClinicList.current + 1
                FreeClinic.Label.MY_REGISTERED -> _freeClinicUiState.value.myRegisteredFreeClinicList.current + 1
                else -> _freeClinicUiState.value.allFreeClinicList.current + 1
            }
            // Resets loadMoreFailedLabel to 0 before the request, so a marker left by an earlier
            // attempt does not carry over into this one.
            _freeClinicUiState.update { it.copy(loadMoreFailedLabel = 0) }
            val params = FreeClinicListBody(
                current = nextCurrent,
                userId = userProfile.userInfo.id,
                label = label
            )
            requestApi(
                request = {
                    freeClinicRepository.getFreeClinicList(
                        headers = HeadersGen.gen(
                            params,
                            FreeClinicListBody::class.java
                        ), body = params
                    )
                },
                onSuccess = {
                    val hasMore =
                        it.data.current * it.data.size < it.data.total
                    when (label) {
                        // Appends the new page after the records already held, keeping that order,
                        // and stores the response's own page metadata (current, size, total) with
                        // the merged list, so the next load-more asks for the page after this one.
                        // hasMore is computed exactly as in the refresh branch.
                        FreeClinic.Label.ALL -> {
                            val newList = arrayListOf<FreeClinicItem>()
                            newList.addAll(_freeClinicUiState.value.allFreeClinicList.records)
                            newList.addAll(it.data.records)
                            // Existing records are read from value before update is called, so the
                            // update lambda only writes the list that was prepared outside it.
                            _freeClinicUiState.update { freeClinicUiState ->
                                freeClinicUiState.copy(
                                    hasMoreAll = hasMore,
                                    allFreeClinicList = it.data.copy(records = newList)
                                )
                            }
                        }

                        // Same merge for the registered list; the all list is left untouched.
                        FreeClinic.Label.MY_REGISTERED -> {
                            val newList = arrayListOf<FreeClinicItem>()
                            newList.addAll(_freeClinicUiState.value.myRegisteredFreeClinicList.records)
                            newList.addAll(it.data.records)
                            _freeClinicUiState.update { freeClinicUiState ->
                                freeClinicUiState.copy(
                                    hasMoreMyRegistered = hasMore,
                                    myRegisteredFreeClinicList = it.data.copy(records = newList)
                                )
                            }
                        }

                        else -> {/*do nothing*/
                        }
                    }
                },
                onError = {
                    _toastMsg.emit(it.msg)
                    _freeClinicUiState.update { it.copy(loadMoreFailedLabel = label) }
                },
                onComplete = {
                    _freeClinicUiState.update { it.copy(loadMoreFailedLabel = label) }
                },
                toastMsg = _toastMsg
            )
        }
    }

    //获取对应type的免费问诊列表
    fun getLocalFreeClinicList(label: Int): List<FreeClinicItem> {
        // Any label other than 2 reads the "all" list.
        return when (label) {
            // Returns the records held in state, so the result reflects only what the last refresh
            // or load-more stored.
            FreeClinic.Label.ALL -> _freeClinicUiState.value.allFreeClinicList.records
            FreeClinic.Label.MY_REGISTERED -> _freeClinicUiState.value.myRegisteredFreeClinicList.records
            else -> _freeClinicUiState.value.allFreeClinicList.records
        }
    }

    //预约或查看
    fun freeClinicOperate(label: Int, position: Int) {
        // position must be a valid index into the records currently held for that label's list.
        when (label) {
            FreeClinic.Label.ALL -> {
                val freeClinicItem = _freeClinicUiState.value.allFreeClinicList.records[position]
                // Registration happens only for an entry whose status is RECRUITING; any other
                // status opens the detail screen instead, so tapping an entry that is already
                // registered navigates rather than registering again.
                if (freeClinicItem.precontractStatus == FreeClinic.Status.RECRUITING) {
                    registerFreeClinic(label, freeClinicItem)
                } else {
                    EventBus.getDefault()
                        .post(GotoFreeClinicDetailEvent(label, freeClinicItem.id))
                }
            }

            // Entries in the registered list always open the detail screen, whatever their status.
            FreeClinic.Label.MY_REGISTERED -> {
                val freeClinicItem =
                    _freeClinicUiState.value.myRegisteredFreeClinicList.records[position]
                EventBus.getDefault()
                    .post(GotoFreeClinicDetailEvent(label, freeClinicItem.id))
            }

            else -> {/*do nothing*/
            }
        }
    }

    /**
     * Only label 1 reaches here from freeClinicOperate, so success handles only the "all" list.
     */
    private fun registerFreeClinic(label: Int, freeClinicItem: FreeClinicItem) {
        // As with the list load, a missing profile ends the call before isLoading is set, so the
        // loading flag is never left on.
        val userProfile = SpUtil.getUserProfile() ?: return
        // The register body carries the entry id plus the user's id and username, both taken from
        // the stored profile.
        val params = RegisterFreeClinicBody(
            freeClinicId = freeClinicItem.id,
            pfId = userProfile.userInfo.id,
            pfName = userProfile.userInfo.username
        )
        // isLoading is cleared in failure and complete as well as success.
        _freeClinicUiState.update { it.copy(isLoading = true) }
        requestApi(
            request = {
                freeClinicRepository.registerFreeClinic(
                    headers = HeadersGen.gen(
                        params,
                        RegisterFreeClinicBody::class.java
                    ), body = params
                )
            },
            onSuccess = {
                when (label) {
                    // Marks every record whose id matches the registered entry as REGISTERED and
                    // copies the rest unchanged, so the list shows the new status at once, before
                    // any refresh returns.
                    FreeClinic.Label.ALL -> {
                        val originalList =
                            _freeClinicUiState.value.allFreeClinicList.records
                        val newList = arrayListOf<FreeClinicItem>()
                        originalList.forEach {
                            if (it.id == freeClinicItem.id) {
                                newList.add(it.copy(precontractStatus = FreeClinic.Status.REGISTERED))
                            } else {
                                newList.add(it)
                            }
                        }
                        val newFreeClinicList =
                            _freeClinicUiState.value.allFreeClinicList.copy(records = newList)
                        // After this update both lists are refreshed from the first page, so this
                        // locally marked list is replaced once the all-list refresh succeeds.
                        _freeClinicUiState.update {
                            it.copy(
                                isLoading = false,
                                allFreeClinicList = newFreeClinicList
                            )
                        }
                        //预约后，刷新“全部”和“我的预约”列表
                        getFreeClinicList(true, FreeClinic.Label.ALL)
                        getFreeClinicList(true, FreeClinic.Label.MY_REGISTERED)
                    }

                    else -> {/*do nothing*/
                    }
                }
            },
            onError = {
                _toastMsg.emit(it.msg)
                _freeClinicUiState.update { it.copy(isLoading = false) }
            },
            onComplete = {
                _freeClinicUiState.update { it.copy(isLoading = false) }
            },
            toastMsg = _toastMsg
        )
    }

    //单击item
    fun gotoFreeClinicDetail(label: Int, position: Int) {
        // Unlike freeClinicOperate, this opens the detail screen for any entry in either list with
        // no status check; position must be a valid index into the records held for that label,
        // and any other label is ignored.
        when (label) {
            FreeClinic.Label.ALL -> {
                val freeClinicItem = _freeClinicUiState.value.allFreeClinicList.records[position]
                EventBus.getDefault().post(GotoFreeClinicDetailEvent(label, freeClinicItem.id))
            }

            FreeClinic.Label.MY_REGISTERED -> {
                val freeClinicItem =
                    _freeClinicUiState.value.myRegisteredFreeClinicList.records[position]
                EventBus.getDefault().post(GotoFreeClinicDetailEvent(label, freeClinicItem.id))
            }

            else -> {/*do nothing*/
            }
        }
    }
}
