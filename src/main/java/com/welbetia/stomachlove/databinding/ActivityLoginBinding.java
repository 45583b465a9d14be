/*
 * Binds the activity_login layout's fourteen views under a LinearLayout root: a CheckBox, four
 * EditTexts, an ImageView, a nested LinearLayout, a divider, a TabLayout and five TextViews. Both
 * inflate overloads inflate the layout and call bind. bind looks up every id in a fixed order and
 * constructs the binding only when all fourteen exist. Otherwise it throws NullPointerException
 * with the name of the first id it failed to find. Callers can rely on every public field being
 * non-null.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLoginProtocol;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPicCode;

  @NonNull
  public final ImageView ivLoginPicCode;

  /**
   * A LinearLayout nested inside the LinearLayout root. It is found as a descendant of the root,
   * never as the root itself.
   */
  @NonNull
  public final LinearLayout llLoginWithCode;

  @NonNull
  public final MaterialDivider mdUnderPassword;

  /**
   * Declared as a TabLayout despite its tb prefix. bind casts to TabLayout, so any other widget
   * type at tb_login_method throws ClassCastException.
   */
  @NonNull
  public final TabLayout tbLoginMethod;

  /**
   * tvLogin and tvLoginCode have distinct ids (tv_login and tv_login_code), so each field gets its
   * own view even though one name is a prefix of the other.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginForgetPassword;

  @NonNull
  public final TextView tvLoginProtocol;

  @NonNull
  public final TextView tvLoginRegisterNow;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLoginProtocol,
      @NonNull EditText etLoginCode, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginPhone, @NonNull EditText etLoginPicCode,
      @NonNull ImageView ivLoginPicCode, @NonNull LinearLayout llLoginWithCode,
      @NonNull MaterialDivider mdUnderPassword, @NonNull TabLayout tbLoginMethod,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginCode,
      @NonNull TextView tvLoginForgetPassword, @NonNull TextView tvLoginProtocol,
      @NonNull TextView tvLoginRegisterNow) {
    this.rootView = rootView;
    this.cbLoginProtocol = cbLoginProtocol;
    this.etLoginCode = etLoginCode;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPicCode = etLoginPicCode;
    this.ivLoginPicCode = ivLoginPicCode;
    this.llLoginWithCode = llLoginWithCode;
    this.mdUnderPassword = mdUnderPassword;
    this.tbLoginMethod = tbLoginMethod;
    this.tvLogin = tvLogin;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginForgetPassword = tvLoginForgetPassword;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvLoginRegisterNow = tvLoginRegisterNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams derived from its layout attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent relies on parent being non-null
    // for addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step writes id before searching, so a break leaves the missing view's id there. The
    // fourteen checks stop at the first null, so if both et_login_password and tv_login_protocol
    // are absent, the message names only et_login_password.
    missingId: {
      id = R.id.cb_login_protocol;
      CheckBox cbLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginProtocol == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      // The lookup's result is cast to EditText on assignment, so a view of a different type at
      // this id throws ClassCastException instead of failing the null check.
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_pic_code;
      EditText etLoginPicCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPicCode == null) {
        break missingId;
      }

      id = R.id.iv_login_pic_code;
      ImageView ivLoginPicCode = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPicCode == null) {
        break missingId;
      }

      id = R.id.ll_login_with_code;
      // This lookup matches descendants of rootView, so it cannot return the root LinearLayout
      // itself, even though both are LinearLayouts.
      LinearLayout llLoginWithCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWithCode == null) {
        break missingId;
      }

      id = R.id.md_under_password;
      MaterialDivider mdUnderPassword = ViewBindings.findChildViewById(rootView, id);
      if (mdUnderPassword == null) {
        break missingId;
      }

      id = R.id.tb_login_method;
      TabLayout tbLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tbLoginMethod == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_code;
      TextView tvLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_forget_password;
      TextView tvLoginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login_register_now;
      TextView tvLoginRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegisterNow == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the inflated root to be
      // a LinearLayout, or it throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, cbLoginProtocol, etLoginCode,
          etLoginPassword, etLoginPhone, etLoginPicCode, ivLoginPicCode, llLoginWithCode,
          mdUnderPassword, tbLoginMethod, tvLogin, tvLoginCode, tvLoginForgetPassword,
          tvLoginProtocol, tvLoginRegisterNow);
    }
    // Converts the id from the failed step into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
