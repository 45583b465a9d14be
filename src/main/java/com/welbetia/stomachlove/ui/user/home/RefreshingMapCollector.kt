/*
 * Emits each state's isRefreshing flag downstream without filtering, so equal consecutive values
 * repeat.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class RefreshingMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<HomeUiState> {

    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.isRefreshing)
    }

}
