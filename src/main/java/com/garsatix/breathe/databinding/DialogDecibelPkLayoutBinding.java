/*
 * Holds typed references to the children of the decibel PK dialog layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds each child by id
 * and builds the holder only when all are present; otherwise it throws, naming the first id it
 * could not find. The root must be a LinearLayout and is held twice, as the private root and as
 * llRoot.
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
import com.garsatix.breathe.ui.report.ui.view.DecibelView;

public final class DialogDecibelPkLayoutBinding implements ViewBinding {
  /**
   * Same object as llRoot; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final DecibelView dbView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNoStart;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtAvgDb;

  @NonNull
  public final TextView txtCurrentDb;

  @NonNull
  public final TextView txtMaxDb;

  @NonNull
  public final TextView txtTime;

  private DialogDecibelPkLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull DecibelView dbView, @NonNull ImageView imgClose, @NonNull ImageView imgNoStart,
      @NonNull LinearLayout llRoot, @NonNull TextView txtAvgDb, @NonNull TextView txtCurrentDb,
      @NonNull TextView txtMaxDb, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.dbView = dbView;
    this.imgClose = imgClose;
    this.imgNoStart = imgNoStart;
    this.llRoot = llRoot;
    this.txtAvgDb = txtAvgDb;
    this.txtCurrentDb = txtCurrentDb;
    this.txtMaxDb = txtMaxDb;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecibelPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecibelPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent for layout params. The add is
    // done below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_decibel_pk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecibelPkLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Ids come from the payment module's R class, while the layout comes from this package's R.
    // Each id is set before its lookup, so a break leaves id naming the view that failed: if
    // dbView is absent, id holds dbView's id and the later lookups never run.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dbView;
      DecibelView dbView = rootView.findViewById(id);
      if (dbView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgNoStart;
      ImageView imgNoStart = rootView.findViewById(id);
      if (imgNoStart == null) {
        break missingId;
      }

      // The root is llRoot, so there is no lookup and id keeps its last value. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtAvgDb;
      TextView txtAvgDb = rootView.findViewById(id);
      if (txtAvgDb == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtCurrentDb;
      TextView txtCurrentDb = rootView.findViewById(id);
      if (txtCurrentDb == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtMaxDb;
      TextView txtMaxDb = rootView.findViewById(id);
      if (txtMaxDb == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new DialogDecibelPkLayoutBinding((LinearLayout) rootView, btnStart, dbView, imgClose,
          imgNoStart, llRoot, txtAvgDb, txtCurrentDb, txtMaxDb, txtTime);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
