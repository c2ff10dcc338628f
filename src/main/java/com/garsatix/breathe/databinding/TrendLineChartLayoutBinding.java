/*
 * Binds the trend_line_chart_layout resource, whose views are added straight into a caller's
 * ViewGroup rather than kept under a root of their own. The only inflate form needs that parent:
 * it inflates into it and binds the parent itself, so getRoot returns the container and the five
 * children are found beneath it. Child ids come from the payment module's R class, while the
 * layout id comes from this package's R.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.LineChartView;

public final class TrendLineChartLayoutBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is whatever container the children were
   * inflated into; bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LineChartView linChart;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  private TrendLineChartLayoutBinding(@NonNull View rootView, @NonNull LineChartView linChart,
      @NonNull TextView txtEndTime, @NonNull TextView txtStartTime, @NonNull TextView txtTitle1,
      @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.linChart = linChart;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no parent-less form and no attachToParent flag. The views
   * always end up inside parent.
   */
  @NonNull
  public static TrendLineChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because bind is
    // handed parent directly. If parent already holds other views with these ids, findViewById may
    // return those first.
    inflater.inflate(R.layout.trend_line_chart_layout, parent);
    return bind(parent);
  }

  /**
   * Looks up the five children under rootView in field order, recording each id before its lookup
   * so a failure can name it.
   */
  @NonNull
  public static TrendLineChartLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.linChart;
      LineChartView linChart = rootView.findViewById(id);
      if (linChart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtEndTime;
      TextView txtEndTime = rootView.findViewById(id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtStartTime;
      TextView txtStartTime = rootView.findViewById(id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle1;
      TextView txtTitle1 = rootView.findViewById(id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle2;
      TextView txtTitle2 = rootView.findViewById(id);
      if (txtTitle2 == null) {
        break missingId;
      }

      return new TrendLineChartLayoutBinding(rootView, linChart, txtEndTime, txtStartTime,
          txtTitle1, txtTitle2);
    }
    // Reached only through a break; names the first of the five ids, in lookup order, whose view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
