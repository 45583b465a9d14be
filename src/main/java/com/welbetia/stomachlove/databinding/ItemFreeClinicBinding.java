/*
 * Holds typed references to the root ConstraintLayout of the item_free_clinic layout and its eight
 * named children, two ImageViews and six TextViews. Both inflate methods end in bind, and bind can
 * also take a view that is already inflated. bind looks up each child by ID in a fixed order, then
 * either builds the holder through the private constructor or throws, so no public field of a
 * returned instance is ever null.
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

public final class ItemFreeClinicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreeClinic;

  @NonNull
  public final ImageView ivFreeClinicGo;

  /**
   * Looked up as a TextView, as ivFreeClinicTime is too; a view of another type under this ID
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView ivFreeClinicPeople;

  @NonNull
  public final TextView ivFreeClinicTime;

  @NonNull
  public final TextView tvFreeClinicDescription;

  @NonNull
  public final TextView tvFreeClinicOperate;

  @NonNull
  public final TextView tvFreeClinicStatus;

  @NonNull
  public final TextView tvFreeClinicTitle;

  private ItemFreeClinicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreeClinic, @NonNull ImageView ivFreeClinicGo,
      @NonNull TextView ivFreeClinicPeople, @NonNull TextView ivFreeClinicTime,
      @NonNull TextView tvFreeClinicDescription, @NonNull TextView tvFreeClinicOperate,
      @NonNull TextView tvFreeClinicStatus, @NonNull TextView tvFreeClinicTitle) {
    this.rootView = rootView;
    this.ivFreeClinic = ivFreeClinic;
    this.ivFreeClinicGo = ivFreeClinicGo;
    this.ivFreeClinicPeople = ivFreeClinicPeople;
    this.ivFreeClinicTime = ivFreeClinicTime;
    this.tvFreeClinicDescription = tvFreeClinicDescription;
    this.tvFreeClinicOperate = tvFreeClinicOperate;
    this.tvFreeClinicStatus = tvFreeClinicStatus;
    this.tvFreeClinicTitle = tvFreeClinicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, which bind needs; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_free_clinic, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeClinicBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried; e.g. if
    // iv_free_clinic and iv_free_clinic_go are found but iv_free_clinic_people is not, the later
    // lookups never run and the exception names iv_free_clinic_people.
    missingId: {
      id = R.id.iv_free_clinic;
      ImageView ivFreeClinic = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinic == null) {
        break missingId;
      }

      id = R.id.iv_free_clinic_go;
      ImageView ivFreeClinicGo = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicGo == null) {
        break missingId;
      }

      id = R.id.iv_free_clinic_people;
      TextView ivFreeClinicPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicPeople == null) {
        break missingId;
      }

      id = R.id.iv_free_clinic_time;
      TextView ivFreeClinicTime = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeClinicTime == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_description;
      TextView tvFreeClinicDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicDescription == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_operate;
      TextView tvFreeClinicOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicOperate == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_status;
      TextView tvFreeClinicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicStatus == null) {
        break missingId;
      }

      id = R.id.tv_free_clinic_title;
      TextView tvFreeClinicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeClinicTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFreeClinicBinding((ConstraintLayout) rootView, ivFreeClinic, ivFreeClinicGo,
          ivFreeClinicPeople, ivFreeClinicTime, tvFreeClinicDescription, tvFreeClinicOperate,
          tvFreeClinicStatus, tvFreeClinicTitle);
    }
    // Gives the full name, in the form "com.welbetia.stomachlove:id/iv_free_clinic", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
