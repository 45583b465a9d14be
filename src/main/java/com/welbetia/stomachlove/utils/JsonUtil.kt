/*
 * Converts objects to and from JSON with a default Moshi instance built on every call and an
 * adapter looked up from the given class.
 */
package com.welbetia.stomachlove.utils

import com.squareup.moshi.Moshi

import java.io.IOException

object JsonUtil {

    /**
     * 自定义object转json
     */
    fun <T> object2json(clazz: Class<T>, obj: T): String {
        val moshi = Moshi.Builder().build()
        return moshi.adapter(clazz).toJson(obj)
    }

    /**
     * 自定义json转object
     */
    @Throws(IOException::class)
    fun <T> json2object(clazz: Class<T>, json: String): T {
        val moshi = Moshi.Builder().build()
        // A JSON literal null makes !! throw.
        return moshi.adapter(clazz).fromJson(json)!!
    }
}
