/*
 * Unwraps the recentLectureAndBanner result from each home UI state and emits it, suspending until
 * the downstream collector has handled it.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.RecentLectureResult

import kotlinx.coroutines.flow.FlowCollector

class RecentLectureMapCollector(
    private val collector: FlowCollector<RecentLectureResult>
) : FlowCollector<HomeUiState> {

    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.recentLectureAndBanner)
    }

}
