/*
 * A single shared collector that shows each non-blank message as a short toast.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

//提示信息
internal object ToastCollector :FlowCollector<String>{
    override suspend fun emit(toast: String) {
        // Empty or whitespace-only strings show nothing.
        if(toast.isNotBlank()) ToastUtil.showShort(toast)
    }
}
