/*
 * Keeps the comment dialog's character counter and the view model's saved draft in step with the
 * text being typed.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import android.text.Editable
import android.text.TextWatcher
import com.welbetia.stomachlove.constants.Constant
import com.welbetia.stomachlove.databinding.DialogWriteCommentBinding

class CommentTextWatcher(private val dialogBinding: DialogWriteCommentBinding, private val activity: ArticleDetailActivity):
    TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Counts UTF-16 chars, so 12 typed letters show as 12 followed by a slash and
        // COMMENT_MAX_COUNT; one emoji may count as 2.
        dialogBinding.tvCommentCount.text = "${s.toString().length}/${Constant.COMMENT_MAX_COUNT}"
        //保存评论内容
        activity.viewModel.saveTempComment(s.toString())
    }

    /**
     * Only the final text matters here, so the other two callbacks stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
