/*
 * Wraps the item_home_article_category layout, a ConstraintLayout root holding one Chip, in a
 * holder whose chip field is never null. Both inflate methods end in bind, which looks up the chip
 * by ID and either builds the holder or throws, naming the missing ID.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.chip.Chip;

public final class ItemHomeArticleCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipHomeArticleCategory;

  private ItemHomeArticleCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipHomeArticleCategory) {
    this.rootView = rootView;
    this.chipHomeArticleCategory = chipHomeArticleCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeArticleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root instead of parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_home_article_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeArticleCategoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // With a single lookup, chip_home_article_category is the only ID that a break can leave in
    // id.
    missingId: {
      id = R.id.chip_home_article_category;
      Chip chipHomeArticleCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipHomeArticleCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeArticleCategoryBinding((ConstraintLayout) rootView,
          chipHomeArticleCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
