/*
 * Binds the item_online_consultation_user layout, a LinearLayout root with an avatar ImageView and
 * a TextView. Both inflate methods end in bind, which looks up iv_user_avatar and then tv_user. A
 * holder exists only when both are found, so ivUserAvatar and tvUser are never null on an
 * instance.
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

public final class ItemOnlineConsultationUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUser;

  private ItemOnlineConsultationUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineConsultationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineConsultationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_online_consultation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineConsultationUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // E.g. if the avatar is found but tv_user is absent, id was set to R.id.tv_user before the
    // break, so the message carries tv_user's full resource name.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemOnlineConsultationUserBinding((LinearLayout) rootView, ivUserAvatar, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
