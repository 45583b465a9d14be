/*
 * Forwards only the isLoading flag of every home UI state downstream, with one emission per state.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class LoadingMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.isLoading)
    }
}
