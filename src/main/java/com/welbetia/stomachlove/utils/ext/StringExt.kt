/*
 * URL-encodes a string as UTF-8 form data, so spaces become '+'.
 */
package com.welbetia.stomachlove.utils.ext

import java.net.URLEncoder

fun String.encodeUTF8(): String = URLEncoder.encode(this, "UTF-8")
