/*
 * Binds the status_layout_empty resource, whose root must be a RelativeLayout; it exposes no child
 * views, only the root through getRoot. The inflate overloads build the tree and pass its root to
 * bind.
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

public final class StatusLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StatusLayoutEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches afterwards with addView, so the binding wraps the
    // layout's own root whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.status_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusLayoutEmptyBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child ids to resolve; a root of the wrong type
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatusLayoutEmptyBinding((RelativeLayout) rootView);
  }
}
