package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化UI12
 */
internal class HomeFragmentInitUi12Collector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only false acts, by ending load-more. True leaves the footer state untouched.
        if (!value) {
            fragment.articleAdapter.loadMoreModule.loadMoreEnd()
        }
    }
}
