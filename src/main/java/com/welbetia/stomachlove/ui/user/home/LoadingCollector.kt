/*
 * Mirrors a loading flag onto the home fragment's loading dialog: true shows it and false
 * dismisses it.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载框
 */
internal class LoadingCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.showLoadingDialog()
        else fragment.dismissLoadingDialog()
    }
}
