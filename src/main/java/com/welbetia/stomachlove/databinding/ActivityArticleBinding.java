/*
 * Binds the article-list layout, a ConstraintLayout root with seven bound children: a
 * ConstraintLayout, an ImageView, a MaterialDivider, a RecyclerView, a SwipeRefreshLayout, an
 * included toolbar and a TextView. inflate builds the view tree and delegates to bind, which
 * resolves the children in the order the fields are declared and wraps the toolbar in its own
 * binding. The private constructor is called only when every lookup succeeds, so no public field
 * is ever null.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityArticleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clArticleCategory;

    @NonNull
    public final ImageView ivArticleCategoryIndicator;

    @NonNull
    public final MaterialDivider mdTop;

    @NonNull
    public final RecyclerView rvArticle;

    @NonNull
    public final SwipeRefreshLayout srlArticle;

    /**
     * Held as LayoutBaseToolbarBinding rather than as a View, so callers reach the toolbar's own
     * children through it.
     */
    @NonNull
    public final LayoutBaseToolbarBinding tbArticle;

    @NonNull
    public final TextView tvArticleCategory;

    /**
     * Only bind calls this, after all seven lookups have succeeded.
     */
    private ActivityArticleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clArticleCategory, @NonNull ImageView ivArticleCategoryIndicator,
            @NonNull MaterialDivider mdTop, @NonNull RecyclerView rvArticle,
            @NonNull SwipeRefreshLayout srlArticle, @NonNull LayoutBaseToolbarBinding tbArticle,
            @NonNull TextView tvArticleCategory) {
        this.rootView = rootView;
        this.clArticleCategory = clArticleCategory;
        this.ivArticleCategoryIndicator = ivArticleCategoryIndicator;
        this.mdTop = mdTop;
        this.rvArticle = rvArticle;
        this.srlArticle = srlArticle;
        this.tbArticle = tbArticle;
        this.tvArticleCategory = tvArticleCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added by
        // addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run cl, iv, md, rv, srl, tb, tv. If rv_article is absent, id keeps
        // R.id.rv_article, srl_article and the later views are never checked, and the exception
        // names rv_article.
        missingId: {
            id = R.id.cl_article_category;
            ConstraintLayout clArticleCategory = ViewBindings.findChildViewById(rootView, id);
            if (clArticleCategory == null) {
                break missingId;
            }

            id = R.id.iv_article_category_indicator;
            ImageView ivArticleCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleCategoryIndicator == null) {
                break missingId;
            }

            id = R.id.md_top;
            MaterialDivider mdTop = ViewBindings.findChildViewById(rootView, id);
            if (mdTop == null) {
                break missingId;
            }

            id = R.id.rv_article;
            RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
            if (rvArticle == null) {
                break missingId;
            }

            id = R.id.srl_article;
            SwipeRefreshLayout srlArticle = ViewBindings.findChildViewById(rootView, id);
            if (srlArticle == null) {
                break missingId;
            }

            id = R.id.tb_article;
            // Fetched as a plain View; the toolbar's typed binding is built from it on the next
            // step, before tv_article_category is looked up.
            View tbArticle = ViewBindings.findChildViewById(rootView, id);
            if (tbArticle == null) {
                break missingId;
            }
            LayoutBaseToolbarBinding binding_tbArticle = LayoutBaseToolbarBinding.bind(tbArticle);

            id = R.id.tv_article_category;
            TextView tvArticleCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleCategory == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, which throws ClassCastException for a
            // view of any other type.
            return new ActivityArticleBinding((ConstraintLayout) rootView, clArticleCategory,
                    ivArticleCategoryIndicator, mdTop, rvArticle, srlArticle, binding_tbArticle,
                    tvArticleCategory);
        }
        // Reached only through a break, so id always holds the id of the lookup that failed and is
        // never left unset.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
