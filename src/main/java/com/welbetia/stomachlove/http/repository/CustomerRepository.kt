package com.welbetia.stomachlove.http.repository

import com.welbetia.stomachlove.bean.body.GetAnswerBody
import com.welbetia.stomachlove.http.HttpUtil

/**
 * 小助手
 */
class CustomerRepository {

    /**
     * 获取小助手问候语
     */
    suspend fun getGreet(headers: Map<String, String>) = HttpUtil.customerService.getGreet(headers)

    /**
     * 获取常见问题列表
     */
    suspend fun getQuestionList(headers: Map<String, String>) = HttpUtil.customerService.getQuestionList(headers)

    /**
     * 获取问题答案
     */
    suspend fun getAnswer(headers: Map<String, String>, body: GetAnswerBody) = HttpUtil.customerService.getAnswer(headers, body)
}
