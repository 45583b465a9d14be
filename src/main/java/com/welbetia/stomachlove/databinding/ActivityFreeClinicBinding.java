/*
 * Holds typed references to the views of the activity_free_clinic layout: a ConstraintLayout root
 * with a divider, an included toolbar, a TabLayout and a ViewPager2. Both inflate overloads end in
 * bind. bind looks up each required child by id, wraps the included toolbar in its own
 * LayoutBaseToolbarBinding, and then either builds the instance or throws an exception naming the
 * first id it could not find. Since the constructor is private and only bind calls it, every final
 * field is non-null once an instance exists.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welbetia.stomachlove.R;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFreeClinicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider mdTop;

  /**
   * Holds a nested binding for the included toolbar rather than its root view, so callers reach
   * the toolbar's children through this object.
   */
  @NonNull
  public final LayoutBaseToolbarBinding tbFreeClinic;

  @NonNull
  public final TabLayout tlFreeClinic;

  @NonNull
  public final ViewPager2 vpFreeClinic;

  private ActivityFreeClinicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider mdTop, @NonNull LayoutBaseToolbarBinding tbFreeClinic,
      @NonNull TabLayout tlFreeClinic, @NonNull ViewPager2 vpFreeClinic) {
    this.rootView = rootView;
    this.mdTop = mdTop;
    this.tbFreeClinic = tbFreeClinic;
    this.tlFreeClinic = tlFreeClinic;
    this.vpFreeClinic = vpFreeClinic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches the root itself, while a non-null
    // parent still lets the root's layout attributes become LayoutParams. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_free_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeClinicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that was
    // missing. Lookups run in a fixed order and only the first gap is reported: if both
    // tl_free_clinic and vp_free_clinic are absent, the message names tl_free_clinic.
    missingId: {
      id = R.id.md_top;
      MaterialDivider mdTop = ViewBindings.findChildViewById(rootView, id);
      if (mdTop == null) {
        break missingId;
      }

      id = R.id.tb_free_clinic;
      View tbFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (tbFreeClinic == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and bound only after that check, before the tab
      // layout and pager are looked up.
      LayoutBaseToolbarBinding binding_tbFreeClinic = LayoutBaseToolbarBinding.bind(tbFreeClinic);

      id = R.id.tl_free_clinic;
      TabLayout tlFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (tlFreeClinic == null) {
        break missingId;
      }

      id = R.id.vp_free_clinic;
      ViewPager2 vpFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (vpFreeClinic == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFreeClinicBinding((ConstraintLayout) rootView, mdTop, binding_tbFreeClinic,
          tlFreeClinic, vpFreeClinic);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies exactly
    // which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
