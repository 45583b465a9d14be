/*
 * Holds typed references to the activity_lecture layout: a ConstraintLayout root with a divider,
 * an included toolbar, a TabLayout and a ViewPager2. Both inflate overloads pass the inflated root
 * to bind. bind finds each child by id, wraps the toolbar in a LayoutBaseToolbarBinding, and
 * either returns the binding or throws with the name of the first missing id.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welbetia.stomachlove.R;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider mdTop;

  /**
   * A nested binding for the included toolbar, not its bare root view, so callers reach its
   * children through this object.
   */
  @NonNull
  public final LayoutBaseToolbarBinding tbLecture;

  @NonNull
  public final TabLayout tlLecture;

  @NonNull
  public final ViewPager2 vpLecture;

  private ActivityLectureBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialDivider mdTop,
      @NonNull LayoutBaseToolbarBinding tbLecture, @NonNull TabLayout tlLecture,
      @NonNull ViewPager2 vpLecture) {
    this.rootView = rootView;
    this.mdTop = mdTop;
    this.tbLecture = tbLecture;
    this.tlLecture = tlLecture;
    this.vpLecture = vpLecture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout attributes at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break carries the missing view's id. Only the
    // first missing view in order is reported: with tb_lecture and vp_lecture both absent, the
    // message names tb_lecture.
    missingId: {
      id = R.id.md_top;
      MaterialDivider mdTop = ViewBindings.findChildViewById(rootView, id);
      if (mdTop == null) {
        break missingId;
      }

      id = R.id.tb_lecture;
      View tbLecture = ViewBindings.findChildViewById(rootView, id);
      if (tbLecture == null) {
        break missingId;
      }
      // Binding the toolbar happens immediately after its null check and before tl_lecture and
      // vp_lecture are searched for.
      LayoutBaseToolbarBinding binding_tbLecture = LayoutBaseToolbarBinding.bind(tbLecture);

      id = R.id.tl_lecture;
      TabLayout tlLecture = ViewBindings.findChildViewById(rootView, id);
      if (tlLecture == null) {
        break missingId;
      }

      id = R.id.vp_lecture;
      ViewPager2 vpLecture = ViewBindings.findChildViewById(rootView, id);
      if (vpLecture == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityLectureBinding((ConstraintLayout) rootView, mdTop, binding_tbLecture,
          tlLecture, vpLecture);
    }
    // Converts the id from the failed step into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
