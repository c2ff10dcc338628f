/*
 * Binds the report_all_day_trend_fragment layout, rooted in a NestedScrollView, to two custom
 * views, a TrendLineCharLayout and a TrendLayout. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up trendCharLayout and then trendLayout; a null from either
 * ends the lookups with a NullPointerException naming that id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.TrendLayout;
import com.garsatix.breathe.ui.report.ui.view.TrendLineCharLayout;

public final class ReportAllDayTrendFragmentBinding implements ViewBinding {
  /**
   * The scroll container returned by getRoot; bind casts the given root to NestedScrollView, so a
   * root of another type throws a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TrendLineCharLayout trendCharLayout;

  @NonNull
  public final TrendLayout trendLayout;

  private ReportAllDayTrendFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TrendLineCharLayout trendCharLayout, @NonNull TrendLayout trendLayout) {
    this.rootView = rootView;
    this.trendCharLayout = trendCharLayout;
    this.trendLayout = trendLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAllDayTrendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; addView then attaches on
   * request, which requires a non-null parent.
   */
  @NonNull
  public static ReportAllDayTrendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_all_day_trend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAllDayTrendFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.trendCharLayout;
      TrendLineCharLayout trendCharLayout = rootView.findViewById(id);
      if (trendCharLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.trendLayout;
      TrendLayout trendLayout = rootView.findViewById(id);
      if (trendLayout == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null.
      return new ReportAllDayTrendFragmentBinding((NestedScrollView) rootView, trendCharLayout,
          trendLayout);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
