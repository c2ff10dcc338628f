/*
 * Binds the dialog_use_tip layout, a CardView root holding a close icon and three TextViews
 * (title, description, ok), into final fields. inflate builds the tree and calls bind, which
 * resolves each child by ID once and throws if any is absent. rlZDNZ is the root CardView itself,
 * so it and getRoot are the same object.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class DialogUseTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView rlZDNZ;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogUseTipBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull CardView rlZDNZ, @NonNull TextView txtDesc, @NonNull TextView txtOk,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlZDNZ = rlZDNZ;
    this.txtDesc = txtDesc;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent only shaping the root's layout params. parent
    // must be non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_use_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found. The order
    // is iv_close, txtDesc, txtOk, txtTitle.
    missingId: {
      // The close icon is found under the underscore ID iv_close, so a missing close icon is
      // reported under that name, not as ivClose.
      id = com.garsatix.breathe.payment.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself by cast, never looked up, so it cannot be reported missing. A root that is
      // not a CardView throws ClassCastException.
      CardView rlZDNZ = (CardView) rootView;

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

      return new DialogUseTipBinding((CardView) rootView, ivClose, rlZDNZ, txtDesc, txtOk,
          txtTitle);
    }
    // The numeric ID left in id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
