/*
 * Wraps the view tree of the one-day report layout, a SmartRefreshLayout root holding image, text,
 * linear-layout and chart views, and exposes each of those children as a final field. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing tree to
 * bind. Both paths end in bind, which looks every child up by id and passes them to the private
 * constructor. Once built, the object holds no other state, and getRoot returns the same view the
 * lookups ran against.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.BarChartView;
import com.garsatix.breathe.ui.report.ui.view.CircleChartView;
import com.garsatix.breathe.ui.report.ui.view.PieChartView;

/**
 * Instances exist only through bind, so every public field is non-null for as long as the object
 * lives. A layout that lacks one of the ids shows up as an exception at bind time rather than as a
 * null field later.
 */
public final class ReportOneDayFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView imgJtLeft;

  @NonNull
  public final ImageView imgJtRight;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llPieChart;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and rootView always refer
   * to the same SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView ondDayHealthText;

  @NonNull
  public final TextView ondDayStopAHI;

  @NonNull
  public final TextView ondDayStopBreath;

  @NonNull
  public final TextView ondDayStopChart;

  @NonNull
  public final TextView ondDayStopMaxTimeText;

  @NonNull
  public final TextView ondDayStopNumText;

  @NonNull
  public final TextView ondDayStopTotalTimeText;

  @NonNull
  public final TextView oneDayAvgDb;

  @NonNull
  public final BarChartView oneDayBarChart;

  @NonNull
  public final TextView oneDayChallenge;

  @NonNull
  public final CircleChartView oneDayCircleChart;

  @NonNull
  public final TextView oneDayMaxDb;

  @NonNull
  public final PieChartView oneDayPieChart;

  @NonNull
  public final TextView oneDayRecordTime;

  @NonNull
  public final TextView oneDayReplay;

  @NonNull
  public final TextView oneDaySnoreTime;

  @NonNull
  public final TextView oneDayStartTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the null checks in bind are the only way values reach these fields.
   */
  private ReportOneDayFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView imgJtLeft, @NonNull ImageView imgJtRight, @NonNull LinearLayout llGrid,
      @NonNull LinearLayout llPieChart, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull TextView ondDayHealthText, @NonNull TextView ondDayStopAHI,
      @NonNull TextView ondDayStopBreath, @NonNull TextView ondDayStopChart,
      @NonNull TextView ondDayStopMaxTimeText, @NonNull TextView ondDayStopNumText,
      @NonNull TextView ondDayStopTotalTimeText, @NonNull TextView oneDayAvgDb,
      @NonNull BarChartView oneDayBarChart, @NonNull TextView oneDayChallenge,
      @NonNull CircleChartView oneDayCircleChart, @NonNull TextView oneDayMaxDb,
      @NonNull PieChartView oneDayPieChart, @NonNull TextView oneDayRecordTime,
      @NonNull TextView oneDayReplay, @NonNull TextView oneDaySnoreTime,
      @NonNull TextView oneDayStartTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgJtLeft = imgJtLeft;
    this.imgJtRight = imgJtRight;
    this.llGrid = llGrid;
    this.llPieChart = llPieChart;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.ondDayHealthText = ondDayHealthText;
    this.ondDayStopAHI = ondDayStopAHI;
    this.ondDayStopBreath = ondDayStopBreath;
    this.ondDayStopChart = ondDayStopChart;
    this.ondDayStopMaxTimeText = ondDayStopMaxTimeText;
    this.ondDayStopNumText = ondDayStopNumText;
    this.ondDayStopTotalTimeText = ondDayStopTotalTimeText;
    this.oneDayAvgDb = oneDayAvgDb;
    this.oneDayBarChart = oneDayBarChart;
    this.oneDayChallenge = oneDayChallenge;
    this.oneDayCircleChart = oneDayCircleChart;
    this.oneDayMaxDb = oneDayMaxDb;
    this.oneDayPieChart = oneDayPieChart;
    this.oneDayRecordTime = oneDayRecordTime;
    this.oneDayReplay = oneDayReplay;
    this.oneDaySnoreTime = oneDaySnoreTime;
    this.oneDayStartTime = oneDayStartTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and stays detached,
   * leaving attachment to the caller.
   */
  @NonNull
  public static ReportOneDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOneDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment is
    // deferred to the explicit addView below so that bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.report_one_day_fragment, parent, false);
    // parent is nullable, but attachToParent true with a null parent throws a NullPointerException
    // at addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOneDayFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so when a lookup fails the value left here names the
    // missing view for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, and the constructor call at its end is
    // reached only when every lookup succeeds. Lookups run in declaration order, so with both
    // llGrid and oneDayMaxDb absent, only llGrid is reported.
    missingId: {
      id = R.id.imgJtLeft;
      ImageView imgJtLeft = rootView.findViewById(id);
      if (imgJtLeft == null) {
        break missingId;
      }

      // This id and txtTitle's come from the com.garsatix.breathe.payment R class while the rest
      // come from this package's R. The lookup succeeds only if the inflated tree holds a view
      // with that exact id value.
      id = com.garsatix.breathe.payment.R.id.imgJtRight;
      ImageView imgJtRight = rootView.findViewById(id);
      if (imgJtRight == null) {
        break missingId;
      }

      id = R.id.llGrid;
      LinearLayout llGrid = rootView.findViewById(id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.llPieChart;
      LinearLayout llPieChart = rootView.findViewById(id);
      if (llPieChart == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a SmartRefreshLayout throws ClassCastException here,
      // after the first four lookups have already passed.
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.ondDayHealthText;
      TextView ondDayHealthText = rootView.findViewById(id);
      if (ondDayHealthText == null) {
        break missingId;
      }

      id = R.id.ondDayStopAHI;
      TextView ondDayStopAHI = rootView.findViewById(id);
      if (ondDayStopAHI == null) {
        break missingId;
      }

      id = R.id.ondDayStopBreath;
      TextView ondDayStopBreath = rootView.findViewById(id);
      if (ondDayStopBreath == null) {
        break missingId;
      }

      id = R.id.ondDayStopChart;
      TextView ondDayStopChart = rootView.findViewById(id);
      if (ondDayStopChart == null) {
        break missingId;
      }

      id = R.id.ondDayStopMaxTimeText;
      TextView ondDayStopMaxTimeText = rootView.findViewById(id);
      if (ondDayStopMaxTimeText == null) {
        break missingId;
      }

      id = R.id.ondDayStopNumText;
      TextView ondDayStopNumText = rootView.findViewById(id);
      if (ondDayStopNumText == null) {
        break missingId;
      }

      id = R.id.ondDayStopTotalTimeText;
      TextView ondDayStopTotalTimeText = rootView.findViewById(id);
      if (ondDayStopTotalTimeText == null) {
        break missingId;
      }

      id = R.id.oneDayAvgDb;
      TextView oneDayAvgDb = rootView.findViewById(id);
      if (oneDayAvgDb == null) {
        break missingId;
      }

      id = R.id.oneDayBarChart;
      BarChartView oneDayBarChart = rootView.findViewById(id);
      if (oneDayBarChart == null) {
        break missingId;
      }

      id = R.id.oneDayChallenge;
      TextView oneDayChallenge = rootView.findViewById(id);
      if (oneDayChallenge == null) {
        break missingId;
      }

      id = R.id.oneDayCircleChart;
      CircleChartView oneDayCircleChart = rootView.findViewById(id);
      if (oneDayCircleChart == null) {
        break missingId;
      }

      id = R.id.oneDayMaxDb;
      TextView oneDayMaxDb = rootView.findViewById(id);
      if (oneDayMaxDb == null) {
        break missingId;
      }

      id = R.id.oneDayPieChart;
      PieChartView oneDayPieChart = rootView.findViewById(id);
      if (oneDayPieChart == null) {
        break missingId;
      }

      id = R.id.oneDayRecordTime;
      TextView oneDayRecordTime = rootView.findViewById(id);
      if (oneDayRecordTime == null) {
        break missingId;
      }

      id = R.id.oneDayReplay;
      TextView oneDayReplay = rootView.findViewById(id);
      if (oneDayReplay == null) {
        break missingId;
      }

      id = R.id.oneDaySnoreTime;
      TextView oneDaySnoreTime = rootView.findViewById(id);
      if (oneDaySnoreTime == null) {
        break missingId;
      }

      id = R.id.oneDayStartTime;
      TextView oneDayStartTime = rootView.findViewById(id);
      if (oneDayStartTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so the root field and mSmartRefreshLayout
      // receive the same object.
      return new ReportOneDayFragmentBinding((SmartRefreshLayout) rootView, imgJtLeft, imgJtRight,
          llGrid, llPieChart, mSmartRefreshLayout, ondDayHealthText, ondDayStopAHI,
          ondDayStopBreath, ondDayStopChart, ondDayStopMaxTimeText, ondDayStopNumText,
          ondDayStopTotalTimeText, oneDayAvgDb, oneDayBarChart, oneDayChallenge, oneDayCircleChart,
          oneDayMaxDb, oneDayPieChart, oneDayRecordTime, oneDayReplay, oneDaySnoreTime,
          oneDayStartTime, txtTitle);
    }
    // Turns the numeric id into its full resource name, so the message reads as package:type/entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
