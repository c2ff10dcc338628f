/*
 * Binds the six child views of the report_ond_day_hold_breath_fragment layout, whose root is a
 * NestedScrollView. The inflate overloads inflate the layout and pass it to bind, which looks up
 * each view by ID in declaration order. The first missing view stops the lookups and raises a
 * NullPointerException naming its ID, so a returned instance has all six fields set.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.PieChartView;

public final class ReportOndDayHoldBreathFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Must resolve to the report PieChartView class; any other view type under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PieChartView picChartView;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtNumDialog;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimePk;

  @NonNull
  public final TextView txtTotal;

  private ReportOndDayHoldBreathFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull PieChartView picChartView, @NonNull TextView txtNum, @NonNull TextView txtNumDialog,
      @NonNull TextView txtTime, @NonNull TextView txtTimePk, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.picChartView = picChartView;
    this.txtNum = txtNum;
    this.txtNumDialog = txtNumDialog;
    this.txtTime = txtTime;
    this.txtTimePk = txtTimePk;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when a parent is given. The view is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.report_ond_day_hold_breath_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves this block early with id still set to the missing view's
    // ID. For example, a missing txtTimePk skips the txtTotal lookup and the return.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.picChartView;
      PieChartView picChartView = rootView.findViewById(id);
      if (picChartView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtNum;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtNumDialog;
      TextView txtNumDialog = rootView.findViewById(id);
      if (txtNumDialog == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTimePk;
      TextView txtTimePk = rootView.findViewById(id);
      if (txtTimePk == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only once all six views are found. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new ReportOndDayHoldBreathFragmentBinding((NestedScrollView) rootView, picChartView,
          txtNum, txtNumDialog, txtTime, txtTimePk, txtTotal);
    }
    // Builds the error text from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
