/*
 * Declares the suspend POST calls behind the free clinic flow: listing clinics, fetching one
 * clinic's detail, and creating or cancelling a precontract. Each call takes the caller's header
 * map plus a typed body, and Retrofit serializes the body with its configured converter.
 */
package com.welbetia.stomachlove.http.api

import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.FreeClinicDetailBody
import com.welbetia.stomachlove.bean.body.FreeClinicListBody
import com.welbetia.stomachlove.bean.body.RegisterFreeClinicBody
import com.welbetia.stomachlove.bean.result.FreeClinicDetailResult
import com.welbetia.stomachlove.bean.result.FreeClinicResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface FreeClinicService {

    @POST("app/api/witreatment/List")
    suspend fun getFreeClinicList(
        @HeaderMap headers: Map<String, String>,
        @Body freeClinicListBody: FreeClinicListBody
    ): BaseResult<FreeClinicResult>

    @POST("app/api/witreatment/getTreatmentInfoById")
    suspend fun getFreeClinicDetail(
        @HeaderMap headers: Map<String, String>,
        @Body freeClinicDetailBody: FreeClinicDetailBody
    ): BaseResult<FreeClinicDetailResult>

    @POST("app/api/witreatment/createPrecontract")
    suspend fun registerFreeClinic(
        @HeaderMap headers: Map<String, String>,
        @Body registerFreeClinicBody: RegisterFreeClinicBody
    ): BaseResult<String>

    /**
     * Cancelling reuses RegisterFreeClinicBody, so a caller can build one body value and send it
     * to either the create or the cancel endpoint.
     */
    @POST("app/api/witreatment/cancelPrecontract")
    suspend fun unRegisterFreeClinic(
        @HeaderMap headers: Map<String, String>,
        @Body registerFreeClinicBody: RegisterFreeClinicBody
    ): BaseResult<String>

}
