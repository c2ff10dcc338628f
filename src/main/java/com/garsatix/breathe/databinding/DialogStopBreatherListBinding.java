/*
 * Binds the dialog_stop_breather_list layout: a DecibelView, a RecyclerView and two TextViews
 * under a LinearLayout root, with llRoot being that same root. inflate builds the tree and calls
 * bind, which finds each child once. If any child is absent, bind throws a NullPointerException
 * naming the first absent ID. Callers then use the final fields directly instead of searching the
 * tree again.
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

public final class DialogStopBreatherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecibelView dbView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtCurrentDb;

  private DialogStopBreatherListBinding(@NonNull LinearLayout rootView,
      @NonNull DecibelView dbView, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtClose,
      @NonNull TextView txtCurrentDb) {
    this.rootView = rootView;
    this.dbView = dbView;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.txtClose = txtClose;
    this.txtCurrentDb = txtCurrentDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopBreatherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopBreatherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and the parent only supplies layout params. Attachment is
    // done afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stop_breather_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopBreatherListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching. With the order dbView, recyclerView,
    // txtClose, txtCurrentDb, a layout lacking only txtClose breaks out on the third lookup with
    // id holding txtClose's ID.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.dbView;
      DecibelView dbView = rootView.findViewById(id);
      if (dbView == null) {
        break missingId;
      }

      // The root itself, obtained by cast, so llRoot is never looked up or reported missing.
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

      return new DialogStopBreatherListBinding((LinearLayout) rootView, dbView, llRoot, recyclerView,
          txtClose, txtCurrentDb);
    }
    // Reached only by a break. The numeric ID is turned into its resource name so the exception
    // text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
