/*
 * Binds the item_feed_back_history_right layout, a RelativeLayout with an ImageView and three
 * TextViews, to typed fields. inflate creates the views and hands the root to bind. bind resolves
 * each child by id in field order and constructs the binding only when all four are present. A
 * missing child produces a NullPointerException naming its id, and a root that is not a
 * RelativeLayout fails the final cast.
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

public final class ItemFeedBackHistoryRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  /**
   * This is the one child view this binding requires beyond those that
   * ItemFeedBackHistoryLeftBinding requires.
   */
  @NonNull
  public final TextView txtTips;

  private ItemFeedBackHistoryRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView txtContent, @NonNull TextView txtTime,
      @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackHistoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means no layout parameters come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackHistoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; adding the root to it is left to
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_back_history_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackHistoryRightBinding bind(@NonNull View rootView) {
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

      // Checked last, so a tree lacking only txtTips passes the three checks above and then throws
      // with txtTips named.
      id = com.garsatix.breathe.payment.R.id.txtTips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      return new ItemFeedBackHistoryRightBinding((RelativeLayout) rootView, imgIcon, txtContent,
          txtTime, txtTips);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
