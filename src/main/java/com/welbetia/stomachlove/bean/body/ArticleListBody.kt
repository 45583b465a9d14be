/*
 * Moshi request body for a paged article list with an optional array of type codes, which is why
 * equality is written by hand.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json
import com.welbetia.stomachlove.constants.Constant

data class ArticleListBody(
    @Json(name = "type")
    val type: IntArray? = null,
    @Json(name = "current")
    val current: Int = 1,
    @Json(name = "size")
    val size: Int = Constant.PAGE_SIZE
) {
    // Compares the type array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArticleListBody

        // Two null type arrays count as equal, while a null on only one side makes the bodies
        // differ.
        if (type != null) {
            if (other.type == null) return false
            if (!type.contentEquals(other.type)) return false
        } else if (other.type != null) return false
        if (current != other.current) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by its content so that bodies which are equal also hash alike, and a
        // null type adds 0. For example, type null, current 1 and size s give 31*(31*0+1)+s =
        // 31+s.
        var result = type?.contentHashCode() ?: 0
        result = 31 * result + current
        result = 31 * result + size
        return result
    }
}
