/*
 * Binds the item_feed_back_history_left layout, a RelativeLayout holding an ImageView and two
 * TextViews, to typed fields. The inflate overloads build the tree and call bind. bind checks each
 * child in order and throws a NullPointerException naming the first missing id, so an instance
 * exists only once all children are found. ItemFeedBackHistoryRightBinding follows the same steps
 * with one extra TextView.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ItemFeedBackHistoryLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  private ItemFeedBackHistoryLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView txtContent, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackHistoryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackHistoryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root get layout parameters for that container, while
    // attaching happens only in the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_back_history_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackHistoryLeftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // imgIcon's id comes from com.garsatix.breathe.R, while the text views below use
      // com.garsatix.breathe.payment.R. Each id must match the one declared in the inflated layout.
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new ItemFeedBackHistoryLeftBinding((RelativeLayout) rootView, imgIcon, txtContent,
          txtTime);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the id
    // even when the int value alone is ambiguous to a reader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
