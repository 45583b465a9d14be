/*
 * Moshi request body for a paged comment list on the item given by bizId, where type defaults to 0
 * and paging starts at page 1.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json
import com.welbetia.stomachlove.constants.Constant

data class CommentListBody(
    @Json(name = "bizId") val bizId: Int,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "current") val current: Int = 1,
    @Json(name = "size") val size: Int = Constant.PAGE_SIZE
)
