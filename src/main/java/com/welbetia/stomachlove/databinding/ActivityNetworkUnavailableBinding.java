/*
 * Gives typed access to the activity_network_unavailable view tree. inflate builds it from the
 * layout, and bind finds the single required TextView, after which the binding holds the
 * LinearLayout root and that view. A missing view fails at once with a NullPointerException naming
 * the id, and no lookup is repeated later.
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

/**
 * Binding for activity_network_unavailable: a LinearLayout root with one required TextView.
 */
public final class ActivityNetworkUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetworkUnavailableCheck;

  /**
   * Private: bind is the only way in, and it passes only a view already found non-null.
   */
  private ActivityNetworkUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNetworkUnavailableCheck) {
    this.rootView = rootView;
    this.tvNetworkUnavailableCheck = tvNetworkUnavailableCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_network_unavailable, parent, false);
    // With attachToParent true the caller must pass a parent; a null one throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkUnavailableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one required view, the single break always sends tv_network_unavailable_check's id
    // to the error below.
    missingId: {
      id = R.id.tv_network_unavailable_check;
      TextView tvNetworkUnavailableCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkUnavailableCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityNetworkUnavailableBinding((LinearLayout) rootView,
          tvNetworkUnavailableCheck);
    }
    // The id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
