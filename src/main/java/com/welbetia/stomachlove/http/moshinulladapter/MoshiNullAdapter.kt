/*
 * Each @FromJson method peeks at the next token, consumes a JSON null and returns a fixed value
 * for its type, and otherwise delegates to the matching JsonReader read. The object only takes
 * effect once added to a Moshi builder, where it serves fields of these five types.
 */
package com.welbetia.stomachlove.http.moshinulladapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

// Reads JSON null as the type's default value ("", 0, 0.0, false, 0L)
object MoshiNullAdapter {

    @FromJson
    fun fromJsonString(reader: JsonReader): String {
        if (reader.peek() === JsonReader.Token.NULL) {
            // The null token must be consumed before returning; leaving it unread would misplace
            // the reader for the next value.
            reader.nextNull<Any>()
            return ""
        }
        return reader.nextString()
    }

    @FromJson
    fun fromJsonInt(reader: JsonReader): Int {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return 0
        }
        return reader.nextInt()
    }

    @FromJson
    fun fromJsonDouble(reader: JsonReader): Double {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return 0.0
        }
        return reader.nextDouble()
    }

    @FromJson
    fun fromJsonBoolean(reader: JsonReader): Boolean {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return false
        }
        return reader.nextBoolean()
    }

    @FromJson
    fun fromJsonLong(reader: JsonReader): Long {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return 0L
        }
        return reader.nextLong()
    }
}
