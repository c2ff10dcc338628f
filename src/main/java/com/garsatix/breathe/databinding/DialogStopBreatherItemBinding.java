/*
 * Binds the dialog_stop_breather_item layout, whose LinearLayout root holds two ImageViews and a
 * title TextView, into final fields that callers read directly. inflate creates the tree and
 * passes it to bind, and bind alone can wrap a tree created elsewhere. Unlike the other bindings
 * here, no field aliases the root, so getRoot is the only way to reach it.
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

public final class DialogStopBreatherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotGoodC;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtTitle;

  private DialogStopBreatherItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotGoodC, @NonNull ImageView imgPlay, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgNotGoodC = imgNotGoodC;
    this.imgPlay = imgPlay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopBreatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater has no container from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopBreatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params, because attachment is done
    // separately below. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_stop_breather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopBreatherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgNotGoodC, imgPlay, txtTitle. The first null result breaks out with id still
    // holding that view's ID, and the message is built from it.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgNotGoodC;
      ImageView imgNotGoodC = rootView.findViewById(id);
      if (imgNotGoodC == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even when all three children were found.
      return new DialogStopBreatherItemBinding((LinearLayout) rootView, imgNotGoodC, imgPlay,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
