/*
 * Declares the suspend POST calls for lectures: the paged list, one lecture's detail, reserving
 * and cancelling a reservation, and the recent list. Every call takes the caller's header map and
 * a typed body, and returns a BaseResult with an endpoint-specific payload.
 */
package com.welbetia.stomachlove.http.api

import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.LectureDetailBody
import com.welbetia.stomachlove.bean.body.LectureListBody
import com.welbetia.stomachlove.bean.body.RecentLectureBody
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.bean.result.LectureDetailResult
import com.welbetia.stomachlove.bean.result.LectureResult
import com.welbetia.stomachlove.bean.result.RecentLectureResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface LectureService {

    @POST("app/api/wilive/getliveList")
    suspend fun getLectureList(
        @HeaderMap headers: Map<String, String>,
        @Body lectureListBody: LectureListBody
    ): BaseResult<LectureResult>

    @POST("app/api/wilive/getLiveInfoById")
    suspend fun getLectureDetail(
        @HeaderMap headers: Map<String, String>,
        @Body lectureDetailBody: LectureDetailBody
    ): BaseResult<LectureDetailResult>

    @POST("app/api/wilive/livePrecontract")
    suspend fun reserveLecture(
        @HeaderMap headers: Map<String, String>,
        @Body reserveLectureBody: ReserveLectureBody
    ): BaseResult<String>

    /**
     * Cancelling takes the same ReserveLectureBody type as reserveLecture, so both calls accept
     * one shared body shape.
     */
    @POST("app/api/wilive/cancelLivePrecontract")
    suspend fun unReserveLecture(
        @HeaderMap headers: Map<String, String>,
        @Body reserveLectureBody: ReserveLectureBody
    ): BaseResult<String>

    /**
     * Unlike the others this path sits under appindex rather than wilive, yet it still resolves
     * against the same base URL.
     */
    @POST("app/api/appindex/recentLive")
    suspend fun getRecentLectureList(
        @HeaderMap headers: Map<String, String>,
        @Body recentLectureBody: RecentLectureBody
    ): BaseResult<RecentLectureResult>
}
