/*
 * Binds the views of the report_all_day_calendar_fragment layout to typed final fields. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and builds an instance through the private constructor only when
 * every view is found. The first absent view stops the lookups and is reported by resource name in
 * a NullPointerException. An instance holds nothing beyond these view references.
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

import com.necer.calendar.Miui10Calendar;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.CalendarInfoItemView;

public final class ReportAllDayCalendarFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to LinearLayout,
   * so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ten info item views, item1 to item10, each found by its own id; bind looks them up in the name
   * order item1, item10, item2 through item9, matching the constructor's parameter list.
   */
  @NonNull
  public final CalendarInfoItemView item1;

  @NonNull
  public final CalendarInfoItemView item10;

  @NonNull
  public final CalendarInfoItemView item2;

  @NonNull
  public final CalendarInfoItemView item3;

  @NonNull
  public final CalendarInfoItemView item4;

  @NonNull
  public final CalendarInfoItemView item5;

  @NonNull
  public final CalendarInfoItemView item6;

  @NonNull
  public final CalendarInfoItemView item7;

  @NonNull
  public final CalendarInfoItemView item8;

  @NonNull
  public final CalendarInfoItemView item9;

  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtPre;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * is never null.
   */
  private ReportAllDayCalendarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarInfoItemView item1, @NonNull CalendarInfoItemView item10,
      @NonNull CalendarInfoItemView item2, @NonNull CalendarInfoItemView item3,
      @NonNull CalendarInfoItemView item4, @NonNull CalendarInfoItemView item5,
      @NonNull CalendarInfoItemView item6, @NonNull CalendarInfoItemView item7,
      @NonNull CalendarInfoItemView item8, @NonNull CalendarInfoItemView item9,
      @NonNull Miui10Calendar miui10Calendar, @NonNull TextView txtDate, @NonNull TextView txtNext,
      @NonNull TextView txtPre, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item10 = item10;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.miui10Calendar = miui10Calendar;
    this.txtDate = txtDate;
    this.txtNext = txtNext;
    this.txtPre = txtPre;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ReportAllDayCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching, while parent still supplies layout
   * params for the root; attaching is then done by hand with addView. When attachToParent is true,
   * parent must not be null or addView throws a NullPointerException.
   */
  @NonNull
  public static ReportAllDayCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_all_day_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. The labeled block gives one exit: any
   * null result breaks out with id still set to the missing view's id. For example, if item1 is
   * found but item10 is absent, the break happens at item10's check, the message names item10, and
   * later views are not looked up.
   */
  @NonNull
  public static ReportAllDayCalendarFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.item1;
      CalendarInfoItemView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item10;
      CalendarInfoItemView item10 = rootView.findViewById(id);
      if (item10 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item2;
      CalendarInfoItemView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item3;
      CalendarInfoItemView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item4;
      CalendarInfoItemView item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item5;
      CalendarInfoItemView item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item6;
      CalendarInfoItemView item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item7;
      CalendarInfoItemView item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item8;
      CalendarInfoItemView item8 = rootView.findViewById(id);
      if (item8 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.item9;
      CalendarInfoItemView item9 = rootView.findViewById(id);
      if (item9 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.miui10Calendar;
      Miui10Calendar miui10Calendar = rootView.findViewById(id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtPre;
      TextView txtPre = rootView.findViewById(id);
      if (txtPre == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ReportAllDayCalendarFragmentBinding((LinearLayout) rootView, item1, item10, item2,
          item3, item4, item5, item6, item7, item8, item9, miui10Calendar, txtDate, txtNext, txtPre,
          txtTime);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
