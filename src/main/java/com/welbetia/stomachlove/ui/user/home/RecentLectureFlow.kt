/*
 * Exposes the recentLectureAndBanner result of every home UI state as a flow; each collect call
 * collects the upstream state flow anew through RecentLectureMapCollector.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.RecentLectureResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentLectureFlow(
    private val flow: Flow<HomeUiState>
) : Flow<RecentLectureResult> {

    override suspend fun collect(collector: FlowCollector<RecentLectureResult>) {
        flow.collect(RecentLectureMapCollector(collector))
    }

}
