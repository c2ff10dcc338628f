/*
 * Binds the report_fragment layout to two radio buttons and a ViewPager2 under a LinearLayout
 * root. inflate creates the view tree and calls bind. bind resolves tabAllDay, tabOneDay and
 * viewPager2 in that order, and the first null result stops the search and raises a
 * NullPointerException naming it. Otherwise the three views and the root are stored in final
 * fields.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garsatix.breathe.R;

public final class ReportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton tabAllDay;

  @NonNull
  public final RadioButton tabOneDay;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind once all three lookups are non-null, so no field is ever null.
   */
  private ReportFragmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton tabAllDay,
      @NonNull RadioButton tabOneDay, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabAllDay = tabAllDay;
    this.tabOneDay = tabOneDay;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only shapes layout params; when attachToParent
   * is true, addView attaches the root and parent must not be null.
   */
  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.tabAllDay;
      RadioButton tabAllDay = rootView.findViewById(id);
      if (tabAllDay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tabOneDay;
      RadioButton tabOneDay = rootView.findViewById(id);
      if (tabOneDay == null) {
        break missingId;
      }

      // Looked up last, so it is reported as missing only if both radio buttons were found.
      id = com.garsatix.breathe.payment.R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ReportFragmentBinding((LinearLayout) rootView, tabAllDay, tabOneDay, viewPager2);
    }
    // getResourceName gives the failing view's full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
