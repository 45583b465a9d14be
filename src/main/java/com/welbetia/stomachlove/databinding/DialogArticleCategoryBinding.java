/*
 * Wraps the article category popup layout and holds typed references to its list, its confirm and
 * reset texts and a spacer view. inflate inflates the layout and passes the root to bind, or bind
 * can be called on a tree inflated elsewhere. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent. As a result, a built instance never holds a null field,
 * and getRoot hands back the LinearLayout that contains them all.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

/**
 * Binding for dialog_article_category, the content of the article category popup.
 */
public final class DialogArticleCategoryBinding implements ViewBinding {
  /**
   * The top view of the layout; it stays private and is exposed only through getRoot, unlike the
   * public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvArticleCategory;

  @NonNull
  public final TextView tvArticleCategoryConfirm;

  @NonNull
  public final TextView tvArticleCategoryReset;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogArticleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvArticleCategory, @NonNull TextView tvArticleCategoryConfirm,
      @NonNull TextView tvArticleCategoryReset, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.rvArticleCategory = rvArticleCategory;
    this.tvArticleCategoryConfirm = tvArticleCategoryConfirm;
    this.tvArticleCategoryReset = tvArticleCategoryReset;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DialogArticleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.dialog_article_category, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds all four ids under a LinearLayout root. For example, a tree
   * missing only view_space passes the first three lookups and then throws, naming view_space.
   */
  @NonNull
  public static DialogArticleCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before searching, so the failure path below can report exactly
      // which lookup failed.
      id = R.id.rv_article_category;
      RecyclerView rvArticleCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleCategory == null) {
        break missingId;
      }

      id = R.id.tv_article_category_confirm;
      TextView tvArticleCategoryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCategoryConfirm == null) {
        break missingId;
      }

      id = R.id.tv_article_category_reset;
      TextView tvArticleCategoryReset = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCategoryReset == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogArticleCategoryBinding((LinearLayout) rootView, rvArticleCategory,
          tvArticleCategoryConfirm, tvArticleCategoryReset, viewSpace);
    }
    // Reached only through a break; getResourceName turns the number into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
