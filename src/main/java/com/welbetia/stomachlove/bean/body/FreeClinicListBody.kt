/*
 * Moshi request body for a paged free clinic list that is filtered by label.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json
import com.welbetia.stomachlove.constants.Constant
import com.welbetia.stomachlove.constants.FreeClinic

/**
 * userId comes last and has no default, so a caller who keeps the defaults must pass it as a named
 * argument.
 */
data class FreeClinicListBody(
    @Json(name = "current")
    val current: Int = 1,
    @Json(name = "label")
    val label: Int = FreeClinic.Label.ALL,
    @Json(name = "size")
    val size: Int = Constant.PAGE_SIZE,
    @Json(name = "userId")
    val userId: Int   //用户id
)
