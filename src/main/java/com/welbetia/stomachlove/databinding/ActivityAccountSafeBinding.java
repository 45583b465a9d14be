/*
 * Binds the account-safety layout, whose ConstraintLayout root holds an included toolbar and one
 * TextView. Both inflate methods lead into bind, which resolves the toolbar first and the text
 * view second. A missing id ends in a NullPointerException that names it.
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

public final class ActivityAccountSafeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view: it wraps the included layout, so its children are
     * reached through LayoutBaseToolbarBinding.
     */
    @NonNull
    public final LayoutBaseToolbarBinding include;

    @NonNull
    public final TextView tvLogoff;

    private ActivityAccountSafeBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutBaseToolbarBinding include,
            @NonNull TextView tvLogoff) {
        this.rootView = rootView;
        this.include = include;
        this.tvLogoff = tvLogoff;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater; passing true with a null
        // parent throws in addView.
        View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        missingId: {
            id = R.id.include;
            // Fetched as a plain View because only its presence is checked here. The typed wrapper
            // comes from LayoutBaseToolbarBinding.bind on the next step, which runs before
            // tv_logoff is searched.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            LayoutBaseToolbarBinding binding_include = LayoutBaseToolbarBinding.bind(include);

            id = R.id.tv_logoff;
            TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoff == null) {
                break missingId;
            }

            return new ActivityAccountSafeBinding((ConstraintLayout) rootView, binding_include, tvLogoff);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
