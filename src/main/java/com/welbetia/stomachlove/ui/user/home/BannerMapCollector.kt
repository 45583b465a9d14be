/*
 * Forwards each home UI state's banner list downstream in order, null included.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class BannerMapCollector(
    private val collector: FlowCollector<ArrayList<String>?>
) : FlowCollector<HomeUiState> {

    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.banner)
    }

}
