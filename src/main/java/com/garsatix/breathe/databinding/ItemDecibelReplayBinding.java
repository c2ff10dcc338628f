/*
 * Binds the item_decibel_replay layout, a LinearLayout root holding two ImageViews and two
 * TextViews, to typed fields. inflate creates the views from the layout and hands the root to
 * bind. bind resolves each child by its com.garsatix.breathe.payment.R id before constructing the
 * binding. If any child is missing, bind throws a NullPointerException whose message names that
 * id, so callers can rely on every field being set.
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

public final class ItemDecibelReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotGoodC;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  private ItemDecibelReplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotGoodC, @NonNull ImageView imgPlay, @NonNull TextView txtTitle,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgNotGoodC = imgNotGoodC;
    this.imgPlay = imgPlay;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecibelReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container-specific layout parameters; the caller
    // attaches it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecibelReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; the root is added afterwards only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_decibel_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecibelReplayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids come from com.garsatix.breathe.payment.R although the layout id comes from
      // com.garsatix.breathe.R. Each lookup succeeds only if both refer to the same value.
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

      id = com.garsatix.breathe.payment.R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new ItemDecibelReplayBinding((LinearLayout) rootView, imgNotGoodC, imgPlay, txtTitle,
          txtValue);
    }
    // With imgPlay and txtValue both absent, the block exits at imgPlay, so only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
