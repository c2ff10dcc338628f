/*
 * Wraps an inflated report-item layout with a LinearLayout root and keeps direct references to its
 * four TextViews. Callers either call inflate, which inflates the layout and passes the root to
 * bind, or call bind on a view they already have. bind looks up each child by ID and builds the
 * object only when every one is found, so a returned binding never holds a null field.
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

@SuppressWarnings("checkstyle:all")
public final class ItemRecordReportBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvInterventions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoInterventions;

  private ItemRecordReportBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAverage, @NonNull TextView tvInterventions,
      @NonNull TextView tvName, @NonNull TextView tvNoInterventions) {
    this.rootView = rootView;
    this.tvAverage = tvAverage;
    this.tvInterventions = tvInterventions;
    this.tvName = tvName;
    this.tvNoInterventions = tvNoInterventions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordReportBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordReportBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while
    // attaching is left to the next step; this means attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_record_report_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordReportBackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_average;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_interventions;
      TextView tvInterventions = rootView.findViewById(id);
      if (tvInterventions == null) {
        break missingId;
      }

      // This ID constant comes from a different R class than its neighbours; the lookup succeeds
      // only if the name view in this layout carries that same ID value.
      id = com.garsatix.breathe.payment.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_interventions;
      TextView tvNoInterventions = rootView.findViewById(id);
      if (tvNoInterventions == null) {
        break missingId;
      }

      return new ItemRecordReportBackBinding((LinearLayout) rootView, tvAverage, tvInterventions,
          tvName, tvNoInterventions);
    }
    // id still holds the last ID tried. For example, if tv_average and tv_interventions exist but
    // tv_name does not, the break leaves id at tv_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
