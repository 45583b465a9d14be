/*
 * JSON object with a single string field, path.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class Banner(
    @Json(name = "path")
    val path: String
)
