/*
 * Binds the newer one-day report layout, a LinearLayout root containing a tab layout, date and
 * time text views and a ViewPager2, to final fields. Both inflate methods funnel into bind, which
 * looks up the four children by id and hands them to the private constructor. getRoot then returns
 * the root those lookups used.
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
import androidx.viewpager2.widget.ViewPager2;

import com.midevan.common.widget.LSTabLayout;
import com.garsatix.breathe.R;

public final class ReportOneDayFragmentNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LSTabLayout tabLayout;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final ViewPager2 viewPager2;

  private ReportOneDayFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull LSTabLayout tabLayout, @NonNull TextView txtDate, @NonNull TextView txtTime,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOneDayFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOneDayFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attachment happens
    // only through the explicit addView, so bind always gets the inflated LinearLayout and not the
    // parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.report_one_day_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOneDayFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    // All four ids come from the com.garsatix.breathe.payment R class. The first null lookup
    // leaves its id in id and jumps past the constructor to the exception.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.tabLayout;
      LSTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with
      // ClassCastException even when all children were found.
      return new ReportOneDayFragmentNewBinding((LinearLayout) rootView, tabLayout, txtDate, txtTime,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
