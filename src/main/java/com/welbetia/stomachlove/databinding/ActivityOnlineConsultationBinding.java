/*
 * Binds the views of activity_online_consultation. inflate creates them from the layout, and bind
 * finds the RecyclerView by id and stores it with the LinearLayout root. Only views carrying an id
 * get fields here, so the binding exposes exactly these two. Fields are final and set once in the
 * private constructor.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

/**
 * Binding for activity_online_consultation. The toolbar include has no id, so it has no field.
 */
public final class ActivityOnlineConsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOnlineConsultation;

  /**
   * Reached only through bind, once the RecyclerView lookup has succeeded.
   */
  private ActivityOnlineConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOnlineConsultation) {
    this.rootView = rootView;
    this.rvOnlineConsultation = rvOnlineConsultation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_online_consultation, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineConsultationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_online_consultation;
      RecyclerView rvOnlineConsultation = ViewBindings.findChildViewById(rootView, id);
      // On a miss, id still holds R.id.rv_online_consultation, which the error below reports.
      if (rvOnlineConsultation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityOnlineConsultationBinding((LinearLayout) rootView, rvOnlineConsultation);
    }
    // The message carries the resource name, not the bare number, of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
