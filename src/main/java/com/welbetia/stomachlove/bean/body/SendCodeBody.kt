/*
 * JSON payload with a single string, the phone number, keyed phone.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class SendCodeBody(
    @Json(name = "phone")
    val phone: String
)
