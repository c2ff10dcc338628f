/*
 * Binds the dialog_stop_record_layout tree, whose RelativeLayout root holds a close icon and two
 * TextViews, cancel and ok, into final fields. inflate produces the tree and passes it to bind.
 * bind resolves each child once and throws if one is missing. rlStopRecord is the root itself, so
 * it and getRoot return the same RelativeLayout.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class DialogStopRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout rlStopRecord;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  private DialogStopRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull RelativeLayout rlStopRecord,
      @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rlStopRecord = rlStopRecord;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the parent only provides layout params. addView is called
    // on parent when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_stop_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopRecordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgClose, txtCancel, txtOk, each setting id first. A break therefore leaves id
    // naming the first missing view; if only txtOk is absent, the message names txtOk.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it can never be the missing view. A root of
      // another type throws ClassCastException here.
      RelativeLayout rlStopRecord = (RelativeLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtOk;
      TextView txtOk = rootView.findViewById(id);
      if (txtOk == null) {
        break missingId;
      }

      return new DialogStopRecordLayoutBinding((RelativeLayout) rootView, imgClose, rlStopRecord,
          txtCancel, txtOk);
    }
    // Converts the failing numeric ID into its resource name so the exception identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
