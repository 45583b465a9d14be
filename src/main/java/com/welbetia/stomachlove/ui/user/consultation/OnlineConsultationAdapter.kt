/*
 * Draws the consultation chat with three row layouts: customer-service text with a fixed avatar,
 * user text with the profile avatar, and a nested list of suggested questions. The row type chosen
 * for an item decides how it is cast. Type 1 and type 2 items must be StringWithItemType, and type
 * 3 items must be QuestionListWithItemType, or convert throws ClassCastException. Tapping a
 * question posts an OnlineConsultationAskEvent on the default EventBus. The activity subscribes to
 * that event and passes it to its view model for an answer.
 */
package com.welbetia.stomachlove.ui.user.consultation

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.CustomerQuestionResult
import com.welbetia.stomachlove.bean.result.QuestionListWithItemType
import com.welbetia.stomachlove.bean.result.StringWithItemType
import com.welbetia.stomachlove.constants.OnlineConsultationType
import com.welbetia.stomachlove.event.OnlineConsultationAskEvent
import com.welbetia.stomachlove.utils.SpUtil
import org.greenrobot.eventbus.EventBus

class OnlineConsultationAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // 2: customer service message, 1: user message, 3: question list
        addItemType(OnlineConsultationType.CUSTOMER_SERVICE, R.layout.item_online_consultation_customer_service)
        addItemType(OnlineConsultationType.USER, R.layout.item_online_consultation_user)
        addItemType(OnlineConsultationType.QUESTION_LIST, R.layout.item_online_consultation_question_list)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // The type is looked up from the item's position in the adapter data rather than read
        // directly from the item.
        when (getItemViewType(getItemPosition(item))) {
            OnlineConsultationType.CUSTOMER_SERVICE -> {
                holder.setText(R.id.tv_customer_service, (item as StringWithItemType).data)
                val ivCustomerServiceAvatar = holder.getView<ImageView>(R.id.iv_customer_service_avatar)
                // Always loads the bundled customer-service drawable, falling back to the default
                // avatar if the load fails.
                Glide.with(context)
                    .load(R.drawable.ic_customer_service_avatar)
                    .error(R.drawable.ic_avatar_default)
                    .into(ivCustomerServiceAvatar)
            }
            OnlineConsultationType.USER -> {
                holder.setText(R.id.tv_user, (item as StringWithItemType).data)
                val ivUserAvatar = holder.getView<ImageView>(R.id.iv_user_avatar)
                Glide.with(context)
                    .load(SpUtil.getUserProfile()?.userInfo?.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .error(R.drawable.ic_avatar_default)
                    .into(ivUserAvatar)
            }
            OnlineConsultationType.QUESTION_LIST -> {
                val list=(item as QuestionListWithItemType).list as MutableList<CustomerQuestionResult>
                val rv = holder.getView<RecyclerView>(R.id.rv_question)
                // Each bind builds a new QuestionAdapter and layout manager, so a recycled row
                // shows only the questions of the item now bound.
                val adapter = QuestionAdapter(list)
                rv.layoutManager=LinearLayoutManager(rv.context)
                rv.adapter = adapter
                // The listener captures this row's list, so tapping the third question posts
                // list[2].
                adapter.setOnItemClickListener { _, _, position ->
                    EventBus.getDefault().post(OnlineConsultationAskEvent(list[position]))
                }
            }

        }
    }

}
