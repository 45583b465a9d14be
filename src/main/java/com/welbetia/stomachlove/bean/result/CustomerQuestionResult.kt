/*
 * Pairs an integer id with a ruleName string read from JSON.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class CustomerQuestionResult(
    @Json(name = "id")
    val id: Int,
    @Json(name = "ruleName")
    val ruleName: String
)
