package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * description is HTML; precontractStatus: 0 recruiting, 1 registered, 2 expired.
 */
data class FreeClinicDetailResult(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "cover")
    val cover: String,
    @Json(name = "summary")
    val summary: String,
    @Json(name = "treatmentTime")
    val treatmentTime: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "shareUrl")
    val shareUrl: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "hint")
    val hint: String,
    @Json(name = "numApplicants")
    val numApplicants: Int,
    @Json(name = "precontractStatus")
    val precontractStatus: Int,
    @Json(name = "expertList")
    val expertList: List<Expert>
)
