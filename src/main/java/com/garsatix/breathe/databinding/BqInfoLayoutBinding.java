/*
 * Holds typed references to the views of a layout whose contents are inflated straight into a
 * caller-supplied parent, so that parent serves as the root. inflate adds the layout's views to
 * the parent and then hands the parent to bind. bind looks up seven child views by ID and either
 * returns a binding holding all of them or throws, naming the first ID it could not find. The
 * fields are final and set once in the private constructor, so a binding exists only when every
 * lookup succeeded.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.widget.CircleProgressBar;

import java.util.Objects;

/**
 * View binding for bq_info_layout.xml.
 */
public final class BqInfoLayoutBinding implements ViewBinding {
  /**
   * The view the lookups ran against; for bindings made by inflate this is the parent that was
   * passed in, not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintDh;

  @NonNull
  public final ImageView iconData;

  @NonNull
  public final LinearLayout llBqChart;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final CircleProgressBar progressCircle;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTimePk;

  private BqInfoLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout constraintDh,
      @NonNull ImageView iconData, @NonNull LinearLayout llBqChart,
      @NonNull LinearLayout llNotData, @NonNull CircleProgressBar progressCircle,
      @NonNull TextView txtDesc, @NonNull TextView txtTimePk) {
    this.rootView = rootView;
    this.constraintDh = constraintDh;
    this.iconData = iconData;
    this.llBqChart = llBqChart;
    this.llNotData = llNotData;
    this.progressCircle = progressCircle;
    this.txtDesc = txtDesc;
    this.txtTimePk = txtTimePk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout has no root of its own to return: the
   * two-argument inflate attaches the inflated views to parent, and bind then searches parent.
   * Calling it twice on the same parent adds the views twice, and bind resolves each ID to
   * whichever matching view findViewById finds first.
   */
  @NonNull
  public static BqInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bq_info_layout, parent);
    return bind(parent);
  }

  /**
   * Looks up each required child in field order and records the current ID before each lookup. The
   * labelled block lets any null result jump straight to the error path with that ID still set, so
   * the exception names the first missing view. The IDs come from the com.garsatix.breathe.payment
   * R class, while inflate uses this package's R for the layout itself.
   */
  @NonNull
  public static BqInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.constraintDh;
      ConstraintLayout constraintDh = rootView.findViewById(id);
      if (constraintDh == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.iconData;
      ImageView iconData = rootView.findViewById(id);
      if (iconData == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBqChart;
      LinearLayout llBqChart = rootView.findViewById(id);
      if (llBqChart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llNotData;
      LinearLayout llNotData = rootView.findViewById(id);
      if (llNotData == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.progress_circle;
      CircleProgressBar progressCircle = rootView.findViewById(id);
      if (progressCircle == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTimePk;
      TextView txtTimePk = rootView.findViewById(id);
      if (txtTimePk == null) {
        break missingId;
      }

      return new BqInfoLayoutBinding(rootView, constraintDh, iconData, llBqChart, llNotData,
          progressCircle, txtDesc, txtTimePk);
    }
    // Turns the last ID tried into its full resource name, of the form package:id/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
