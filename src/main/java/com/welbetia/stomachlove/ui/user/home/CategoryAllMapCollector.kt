/*
 * Passes each state's categoryAllChecked value downstream unfiltered, so repeated equal values are
 * all delivered.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class CategoryAllMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<HomeUiState> {

    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.categoryAllChecked)
    }

}
