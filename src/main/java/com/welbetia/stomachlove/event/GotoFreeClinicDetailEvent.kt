package com.welbetia.stomachlove.event

/**
 * Posted from a free clinic list; only the list page whose label matches opens the detail page.
 */
data class GotoFreeClinicDetailEvent(
    val label: Int,
    val freeClinicId: String
)
