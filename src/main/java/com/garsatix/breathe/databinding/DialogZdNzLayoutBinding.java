/*
 * Binds the dialog_zd_nz_layout tree, a RelativeLayout root holding a close icon and three
 * TextViews (title, description, ok), into final fields. inflate produces the tree and hands it to
 * bind, which looks up each child once and throws a NullPointerException naming the first missing
 * ID. rlZDNZ is the root itself, so it and getRoot return the same RelativeLayout.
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

public final class DialogZdNzLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout rlZDNZ;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogZdNzLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RelativeLayout rlZDNZ, @NonNull TextView txtDesc, @NonNull TextView txtOk,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rlZDNZ = rlZDNZ;
    this.txtDesc = txtDesc;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZdNzLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZdNzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent only shaping layout params. Attachment is a
    // separate addView on parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_zd_nz_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZdNzLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgClose, txtDesc, txtOk, txtTitle, each setting id first. If only txtDesc is
    // absent, for example, the second lookup breaks out with id holding txtDesc's ID.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Taken from the root by cast, so it is never looked up or reported missing. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlZDNZ = (RelativeLayout) rootView;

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

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so no constructor argument is null.
      return new DialogZdNzLayoutBinding((RelativeLayout) rootView, imgClose, rlZDNZ, txtDesc,
          txtOk, txtTitle);
    }
    // Converts the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
