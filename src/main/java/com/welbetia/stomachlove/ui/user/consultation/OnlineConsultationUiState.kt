/*
 * Immutable screen state. Its list holds the chat rows, and it compares by value because it is a
 * data class.
 */
package com.welbetia.stomachlove.ui.user.consultation

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OnlineConsultationUiState(
    val isLoading: Boolean = false,
    val list: List<MultiItemEntity> = ArrayList(),
    val item: MultiItemEntity? = null
)
