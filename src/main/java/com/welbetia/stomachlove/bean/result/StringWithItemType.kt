/*
 * Tags a single string with an itemType so it can be shown as one row of a multi-type adapter.
 */
package com.welbetia.stomachlove.bean.result

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StringWithItemType(val data: String, override val itemType: Int) : MultiItemEntity
