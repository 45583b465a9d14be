/*
 * Mirrors the all-categories flag on its chip.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class CategoryAllCollector(
    private val fragment: HomeFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A checked chip is also disabled, so tapping cannot uncheck it.
        fragment.binding.chipHomeArticleCategoryAll.apply {
            isChecked = value
            isEnabled = !value
        }
    }

}
