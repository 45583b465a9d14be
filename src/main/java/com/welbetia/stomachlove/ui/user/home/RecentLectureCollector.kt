/*
 * Shows at most two recent lectures in the home fragment's lecture adapter.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.bean.result.RecentLectureResult

import kotlinx.coroutines.flow.FlowCollector

class RecentLectureCollector(
    private val fragment: HomeFragment
) : FlowCollector<RecentLectureResult> {

    override suspend fun emit(value: RecentLectureResult) {
        // Lists over two are cut with subList, a view on the original list; for example five
        // lectures give items 0 and 1, while two or fewer pass through whole.
        fragment.recentLectureAdapter.setNewInstance(
            if (value.lecture.size > 2)
                value.lecture.subList(0, 2) as MutableList<LectureItem>
            else
                value.lecture as MutableList<LectureItem>
        )
    }

}
