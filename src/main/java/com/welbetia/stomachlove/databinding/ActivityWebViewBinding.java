/*
 * Binds activity_web_view. inflate builds the tree from the layout, and bind then finds the
 * progress indicator, the toolbar include and the WebView by id, in that order, keeping them with
 * the LinearLayout root. The include is found as a plain View and handed to
 * LayoutBaseToolbarBinding.bind, so its children are reached through that nested binding. A view
 * missing at this level throws NullPointerException naming its id.
 */
package com.welbetia.stomachlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetia.stomachlove.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for activity_web_view. The toolbar include holds its own binding in tbWebView.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator lpiWeb;

  /**
   * The toolbar's views are reached through this binding's fields, and its root view through
   * tbWebView.getRoot().
   */
  @NonNull
  public final LayoutBaseToolbarBinding tbWebView;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator lpiWeb, @NonNull LayoutBaseToolbarBinding tbWebView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.lpiWeb = lpiWeb;
    this.tbWebView = tbWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If lpi_web and tb_web_view are found but web_view is not, id is R.id.web_view at the break
    // and the message names web_view.
    missingId: {
      id = R.id.lpi_web;
      LinearProgressIndicator lpiWeb = ViewBindings.findChildViewById(rootView, id);
      if (lpiWeb == null) {
        break missingId;
      }

      id = R.id.tb_web_view;
      View tbWebView = ViewBindings.findChildViewById(rootView, id);
      if (tbWebView == null) {
        break missingId;
      }
      // The include's root gets its own binding rather than a plain View field.
      LayoutBaseToolbarBinding binding_tbWebView = LayoutBaseToolbarBinding.bind(tbWebView);

      // web_view is checked only after the toolbar binding is built, so any exception from
      // LayoutBaseToolbarBinding.bind propagates first and skips the missingId message below.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityWebViewBinding((LinearLayout) rootView, lpiWeb, binding_tbWebView,
          webView);
    }
    // getResourceName gives the readable name of whichever id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
