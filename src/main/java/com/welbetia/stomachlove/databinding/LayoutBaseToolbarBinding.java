/*
 * Binds the layout_base_toolbar layout, a ConstraintLayout root holding a back ImageView and a
 * title TextView. Both inflate methods end in bind, which looks up the two children by ID and
 * builds the holder or throws, naming the first missing ID. The root is exposed twice, through
 * getRoot() and as layoutBaseToolbar.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBaseToolbarBack;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutBaseToolbar;

  @NonNull
  public final TextView tvBaseToolbarTitle;

  private LayoutBaseToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBaseToolbarBack, @NonNull ConstraintLayout layoutBaseToolbar,
      @NonNull TextView tvBaseToolbarTitle) {
    this.rootView = rootView;
    this.ivBaseToolbarBack = ivBaseToolbarBack;
    this.layoutBaseToolbar = layoutBaseToolbar;
    this.tvBaseToolbarTitle = tvBaseToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root since attachToRoot is false; attachToParent true requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_base_toolbar_back;
      ImageView ivBaseToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseToolbarBack == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes layoutBaseToolbar, so this field can never be
      // reported as missing, and a root that is not a ConstraintLayout throws ClassCastException
      // at this cast, before tv_base_toolbar_title is checked.
      ConstraintLayout layoutBaseToolbar = (ConstraintLayout) rootView;

      id = R.id.tv_base_toolbar_title;
      TextView tvBaseToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseToolbarTitle == null) {
        break missingId;
      }

      return new LayoutBaseToolbarBinding((ConstraintLayout) rootView, ivBaseToolbarBack,
          layoutBaseToolbar, tvBaseToolbarTitle);
    }
    // id here is either iv_base_toolbar_back or tv_base_toolbar_title, the only IDs looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
