/*
 * Moshi fills this user record from the JSON keys named in each annotation, and Parcelize makes it
 * Parcelable so the whole record can travel in a Bundle or Intent between screens.
 */
package com.welbetia.stomachlove.bean.result

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "qq")
    val qq: String,
    @Json(name = "uid")
    val uid: String,
    @Json(name = "username")
    val username: String,
    @Json(name = "wechat")
    val wechat: String
) : Parcelable
