/*
 * Ties the activity_register layout to typed fields: inflate inflates the layout and hands its
 * root to bind, which looks up eight required child views by id in a fixed order and builds the
 * binding only when all are found. The first id not found is turned into its resource name and
 * thrown inside a NullPointerException, so a layout lacking any of these views fails at once
 * rather than yielding null fields. Callers then reach the three text inputs, the checkbox and the
 * four TextViews through the public final fields.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

/**
 * Binding for activity_register. The toolbar include has no id, so it has no field.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which narrows the ViewBinding root type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRegisterProtocol;

  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterCode;

  @NonNull
  public final TextView tvRegisterLoginNow;

  @NonNull
  public final TextView tvRegisterProtocol;

  /**
   * Private, so a binding is only obtained through inflate or bind, after every view has been
   * checked for null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRegisterProtocol, @NonNull EditText etRegisterCode,
      @NonNull EditText etRegisterPassword, @NonNull EditText etRegisterPhone,
      @NonNull TextView tvRegister, @NonNull TextView tvRegisterCode,
      @NonNull TextView tvRegisterLoginNow, @NonNull TextView tvRegisterProtocol) {
    this.rootView = rootView;
    this.cbRegisterProtocol = cbRegisterProtocol;
    this.etRegisterCode = etRegisterCode;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.tvRegister = tvRegister;
    this.tvRegisterCode = tvRegisterCode;
    this.tvRegisterLoginNow = tvRegisterLoginNow;
    this.tvRegisterProtocol = tvRegisterProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the failing view,
    // which skips the constructor call.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. Order
      // matters: if et_register_phone and tv_register are both absent, et_register_phone is
      // checked first and is the id reported.
      id = R.id.cb_register_protocol;
      CheckBox cbRegisterProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterProtocol == null) {
        break missingId;
      }

      id = R.id.et_register_code;
      EditText etRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCode == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      EditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_register_code;
      TextView tvRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      id = R.id.tv_register_login_now;
      TextView tvRegisterLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLoginNow == null) {
        break missingId;
      }

      id = R.id.tv_register_protocol;
      TextView tvRegisterProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterProtocol == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, cbRegisterProtocol,
          etRegisterCode, etRegisterPassword, etRegisterPhone, tvRegister, tvRegisterCode,
          tvRegisterLoginNow, tvRegisterProtocol);
    }
    // getResourceName gives the package:type/entry form, for example package:id/tv_register, which
    // names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
