/*
 * Binds the views of a layout that is merged into an existing parent rather than having its own
 * root: inflate adds the layout's contents to the given parent and binds the parent itself. bind
 * looks up ten children by ID: a ConstraintLayout, an icon, three LinearLayouts, a custom circular
 * progress bar, a custom linear progress bar and three text views. It returns them as final
 * fields, or throws naming the first ID it could not find.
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
import com.garsatix.breathe.widget.LinearProgressBar;

import java.util.Objects;

/**
 * View binding for dh_info_layout.xml.
 */
public final class DhInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied to inflate or
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintDh;

  @NonNull
  public final ImageView iconData;

  @NonNull
  public final LinearLayout llDhChart;

  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final CircleProgressBar progressCircle;

  @NonNull
  public final LinearProgressBar progressHSRatio;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtHSRatio;

  @NonNull
  public final TextView txtdBPK;

  private DhInfoLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout constraintDh,
      @NonNull ImageView iconData, @NonNull LinearLayout llDhChart,
      @NonNull LinearLayout llHasData, @NonNull LinearLayout llNotData,
      @NonNull CircleProgressBar progressCircle, @NonNull LinearProgressBar progressHSRatio,
      @NonNull TextView txtDesc, @NonNull TextView txtHSRatio, @NonNull TextView txtdBPK) {
    this.rootView = rootView;
    this.constraintDh = constraintDh;
    this.iconData = iconData;
    this.llDhChart = llDhChart;
    this.llHasData = llHasData;
    this.llNotData = llNotData;
    this.progressCircle = progressCircle;
    this.progressHSRatio = progressHSRatio;
    this.txtDesc = txtDesc;
    this.txtHSRatio = txtHSRatio;
    this.txtdBPK = txtdBPK;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is checked up front because the layout's views must go into it. The return value of
   * inflater.inflate is ignored and parent is bound instead, so the binding's root is the caller's
   * container.
   */
  @NonNull
  public static DhInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dh_info_layout, parent);
    return bind(parent);
  }

  /**
   * Lookups follow field order and stop at the first null. For example, if llHasData is absent, id
   * still holds its value when the block exits, and the lookups for llNotData and the views after
   * it are skipped. All IDs are read from com.garsatix.breathe.payment.R.
   */
  @NonNull
  public static DhInfoLayoutBinding bind(@NonNull View rootView) {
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

      id = com.garsatix.breathe.payment.R.id.llDhChart;
      LinearLayout llDhChart = rootView.findViewById(id);
      if (llDhChart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llHasData;
      LinearLayout llHasData = rootView.findViewById(id);
      if (llHasData == null) {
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

      id = com.garsatix.breathe.payment.R.id.progressHSRatio;
      LinearProgressBar progressHSRatio = rootView.findViewById(id);
      if (progressHSRatio == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtHSRatio;
      TextView txtHSRatio = rootView.findViewById(id);
      if (txtHSRatio == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtdBPK;
      TextView txtdBPK = rootView.findViewById(id);
      if (txtdBPK == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root is stored without a cast, so
      // any View type is accepted as the root.
      return new DhInfoLayoutBinding(rootView, constraintDh, iconData, llDhChart, llHasData,
          llNotData, progressCircle, progressHSRatio, txtDesc, txtHSRatio, txtdBPK);
    }
    // Converts the int ID left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
