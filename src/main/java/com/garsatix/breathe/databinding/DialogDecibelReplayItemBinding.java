/*
 * Binds a replay list row layout, a LinearLayout root holding two images and a title, into a
 * holder with one field for each. inflate builds the row, optionally under a parent, and passes it
 * to bind. bind looks up the three children in order and throws, naming the first one not found.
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

public final class DialogDecibelReplayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotGoodC;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtTitle;

  private DialogDecibelReplayItemBinding(@NonNull LinearLayout rootView,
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
  public static DialogDecibelReplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecibelReplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row itself rather than the parent. The row is
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.dialog_decibel_replay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecibelReplayItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // A break skips the return, with id still set to the view that could not be found.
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

      // The root is cast, not checked. A layout whose root is not a LinearLayout fails here with
      // ClassCastException, and only after all three lookups succeed.
      return new DialogDecibelReplayItemBinding((LinearLayout) rootView, imgNotGoodC, imgPlay,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
