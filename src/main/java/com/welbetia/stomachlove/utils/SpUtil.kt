/*
 * Keeps app state in one MMKV store with the ID stomachlove, which is opened lazily on first use.
 * It holds a first-launch flag, the login profile stored as a Parcelable, and banner strings
 * stored as a Gson JSON array. clearAll wipes every key, so the first-launch flag reads true again
 * afterwards.
 */
package com.welbetia.stomachlove.utils

import com.welbetia.stomachlove.bean.result.LoginResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object SpUtil {

    private val kv: MMKV by lazy { MMKV.mmkvWithID("stomachlove") }

    fun isFirstOpenApp(): Boolean {
        // Reads true until openedApp stores false.
        return kv.decodeBool("is_first_open_app", true)
    }

    fun openedApp() {
        kv.encode("is_first_open_app", false)
    }

    fun saveUserProfile(loginResult: LoginResult) {
        kv.encode("user_profile", loginResult)
    }

    fun getUserProfile(): LoginResult? {
        return kv.decodeParcelable("user_profile", LoginResult::class.java)
    }

    fun saveBanner(list: ArrayList<String>) {
        val json = Gson().toJson(list)
        kv.encode("home_banner", json)
    }

    fun getBanner(): ArrayList<String>? {
        // Null until a banner was saved: Gson reads the empty default as null.
        val json = kv.decodeString("home_banner", "")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun clearAll() {
        kv.clearAll()
    }
}
