package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * The same body registers and cancels; pfId is the user id and pfName the username.
 */
data class RegisterFreeClinicBody(
    @Json(name = "freeClinicId")
    val freeClinicId: String,
    @Json(name = "pfId")
    val pfId: Int,
    @Json(name = "pfName")
    val pfName: String
)
