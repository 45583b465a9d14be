/*
 * Binds the expert list fragment layout: a FrameLayout root holding one RecyclerView. inflate
 * creates the tree and bind finds the list by id, failing with a NullPointerException naming
 * rv_expert if it is absent.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class FragmentExpertListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvExpert;

  private FragmentExpertListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvExpert) {
    this.rootView = rootView;
    this.rvExpert = rvExpert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached. The root is then added to the parent only on request, which
   * needs the parent to be non-null.
   */
  @NonNull
  public static FragmentExpertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, the only id that can reach the exception below is rv_expert.
    missingId: {
      id = R.id.rv_expert;
      RecyclerView rvExpert = ViewBindings.findChildViewById(rootView, id);
      if (rvExpert == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentExpertListBinding((FrameLayout) rootView, rvExpert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
