/*
 * Binds the record_tip_dialog layout, a LinearLayout root with two text views. inflate loads the
 * layout and passes its root to bind. bind finds both views by id from
 * com.garsatix.breathe.payment.R and returns them wrapped with the root, or throws naming the
 * first id it cannot find.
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

public final class RecordTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBzxs;

  @NonNull
  public final TextView txtOk;

  private RecordTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBzxs,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.txtBzxs = txtBzxs;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_tip_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if both views are missing the exception names txtBzxs's id.
      id = com.garsatix.breathe.payment.R.id.txtBzxs;
      TextView txtBzxs = rootView.findViewById(id);
      if (txtBzxs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtOk;
      TextView txtOk = rootView.findViewById(id);
      if (txtOk == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new RecordTipDialogBinding((LinearLayout) rootView, txtBzxs, txtOk);
    }
    // Only a break reaches this line, and id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
