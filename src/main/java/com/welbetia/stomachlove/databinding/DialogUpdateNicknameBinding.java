/*
 * Holds the nickname edit dialog's views: an EditText for the new nickname, plus cancel, confirm
 * and title text views. inflate creates the tree from dialog_update_nickname, and bind resolves
 * each child by id before constructing the holder. Code that shows the dialog reads the entered
 * nickname and wires the buttons through the public final fields, and getRoot gives the tree to
 * install.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class DialogUpdateNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUpdateNickname;

  @NonNull
  public final TextView tvUpdateUserCancel;

  @NonNull
  public final TextView tvUpdateUserConfirm;

  @NonNull
  public final TextView tvUpdateUserTitle;

  private DialogUpdateNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUpdateNickname, @NonNull TextView tvUpdateUserCancel,
      @NonNull TextView tvUpdateUserConfirm, @NonNull TextView tvUpdateUserTitle) {
    this.rootView = rootView;
    this.etUpdateNickname = etUpdateNickname;
    this.tvUpdateUserCancel = tvUpdateUserCancel;
    this.tvUpdateUserConfirm = tvUpdateUserConfirm;
    this.tvUpdateUserTitle = tvUpdateUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always inflates detached and then adds the root to the parent only when asked. A
   * caller that passes true must also pass a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The EditText is looked up first, then cancel, confirm and title. For example, if only
    // tv_update_user_title is absent, all three earlier lookups succeed, id ends as
    // tv_update_user_title, and that name appears in the exception.
    missingId: {
      id = R.id.et_update_nickname;
      // The type is fixed by the variable. If the view with this id is not an EditText, the
      // assignment throws ClassCastException instead of reaching the null check.
      EditText etUpdateNickname = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateNickname == null) {
        break missingId;
      }

      id = R.id.tv_update_user_cancel;
      TextView tvUpdateUserCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUserCancel == null) {
        break missingId;
      }

      id = R.id.tv_update_user_confirm;
      TextView tvUpdateUserConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUserConfirm == null) {
        break missingId;
      }

      id = R.id.tv_update_user_title;
      TextView tvUpdateUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUserTitle == null) {
        break missingId;
      }

      // Reaching this line means all four children were found. The root must still be a
      // ConstraintLayout for the cast to pass.
      return new DialogUpdateNicknameBinding((ConstraintLayout) rootView, etUpdateNickname,
          tvUpdateUserCancel, tvUpdateUserConfirm, tvUpdateUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
