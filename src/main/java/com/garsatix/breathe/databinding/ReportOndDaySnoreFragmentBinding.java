/*
 * Binds the twelve child views of the report_ond_day_snore_fragment layout under a
 * NestedScrollView root, mixing three report chart views with text views. Both inflate overloads
 * inflate the layout and pass it to bind, and bind also accepts a tree inflated elsewhere. bind
 * looks up each view by ID in declaration order and creates the instance only if all twelve are
 * present. Otherwise it throws, naming the first missing ID. The public fields are final and never
 * null once the constructor has run.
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
import com.garsatix.breathe.ui.report.ui.view.BarChartView;
import com.garsatix.breathe.ui.report.ui.view.CircleChartView;
import com.garsatix.breathe.ui.report.ui.view.PieChartView;

public final class ReportOndDaySnoreFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three chart fields use report view classes, so the views under these IDs must be exactly
   * those types or bind fails with ClassCastException.
   */
  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final CircleChartView circleChartView;

  @NonNull
  public final PieChartView picChartView;

  @NonNull
  public final TextView txtMaxDbDialog;

  @NonNull
  public final TextView txtRange1;

  @NonNull
  public final TextView txtRange2;

  @NonNull
  public final TextView txtRange3;

  @NonNull
  public final TextView txtSnoreAvg;

  @NonNull
  public final TextView txtSnoreMax;

  @NonNull
  public final TextView txtSnoreNum;

  @NonNull
  public final TextView txtSnoreReplay;

  @NonNull
  public final TextView txtSnoreTimeH;

  private ReportOndDaySnoreFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull BarChartView barChartView, @NonNull CircleChartView circleChartView,
      @NonNull PieChartView picChartView, @NonNull TextView txtMaxDbDialog,
      @NonNull TextView txtRange1, @NonNull TextView txtRange2, @NonNull TextView txtRange3,
      @NonNull TextView txtSnoreAvg, @NonNull TextView txtSnoreMax, @NonNull TextView txtSnoreNum,
      @NonNull TextView txtSnoreReplay, @NonNull TextView txtSnoreTimeH) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.circleChartView = circleChartView;
    this.picChartView = picChartView;
    this.txtMaxDbDialog = txtMaxDbDialog;
    this.txtRange1 = txtRange1;
    this.txtRange2 = txtRange2;
    this.txtRange3 = txtRange3;
    this.txtSnoreAvg = txtSnoreAvg;
    this.txtSnoreMax = txtSnoreMax;
    this.txtSnoreNum = txtSnoreNum;
    this.txtSnoreReplay = txtSnoreReplay;
    this.txtSnoreTimeH = txtSnoreTimeH;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOndDaySnoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment. The caller adds getRoot to a container, and
    // no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOndDaySnoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when parent is non-null.
    // Attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.report_ond_day_snore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById looks through rootView and its descendants, so rootView itself can carry one of
   * these IDs.
   */
  @NonNull
  public static ReportOndDaySnoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks here with id holding the missing view's ID. If txtRange2 is absent,
    // for example, the barChartView through txtRange1 lookups succeed, the last six are skipped,
    // and the message names txtRange2.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.barChartView;
      BarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.circleChartView;
      CircleChartView circleChartView = rootView.findViewById(id);
      if (circleChartView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.picChartView;
      PieChartView picChartView = rootView.findViewById(id);
      if (picChartView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtMaxDbDialog;
      TextView txtMaxDbDialog = rootView.findViewById(id);
      if (txtMaxDbDialog == null) {
        break missingId;
      }

      // txtRange1 to txtRange3 take their IDs from the app's R class, while the other nine come
      // from the payment package's R class. Each lookup succeeds only if the layout carries that
      // exact ID value.
      id = R.id.txtRange1;
      TextView txtRange1 = rootView.findViewById(id);
      if (txtRange1 == null) {
        break missingId;
      }

      id = R.id.txtRange2;
      TextView txtRange2 = rootView.findViewById(id);
      if (txtRange2 == null) {
        break missingId;
      }

      id = R.id.txtRange3;
      TextView txtRange3 = rootView.findViewById(id);
      if (txtRange3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSnoreAvg;
      TextView txtSnoreAvg = rootView.findViewById(id);
      if (txtSnoreAvg == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSnoreMax;
      TextView txtSnoreMax = rootView.findViewById(id);
      if (txtSnoreMax == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSnoreNum;
      TextView txtSnoreNum = rootView.findViewById(id);
      if (txtSnoreNum == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSnoreReplay;
      TextView txtSnoreReplay = rootView.findViewById(id);
      if (txtSnoreReplay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSnoreTimeH;
      TextView txtSnoreTimeH = rootView.findViewById(id);
      if (txtSnoreTimeH == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after all twelve lookups. A different root type throws
      // ClassCastException instead of the missing-view error.
      return new ReportOndDaySnoreFragmentBinding((NestedScrollView) rootView, barChartView,
          circleChartView, picChartView, txtMaxDbDialog, txtRange1, txtRange2, txtRange3,
          txtSnoreAvg, txtSnoreMax, txtSnoreNum, txtSnoreReplay, txtSnoreTimeH);
    }
    // Resolves the failed integer ID to its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
