/*
 * Gives typed access to the activity_tencent_webview layout: a WebView from the
 * com.tencent.smtt.sdk library, a ProgressBar and a LinearLayout named zhedang, all under a
 * LinearLayout root. Both inflate methods lead into bind, which requires all three views and
 * otherwise throws, naming the missing view's resource.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityTencentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, so the view under this id must be that class or a
   * subclass. Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final LinearLayout zhedang;

  private ActivityTencentWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar webViewProgressBar, @NonNull LinearLayout zhedang) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
    this.zhedang = zhedang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tencent_webview, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTencentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order webView, webViewProgressBar, zhedang; the first null result breaks
    // out with id pointing at that view.
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.zhedang;
      LinearLayout zhedang = rootView.findViewById(id);
      if (zhedang == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTencentWebviewBinding((LinearLayout) rootView, webView, webViewProgressBar,
          zhedang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
