/*
 * Shared limits: a 255-character cap on comment input, 10 items per page, and a url key.
 */
package com.welbetia.stomachlove.constants

object Constant {
    const val URL = "url"

    /**
     * 内容输入最大长度
     */
    const val COMMENT_MAX_COUNT = 255

    /**
     * 每页分页数
     */
    const val PAGE_SIZE = 10

}
