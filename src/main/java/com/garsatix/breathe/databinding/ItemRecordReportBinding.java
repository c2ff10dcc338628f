/*
 * Holds the three TextViews of a report-item layout that has no average field, around a
 * LinearLayout root. inflate inflates the layout and hands the root to bind; bind can also be
 * called directly on an existing view. The binding is built only after every lookup succeeds,
 * otherwise bind throws.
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
public final class ItemRecordReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInterventions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoInterventions;

  private ItemRecordReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInterventions, @NonNull TextView tvName,
      @NonNull TextView tvNoInterventions) {
    this.rootView = rootView;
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
  public static ItemRecordReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // from the parent, while the add itself happens below; attachToParent true with a null parent
    // cannot be used.
    View root = inflater.inflate(R.layout.item_record_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_interventions;
      TextView tvInterventions = rootView.findViewById(id);
      if (tvInterventions == null) {
        break missingId;
      }

      // Taken from another module's R class; it must equal the ID the layout gives its name view,
      // or the lookup returns null.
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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new ItemRecordReportBinding((LinearLayout) rootView, tvInterventions, tvName,
          tvNoInterventions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
