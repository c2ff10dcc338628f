/*
 * Holds typed references to the views of the activity_snore layout: a custom bar chart, three
 * FrameLayouts, an ImageView, a LinearLayout and six VerticalTextViews, all under a LinearLayout
 * root. Both inflate methods build the view tree and pass it to bind. Callers with an existing
 * tree can call bind directly. bind looks up each view by id and creates the object only when all
 * twelve are present, so every public field is non-null once construction succeeds.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView;
import com.garsatix.breathe.ui.report.ui.view.VerticalTextView;

public final class ActivitySnoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewBarChartView barChartView;

  @NonNull
  public final FrameLayout flH;

  @NonNull
  public final FrameLayout flM;

  @NonNull
  public final FrameLayout flS;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final VerticalTextView txtBottomDesc;

  @NonNull
  public final VerticalTextView txtDate;

  @NonNull
  public final VerticalTextView txtH;

  @NonNull
  public final VerticalTextView txtM;

  @NonNull
  public final VerticalTextView txtS;

  @NonNull
  public final VerticalTextView txtStop;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null check.
   */
  private ActivitySnoreBinding(@NonNull LinearLayout rootView, @NonNull NewBarChartView barChartView,
      @NonNull FrameLayout flH, @NonNull FrameLayout flM, @NonNull FrameLayout flS,
      @NonNull ImageView imgHot, @NonNull LinearLayout llChoose,
      @NonNull VerticalTextView txtBottomDesc, @NonNull VerticalTextView txtDate,
      @NonNull VerticalTextView txtH, @NonNull VerticalTextView txtM,
      @NonNull VerticalTextView txtS, @NonNull VerticalTextView txtStop) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.flH = flH;
    this.flM = flM;
    this.flS = flS;
    this.imgHot = imgHot;
    this.llChoose = llChoose;
    this.txtBottomDesc = txtBottomDesc;
    this.txtDate = txtDate;
    this.txtH = txtH;
    this.txtM = txtM;
    this.txtS = txtS;
    this.txtStop = txtStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can work out the root's layout parameters. Attachment
    // is refused here, so the call returns the layout's own root and not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_snore, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnoreBinding bind(@NonNull View rootView) {
    // If a lookup fails, the labeled block is left with id still holding that view's id, and the
    // code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.barChartView;
      // findViewById searches the root and its descendants in a fixed order. For example, if both
      // txtH and txtStop are absent, the break at txtH ends the block and only txtH is reported.
      NewBarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.flH;
      FrameLayout flH = rootView.findViewById(id);
      if (flH == null) {
        break missingId;
      }

      id = R.id.flM;
      FrameLayout flM = rootView.findViewById(id);
      if (flM == null) {
        break missingId;
      }

      id = R.id.flS;
      FrameLayout flS = rootView.findViewById(id);
      if (flS == null) {
        break missingId;
      }

      id = R.id.imgHot;
      ImageView imgHot = rootView.findViewById(id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc;
      VerticalTextView txtBottomDesc = rootView.findViewById(id);
      if (txtBottomDesc == null) {
        break missingId;
      }

      id = R.id.txtDate;
      VerticalTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtH;
      VerticalTextView txtH = rootView.findViewById(id);
      if (txtH == null) {
        break missingId;
      }

      id = R.id.txtM;
      VerticalTextView txtM = rootView.findViewById(id);
      if (txtM == null) {
        break missingId;
      }

      id = R.id.txtS;
      VerticalTextView txtS = rootView.findViewById(id);
      if (txtS == null) {
        break missingId;
      }

      id = R.id.txtStop;
      VerticalTextView txtStop = rootView.findViewById(id);
      if (txtStop == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivitySnoreBinding((LinearLayout) rootView, barChartView, flH, flM, flS, imgHot,
          llChoose, txtBottomDesc, txtDate, txtH, txtM, txtS, txtStop);
    }
    // Reached only through a break, so id is the first id in lookup order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
