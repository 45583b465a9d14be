/*
 * Binds the item_lecture layout, a ConstraintLayout root with one ImageView and four TextViews
 * exposed as final public fields. The one-argument inflate delegates to the three-argument one
 * with no parent, which inflates, attaches only on request and hands the root to bind. bind
 * resolves the five children in declaration order and builds the holder only when all are present;
 * otherwise it throws NullPointerException naming the first absent ID.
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

public final class ItemLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLecture;

  @NonNull
  public final TextView tvLectureAuthorAndTime;

  @NonNull
  public final TextView tvLectureOperate;

  @NonNull
  public final TextView tvLectureStatus;

  @NonNull
  public final TextView tvLectureTitle;

  private ItemLectureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLecture,
      @NonNull TextView tvLectureAuthorAndTime, @NonNull TextView tvLectureOperate,
      @NonNull TextView tvLectureStatus, @NonNull TextView tvLectureTitle) {
    this.rootView = rootView;
    this.ivLecture = ivLecture;
    this.tvLectureAuthorAndTime = tvLectureAuthorAndTime;
    this.tvLectureOperate = tvLectureOperate;
    this.tvLectureStatus = tvLectureStatus;
    this.tvLectureTitle = tvLectureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Order matters for the error: with both tv_lecture_status and tv_lecture_title missing, the
    // break at tv_lecture_status fires first, so only that ID appears in the message.
    missingId: {
      id = R.id.iv_lecture;
      ImageView ivLecture = ViewBindings.findChildViewById(rootView, id);
      if (ivLecture == null) {
        break missingId;
      }

      id = R.id.tv_lecture_author_and_time;
      TextView tvLectureAuthorAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureAuthorAndTime == null) {
        break missingId;
      }

      id = R.id.tv_lecture_operate;
      TextView tvLectureOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureOperate == null) {
        break missingId;
      }

      id = R.id.tv_lecture_status;
      TextView tvLectureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureStatus == null) {
        break missingId;
      }

      id = R.id.tv_lecture_title;
      TextView tvLectureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast fails with ClassCastException when the root is not a
      // ConstraintLayout.
      return new ItemLectureBinding((ConstraintLayout) rootView, ivLecture, tvLectureAuthorAndTime,
          tvLectureOperate, tvLectureStatus, tvLectureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
