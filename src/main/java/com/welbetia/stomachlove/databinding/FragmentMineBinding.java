/*
 * Holds typed references to the views of the user page: six ConstraintLayout rows and bars, an
 * avatar image and three texts, all under a LinearLayout root. inflate inflates the layout and
 * hands its root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * the ten ids one after another in the order listed below. It stops at the first id it cannot find
 * and throws with that id's resource name, so a built instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

/**
 * Binding for fragment_mine: the user bar and the rows below it.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top LinearLayout; it is reachable only through getRoot, while every child view is a public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMineAbout;

  @NonNull
  public final ConstraintLayout clMineArticleCollect;

  @NonNull
  public final ConstraintLayout clMineBar;

  @NonNull
  public final ConstraintLayout clMineCustomerService;

  @NonNull
  public final ConstraintLayout clMineFreeClinicRegister;

  @NonNull
  public final ConstraintLayout clMineLectureReserve;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final TextView tvMineNickname;

  @NonNull
  public final TextView tvMinePhone;

  @NonNull
  public final TextView tvMineSetting;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clMineAbout,
      @NonNull ConstraintLayout clMineArticleCollect, @NonNull ConstraintLayout clMineBar,
      @NonNull ConstraintLayout clMineCustomerService,
      @NonNull ConstraintLayout clMineFreeClinicRegister,
      @NonNull ConstraintLayout clMineLectureReserve, @NonNull ImageView ivMineAvatar,
      @NonNull TextView tvMineNickname, @NonNull TextView tvMinePhone,
      @NonNull TextView tvMineSetting) {
    this.rootView = rootView;
    this.clMineAbout = clMineAbout;
    this.clMineArticleCollect = clMineArticleCollect;
    this.clMineBar = clMineBar;
    this.clMineCustomerService = clMineCustomerService;
    this.clMineFreeClinicRegister = clMineFreeClinicRegister;
    this.clMineLectureReserve = clMineLectureReserve;
    this.ivMineAvatar = ivMineAvatar;
    this.tvMineNickname = tvMineNickname;
    this.tvMinePhone = tvMinePhone;
    this.tvMineSetting = tvMineSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root is created without container layout params and
   * must be added by the caller.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all ten ids. For example, a tree missing only tv_mine_phone
   * passes the first eight lookups, fails on the ninth and throws naming tv_mine_phone.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before the search, so after any break the variable still holds the id
      // that was not found.
      id = R.id.cl_mine_about;
      ConstraintLayout clMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (clMineAbout == null) {
        break missingId;
      }

      id = R.id.cl_mine_article_collect;
      ConstraintLayout clMineArticleCollect = ViewBindings.findChildViewById(rootView, id);
      if (clMineArticleCollect == null) {
        break missingId;
      }

      id = R.id.cl_mine_bar;
      ConstraintLayout clMineBar = ViewBindings.findChildViewById(rootView, id);
      if (clMineBar == null) {
        break missingId;
      }

      id = R.id.cl_mine_customer_service;
      ConstraintLayout clMineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clMineCustomerService == null) {
        break missingId;
      }

      id = R.id.cl_mine_free_clinic_register;
      ConstraintLayout clMineFreeClinicRegister = ViewBindings.findChildViewById(rootView, id);
      if (clMineFreeClinicRegister == null) {
        break missingId;
      }

      id = R.id.cl_mine_lecture_reserve;
      ConstraintLayout clMineLectureReserve = ViewBindings.findChildViewById(rootView, id);
      if (clMineLectureReserve == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of the root rather than the root itself, so
      // this view may sit inside one of the bar layouts above.
      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.tv_mine_nickname;
      TextView tvMineNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNickname == null) {
        break missingId;
      }

      id = R.id.tv_mine_phone;
      TextView tvMinePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePhone == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      TextView tvMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, clMineAbout, clMineArticleCollect,
          clMineBar, clMineCustomerService, clMineFreeClinicRegister, clMineLectureReserve,
          ivMineAvatar, tvMineNickname, tvMinePhone, tvMineSetting);
    }
    // Runs only after a break out of the labelled block; getResourceName gives a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance
    // with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
