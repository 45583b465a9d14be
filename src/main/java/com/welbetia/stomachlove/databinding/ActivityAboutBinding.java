/*
 * Binds the about-screen layout to typed fields by resolving six child views under a LinearLayout
 * root. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both routes end in bind, which looks every view up in a fixed
 * order and builds the instance only when all six are found. The first lookup that comes back null
 * stops the chain and becomes a NullPointerException naming that id, so an instance never holds a
 * null field.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view that was passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAboutAppComment;

    @NonNull
    public final LinearLayout llAboutAppVersionUpdate;

    @NonNull
    public final LinearLayout llAboutDisclaimers;

    @NonNull
    public final LinearLayout llAboutPrivacyPolicy;

    @NonNull
    public final LinearLayout llAboutUserAgreement;

    @NonNull
    public final TextView tvAboutAppVersion;

    /**
     * Private so that bind is the only way to build an instance, and bind has already checked
     * every argument for null.
     */
    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAboutAppComment,
            @NonNull LinearLayout llAboutAppVersionUpdate, @NonNull LinearLayout llAboutDisclaimers,
            @NonNull LinearLayout llAboutPrivacyPolicy, @NonNull LinearLayout llAboutUserAgreement,
            @NonNull TextView tvAboutAppVersion) {
        this.rootView = rootView;
        this.llAboutAppComment = llAboutAppComment;
        this.llAboutAppVersionUpdate = llAboutAppVersionUpdate;
        this.llAboutDisclaimers = llAboutDisclaimers;
        this.llAboutPrivacyPolicy = llAboutPrivacyPolicy;
        this.llAboutUserAgreement = llAboutUserAgreement;
        this.tvAboutAppVersion = tvAboutAppVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it, and attaching is
        // left to the next step. A true flag with a null parent fails with a NullPointerException
        // in addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A break from any check leaves the block with id still set to the failed lookup. For
        // example, a missing ll_about_disclaimers breaks after two successful lookups, and the
        // last three views are never searched.
        missingId: {
            id = R.id.ll_about_app_comment;
            LinearLayout llAboutAppComment = ViewBindings.findChildViewById(rootView, id);
            if (llAboutAppComment == null) {
                break missingId;
            }

            id = R.id.ll_about_app_version_update;
            LinearLayout llAboutAppVersionUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llAboutAppVersionUpdate == null) {
                break missingId;
            }

            id = R.id.ll_about_disclaimers;
            LinearLayout llAboutDisclaimers = ViewBindings.findChildViewById(rootView, id);
            if (llAboutDisclaimers == null) {
                break missingId;
            }

            id = R.id.ll_about_privacy_policy;
            LinearLayout llAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llAboutPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.ll_about_user_agreement;
            LinearLayout llAboutUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAboutUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_about_app_version;
            TextView tvAboutAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutAppVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, llAboutAppComment, llAboutAppVersionUpdate,
                    llAboutDisclaimers, llAboutPrivacyPolicy, llAboutUserAgreement, tvAboutAppVersion);
        }
        // getResourceName gives the full name, for example
        // "com.welbetia.stomachlove:id/tv_about_app_version", so the message points at the exact
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
