/*
 * Binds the views of the report_all_day_fragment layout, whose root is a SmartRefreshLayout, to
 * typed final fields: six line charts and twelve text views named txtStart1 to txtStart6 and
 * txtEnd1 to txtEnd6. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id, stops at the first one missing and throws with its resource name, or otherwise
 * constructs the binding. The refresh layout field is the root itself rather than a looked-up
 * child.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.LineChartView;

public final class ReportAllDayFragmentBinding implements ViewBinding {
  /**
   * Same object as mSmartRefreshLayout; getRoot returns it.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Six chart views, looked up in order linChart1 to linChart6 before any text view.
   */
  @NonNull
  public final LineChartView linChart1;

  @NonNull
  public final LineChartView linChart2;

  @NonNull
  public final LineChartView linChart3;

  @NonNull
  public final LineChartView linChart4;

  @NonNull
  public final LineChartView linChart5;

  @NonNull
  public final LineChartView linChart6;

  /**
   * Set from the root view by a cast, not by findViewById, so it can never be the missing view
   * that bind reports.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * End and start text views; bind checks all six txtEnd views before the six txtStart views, so
   * when several are missing the one reported is the first absent txtEnd.
   */
  @NonNull
  public final TextView txtEnd1;

  @NonNull
  public final TextView txtEnd2;

  @NonNull
  public final TextView txtEnd3;

  @NonNull
  public final TextView txtEnd4;

  @NonNull
  public final TextView txtEnd5;

  @NonNull
  public final TextView txtEnd6;

  @NonNull
  public final TextView txtStart1;

  @NonNull
  public final TextView txtStart2;

  @NonNull
  public final TextView txtStart3;

  @NonNull
  public final TextView txtStart4;

  @NonNull
  public final TextView txtStart5;

  @NonNull
  public final TextView txtStart6;

  /**
   * Called only from bind with non-null views; the root arrives twice, as rootView and as
   * mSmartRefreshLayout.
   */
  private ReportAllDayFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LineChartView linChart1, @NonNull LineChartView linChart2,
      @NonNull LineChartView linChart3, @NonNull LineChartView linChart4,
      @NonNull LineChartView linChart5, @NonNull LineChartView linChart6,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull TextView txtEnd1,
      @NonNull TextView txtEnd2, @NonNull TextView txtEnd3, @NonNull TextView txtEnd4,
      @NonNull TextView txtEnd5, @NonNull TextView txtEnd6, @NonNull TextView txtStart1,
      @NonNull TextView txtStart2, @NonNull TextView txtStart3, @NonNull TextView txtStart4,
      @NonNull TextView txtStart5, @NonNull TextView txtStart6) {
    this.rootView = rootView;
    this.linChart1 = linChart1;
    this.linChart2 = linChart2;
    this.linChart3 = linChart3;
    this.linChart4 = linChart4;
    this.linChart5 = linChart5;
    this.linChart6 = linChart6;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.txtEnd1 = txtEnd1;
    this.txtEnd2 = txtEnd2;
    this.txtEnd3 = txtEnd3;
    this.txtEnd4 = txtEnd4;
    this.txtEnd5 = txtEnd5;
    this.txtEnd6 = txtEnd6;
    this.txtStart1 = txtStart1;
    this.txtStart2 = txtStart2;
    this.txtStart3 = txtStart3;
    this.txtStart4 = txtStart4;
    this.txtStart5 = txtStart5;
    this.txtStart6 = txtStart6;
  }

  /**
   * Returns the root as a SmartRefreshLayout, a narrower type than View, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static ReportAllDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; parent is used only for layout params, and
   * addView attaches when asked. parent must be non-null when attachToParent is true, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ReportAllDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_all_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eighteen findViewById calls, each followed by a null check, plus one cast of the root.
   * Any null result leaves the labeled block with id set to that view's id, which the code after
   * the block turns into an error message.
   */
  @NonNull
  public static ReportAllDayFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.linChart1;
      LineChartView linChart1 = rootView.findViewById(id);
      if (linChart1 == null) {
        break missingId;
      }

      id = R.id.linChart2;
      LineChartView linChart2 = rootView.findViewById(id);
      if (linChart2 == null) {
        break missingId;
      }

      id = R.id.linChart3;
      LineChartView linChart3 = rootView.findViewById(id);
      if (linChart3 == null) {
        break missingId;
      }

      id = R.id.linChart4;
      LineChartView linChart4 = rootView.findViewById(id);
      if (linChart4 == null) {
        break missingId;
      }

      id = R.id.linChart5;
      LineChartView linChart5 = rootView.findViewById(id);
      if (linChart5 == null) {
        break missingId;
      }

      id = R.id.linChart6;
      LineChartView linChart6 = rootView.findViewById(id);
      if (linChart6 == null) {
        break missingId;
      }

      // The cast comes before the text-view lookups, so a root that is not a SmartRefreshLayout
      // throws a ClassCastException here even if a text view is also missing. id is not changed by
      // this step and still holds linChart6's id until the next assignment.
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.txtEnd1;
      TextView txtEnd1 = rootView.findViewById(id);
      if (txtEnd1 == null) {
        break missingId;
      }

      id = R.id.txtEnd2;
      TextView txtEnd2 = rootView.findViewById(id);
      if (txtEnd2 == null) {
        break missingId;
      }

      id = R.id.txtEnd3;
      TextView txtEnd3 = rootView.findViewById(id);
      if (txtEnd3 == null) {
        break missingId;
      }

      id = R.id.txtEnd4;
      TextView txtEnd4 = rootView.findViewById(id);
      if (txtEnd4 == null) {
        break missingId;
      }

      id = R.id.txtEnd5;
      TextView txtEnd5 = rootView.findViewById(id);
      if (txtEnd5 == null) {
        break missingId;
      }

      id = R.id.txtEnd6;
      TextView txtEnd6 = rootView.findViewById(id);
      if (txtEnd6 == null) {
        break missingId;
      }

      id = R.id.txtStart1;
      TextView txtStart1 = rootView.findViewById(id);
      if (txtStart1 == null) {
        break missingId;
      }

      id = R.id.txtStart2;
      TextView txtStart2 = rootView.findViewById(id);
      if (txtStart2 == null) {
        break missingId;
      }

      id = R.id.txtStart3;
      TextView txtStart3 = rootView.findViewById(id);
      if (txtStart3 == null) {
        break missingId;
      }

      id = R.id.txtStart4;
      TextView txtStart4 = rootView.findViewById(id);
      if (txtStart4 == null) {
        break missingId;
      }

      id = R.id.txtStart5;
      TextView txtStart5 = rootView.findViewById(id);
      if (txtStart5 == null) {
        break missingId;
      }

      id = R.id.txtStart6;
      TextView txtStart6 = rootView.findViewById(id);
      if (txtStart6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter.
      return new ReportAllDayFragmentBinding((SmartRefreshLayout) rootView, linChart1, linChart2,
          linChart3, linChart4, linChart5, linChart6, mSmartRefreshLayout, txtEnd1, txtEnd2, txtEnd3,
          txtEnd4, txtEnd5, txtEnd6, txtStart1, txtStart2, txtStart3, txtStart4, txtStart5,
          txtStart6);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
