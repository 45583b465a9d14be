/*
 * One entry of FreeClinicDetailResult.expertList: the cover, name, post and introduction, each a
 * string field.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class Expert(
    @Json(name = "cover")
    val cover: String,
    @Json(name = "expertName")
    val expertName: String,
    @Json(name = "expertPost")
    val expertPost: String,
    @Json(name = "expertIntroduce")
    val expertIntroduce: String
)
