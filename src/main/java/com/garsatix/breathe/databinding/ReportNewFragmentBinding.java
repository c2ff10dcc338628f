/*
 * Gives typed access to the views of the report_new_fragment layout, so callers never look them up
 * by hand. Both inflate methods build the view tree and then hand it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind searches for ten child views by ID in a fixed order
 * and builds an instance only if it finds all of them. Otherwise it throws, naming the first ID it
 * could not find, so every public field of a built instance is non-null.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.BqLayout;
import com.garsatix.breathe.ui.report.ui.view.DhBqLayout;
import com.garsatix.breathe.ui.report.ui.view.DhInfoLayout;
import com.garsatix.breathe.ui.report.ui.view.HSLayout;
import com.garsatix.breathe.ui.report.ui.view.RePlayLayout;
import com.garsatix.breathe.ui.report.ui.view.SleepBasicLayout;

public final class ReportNewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepBasicLayout basic;

  @NonNull
  public final SleepBasicLayout basic2;

  @NonNull
  public final BqLayout bqChart;

  @NonNull
  public final RePlayLayout bqReplay;

  @NonNull
  public final DhBqLayout dhBqLayout;

  @NonNull
  public final DhInfoLayout dhInfoLayout;

  @NonNull
  public final HSLayout hsLayout;

  @NonNull
  public final RePlayLayout hsReplay;

  @NonNull
  public final TextView tianzhuanvip;

  @NonNull
  public final LinearLayout vipZedang;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument.
   */
  private ReportNewFragmentBinding(@NonNull LinearLayout rootView, @NonNull SleepBasicLayout basic,
      @NonNull SleepBasicLayout basic2, @NonNull BqLayout bqChart, @NonNull RePlayLayout bqReplay,
      @NonNull DhBqLayout dhBqLayout, @NonNull DhInfoLayout dhInfoLayout,
      @NonNull HSLayout hsLayout, @NonNull RePlayLayout hsReplay, @NonNull TextView tianzhuanvip,
      @NonNull LinearLayout vipZedang) {
    this.rootView = rootView;
    this.basic = basic;
    this.basic2 = basic2;
    this.bqChart = bqChart;
    this.bqReplay = bqReplay;
    this.dhBqLayout = dhBqLayout;
    this.dhInfoLayout = dhInfoLayout;
    this.hsLayout = hsLayout;
    this.hsReplay = hsReplay;
    this.tianzhuanvip = tianzhuanvip;
    this.vipZedang = vipZedang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached; the
   * caller must place getRoot in a container itself.
   */
  @NonNull
  public static ReportNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the returned view is
    // the layout's own root. It is attached by hand below. If attachToParent is true while parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.report_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportNewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the return. Lookups stop at the first miss:
    // if basic and basic2 are found but bqChart is not, id keeps bqChart's ID and the last seven
    // views are never searched.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.basic;
      SleepBasicLayout basic = rootView.findViewById(id);
      if (basic == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.basic2;
      SleepBasicLayout basic2 = rootView.findViewById(id);
      if (basic2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.bqChart;
      BqLayout bqChart = rootView.findViewById(id);
      if (bqChart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.bqReplay;
      RePlayLayout bqReplay = rootView.findViewById(id);
      if (bqReplay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhBqLayout;
      DhBqLayout dhBqLayout = rootView.findViewById(id);
      if (dhBqLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhInfoLayout;
      DhInfoLayout dhInfoLayout = rootView.findViewById(id);
      if (dhInfoLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.hsLayout;
      HSLayout hsLayout = rootView.findViewById(id);
      if (hsLayout == null) {
        break missingId;
      }

      // Only this ID is read from the app's R class; the others come from the payment package's R
      // class. The lookup succeeds only if the layout has a view with this exact value.
      id = R.id.hsReplay;
      RePlayLayout hsReplay = rootView.findViewById(id);
      if (hsReplay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tianzhuanvip;
      TextView tianzhuanvip = rootView.findViewById(id);
      if (tianzhuanvip == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.vip_zedang;
      LinearLayout vipZedang = rootView.findViewById(id);
      if (vipZedang == null) {
        break missingId;
      }

      // The cast runs only after all ten views are found, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ReportNewFragmentBinding((LinearLayout) rootView, basic, basic2, bqChart, bqReplay,
          dhBqLayout, dhInfoLayout, hsLayout, hsReplay, tianzhuanvip, vipZedang);
    }
    // id still holds the failed lookup, and getResourceName turns it into package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
