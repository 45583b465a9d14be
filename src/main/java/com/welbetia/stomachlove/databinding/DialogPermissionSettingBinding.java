/*
 * Wraps the permission settings dialog layout: a message text view, cancel and confirm text views,
 * and a title text view. inflate builds the tree from the dialog_permission_setting layout and
 * passes the root to bind. bind finds every required child by id, or fails naming the first one it
 * cannot find, then stores them all with the root in final fields that the dialog code reads.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class DialogPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionCancel;

  @NonNull
  public final TextView tvPermissionConfirm;

  @NonNull
  public final TextView tvPermissionTitle;

  private DialogPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPermission, @NonNull TextView tvPermissionCancel,
      @NonNull TextView tvPermissionConfirm, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermission = tvPermission;
    this.tvPermissionCancel = tvPermissionCancel;
    this.tvPermissionConfirm = tvPermissionConfirm;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout parameters
    // here, and the manual addView that follows does the attaching, so a true flag with a null
    // parent cannot work.
    View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run message, cancel, confirm, then title. With tv_permission_cancel missing, the
    // block is left on the second check, and the confirm and title lookups never run.
    missingId: {
      id = R.id.tv_permission;
      // findChildViewById returns whatever type the variable expects. A view with this id that is
      // not a TextView fails with ClassCastException here, not with the missing-view message.
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_cancel;
      TextView tvPermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionCancel == null) {
        break missingId;
      }

      id = R.id.tv_permission_confirm;
      TextView tvPermissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionConfirm == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last precondition: bind accepts any View, but only a
      // ConstraintLayout root succeeds.
      return new DialogPermissionSettingBinding((ConstraintLayout) rootView, tvPermission,
          tvPermissionCancel, tvPermissionConfirm, tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
