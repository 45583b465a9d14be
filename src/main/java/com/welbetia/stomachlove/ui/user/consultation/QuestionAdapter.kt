/*
 * Binds each question result to the item_question layout, showing only its ruleName, the same text
 * getAnswer posts as the user's message.
 */
package com.welbetia.stomachlove.ui.user.consultation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.CustomerQuestionResult

/*
 *描述： QuestionAdapter-问题适配器
 */
class QuestionAdapter(data: MutableList<CustomerQuestionResult>) :
    BaseQuickAdapter<CustomerQuestionResult, BaseViewHolder>(
        R.layout.item_question,
        data
    ) {
    /**
     * Only the rule name text is set per row.
     */
    override fun convert(holder: BaseViewHolder, item: CustomerQuestionResult) {
        holder.setText(R.id.tv_question_rule_name, item.ruleName)
    }
}
