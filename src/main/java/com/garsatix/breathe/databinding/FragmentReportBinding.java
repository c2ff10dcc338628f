/*
 * Binds the fragment_report layout to typed fields under a LinearLayout root, including a
 * RecyclerView and a custom SleepRecordView. Callers either inflate, which creates the tree and
 * passes it to bind, or call bind on a tree they already have. bind checks each child in a fixed
 * order and fails with a NullPointerException naming the first absent id, so a returned instance
 * has every field set.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.SleepRecordView;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SleepRecordView sleepRecordView;

  @NonNull
  public final TextView tvTime;

  private FragmentReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SleepRecordView sleepRecordView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sleepRecordView = sleepRecordView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids come from com.garsatix.breathe.payment.R while the layout comes from
      // com.garsatix.breathe.R. A lookup succeeds only if the inflated layout assigns the same id
      // value.
      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.sleep_record_view;
      SleepRecordView sleepRecordView = rootView.findViewById(id);
      if (sleepRecordView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentReportBinding((LinearLayout) rootView, recyclerView, sleepRecordView,
          tvTime);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
