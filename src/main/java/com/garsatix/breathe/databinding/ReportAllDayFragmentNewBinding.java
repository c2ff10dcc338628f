/*
 * Binds the report_all_day_fragment_new layout, a LinearLayout holding a tab layout and a
 * ViewPager2, to two typed fields. inflate creates the view tree and hands it to bind. bind finds
 * the tab layout first and then the pager, throwing a NullPointerException that names the first
 * absent one; otherwise it wraps both views together with the root.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.midevan.common.widget.LSTabLayout;
import com.garsatix.breathe.R;

public final class ReportAllDayFragmentNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LSTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ReportAllDayFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull LSTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAllDayFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater uses it only for layout
   * params, since attaching is done by addView.
   */
  @NonNull
  public static ReportAllDayFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_all_day_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAllDayFragmentNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.tabLayout;
      LSTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new ReportAllDayFragmentNewBinding((LinearLayout) rootView, tabLayout, viewPager2);
    }
    // If tabLayout is missing, id still holds its id, so the message names tabLayout and
    // viewPager2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
