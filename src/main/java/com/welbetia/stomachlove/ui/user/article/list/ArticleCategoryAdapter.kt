/*
 * Renders article categories as chips in a list, copying each category's checked flag onto its
 * chip.
 */
package com.welbetia.stomachlove.ui.user.article.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.google.android.material.chip.Chip

/*
 * @Description: 文章列表页面 RecyclerView 文章分类标签适配器
 */
class ArticleCategoryAdapter(data: MutableList<ArticleCategoryResult>) :
    BaseQuickAdapter<ArticleCategoryResult, BaseViewHolder>(
        R.layout.item_article_category, data
    ) {
    override fun convert(holder: BaseViewHolder, item: ArticleCategoryResult) {
        // The label and the checked state both go to the chip_article_category view, which is a
        // Chip.
        holder.setText(R.id.chip_article_category, item.name)
        holder.getView<Chip>(R.id.chip_article_category).let {
            // Setting isChecked on every bind keeps a recycled chip from showing another
            // category's selection.
            it.isChecked = item.checked
        }
    }
}
