/*
 * Binds the mine dialog layout, a RelativeLayout root with a close image and three text views,
 * into a holder of typed fields. bind is reached from either inflate overload. It looks the
 * children up by id in order and either returns the holder or throws, naming the first id not
 * found. The root is kept both privately and as rlMine.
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

public final class DialogMineLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same view as the private root.
   */
  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOk;

  private DialogMineLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RelativeLayout rlMine, @NonNull TextView txtCancel, @NonNull TextView txtDesc,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rlMine = rlMine;
    this.txtCancel = txtCancel;
    this.txtDesc = txtDesc;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each id is stored before its lookup, so breaking out leaves it on the view that was not
    // found. Ids are read from the payment module's R class.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast in place of a lookup. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rlMine = (RelativeLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtOk;
      TextView txtOk = rootView.findViewById(id);
      if (txtOk == null) {
        break missingId;
      }

      return new DialogMineLayoutBinding((RelativeLayout) rootView, imgClose, rlMine, txtCancel,
          txtDesc, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
