/*
 * Holds typed references to the eight views of the activity_lecture_detail layout under a
 * LinearLayout root: two ImageViews, four TextViews, a TabLayout and a ViewPager2. Both inflate
 * overloads inflate that layout and give it to bind. bind checks each id in a fixed order and
 * builds the binding only if all eight are found. If any is missing, it throws
 * NullPointerException naming the first absent id.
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

public final class ActivityLectureDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLectureDetail;

  @NonNull
  public final ImageView ivLectureDetailShare;

  @NonNull
  public final TabLayout tlLectureDetail;

  @NonNull
  public final TextView tvLectureDetailLecturerAndTime;

  @NonNull
  public final TextView tvLectureDetailOperate;

  @NonNull
  public final TextView tvLectureDetailStatus;

  @NonNull
  public final TextView tvLectureDetailTitle;

  @NonNull
  public final ViewPager2 vpLectureDetail;

  private ActivityLectureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLectureDetail, @NonNull ImageView ivLectureDetailShare,
      @NonNull TabLayout tlLectureDetail, @NonNull TextView tvLectureDetailLecturerAndTime,
      @NonNull TextView tvLectureDetailOperate, @NonNull TextView tvLectureDetailStatus,
      @NonNull TextView tvLectureDetailTitle, @NonNull ViewPager2 vpLectureDetail) {
    this.rootView = rootView;
    this.ivLectureDetail = ivLectureDetail;
    this.ivLectureDetailShare = ivLectureDetailShare;
    this.tlLectureDetail = tlLectureDetail;
    this.tvLectureDetailLecturerAndTime = tvLectureDetailLecturerAndTime;
    this.tvLectureDetailOperate = tvLectureDetailOperate;
    this.tvLectureDetailStatus = tvLectureDetailStatus;
    this.tvLectureDetailTitle = tvLectureDetailTitle;
    this.vpLectureDetail = vpLectureDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes give it no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attaching, if requested, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lecture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Before each search, id is set so that a break leaves it on the view that was not found.
    // Checks stop at the first null, so with both tv_lecture_detail_status and vp_lecture_detail
    // absent, only tv_lecture_detail_status is named.
    missingId: {
      id = R.id.iv_lecture_detail;
      ImageView ivLectureDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivLectureDetail == null) {
        break missingId;
      }

      id = R.id.iv_lecture_detail_share;
      ImageView ivLectureDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLectureDetailShare == null) {
        break missingId;
      }

      id = R.id.tl_lecture_detail;
      // The generic lookup is cast to the declared widget type on assignment. A view of another
      // type under this id throws ClassCastException instead of failing the null check.
      TabLayout tlLectureDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlLectureDetail == null) {
        break missingId;
      }

      id = R.id.tv_lecture_detail_lecturer_and_time;
      TextView tvLectureDetailLecturerAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureDetailLecturerAndTime == null) {
        break missingId;
      }

      id = R.id.tv_lecture_detail_operate;
      TextView tvLectureDetailOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureDetailOperate == null) {
        break missingId;
      }

      id = R.id.tv_lecture_detail_status;
      TextView tvLectureDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_lecture_detail_title;
      TextView tvLectureDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureDetailTitle == null) {
        break missingId;
      }

      id = R.id.vp_lecture_detail;
      ViewPager2 vpLectureDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpLectureDetail == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityLectureDetailBinding((LinearLayout) rootView, ivLectureDetail,
          ivLectureDetailShare, tlLectureDetail, tvLectureDetailLecturerAndTime,
          tvLectureDetailOperate, tvLectureDetailStatus, tvLectureDetailTitle, vpLectureDetail);
    }
    // getResourceName turns the numeric id into package:type/entry form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
