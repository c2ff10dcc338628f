/*
 * Binds the splash dialog layout: two AppCompatButtons and a content TextView under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. llRoot is not looked up by ID: it is
 * the root view itself, so llRoot and getRoot() return the same object.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

@SuppressWarnings("checkstyle:all")
public final class LayoutSplashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtContent;

  private LayoutSplashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNo, @NonNull AppCompatButton btnYes,
      @NonNull LinearLayout llRoot, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.llRoot = llRoot;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below so the binding wraps the inflated root rather than the
    // parent; attachToParent set to true with a null parent is not usable.
    View root = inflater.inflate(R.layout.layout_splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btn_no;
      AppCompatButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.btn_yes;
      AppCompatButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      // The root stands in for llRoot, so no lookup can fail here; if the root is not a
      // LinearLayout, this cast throws ClassCastException before txtContent is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      return new LayoutSplashDialogBinding((LinearLayout) rootView, btnNo, btnYes, llRoot,
          txtContent);
    }
    // id holds the first ID not found. For example, if both buttons exist but txtContent is
    // absent, the message names txtContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
