/*
 * Groups the banner list and the lecture list that are decoded together from one JSON object.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class RecentLectureResult(
    @Json(name = "banner")
    val banner: List<Banner>,
    @Json(name = "lecture")
    val lecture: List<LectureItem>
)
