/*
 * Builds a binding for the activity_history layout, holding its LinearLayout root, a
 * FragmentPageView and four TextViews. Both inflate overloads route into bind. bind checks the
 * five children in field order and either returns a fully filled instance or throws, so holders
 * can read the public fields without null checks. The fields are final, so a binding stays tied to
 * the view tree it was created from.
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

import com.midevan.common.widget.FragmentPageView;
import com.garsatix.breathe.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentPageView pageView;

  @NonNull
  public final TextView tianzhuanvip;

  @NonNull
  public final TextView tvCalendarChart;

  @NonNull
  public final TextView tvSleepReport;

  @NonNull
  public final TextView tvTrendChart;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull FragmentPageView pageView,
      @NonNull TextView tianzhuanvip, @NonNull TextView tvCalendarChart,
      @NonNull TextView tvSleepReport, @NonNull TextView tvTrendChart) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.tianzhuanvip = tianzhuanvip;
    this.tvCalendarChart = tvCalendarChart;
    this.tvSleepReport = tvSleepReport;
    this.tvTrendChart = tvTrendChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ attributes are not applied. Use the three-argument form when the root is
    // headed for a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The id local always holds the last id tried, so breaking out of this block leaves it
    // pointing at the view that was not found. For example, if pageView and tianzhuanvip resolve
    // but tv_calendarChart does not, the message names tv_calendarChart's resource and the later
    // ids are never tried.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.pageView;
      FragmentPageView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tianzhuanvip;
      TextView tianzhuanvip = rootView.findViewById(id);
      if (tianzhuanvip == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_calendarChart;
      TextView tvCalendarChart = rootView.findViewById(id);
      if (tvCalendarChart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_sleep_report;
      TextView tvSleepReport = rootView.findViewById(id);
      if (tvSleepReport == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_trendChart;
      TextView tvTrendChart = rootView.findViewById(id);
      if (tvTrendChart == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, pageView, tianzhuanvip,
          tvCalendarChart, tvSleepReport, tvTrendChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
