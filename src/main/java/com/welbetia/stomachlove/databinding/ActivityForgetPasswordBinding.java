/*
 * Binds the forget-password layout, a LinearLayout root with three EditTexts and two TextViews.
 * Each inflate path ends in bind, which looks the five views up in field order and calls the
 * private constructor only when none is missing. Otherwise bind throws a NullPointerException
 * naming the first absent id.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etForgetCode;

    @NonNull
    public final EditText etForgetPassword;

    @NonNull
    public final EditText etForgetPhone;

    @NonNull
    public final TextView tvForgetCode;

    @NonNull
    public final TextView tvForgetUpdate;

    /**
     * Private, so every instance comes from bind with all five views already checked.
     */
    private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etForgetCode, @NonNull EditText etForgetPassword,
            @NonNull EditText etForgetPhone, @NonNull TextView tvForgetCode,
            @NonNull TextView tvForgetUpdate) {
        this.rootView = rootView;
        this.etForgetCode = etForgetCode;
        this.etForgetPassword = etForgetPassword;
        this.etForgetPhone = etForgetPhone;
        this.tvForgetCode = tvForgetCode;
        this.tvForgetUpdate = tvForgetUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no layout params from a
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching. The root is added below only if asked, and
        // parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // If the layout lacks et_forget_phone, the first two lookups succeed and id is left as
        // R.id.et_forget_phone. tv_forget_code and tv_forget_update are then never searched.
        missingId: {
            id = R.id.et_forget_code;
            EditText etForgetCode = ViewBindings.findChildViewById(rootView, id);
            if (etForgetCode == null) {
                break missingId;
            }

            id = R.id.et_forget_password;
            EditText etForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (etForgetPassword == null) {
                break missingId;
            }

            id = R.id.et_forget_phone;
            EditText etForgetPhone = ViewBindings.findChildViewById(rootView, id);
            if (etForgetPhone == null) {
                break missingId;
            }

            id = R.id.tv_forget_code;
            TextView tvForgetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetCode == null) {
                break missingId;
            }

            id = R.id.tv_forget_update;
            TextView tvForgetUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetUpdate == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityForgetPasswordBinding((LinearLayout) rootView, etForgetCode, etForgetPassword,
                    etForgetPhone, tvForgetCode, tvForgetUpdate);
        }
        // Reached only through a break, so id always holds the lookup that failed; getResourceName
        // turns that integer into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
