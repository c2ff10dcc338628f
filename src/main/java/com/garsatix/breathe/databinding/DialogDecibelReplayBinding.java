/*
 * Binds the decibel replay dialog layout into typed fields: a LinearLayout root holding a
 * DecibelView, a RecyclerView and three text views. inflate creates the tree and hands it to bind.
 * bind looks up each child by id in turn and returns the holder once all are found; otherwise it
 * throws a NullPointerException naming the first id not found. The root is both the private root
 * and llRoot.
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
import com.garsatix.breathe.ui.report.ui.view.DecibelView;

public final class DialogDecibelReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecibelView dbView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * This holder sets no adapter or layout manager on the list view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtCurrentDb;

  @NonNull
  public final TextView txtTitle;

  private DialogDecibelReplayBinding(@NonNull LinearLayout rootView, @NonNull DecibelView dbView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView recyclerView, @NonNull TextView txtClose,
      @NonNull TextView txtCurrentDb, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dbView = dbView;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.txtClose = txtClose;
    this.txtCurrentDb = txtCurrentDb;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecibelReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecibelReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Adding is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_decibel_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecibelReplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing. The
    // lookups stop at the first absent view.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.dbView;
      DecibelView dbView = rootView.findViewById(id);
      if (dbView == null) {
        break missingId;
      }

      // There is no lookup here: the root serves as llRoot. If the root is not a LinearLayout, a
      // ClassCastException is thrown instead of the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtClose;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtCurrentDb;
      TextView txtCurrentDb = rootView.findViewById(id);
      if (txtCurrentDb == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogDecibelReplayBinding((LinearLayout) rootView, dbView, llRoot, recyclerView,
          txtClose, txtCurrentDb, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
