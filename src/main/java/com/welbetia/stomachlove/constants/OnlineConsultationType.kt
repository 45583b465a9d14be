/*
 * Integer types for consultation list items: from the current user, from customer service, or the
 * common-questions list.
 */
package com.welbetia.stomachlove.constants

object OnlineConsultationType {
    /**
     * 当前用户
     */
    const val USER = 1

    /**
     * 客服
     */
    const val CUSTOMER_SERVICE = 2

    /**
     * 常见问题
     */
    const val QUESTION_LIST = 3
}
