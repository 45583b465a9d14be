package com.welbetia.stomachlove.event

/**
 * Posted after a free clinic registration changes, so the free clinic lists reload.
 */
class RefreshFreeClinicListEvent
