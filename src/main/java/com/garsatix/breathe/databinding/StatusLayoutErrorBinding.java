/*
 * Binds the status_layout_error resource: a RelativeLayout root with no child views exposed,
 * reachable only through getRoot. Both inflate forms end in bind with the inflated root.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class StatusLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StatusLayoutErrorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; attachToParent is honoured by the
    // addView that follows, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.status_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusLayoutErrorBinding bind(@NonNull View rootView) {
    // No children are looked up, so beyond this null check bind only casts, and a
    // non-RelativeLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatusLayoutErrorBinding((RelativeLayout) rootView);
  }
}
