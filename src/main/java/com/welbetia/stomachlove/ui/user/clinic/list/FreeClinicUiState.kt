package com.welbetia.stomachlove.ui.user.clinic.list

import com.welbetia.stomachlove.bean.result.FreeClinicResult

/**
 * Both tabs start empty with their hasMore flags true, so each tab's first page load is allowed.
 * loadMoreFailedLabel is the label of the tab whose last load-more failed, 0 for none.
 */
data class FreeClinicUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val allFreeClinicList: FreeClinicResult = FreeClinicResult(1, mutableListOf(), 0, 0),
    val hasMoreAll: Boolean = true,
    val myRegisteredFreeClinicList: FreeClinicResult = FreeClinicResult(1, mutableListOf(), 0, 0),
    val hasMoreMyRegistered: Boolean = true,
    val loadMoreFailedLabel: Int = 0,
)
