/*
 * Wraps a question list with an itemType so a multi-type adapter can choose its layout.
 */
package com.welbetia.stomachlove.bean.result

import com.chad.library.adapter.base.entity.MultiItemEntity

data class QuestionListWithItemType(val list: List<CustomerQuestionResult>, override val itemType: Int) : MultiItemEntity
