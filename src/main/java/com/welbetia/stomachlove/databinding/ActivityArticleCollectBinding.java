/*
 * Binds the article-collect layout, a ConstraintLayout root with a MaterialDivider, a
 * RecyclerView, a SwipeRefreshLayout and an included toolbar. Both inflate methods finish in bind,
 * which checks the four ids in declaration order and wraps the toolbar view in
 * LayoutBaseToolbarBinding before constructing the binding. A missing id stops the chain and
 * raises a NullPointerException that names it.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityArticleCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialDivider mdTop;

    @NonNull
    public final RecyclerView rvArticleCollect;

    @NonNull
    public final SwipeRefreshLayout srlArticleCollect;

    /**
     * The included toolbar is stored as its binding, so its inner views come from that object
     * rather than from this class.
     */
    @NonNull
    public final LayoutBaseToolbarBinding tbArticleCollect;

    private ActivityArticleCollectBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialDivider mdTop, @NonNull RecyclerView rvArticleCollect,
            @NonNull SwipeRefreshLayout srlArticleCollect, @NonNull LayoutBaseToolbarBinding tbArticleCollect) {
        this.rootView = rootView;
        this.mdTop = mdTop;
        this.rvArticleCollect = rvArticleCollect;
        this.srlArticleCollect = srlArticleCollect;
        this.tbArticleCollect = tbArticleCollect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place getRoot() in a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. A true attachToParent adds the root afterwards
        // and fails with a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_article_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleCollectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // The toolbar is checked last here, so a layout lacking both md_top and tb_article_collect
        // reports md_top, the first failure in order.
        missingId: {
            id = R.id.md_top;
            MaterialDivider mdTop = ViewBindings.findChildViewById(rootView, id);
            if (mdTop == null) {
                break missingId;
            }

            id = R.id.rv_article_collect;
            RecyclerView rvArticleCollect = ViewBindings.findChildViewById(rootView, id);
            if (rvArticleCollect == null) {
                break missingId;
            }

            id = R.id.srl_article_collect;
            SwipeRefreshLayout srlArticleCollect = ViewBindings.findChildViewById(rootView, id);
            if (srlArticleCollect == null) {
                break missingId;
            }

            id = R.id.tb_article_collect;
            View tbArticleCollect = ViewBindings.findChildViewById(rootView, id);
            if (tbArticleCollect == null) {
                break missingId;
            }
            // Runs only after the toolbar view was found; any exception from this call surfaces
            // before the constructor is reached.
            LayoutBaseToolbarBinding binding_tbArticleCollect = LayoutBaseToolbarBinding.bind(tbArticleCollect);

            return new ActivityArticleCollectBinding((ConstraintLayout) rootView, mdTop, rvArticleCollect,
                    srlArticleCollect, binding_tbArticleCollect);
        }
        // The resource name reads like "com.welbetia.stomachlove:id/tb_article_collect", which
        // identifies the missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
