/*
 * Holds one greeting record decoded from JSON by Moshi, with each key bound to the property of the
 * same name.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * All four properties are non-nullable, and both timestamps stay as plain strings rather than
 * parsed dates.
 */
data class GreetResult(
    @Json(name = "createTime")
    val createTime: String,
    @Json(name = "greetContent")
    val greetContent: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "updateTime")
    val updateTime: String
)
