/*
 * Binds the lecture list fragment layout: a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout below it. inflate creates the tree from fragment_lecture_list and passes its
 * root to bind. bind finds both views by id and returns a holder, so the fragment can fill the
 * list and handle refreshes through rvLecture and srlLecture.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class FragmentLectureListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLecture;

  @NonNull
  public final SwipeRefreshLayout srlLecture;

  private FragmentLectureListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLecture, @NonNull SwipeRefreshLayout srlLecture) {
    this.rootView = rootView;
    this.rvLecture = rvLecture;
    this.srlLecture = srlLecture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, and attachment happens only through
   * the addView below. Asking to attach requires a non-null parent.
   */
  @NonNull
  public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lecture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // rv_lecture is checked before srl_lecture. A layout missing both reports rv_lecture, and a
    // layout missing only the refresh layout reports srl_lecture.
    missingId: {
      id = R.id.rv_lecture;
      RecyclerView rvLecture = ViewBindings.findChildViewById(rootView, id);
      if (rvLecture == null) {
        break missingId;
      }

      id = R.id.srl_lecture;
      // The refresh layout is a child found by id here, not the root as in FragmentHomeBinding. A
      // view with this id that is not a SwipeRefreshLayout throws ClassCastException on
      // assignment.
      SwipeRefreshLayout srlLecture = ViewBindings.findChildViewById(rootView, id);
      if (srlLecture == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to pass once both children are found.
      return new FragmentLectureListBinding((FrameLayout) rootView, rvLecture, srlLecture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
