/*
 * Binds the item_question layout, a LinearLayout root containing a single TextView,
 * tvQuestionRuleName. inflate builds the views and adds them to parent only on request, then bind
 * looks up the TextView by ID and returns the holder or throws NullPointerException naming
 * tv_question_rule_name.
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

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionRuleName;

  private ItemQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionRuleName) {
    this.rootView = rootView;
    this.tvQuestionRuleName = tvQuestionRuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_question_rule_name;
      // A view under this ID of a type other than TextView fails with ClassCastException at this
      // assignment.
      TextView tvQuestionRuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRuleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; getRoot later
      // returns this same object.
      return new ItemQuestionBinding((LinearLayout) rootView, tvQuestionRuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
