package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化UI4
 */
internal object HomeFragmentInitUi4Collector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Blank messages, including whitespace-only ones, show no toast.
        if (value.isNotBlank()) {
            ToastUtil.showShort(value)
        }
    }
}
