package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化UI5
 * 加载框
 */
internal class HomeFragmentInitUi5Collector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    /**
     * True shows the loading dialog and false dismisses it. Repeated values repeat the call.
     */
    override suspend fun emit(value: Boolean) {
        if (value) fragment.showLoadingDialog()
        else fragment.dismissLoadingDialog()
    }
}
