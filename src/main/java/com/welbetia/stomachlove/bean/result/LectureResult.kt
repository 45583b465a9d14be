/*
 * Moshi-mapped page of LectureItem records, with current, size and total kept as plain Ints beside
 * the list.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class LectureResult(
    @Json(name = "current")
    val current: Int,
    @Json(name = "records")
    val records: List<LectureItem>,
    @Json(name = "size")
    val size: Int,
    @Json(name = "total")
    val total: Int
)
