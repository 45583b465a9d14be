/*
 * Integer codes for lecture list labels, lecture status and reservation status.
 */
package com.welbetia.stomachlove.constants

object Lecture {
    /**
     * 来自我的预约时的标签
     */
    object Label {
        /**
         * Label codes: ALL is 1, RESERVE 2, LIVE_PLAYBACK 3.
         */
        const val ALL = 1
        const val RESERVE = 2
        const val LIVE_PLAYBACK = 3
    }

    /**
     * 讲座状态
     */
    object Status {
        /**
         * Status runs 0 not started, 1 live, 2 ended; ReserveStatus uses 1 for reserved, 0 for
         * not.
         */
        const val NOT_START = 0
        const val LIVING = 1
        const val LIVE_END = 2
    }

    /**
     * 预约状态
     */
    object ReserveStatus {
        const val RESERVE = 1
        const val NO_RESERVE = 0
    }
}
