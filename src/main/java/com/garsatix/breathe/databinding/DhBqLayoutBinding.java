/*
 * Gives typed access to the twelve views inside a LinearLayout-rooted layout made of several text
 * fields, an image and two inner LinearLayouts. Callers can inflate it detached or into a parent
 * through the inflate overloads, or wrap an existing view with bind. Either way, bind does every
 * lookup once, so later code reads the final fields instead of searching the tree. Any missing
 * view stops construction with a NullPointerException naming that view's resource ID, so no
 * binding holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

/**
 * View binding for dh_bq_layout.xml.
 */
public final class DhBqLayoutBinding implements ViewBinding {
  /**
   * Kept as the LinearLayout cast of the bound view; getRoot returns it already typed, which saves
   * callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bqCs;

  @NonNull
  public final TextView bqMax;

  @NonNull
  public final TextView bqTime;

  @NonNull
  public final TextView dhAvgdB;

  @NonNull
  public final TextView dhCs;

  @NonNull
  public final TextView dhMaxdB;

  @NonNull
  public final TextView dhSc;

  @NonNull
  public final TextView gycs;

  @NonNull
  public final ImageView gycsimg;

  @NonNull
  public final LinearLayout llBq;

  @NonNull
  public final LinearLayout llDh;

  @NonNull
  public final TextView tvLookHospital;

  private DhBqLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bqCs,
      @NonNull TextView bqMax, @NonNull TextView bqTime, @NonNull TextView dhAvgdB,
      @NonNull TextView dhCs, @NonNull TextView dhMaxdB, @NonNull TextView dhSc,
      @NonNull TextView gycs, @NonNull ImageView gycsimg, @NonNull LinearLayout llBq,
      @NonNull LinearLayout llDh, @NonNull TextView tvLookHospital) {
    this.rootView = rootView;
    this.bqCs = bqCs;
    this.bqMax = bqMax;
    this.bqTime = bqTime;
    this.dhAvgdB = dhAvgdB;
    this.dhCs = dhCs;
    this.dhMaxdB = dhMaxdB;
    this.dhSc = dhSc;
    this.gycs = gycs;
    this.gycsimg = gycsimg;
    this.llBq = llBq;
    this.llDh = llDh;
    this.tvLookHospital = tvLookHospital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhBqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhBqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view; the optional addView below then
    // attaches the same root, so the binding always wraps the new layout root.
    View root = inflater.inflate(R.layout.dh_bq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so when a find returns null the break leaves id naming the view
   * that failed. The lookup order therefore decides which ID is reported when several views are
   * missing. All IDs are read from com.garsatix.breathe.payment.R.
   */
  @NonNull
  public static DhBqLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.bqCs;
      TextView bqCs = rootView.findViewById(id);
      if (bqCs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.bqMax;
      TextView bqMax = rootView.findViewById(id);
      if (bqMax == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.bqTime;
      TextView bqTime = rootView.findViewById(id);
      if (bqTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhAvgdB;
      TextView dhAvgdB = rootView.findViewById(id);
      if (dhAvgdB == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhCs;
      TextView dhCs = rootView.findViewById(id);
      if (dhCs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhMaxdB;
      TextView dhMaxdB = rootView.findViewById(id);
      if (dhMaxdB == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhSc;
      TextView dhSc = rootView.findViewById(id);
      if (dhSc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.gycs;
      TextView gycs = rootView.findViewById(id);
      if (gycs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.gycsimg;
      ImageView gycsimg = rootView.findViewById(id);
      if (gycsimg == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBq;
      LinearLayout llBq = rootView.findViewById(id);
      if (llBq == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llDh;
      LinearLayout llDh = rootView.findViewById(id);
      if (llDh == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_look_hospital;
      TextView tvLookHospital = rootView.findViewById(id);
      if (tvLookHospital == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root that is not a
      // LinearLayout throws ClassCastException only when all twelve children were found.
      return new DhBqLayoutBinding((LinearLayout) rootView, bqCs, bqMax, bqTime, dhAvgdB, dhCs,
          dhMaxdB, dhSc, gycs, gycsimg, llBq, llDh, tvLookHospital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
