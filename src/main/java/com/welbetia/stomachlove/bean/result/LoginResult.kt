/*
 * Pairs a token with a UserInfo decoded from JSON; @Parcelize generates the Parcel code for it.
 */
package com.welbetia.stomachlove.bean.result

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginResult(
    @Json(name = "token")
    val token: String,
    @Json(name = "userInfo")
    val userInfo: UserInfo
) : Parcelable
