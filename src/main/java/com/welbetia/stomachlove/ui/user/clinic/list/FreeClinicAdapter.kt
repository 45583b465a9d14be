/*
 * Fills each item_free_clinic row from a FreeClinicItem. It loads the cover image with Glide and
 * shows the title, summary, treatment time and applicant count. It then sets the status text and
 * the action button from precontractStatus. LoadMoreModule adds the library's load-more paging
 * support to this adapter.
 */
package com.welbetia.stomachlove.ui.user.clinic.list

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.FreeClinicItem
import com.welbetia.stomachlove.constants.FreeClinic

class FreeClinicAdapter(data: MutableList<FreeClinicItem>) :
    BaseQuickAdapter<FreeClinicItem, BaseViewHolder>(
        R.layout.item_free_clinic, data
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FreeClinicItem) {
        val iv = holder.getView<ImageView>(R.id.iv_free_clinic)
        Glide.with(context)
            .load(item.cover)
            .into(iv)
        holder.setText(R.id.tv_free_clinic_title, item.title)
        holder.setText(R.id.tv_free_clinic_description, item.summary)
        //0,进行中(招募中) 1 已报名 2 已过期
        holder.setText(R.id.iv_free_clinic_time, "" + item.treatmentTime)
        holder.setText(R.id.iv_free_clinic_people, context.getString(R.string.number_of_applicants) + " " + item.numApplicants)
        // Only these three statuses are handled. For any other value the status and button views
        // are not set here, so a recycled holder keeps the text from the row it showed before.
        when (item.precontractStatus) {
            FreeClinic.Status.RECRUITING -> {
                holder.setText(R.id.tv_free_clinic_status, context.getString(R.string.recruiting))
                // The recruiting and registered states share the blue button background. Only the
                // expired state uses grey.
                holder.setBackgroundResource(R.id.tv_free_clinic_operate,R.drawable.shape_base_blue_bg_r4)
                holder.setText(R.id.tv_free_clinic_operate, context.getString(R.string.registered))
            }
            FreeClinic.Status.REGISTERED -> {
                holder.setText(R.id.tv_free_clinic_status, context.getString(R.string.has_registered))
                holder.setBackgroundResource(R.id.tv_free_clinic_operate,R.drawable.shape_base_blue_bg_r4)
                holder.setText(R.id.tv_free_clinic_operate, context.getString(R.string.look_up))
            }
            FreeClinic.Status.EXPIRED -> {
                holder.setText(R.id.tv_free_clinic_status, context.getString(R.string.expired))
                holder.setBackgroundResource(R.id.tv_free_clinic_operate,R.drawable.shape_base_grey_bg_r4)
                holder.setText(R.id.tv_free_clinic_operate, context.getString(R.string.details))
            }
        }
    }
}
