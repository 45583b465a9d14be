/*
 * Copies each emitted flag onto the refreshing state of the fragment's srlHome view: true sets it
 * and false clears it.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 切换刷新状态
 */
internal class RefreshingCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.srlHome.isRefreshing = value
    }
}
