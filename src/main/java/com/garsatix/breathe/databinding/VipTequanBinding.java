/*
 * Binds a LinearLayout-rooted layout with five child views, two LinearLayouts, a Button and two
 * ImageViews, into final fields. The inflate overloads create the root unattached, optionally add
 * it to parent, and pass it to bind. bind finds the five children in field order and throws at the
 * first missing one. Instances exist only through bind, so every field is non-null.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

/**
 * View binding for the vip_tequan layout.
 */
public final class VipTequanBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the binding only works for layouts whose top view is
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baoji;

  @NonNull
  public final LinearLayout baoyue;

  @NonNull
  public final Button btnRecording;

  @NonNull
  public final ImageView xuanzhongBaoji;

  @NonNull
  public final ImageView xuanzhongBaoyue;

  private VipTequanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baoji,
      @NonNull LinearLayout baoyue, @NonNull Button btnRecording,
      @NonNull ImageView xuanzhongBaoji, @NonNull ImageView xuanzhongBaoyue) {
    this.rootView = rootView;
    this.baoji = baoji;
    this.baoyue = baoyue;
    this.btnRecording = btnRecording;
    this.xuanzhongBaoji = xuanzhongBaoji;
    this.xuanzhongBaoyue = xuanzhongBaoyue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTequanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTequanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than passed to the inflater, so the view
    // returned and bound is always the layout's own root.
    View root = inflater.inflate(R.layout.vip_tequan, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTequanBinding bind(@NonNull View rootView) {
    int id;
    // All five ids come from com.garsatix.breathe.payment.R. id is set before each lookup, so the
    // exception below names the first missing view.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.baoji;
      LinearLayout baoji = rootView.findViewById(id);
      if (baoji == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.baoyue;
      LinearLayout baoyue = rootView.findViewById(id);
      if (baoyue == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.btnRecording;
      // The view with this id must be a Button or a subclass of it; any other type fails the
      // assignment with ClassCastException rather than the missing-id path.
      Button btnRecording = rootView.findViewById(id);
      if (btnRecording == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.xuanzhong_baoji;
      ImageView xuanzhongBaoji = rootView.findViewById(id);
      if (xuanzhongBaoji == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.xuanzhong_baoyue;
      ImageView xuanzhongBaoyue = rootView.findViewById(id);
      if (xuanzhongBaoyue == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast of rootView is checked last.
      return new VipTequanBinding((LinearLayout) rootView, baoji, baoyue, btnRecording,
          xuanzhongBaoji, xuanzhongBaoyue);
    }
    // Example: if only xuanzhong_baoyue is missing, four lookups succeed, id is left at its id,
    // and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
