/*
 * Binds the dialog_stop_breathe layout: a start TextView, a close icon and a time TextView, each
 * looked up once and kept in a final field. inflate builds the tree and calls bind, which checks
 * every required child and throws if one is absent. llRoot is the root LinearLayout itself, so
 * llRoot and getRoot refer to the same view.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class DialogStopBreatheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtTime;

  private DialogStopBreatheBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView imgClose, @NonNull LinearLayout llRoot, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgClose = imgClose;
    this.llRoot = llRoot;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopBreatheBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the parent only supplies layout params and is added to
    // below on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stop_breathe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopBreatheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id holding the lookup that failed. Checks run btnStart,
    // imgClose, txtTime, so if both btnStart and txtTime are absent, only btnStart is reported.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, so it is never reported missing. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new DialogStopBreatheBinding((LinearLayout) rootView, btnStart, imgClose, llRoot,
          txtTime);
    }
    // getResourceName converts the failing numeric ID into its resource name, so the exception
    // text identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
