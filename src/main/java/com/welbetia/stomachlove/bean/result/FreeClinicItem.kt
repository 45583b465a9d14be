package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * precontractStatus: 0 recruiting, 1 registered, 2 expired.
 */
data class FreeClinicItem(
    @Json(name = "id")
    val id: String,
    @Json(name = "cover")
    val cover: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "summary")
    val summary: String,
    @Json(name = "treatmentTime")
    val treatmentTime: String,
    @Json(name = "numApplicants")
    val numApplicants: Int,
    @Json(name = "precontractStatus")
    val precontractStatus: Int
)
