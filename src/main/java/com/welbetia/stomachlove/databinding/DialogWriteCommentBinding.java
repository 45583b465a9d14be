/*
 * Wraps the comment-writing dialog layout: an EditText for the comment text, a text view for the
 * count, and a send text view. inflate turns dialog_write_comment into a view tree and hands its
 * root to bind. bind finds the three children by id and returns a holder through which callers
 * reach them and the root.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;

public final class DialogWriteCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentSend;

  private DialogWriteCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCommentContent, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentSend) {
    this.rootView = rootView;
    this.etCommentContent = etCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentSend = tvCommentSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters only. attachToParent decides whether addView runs,
   * and that call needs the parent to be non-null.
   */
  @NonNull
  public static DialogWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Three lookups in order: content, count, send. If et_comment_content is absent, the first
    // break fires, so that id is the one reported even if the other two are also missing.
    missingId: {
      id = R.id.et_comment_content;
      EditText etCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (etCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_send;
      TextView tvCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSend == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Passing bind a root of any other type throws
      // ClassCastException here.
      return new DialogWriteCommentBinding((ConstraintLayout) rootView, etCommentContent,
          tvCommentCount, tvCommentSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
