package com.welbetia.stomachlove.http.repository

import com.welbetia.stomachlove.bean.body.FreeClinicDetailBody
import com.welbetia.stomachlove.bean.body.FreeClinicListBody
import com.welbetia.stomachlove.bean.body.RegisterFreeClinicBody
import com.welbetia.stomachlove.http.HttpUtil

/**
 * 义诊
 */
class FreeClinicRepository {

    /**
     * 获取义诊列表
     */
    suspend fun getFreeClinicList(headers: Map<String, String>, body: FreeClinicListBody) = HttpUtil.freeClinicService.getFreeClinicList(headers, body)

    /**
     * 获取义诊详情
     */
    suspend fun getFreeClinicDetail(headers: Map<String, String>, body: FreeClinicDetailBody) = HttpUtil.freeClinicService.getFreeClinicDetail(headers, body)

    /**
     * 报名义诊
     */
    suspend fun registerFreeClinic(headers: Map<String, String>, body: RegisterFreeClinicBody) = HttpUtil.freeClinicService.registerFreeClinic(headers, body)

    /**
     * 取消报名
     */
    suspend fun unRegisterFreeClinic(headers: Map<String, String>, body: RegisterFreeClinicBody) = HttpUtil.freeClinicService.unRegisterFreeClinic(headers, body)
}
