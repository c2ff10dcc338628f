/*
 * Wraps the dialog_rule_layout view tree in a ViewBinding whose final fields point straight at its
 * confirm button, title, close icon, WheelView and wheel background. Either inflate overload
 * builds the tree and hands it to bind, which looks up each child by ID once and constructs the
 * instance. bind can also wrap a tree that was inflated elsewhere. The root LinearLayout is also
 * exposed as dialogLl, so getRoot and dialogLl return the same object.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.garsatix.breathe.R;

public final class DialogRuleLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, set once in the constructor and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout dialogLl;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final View wheelViewBg;

  private DialogRuleLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout dialogLl, @NonNull TextView dialogTitle, @NonNull ImageView imgClose,
      @NonNull WheelView wheelView, @NonNull View wheelViewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogLl = dialogLl;
    this.dialogTitle = dialogTitle;
    this.imgClose = imgClose;
    this.wheelView = wheelView;
    this.wheelViewBg = wheelViewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater has no container from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; a non-null parent only supplies layout params for the
    // root, and attachment happens below when requested. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found. The order is btnConfirm, dialogTitle, imgClose, wheelView,
    // wheelViewBg.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // dialogLl is the root itself, cast rather than looked up, so it can never be reported
      // missing. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout dialogLl = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.wheelView;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.wheelViewBg;
      View wheelViewBg = rootView.findViewById(id);
      if (wheelViewBg == null) {
        break missingId;
      }

      return new DialogRuleLayoutBinding((LinearLayout) rootView, btnConfirm, dialogLl, dialogTitle,
          imgClose, wheelView, wheelViewBg);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message; if only wheelView is absent, for example, the
    // exception names wheelView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
