/*
 * Binds activity_user_profile to typed fields: either inflate overload inflates the layout and
 * passes its root to bind, which resolves seven required children by id, two ImageViews, two
 * LinearLayouts and three TextViews, and returns a binding only if every one exists. When a lookup
 * fails, the id held at that moment is converted to its resource name and thrown in a
 * NullPointerException, so a binding instance never holds a null view. Callers reach these views
 * directly through the public final fields, and reach the root through getRoot.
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

import com.welbetia.stomachlove.R;

/**
 * Binding for activity_user_profile. The toolbar include has no id, so it has no field.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final ImageView ivProfileTakePhoto;

  @NonNull
  public final LinearLayout llProfileAccountSafe;

  @NonNull
  public final LinearLayout llProfileNickname;

  @NonNull
  public final TextView tvProfileLogout;

  @NonNull
  public final TextView tvProfileNickname;

  @NonNull
  public final TextView tvProfilePhone;

  /**
   * Reachable only from bind, so each field is set from a lookup that has already been checked for
   * null.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfileAvatar, @NonNull ImageView ivProfileTakePhoto,
      @NonNull LinearLayout llProfileAccountSafe, @NonNull LinearLayout llProfileNickname,
      @NonNull TextView tvProfileLogout, @NonNull TextView tvProfileNickname,
      @NonNull TextView tvProfilePhone) {
    this.rootView = rootView;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivProfileTakePhoto = ivProfileTakePhoto;
    this.llProfileAccountSafe = llProfileAccountSafe;
    this.llProfileNickname = llProfileNickname;
    this.tvProfileLogout = tvProfileLogout;
    this.tvProfileNickname = tvProfileNickname;
    this.tvProfilePhone = tvProfilePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root has no parent layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed check leaves id on the failing view and jumps past the return to the error code
    // below.
    missingId: {
      // Checks run top to bottom, so if ll_profile_nickname and tv_profile_phone are both missing,
      // the exception names ll_profile_nickname because it is reached first.
      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_profile_take_photo;
      ImageView ivProfileTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_profile_account_safe;
      LinearLayout llProfileAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (llProfileAccountSafe == null) {
        break missingId;
      }

      id = R.id.ll_profile_nickname;
      LinearLayout llProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (llProfileNickname == null) {
        break missingId;
      }

      id = R.id.tv_profile_logout;
      TextView tvProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLogout == null) {
        break missingId;
      }

      id = R.id.tv_profile_nickname;
      TextView tvProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNickname == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone;
      TextView tvProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityUserProfileBinding((LinearLayout) rootView, ivProfileAvatar,
          ivProfileTakePhoto, llProfileAccountSafe, llProfileNickname, tvProfileLogout,
          tvProfileNickname, tvProfilePhone);
    }
    // Runs only after a break and resolves the int id to a name of the form
    // package:id/tv_profile_phone for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
