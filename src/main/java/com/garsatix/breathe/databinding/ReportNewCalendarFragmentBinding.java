/*
 * Binds the report_new_calendar_fragment layout to six typed fields under a LinearLayout root: two
 * custom layouts, two image views, a calendar widget and a text view. inflate creates the view
 * tree and calls bind. bind finds basic, dhBqLayout, imgNext, imgPre, miui10Calendar and txtTime
 * in that order. The first id that findViewById cannot resolve is reported by resource name in a
 * NullPointerException; when all resolve, the private constructor stores them.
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

import com.necer.calendar.Miui10Calendar;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.NetDhBqLayout;
import com.garsatix.breathe.ui.report.ui.view.NetSleepBasicLayout;

public final class ReportNewCalendarFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to LinearLayout, so a root of another
   * type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetSleepBasicLayout basic;

  @NonNull
  public final NetDhBqLayout dhBqLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, after each of the six lookups has returned non-null.
   */
  private ReportNewCalendarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NetSleepBasicLayout basic, @NonNull NetDhBqLayout dhBqLayout,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull Miui10Calendar miui10Calendar,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.basic = basic;
    this.dhBqLayout = dhBqLayout;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.miui10Calendar = miui10Calendar;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportNewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params; attaching happens through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ReportNewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_new_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so each view may sit at any depth under the root, not
   * only as a direct child. The labeled block gives one exit for all six failure checks.
   */
  @NonNull
  public static ReportNewCalendarFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.basic;
      NetSleepBasicLayout basic = rootView.findViewById(id);
      if (basic == null) {
        break missingId;
      }

      // Each assignment to id comes before its lookup, so a break leaves id naming exactly the
      // view that failed; for example, a missing dhBqLayout is reported even though basic was
      // found.
      id = com.garsatix.breathe.payment.R.id.dhBqLayout;
      NetDhBqLayout dhBqLayout = rootView.findViewById(id);
      if (dhBqLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgNext;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgPre;
      ImageView imgPre = rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.miui10Calendar;
      Miui10Calendar miui10Calendar = rootView.findViewById(id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when every view was found; the root must be a LinearLayout for this cast to
      // succeed.
      return new ReportNewCalendarFragmentBinding((LinearLayout) rootView, basic, dhBqLayout,
          imgNext, imgPre, miui10Calendar, txtTime);
    }
    // Converts the failing id into its full resource name so the exception message says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
