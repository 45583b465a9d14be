/*
 * Exposes the banner field of every home UI state as its own flow, one emission per upstream
 * state, duplicates included.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerFlow(
    private val flow: Flow<HomeUiState>
) : Flow<ArrayList<String>?> {

    override suspend fun collect(collector: FlowCollector<ArrayList<String>?>) {
        flow.collect(BannerMapCollector(collector))
    }

}
