/*
 * Binds the item_online_consultation_customer_service layout, whose root is a LinearLayout holding
 * an avatar ImageView and a TextView. Both inflate methods build the views from the layout, attach
 * them to parent only when asked, and pass the root to bind. bind resolves the two children by ID,
 * avatar first, and returns a holder or throws, naming the first missing one.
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

public final class ItemOnlineConsultationCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustomerServiceAvatar;

  @NonNull
  public final TextView tvCustomerService;

  private ItemOnlineConsultationCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCustomerServiceAvatar, @NonNull TextView tvCustomerService) {
    this.rootView = rootView;
    this.ivCustomerServiceAvatar = ivCustomerServiceAvatar;
    this.tvCustomerService = tvCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineConsultationCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineConsultationCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root, not parent; attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_consultation_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineConsultationCustomerServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // If the avatar is missing, the text view is never looked up, and the message names
    // iv_customer_service_avatar even when both are absent.
    missingId: {
      id = R.id.iv_customer_service_avatar;
      ImageView ivCustomerServiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerServiceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ItemOnlineConsultationCustomerServiceBinding((LinearLayout) rootView,
          ivCustomerServiceAvatar, tvCustomerService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
