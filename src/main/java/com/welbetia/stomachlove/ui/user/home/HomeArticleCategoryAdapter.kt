/*
 * Renders each article category as a chip showing the category name, with its checked state taken
 * from the item's checked flag.
 */
package com.welbetia.stomachlove.ui.user.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.google.android.material.chip.Chip

class HomeArticleCategoryAdapter(data: MutableList<ArticleCategoryResult>) :
    BaseQuickAdapter<ArticleCategoryResult, BaseViewHolder>(
        R.layout.item_home_article_category,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ArticleCategoryResult) {
        // Because setText returns the holder, the same chip is fetched in the same chain, and
        // every rebind resets isChecked from the item.
        holder.setText(
            R.id.chip_home_article_category,
            item.name
        ).getView<Chip>(R.id.chip_home_article_category).isChecked = item.checked
    }
}
