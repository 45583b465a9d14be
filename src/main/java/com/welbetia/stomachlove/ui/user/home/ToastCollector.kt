/*
 * Shows each emitted message as a short toast and skips empty or whitespace-only strings; as a
 * stateless object, one instance serves every collection.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 提示信息
 */
internal object ToastCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            ToastUtil.showShort(value)
        }
    }
}
