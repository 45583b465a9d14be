/*
 * Binds the item_recent_lecture layout, a ConstraintLayout root with one ImageView and four
 * TextViews for operate, status, time and title. The two inflate overloads build the view tree,
 * attach it to parent only on request, and pass its root to bind. bind resolves the five children
 * in a fixed order, image first, and reaches the private constructor only when every one was
 * found, so no public field of an instance is null.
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

public final class ItemRecentLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecentLecture;

  @NonNull
  public final TextView tvRecentLectureOperate;

  @NonNull
  public final TextView tvRecentLectureStatus;

  @NonNull
  public final TextView tvRecentLectureTime;

  @NonNull
  public final TextView tvRecentLectureTitle;

  private ItemRecentLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecentLecture, @NonNull TextView tvRecentLectureOperate,
      @NonNull TextView tvRecentLectureStatus, @NonNull TextView tvRecentLectureTime,
      @NonNull TextView tvRecentLectureTitle) {
    this.rootView = rootView;
    this.ivRecentLecture = ivRecentLecture;
    this.tvRecentLectureOperate = tvRecentLectureOperate;
    this.tvRecentLectureStatus = tvRecentLectureStatus;
    this.tvRecentLectureTime = tvRecentLectureTime;
    this.tvRecentLectureTitle = tvRecentLectureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes produce no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; when attachToParent is true,
    // the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentLectureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed; e.g.
    // a layout that has the first three children but lacks tv_recent_lecture_time throws with that
    // ID, and tv_recent_lecture_title is never checked.
    missingId: {
      id = R.id.iv_recent_lecture;
      ImageView ivRecentLecture = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentLecture == null) {
        break missingId;
      }

      id = R.id.tv_recent_lecture_operate;
      TextView tvRecentLectureOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentLectureOperate == null) {
        break missingId;
      }

      id = R.id.tv_recent_lecture_status;
      TextView tvRecentLectureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentLectureStatus == null) {
        break missingId;
      }

      id = R.id.tv_recent_lecture_time;
      TextView tvRecentLectureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentLectureTime == null) {
        break missingId;
      }

      id = R.id.tv_recent_lecture_title;
      TextView tvRecentLectureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentLectureTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type shows up as ClassCastException
      // only once all five children exist.
      return new ItemRecentLectureBinding((ConstraintLayout) rootView, ivRecentLecture,
          tvRecentLectureOperate, tvRecentLectureStatus, tvRecentLectureTime, tvRecentLectureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
