/*
 * Fills each item_lecture row from a LectureItem. It loads the cover with Glide and shows the
 * title, author and start time. It then sets the status label and the look of the action button by
 * live status. LoadMoreModule lets the list append further pages to the same adapter. Rows are
 * recycled, so each status branch sets the status text, button text, colour and background itself.
 */
package com.welbetia.stomachlove.ui.user.lecture.list

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.utils.DateUtil

class LectureAdapter(data: MutableList<LectureItem>) :
    BaseQuickAdapter<LectureItem, BaseViewHolder>(R.layout.item_lecture, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: LectureItem) {
        val view = holder.getView<ImageView>(R.id.iv_lecture)
        Glide.with(context)
            .load(item.cover)
            .into(view)
        holder.setText(R.id.tv_lecture_title, item.title)
        holder.setText(
            R.id.tv_lecture_author_and_time,
            "${item.author} | ${DateUtil.timestampToMMddHHmm(DateUtil.yyyyMMddHHmmssToTimestamp(item.liveStartTime))}"
        )
        // A status that matches no branch sets nothing here, so a recycled row keeps the labels
        // and colours of its earlier item.
        when (item.status) {
            Lecture.Status.NOT_START -> {
                holder.setText(R.id.tv_lecture_status, context.getString(R.string.not_start))
                holder.setTextColor(R.id.tv_lecture_operate, context.getColor(R.color.black_90))
                holder.setBackgroundResource(R.id.tv_lecture_operate, R.drawable.shape_base_grey_bg_r4)
                // Only lectures that have not started show reservation state; the button keeps its
                // grey style whether or not it is already reserved.
                if (item.reserveStatus == Lecture.ReserveStatus.RESERVE) {
                    holder.setText(R.id.tv_lecture_operate, context.getString(R.string.has_reserve))
                } else {
                    holder.setText(R.id.tv_lecture_operate, context.getString(R.string.reserve))
                }
            }

            // Live and ended lectures share white text on blue and differ only in the status and
            // button labels.
            Lecture.Status.LIVING -> {
                holder.setText(R.id.tv_lecture_status, context.getString(R.string.living))
                holder.setText(R.id.tv_lecture_operate, context.getString(R.string.watch))
                holder.setTextColor(R.id.tv_lecture_operate, context.getColor(R.color.white))
                holder.setBackgroundResource(R.id.tv_lecture_operate, R.drawable.shape_base_blue_bg_r4)
            }

            Lecture.Status.LIVE_END -> {
                holder.setText(R.id.tv_lecture_status, context.getString(R.string.end))
                holder.setText(R.id.tv_lecture_operate, context.getString(R.string.playback))
                holder.setTextColor(R.id.tv_lecture_operate, context.getColor(R.color.white))
                holder.setBackgroundResource(R.id.tv_lecture_operate, R.drawable.shape_base_blue_bg_r4)
            }
        }
    }
}
