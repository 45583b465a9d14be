package com.welbetia.stomachlove.event

import com.welbetia.stomachlove.bean.result.CustomerQuestionResult

/**
 * Posted when a question is tapped in the online consultation chat.
 */
data class OnlineConsultationAskEvent(
    val question: CustomerQuestionResult
)
