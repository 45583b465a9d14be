/*
 * Binds the free clinic list fragment layout: a FrameLayout root containing a SwipeRefreshLayout
 * and a RecyclerView. inflate builds the tree from fragment_free_clinic_list and passes its root
 * to bind. bind looks up both views below the root and keeps them for the fragment, which reaches
 * the list and the refresh control through the fields.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class FragmentFreeClinicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFreeClinic;

  @NonNull
  public final SwipeRefreshLayout srlFreeClinic;

  private FragmentFreeClinicListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFreeClinic, @NonNull SwipeRefreshLayout srlFreeClinic) {
    this.rootView = rootView;
    this.rvFreeClinic = rvFreeClinic;
    this.srlFreeClinic = srlFreeClinic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeClinicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent makes bind's result already part of the parent, through
   * addView. It therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentFreeClinicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_clinic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeClinicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The list is looked up before the refresh layout. If both are absent, the name reported is
    // rv_free_clinic.
    missingId: {
      id = R.id.rv_free_clinic;
      RecyclerView rvFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeClinic == null) {
        break missingId;
      }

      id = R.id.srl_free_clinic;
      // Here the refresh layout is a child found by id, not the root, unlike in
      // FragmentHomeBinding, where the root itself serves as the refresh layout.
      SwipeRefreshLayout srlFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (srlFreeClinic == null) {
        break missingId;
      }

      // Both children were found, and the root is cast to FrameLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new FragmentFreeClinicListBinding((FrameLayout) rootView, rvFreeClinic, srlFreeClinic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
