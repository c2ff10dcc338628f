/*
 * Binds the views of a layout whose root is a LinearLayout into typed fields. Either inflate
 * overload creates the layout without attaching it, optionally adds it to the parent afterwards,
 * and passes the new root to bind. bind looks up seven child views and throws at the first one
 * that is absent. It then casts its argument to LinearLayout, so a root of any other type fails
 * with ClassCastException even when all children are present.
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

import com.garsatix.breathe.R;
import com.garsatix.breathe.widget.CircleHealthProgressBar;

/**
 * View binding for the view_sleep_record layout.
 */
public final class ViewSleepRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns findViewById's result here directly, so the view with this id must be a
   * CircleHealthProgressBar, or the assignment throws ClassCastException instead of taking the
   * missing-id path.
   */
  @NonNull
  public final CircleHealthProgressBar progressHealth;

  @NonNull
  public final TextView tvAllTimes;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvInterventionsTimes;

  @NonNull
  public final TextView tvNoInterventionsTimes;

  @NonNull
  public final TextView txtJkzs;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewCenter;

  private ViewSleepRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CircleHealthProgressBar progressHealth, @NonNull TextView tvAllTimes,
      @NonNull TextView tvHealthDesc, @NonNull TextView tvInterventionsTimes,
      @NonNull TextView tvNoInterventionsTimes, @NonNull TextView txtJkzs,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.progressHealth = progressHealth;
    this.tvAllTimes = tvAllTimes;
    this.tvHealthDesc = tvHealthDesc;
    this.tvInterventionsTimes = tvInterventionsTimes;
    this.tvNoInterventionsTimes = tvNoInterventionsTimes;
    this.txtJkzs = txtJkzs;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params. Attaching by
    // hand below keeps the returned view as the layout's own root, not parent.
    View root = inflater.inflate(R.layout.view_sleep_record, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix com.garsatix.breathe.payment.R and com.garsatix.breathe.R, each taken from the class
      // named on its line. id is set before every lookup so that a break reports the right one.
      id = com.garsatix.breathe.payment.R.id.progress_health;
      CircleHealthProgressBar progressHealth = rootView.findViewById(id);
      if (progressHealth == null) {
        break missingId;
      }

      id = R.id.tv_all_times;
      TextView tvAllTimes = rootView.findViewById(id);
      if (tvAllTimes == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_health_desc;
      TextView tvHealthDesc = rootView.findViewById(id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_interventions_times;
      TextView tvInterventionsTimes = rootView.findViewById(id);
      if (tvInterventionsTimes == null) {
        break missingId;
      }

      id = R.id.tv_no_interventions_times;
      TextView tvNoInterventionsTimes = rootView.findViewById(id);
      if (tvNoInterventionsTimes == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtJkzs;
      TextView txtJkzs = rootView.findViewById(id);
      if (txtJkzs == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast is the last step, after all seven lookups, so a root that is not a LinearLayout
      // fails here rather than in the missing-id path.
      return new ViewSleepRecordBinding((LinearLayout) rootView, progressHealth, tvAllTimes,
          tvHealthDesc, tvInterventionsTimes, tvNoInterventionsTimes, txtJkzs, viewCenter);
    }
    // Example: if tv_interventions_times is absent, the three earlier lookups succeed, id holds
    // R.id.tv_interventions_times, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
