/*
 * Binds the baidu_map layout, whose ConstraintLayout root holds one required Button named
 * sousuobutt. Both inflate methods lead into bind. bind returns the binding when the button is
 * found and otherwise throws a NullPointerException naming the missing id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class BaiduMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sousuobutt;

  /**
   * Private, so only bind creates instances, after confirming that the button exists.
   */
  private BaiduMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button sousuobutt) {
    this.rootView = rootView;
    this.sousuobutt = sousuobutt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baidu_map, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sousuobutt;
      Button sousuobutt = rootView.findViewById(id);
      if (sousuobutt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new BaiduMapBinding((ConstraintLayout) rootView, sousuobutt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
