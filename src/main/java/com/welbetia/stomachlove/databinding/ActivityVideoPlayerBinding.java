/*
 * Binds activity_video_player to typed fields: inflate passes the inflated root to bind, which
 * requires the ll_no_source LinearLayout and then the SuperPlayerView with id super_play_view, and
 * builds the binding only when both are found. A missing view is reported by resource name in a
 * NullPointerException, so both fields are non-null in every instance.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binding for activity_video_player.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoSource;

  @NonNull
  public final SuperPlayerView superPlayView;

  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoSource, @NonNull SuperPlayerView superPlayView) {
    this.rootView = rootView;
    this.llNoSource = llNoSource;
    this.superPlayView = superPlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_no_source;
      LinearLayout llNoSource = ViewBindings.findChildViewById(rootView, id);
      if (llNoSource == null) {
        break missingId;
      }

      // Reached only after ll_no_source is found, so when both views are missing the error names
      // ll_no_source.
      id = R.id.super_play_view;
      SuperPlayerView superPlayView = ViewBindings.findChildViewById(rootView, id);
      if (superPlayView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, llNoSource, superPlayView);
    }
    // Skipped on success because the block returns; yields a name such as
    // package:id/super_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
