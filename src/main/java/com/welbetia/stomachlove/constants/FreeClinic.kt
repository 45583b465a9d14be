/*
 * Integer codes for free clinic labels and statuses; status 0 is recruiting, 1 registered, 2
 * expired.
 */
package com.welbetia.stomachlove.constants

object FreeClinic {
    /**
     * 来自我的义诊时的标签
     */
    object Label {
        /**
         * Label ALL is 1 and MY_REGISTERED is 2.
         */
        const val ALL = 1
        const val MY_REGISTERED = 2
    }

    /**
     * 义诊状态
     */
    object Status {
        const val EXPIRED = 2
        const val RECRUITING = 0
        const val REGISTERED = 1
    }
}
