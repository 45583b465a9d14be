/*
 * One page of FreeClinicItem records, with the current, size and total paging numbers.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class FreeClinicResult(
    @Json(name = "current")
    val current: Int,
    @Json(name = "records")
    val records: List<FreeClinicItem>,
    @Json(name = "size")
    val size: Int,
    @Json(name = "total")
    val total: Int
)
