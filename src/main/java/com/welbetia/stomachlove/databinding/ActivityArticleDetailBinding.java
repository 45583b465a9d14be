/*
 * Binds the article-detail layout, a LinearLayout root with fourteen bound children: two
 * ImageViews, three LinearLayouts, a RecyclerView, seven TextViews and a WebView. Both inflate
 * methods end in bind, the single entry point that reaches the private constructor. bind resolves
 * the children in the order the fields are declared and stops at the first id it cannot find,
 * raising a NullPointerException with that id's resource name. A constructed instance therefore
 * never holds a null field. There is no included layout here, so every field is a plain view and
 * no nested binding is built.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that bind received, narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArticleDetailCollect;

    @NonNull
    public final ImageView ivArticleDetailComment;

    @NonNull
    public final LinearLayout llArticleDetailCollect;

    @NonNull
    public final LinearLayout llArticleDetailComment;

    @NonNull
    public final LinearLayout llArticleDetailShare;

    @NonNull
    public final RecyclerView rvArticleDetailComment;

    @NonNull
    public final TextView tvArticleDetailAuthorTime;

    @NonNull
    public final TextView tvArticleDetailCategory;

    @NonNull
    public final TextView tvArticleDetailCollect;

    @NonNull
    public final TextView tvArticleDetailCommentTitle;

    @NonNull
    public final TextView tvArticleDetailReading;

    @NonNull
    public final TextView tvArticleDetailTitle;

    @NonNull
    public final TextView tvArticleDetailWriteComment;

    /**
     * Looked up last in bind, so it is found only after every other field has been resolved.
     */
    @NonNull
    public final WebView wvArticleDetailContent;

    /**
     * Takes fifteen arguments, the root plus one per public field, in the same order as the
     * lookups in bind. Swapping two arguments of the same type would still compile but store the
     * wrong views in those fields.
     */
    private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArticleDetailCollect, @NonNull ImageView ivArticleDetailComment,
            @NonNull LinearLayout llArticleDetailCollect, @NonNull LinearLayout llArticleDetailComment,
            @NonNull LinearLayout llArticleDetailShare, @NonNull RecyclerView rvArticleDetailComment,
            @NonNull TextView tvArticleDetailAuthorTime, @NonNull TextView tvArticleDetailCategory,
            @NonNull TextView tvArticleDetailCollect, @NonNull TextView tvArticleDetailCommentTitle,
            @NonNull TextView tvArticleDetailReading, @NonNull TextView tvArticleDetailTitle,
            @NonNull TextView tvArticleDetailWriteComment, @NonNull WebView wvArticleDetailContent) {
        this.rootView = rootView;
        this.ivArticleDetailCollect = ivArticleDetailCollect;
        this.ivArticleDetailComment = ivArticleDetailComment;
        this.llArticleDetailCollect = llArticleDetailCollect;
        this.llArticleDetailComment = llArticleDetailComment;
        this.llArticleDetailShare = llArticleDetailShare;
        this.rvArticleDetailComment = rvArticleDetailComment;
        this.tvArticleDetailAuthorTime = tvArticleDetailAuthorTime;
        this.tvArticleDetailCategory = tvArticleDetailCategory;
        this.tvArticleDetailCollect = tvArticleDetailCollect;
        this.tvArticleDetailCommentTitle = tvArticleDetailCommentTitle;
        this.tvArticleDetailReading = tvArticleDetailReading;
        this.tvArticleDetailTitle = tvArticleDetailTitle;
        this.tvArticleDetailWriteComment = tvArticleDetailWriteComment;
        this.wvArticleDetailContent = wvArticleDetailContent;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent; the caller must place getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params for the root. Attaching happens only
        // through the explicit addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
        if (attachToParent) {
            // Runs after inflation and before bind, so the views are already in the parent when
            // the lookups happen.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Fourteen lookups run in field order. A break from the fourth, for example, leaves id
        // equal to R.id.ll_article_detail_comment, and the ten lookups after it never run.
        missingId: {
            id = R.id.iv_article_detail_collect;
            // ViewBindings.findChildViewById returns null rather than throwing when the id is
            // absent, which is what lets each check break out.
            ImageView ivArticleDetailCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleDetailCollect == null) {
                break missingId;
            }

            id = R.id.iv_article_detail_comment;
            ImageView ivArticleDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleDetailComment == null) {
                break missingId;
            }

            id = R.id.ll_article_detail_collect;
            LinearLayout llArticleDetailCollect = ViewBindings.findChildViewById(rootView, id);
            if (llArticleDetailCollect == null) {
                break missingId;
            }

            id = R.id.ll_article_detail_comment;
            LinearLayout llArticleDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (llArticleDetailComment == null) {
                break missingId;
            }

            id = R.id.ll_article_detail_share;
            LinearLayout llArticleDetailShare = ViewBindings.findChildViewById(rootView, id);
            if (llArticleDetailShare == null) {
                break missingId;
            }

            id = R.id.rv_article_detail_comment;
            // Resolved like any other view; its adapter and items are not touched here.
            RecyclerView rvArticleDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (rvArticleDetailComment == null) {
                break missingId;
            }

            // Seven TextView lookups start here, each reusing the same id variable, so only the
            // last value assigned reaches the error path.
            id = R.id.tv_article_detail_author_time;
            TextView tvArticleDetailAuthorTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailAuthorTime == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_category;
            TextView tvArticleDetailCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailCategory == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_collect;
            TextView tvArticleDetailCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailCollect == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_comment_title;
            TextView tvArticleDetailCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_reading;
            TextView tvArticleDetailReading = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailReading == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_title;
            TextView tvArticleDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_article_detail_write_comment;
            TextView tvArticleDetailWriteComment = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleDetailWriteComment == null) {
                break missingId;
            }

            id = R.id.wv_article_detail_content;
            // The WebView is resolved like any other child; only its presence is checked, not its
            // content.
            WebView wvArticleDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (wvArticleDetailContent == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the passed view has another
            // type, even after all fourteen lookups succeed.
            return new ActivityArticleDetailBinding((LinearLayout) rootView, ivArticleDetailCollect,
                    ivArticleDetailComment, llArticleDetailCollect, llArticleDetailComment,
                    llArticleDetailShare, rvArticleDetailComment, tvArticleDetailAuthorTime,
                    tvArticleDetailCategory, tvArticleDetailCollect, tvArticleDetailCommentTitle,
                    tvArticleDetailReading, tvArticleDetailTitle, tvArticleDetailWriteComment,
                    wvArticleDetailContent);
        }
        // The message carries the full resource name, such as
        // "com.welbetia.stomachlove:id/wv_article_detail_content". That particular name appears only
        // when all thirteen earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
