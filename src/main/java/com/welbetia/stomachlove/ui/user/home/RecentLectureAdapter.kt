/*
 * Binds each LectureItem to an item_recent_lecture row in a BaseQuickAdapter list. It loads the
 * cover with Glide and sets the title and start time. It then sets the status label and action
 * button from the lecture's status and, for lectures not yet started, the reservation state.
 */
package com.welbetia.stomachlove.ui.user.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.utils.DateUtil

class RecentLectureAdapter(data: MutableList<LectureItem>):
    BaseQuickAdapter<LectureItem, BaseViewHolder>(R.layout.item_recent_lecture, data) {
    override fun convert(holder: BaseViewHolder, item: LectureItem) {
        Glide.with(context).load(item.cover).into(holder.getView(R.id.iv_recent_lecture) as ImageView)
        holder.setText(R.id.tv_recent_lecture_title, item.title)
        // The liveStartTime string is turned into a timestamp, and DateUtil then reformats that
        // timestamp for display.
        val startTime = DateUtil.yyyyMMddHHmmssToTimestamp(item.liveStartTime)
        holder.setText(R.id.tv_recent_lecture_time, DateUtil.timestampToMMddHHmm(startTime))
        // This when has no else branch, so any other status leaves the status label and button
        // showing whatever a recycled holder last bound.
        when(item.status) {
            Lecture.Status.NOT_START -> {
                holder.setText(R.id.tv_recent_lecture_status, context.getString(R.string.not_start))
                // Text colour and background are set in every handled branch, so a recycled row
                // does not keep another status's styling.
                holder.setTextColor(R.id.tv_recent_lecture_operate, context.getColor(R.color.black_90))
                holder.setBackgroundResource(R.id.tv_recent_lecture_operate, R.drawable.shape_base_grey_bg_r4)
                // Only the button label depends on the reservation state; the grey styling is the
                // same either way.
                if(Lecture.ReserveStatus.RESERVE == item.reserveStatus) {
                    holder.setText(R.id.tv_recent_lecture_operate, context.getString(R.string.has_reserve))
                } else {
                    holder.setText(R.id.tv_recent_lecture_operate, context.getString(R.string.reserve))
                }
            }
            Lecture.Status.LIVING -> {
                holder.setText(R.id.tv_recent_lecture_status, context.getString(R.string.living))
                holder.setText(R.id.tv_recent_lecture_operate, context.getString(R.string.watch))
                holder.setTextColor(R.id.tv_recent_lecture_operate, context.getColor(R.color.white))
                holder.setBackgroundResource(R.id.tv_recent_lecture_operate, R.drawable.shape_base_blue_bg_r4)
            }
            // Ended lectures get the same white-on-blue watch button as live ones and differ only
            // in the status label.
            Lecture.Status.LIVE_END -> {
                holder.setText(R.id.tv_recent_lecture_status, context.getString(R.string.end))
                holder.setText(R.id.tv_recent_lecture_operate, context.getString(R.string.watch))
                holder.setTextColor(R.id.tv_recent_lecture_operate, context.getColor(R.color.white))
                holder.setBackgroundResource(R.id.tv_recent_lecture_operate, R.drawable.shape_base_blue_bg_r4)
            }
        }
    }
}
