/*
 * Integer codes for an article's collect status: 1 means collected, 0 means not collected.
 */
package com.welbetia.stomachlove.constants

object Article {
    object CollectStatus {
        const val COLLECT = 1
        const val UN_COLLECT = 0
    }
}
