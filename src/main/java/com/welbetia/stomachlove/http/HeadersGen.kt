package com.welbetia.stomachlove.http

import com.welbetia.stomachlove.utils.SpUtil

object HeadersGen {

    /**
     * The stored login's token, for every call but the ones made before logging in.
     */
    fun <T> gen(body: T?, bodyClz: Class<T>?, needToken: Boolean = true): Map<String, String> {
        val profile = SpUtil.getUserProfile()
        if (!needToken || profile == null) return emptyMap()
        return mapOf("Authorization" to "Bearer " + profile.token)
    }
}
