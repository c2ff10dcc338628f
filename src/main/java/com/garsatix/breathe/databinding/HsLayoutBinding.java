/*
 * Maps the hs_layout view tree, rooted in a LinearLayout, to typed fields that include a
 * NewBarChartView, a RecyclerView and several text and image views. inflate creates the tree and
 * passes it to bind. bind looks up each child through com.garsatix.breathe.payment.R ids in a
 * fixed order. The first child that cannot be found stops binding with a NullPointerException
 * naming its id, so every field of a returned instance refers to a view in the tree.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView;

public final class HsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewBarChartView barChartView;

  @NonNull
  public final ImageView imgHS;

  @NonNull
  public final ImageView imgHSZT;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llHSChart;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDesc;

  /**
   * Typed as LinearLayout, not TextView. The view with this id in the layout must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout txtNotgoodDesc;

  @NonNull
  public final TextView txtTimerange;

  private HsLayoutBinding(@NonNull LinearLayout rootView, @NonNull NewBarChartView barChartView,
      @NonNull ImageView imgHS, @NonNull ImageView imgHSZT, @NonNull LinearLayout llHSChart,
      @NonNull LinearLayout llLayout, @NonNull RecyclerView recyclerView, @NonNull TextView txtDesc,
      @NonNull LinearLayout txtNotgoodDesc, @NonNull TextView txtTimerange) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.imgHS = imgHS;
    this.imgHSZT = imgHSZT;
    this.llHSChart = llHSChart;
    this.llLayout = llLayout;
    this.recyclerView = recyclerView;
    this.txtDesc = txtDesc;
    this.txtNotgoodDesc = txtNotgoodDesc;
    this.txtTimerange = txtTimerange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only to derive layout parameters; the false flag leaves attaching
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.barChartView;
      NewBarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgHS;
      ImageView imgHS = rootView.findViewById(id);
      if (imgHS == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgHSZT;
      ImageView imgHSZT = rootView.findViewById(id);
      if (imgHSZT == null) {
        break missingId;
      }

      // No lookup happens and id is not updated. The root is reused as llHSChart, and a root that
      // is not a LinearLayout throws ClassCastException here before any later child is checked.
      LinearLayout llHSChart = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtNotgoodDesc;
      LinearLayout txtNotgoodDesc = rootView.findViewById(id);
      if (txtNotgoodDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTimerange;
      TextView txtTimerange = rootView.findViewById(id);
      if (txtTimerange == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as llHSChart, so both
      // getters lead to the same view.
      return new HsLayoutBinding((LinearLayout) rootView, barChartView, imgHS, imgHSZT, llHSChart,
          llLayout, recyclerView, txtDesc, txtNotgoodDesc, txtTimerange);
    }
    // If the tree lacks only txtTimerange, the seven checks before it pass and id still holds
    // txtTimerange's value when execution reaches this line, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
