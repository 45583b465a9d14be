/*
 * Declares three suspend POST calls for the customer-service chat: the question list and the
 * greeting need only headers, while getAnswer sends a GetAnswerBody and receives the reply as a
 * plain String inside BaseResult.
 */
package com.welbetia.stomachlove.http.api

import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.GetAnswerBody
import com.welbetia.stomachlove.bean.result.CustomerQuestionResult
import com.welbetia.stomachlove.bean.result.GreetResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CustomerService{

    @POST("app/api/wiresponse/getResponseList")
    suspend fun getQuestionList(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<List<CustomerQuestionResult>>

    @POST("app/api/wiresponse/greet")
    suspend fun getGreet(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<GreetResult>

    @POST("app/api/wiresponse/response")
    suspend fun getAnswer(
        @HeaderMap headers: Map<String, String>,
        @Body getAnswerBody: GetAnswerBody
    ): BaseResult<String>
}
