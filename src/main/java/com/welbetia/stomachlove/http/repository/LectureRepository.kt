package com.welbetia.stomachlove.http.repository

import com.welbetia.stomachlove.bean.body.LectureDetailBody
import com.welbetia.stomachlove.bean.body.LectureListBody
import com.welbetia.stomachlove.bean.body.RecentLectureBody
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.http.HttpUtil

/**
 * 讲座
 */
class LectureRepository {

    /**
     * 获取最新讲座
     */
    suspend fun getRecentLectureList(headers: Map<String, String>, body: RecentLectureBody) = HttpUtil.lectureService.getRecentLectureList(headers, body)

    /**
     * 获取讲座列表
     */
    suspend fun getLectureList(headers: Map<String, String>, body: LectureListBody) = HttpUtil.lectureService.getLectureList(headers, body)

    /**
     * 获取讲座详情
     */
    suspend fun getLectureDetail(headers: Map<String, String>, body: LectureDetailBody) = HttpUtil.lectureService.getLectureDetail(headers, body)

    /**
     * 讲座预约
     */
    suspend fun reserveLecture(headers: Map<String, String>, body: ReserveLectureBody) = HttpUtil.lectureService.reserveLecture(headers, body)

    /**
     * 取消预约
     */
    suspend fun unReserveLecture(headers: Map<String, String>, body: ReserveLectureBody) = HttpUtil.lectureService.unReserveLecture(headers, body)
}
