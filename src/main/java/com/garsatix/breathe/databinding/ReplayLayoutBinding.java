/*
 * Gives callers direct references to the views of replay_layout. An inflate overload builds the
 * layout, and bind collects five child views by ID plus the root, which itself serves as llReplay.
 * On the first lookup that returns null, bind leaves its labelled block and throws a
 * NullPointerException naming that ID; otherwise it returns a binding whose fields are all
 * non-null. Because llReplay and the root are the same LinearLayout, getRoot() and llReplay return
 * one object, and changes made through either one affect the other.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ReplayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgJtRight;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llReplayContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlReplay;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private ReplayLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgJtRight,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llReplayContent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlReplay,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgJtRight = imgJtRight;
    this.llReplay = llReplay;
    this.llReplayContent = llReplayContent;
    this.recyclerView = recyclerView;
    this.rlReplay = rlReplay;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attach is always false; addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.replay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgJtRight;
      ImageView imgJtRight = (ImageView) rootView.findViewById(id);
      if (imgJtRight == null) {
        break missingId;
      }

      // The root layout itself is the llReplay view.
      LinearLayout llReplay = (LinearLayout) rootView;

      // llReplay needed no lookup, so id moves straight from imgJtRight's ID to this one, and a
      // null result here reports llReplayContent.
      id = com.garsatix.breathe.payment.R.id.llReplayContent;
      LinearLayout llReplayContent = (LinearLayout) rootView.findViewById(id);
      if (llReplayContent == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      // The view with this ID must be an androidx RecyclerView or a subclass, or the cast throws
      // ClassCastException.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlReplay;
      RelativeLayout rlReplay = (RelativeLayout) rootView.findViewById(id);
      if (rlReplay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // llReplay is passed twice, as the root and as the llReplay field, so both refer to the same
      // view.
      return new ReplayLayoutBinding(llReplay, imgJtRight, llReplay, llReplayContent,
          recyclerView, rlReplay, txtDesc, txtTitle);
    }
    // For example, if txtDesc is missing, id holds its ID here and the message ends in
    // :id/txtDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
