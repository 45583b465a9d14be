/*
 * Holds typed references to the eleven views of the activity_free_clinic_detail layout under a
 * LinearLayout root: two ImageViews, seven TextViews, a TabLayout and a ViewPager2. Both inflate
 * overloads inflate that layout and pass the result to bind. bind searches for each view by id in
 * a fixed order and constructs the binding only when all eleven are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welbetia.stomachlove.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFreeClinicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFreeClinicDetail;

  @NonNull
  public final ImageView ivFreeClinicDetailShare;

  /**
   * Typed as TextView despite its prefix. If the view with id iv_free_clinic_detail_status is not
   * a TextView, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final TextView ivFreeClinicDetailStatus;

  /**
   * Uses the id name tl_free_clinic, as the tab layout in ActivityFreeClinicBinding does. An R.id
   * constant is one value per name across the app, so both bindings search for the same id, each
   * within its own layout.
   */
  @NonNull
  public final TabLayout tlFreeClinic;

  @NonNull
  public final TextView tvFreeClinicDetailAddress;

  @NonNull
  public final TextView tvFreeClinicDetailPeople;

  @NonNull
  public final TextView tvFreeClinicDetailRegister;

  @NonNull
  public final TextView tvFreeClinicDetailSummary;

  @NonNull
  public final TextView tvFreeClinicDetailTime;

  @NonNull
  public final TextView tvFreeClinicDetailTitle;

  @NonNull
  public final ViewPager2 vpFreeClinicDetail;

  private ActivityFreeClinicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFreeClinicDetail, @NonNull ImageView ivFreeClinicDetailShare,
      @NonNull TextView ivFreeClinicDetailStatus, @NonNull TabLayout tlFreeClinic,
      @NonNull TextView tvFreeClinicDetailAddress, @NonNull TextView tvFreeClinicDetailPeople,
      @NonNull TextView tvFreeClinicDetailRegister, @NonNull TextView tvFreeClinicDetailSummary,
      @NonNull TextView tvFreeClinicDetailTime, @NonNull TextView tvFreeClinicDetailTitle,
      @NonNull ViewPager2 vpFreeClinicDetail) {
    this.rootView = rootView;
    this.ivFreeClinicDetail = ivFreeClinicDetail;
    this.ivFreeClinicDetailShare = ivFreeClinicDetailShare;
    this.ivFreeClinicDetailStatus = ivFreeClinicDetailStatus;
    this.tlFreeClinic = tlFreeClinic;
    this.tvFreeClinicDetailAddress = tvFreeClinicDetailAddress;
    this.tvFreeClinicDetailPeople = tvFreeClinicDetailPeople;
    this.tvFreeClinicDetailRegister = tvFreeClinicDetailRegister;
    this.tvFreeClinicDetailSummary = tvFreeClinicDetailSummary;
    this.tvFreeClinicDetailTime = tvFreeClinicDetailTime;
    this.tvFreeClinicDetailTitle = tvFreeClinicDetailTitle;
    this.vpFreeClinicDetail = vpFreeClinicDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeClinicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from its layout attributes until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeClinicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done below by addView, so a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_free_clinic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeClinicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search so that breaking out leaves it holding the missing view's id.
    // With eleven checks in order, a layout lacking both tv_free_clinic_detail_time and
    // vp_free_clinic_detail reports only tv_free_clinic_detail_time, because the search stops at
    // the first null.
    missingId: {
      id = R.id.iv_free_clinic_detail;
      ImageView ivFreeClinicDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicDetail == null) {
        break missingId;
      }

      id = R.id.iv_free_clinic_detail_share;
      ImageView ivFreeClinicDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicDetailShare == null) {
        break missingId;
      }

      id = R.id.iv_free_clinic_detail_status;
      // The generic lookup is cast to the declared type on assignment, so a wrong widget type
      // fails here with ClassCastException instead of reaching the null check.
      TextView ivFreeClinicDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicDetailStatus == null) {
        break missingId;
      }

      id = R.id.tl_free_clinic;
      TabLayout tlFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (tlFreeClinic == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_address;
      TextView tvFreeClinicDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_people;
      TextView tvFreeClinicDetailPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailPeople == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_register;
      TextView tvFreeClinicDetailRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailRegister == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_summary;
      TextView tvFreeClinicDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailSummary == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_time;
      TextView tvFreeClinicDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_detail_title;
      TextView tvFreeClinicDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDetailTitle == null) {
        break missingId;
      }

      id = R.id.vp_free_clinic_detail;
      ViewPager2 vpFreeClinicDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpFreeClinicDetail == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the inflated root to be
      // a LinearLayout, or it throws ClassCastException.
      return new ActivityFreeClinicDetailBinding((LinearLayout) rootView, ivFreeClinicDetail,
          ivFreeClinicDetailShare, ivFreeClinicDetailStatus, tlFreeClinic, tvFreeClinicDetailAddress,
          tvFreeClinicDetailPeople, tvFreeClinicDetailRegister, tvFreeClinicDetailSummary,
          tvFreeClinicDetailTime, tvFreeClinicDetailTitle, vpFreeClinicDetail);
    }
    // Turns the numeric id left by the failed step into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
