/*
 * One page of CommentRecord entries with the current, size, total and pages counts; hitCount,
 * optimizeCountSql and searchCount are Boolean paging flags from the server reply.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class CommentListResult(
    @Json(name = "current")
    val current: Int,
    @Json(name = "hitCount")
    val hitCount: Boolean,
    @Json(name = "optimizeCountSql")
    val optimizeCountSql: Boolean,
    @Json(name = "pages")
    val pages: Int,
    @Json(name = "records")
    val records: List<CommentRecord>,
    @Json(name = "searchCount")
    val searchCount: Boolean,
    @Json(name = "size")
    val size: Int,
    @Json(name = "total")
    val total: Int
)
