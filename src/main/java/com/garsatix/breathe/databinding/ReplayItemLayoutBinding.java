/*
 * Gives callers direct references to the views of replay_item_layout. An inflate overload builds
 * the layout and passes its root to bind. bind looks up seven child views by ID in declaration
 * order and hands them, with the root cast to LinearLayout, to the private constructor. A null
 * lookup ends the search and becomes a NullPointerException carrying that ID's resource name, so a
 * returned binding never holds a null field. dBView is typed as DecibelView, so the view with that
 * ID must be that class or a subclass for its cast to pass.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.DecibelView;

public final class ReplayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dBTxt;

  @NonNull
  public final DecibelView dBView;

  @NonNull
  public final ImageView imgNotGood;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CheckBox status;

  @NonNull
  public final FrameLayout statusBg;

  @NonNull
  public final TextView txtTitle;

  private ReplayItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dBTxt,
      @NonNull DecibelView dBView, @NonNull ImageView imgNotGood, @NonNull LinearLayout llContent,
      @NonNull CheckBox status, @NonNull FrameLayout statusBg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dBTxt = dBTxt;
    this.dBView = dBView;
    this.imgNotGood = imgNotGood;
    this.llContent = llContent;
    this.status = status;
    this.statusBg = statusBg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because parent only supplies layout params; attaching, if
    // asked for, is done by addView on the next step.
    View root = inflater.inflate(R.layout.replay_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and falls through to the error below. For
    // example, if only statusBg is missing, id holds statusBg's ID at that point.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.dBTxt;
      TextView dBTxt = (TextView) rootView.findViewById(id);
      if (dBTxt == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dBView;
      DecibelView dBView = (DecibelView) rootView.findViewById(id);
      if (dBView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgNotGood;
      ImageView imgNotGood = (ImageView) rootView.findViewById(id);
      if (imgNotGood == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.status;
      CheckBox status = (CheckBox) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.statusBg;
      FrameLayout statusBg = (FrameLayout) rootView.findViewById(id);
      if (statusBg == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the top view of the layout
      // is another class.
      return new ReplayItemLayoutBinding((LinearLayout) rootView, dBTxt, dBView, imgNotGood,
          llContent, status, statusBg, txtTitle);
    }
    // The resource name, such as <package>:id/status, makes the exception say which ID was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
