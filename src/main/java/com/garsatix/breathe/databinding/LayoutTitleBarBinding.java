/*
 * Binds the title bar layout: a ConstraintLayout root holding two ImageViews and three TextViews
 * for back, title and right-side items. inflate builds the tree and hands the root to bind, and
 * bind can also wrap a title bar that is already inflated. bind resolves the five views in field
 * order and throws on the first one that is absent, so a returned binding has no null fields.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

@SuppressWarnings("checkstyle:all")
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleBarBack;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final ImageView titleBarRight;

  @NonNull
  public final TextView titleBarRight1;

  @NonNull
  public final TextView titleBarTitle;

  private LayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleBarBack, @NonNull ImageView titleBarIcon,
      @NonNull ImageView titleBarRight, @NonNull TextView titleBarRight1,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarBack = titleBarBack;
    this.titleBarIcon = titleBarIcon;
    this.titleBarRight = titleBarRight;
    this.titleBarRight1 = titleBarRight1;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so the binding wraps the
    // inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // IDs here alternate between the app's R class and another module's R class; each must match
      // the ID the layout assigns to the view, or that lookup yields null.
      id = R.id.titleBarBack;
      TextView titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.titleBarIcon;
      ImageView titleBarIcon = rootView.findViewById(id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.titleBarRight;
      ImageView titleBarRight = rootView.findViewById(id);
      if (titleBarRight == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.titleBarRight1;
      TextView titleBarRight1 = rootView.findViewById(id);
      if (titleBarRight1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.titleBarTitle;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root has another type throws
      // ClassCastException here, even after all five lookups succeed.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, titleBarBack, titleBarIcon,
          titleBarRight, titleBarRight1, titleBarTitle);
    }
    // For example, with titleBarBack and titleBarIcon present but titleBarRight missing, id holds
    // titleBarRight's value and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
