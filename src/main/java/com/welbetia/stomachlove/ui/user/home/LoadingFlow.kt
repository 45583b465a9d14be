/*
 * Exposes the isLoading flag of each home UI state as a Boolean flow by wrapping collectors in
 * LoadingMapCollector.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlow(private val upstream: Flow<HomeUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingMapCollector(collector))
    }
}
