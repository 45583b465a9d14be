/*
 * Loading flag and clinic detail; by default it is not loading and has no detail.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import com.welbetia.stomachlove.bean.result.FreeClinicDetailResult

data class FreeClinicDetailUiState(
	val isLoading:Boolean=false,
	val freeClinicDetail:FreeClinicDetailResult?=null
)
