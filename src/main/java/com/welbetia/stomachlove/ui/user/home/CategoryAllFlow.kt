/*
 * Exposes the categoryAllChecked flag of every home UI state as a Boolean flow, one value per
 * state.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryAllFlow(
    private val flow: Flow<HomeUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CategoryAllMapCollector(collector))
    }

}
