/*
 * Binds the mall header layout, a LinearLayout root wrapping a single WebView from the imported
 * com.tencent.smtt.sdk package. inflate builds the tree and passes the root to bind, which returns
 * the binding only if that WebView is found.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings("checkstyle:all")
public final class MallWebHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mallweb;

  private MallWebHeaderBinding(@NonNull LinearLayout rootView, @NonNull WebView mallweb) {
    this.rootView = rootView;
    this.mallweb = mallweb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallWebHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallWebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below so the binding wraps the inflated root; passing attachToParent true
    // with a null parent is not usable.
    View root = inflater.inflate(R.layout.mall_web_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallWebHeaderBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mallweb;
      // The found view is assigned to the imported WebView type, not android.webkit.WebView; the
      // layout must declare this view with that class, or the assignment throws
      // ClassCastException.
      WebView mallweb = rootView.findViewById(id);
      if (mallweb == null) {
        break missingId;
      }

      return new MallWebHeaderBinding((LinearLayout) rootView, mallweb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
