/*
 * Binds the dialog_weihai layout: a close icon, a title, and paired txtLevel0-2 and txtDesc0-2
 * TextViews plus a separate txtLevel, all under a LinearLayout root. inflate builds the tree and
 * calls bind, which resolves each child by ID once and stores it in a final field. If any of the
 * eight looked-up children is absent, bind throws a NullPointerException naming the first one.
 * llRoot is the root itself, so llRoot and getRoot return the same view.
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

public final class DialogWeihaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtDesc0;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtLevel0;

  @NonNull
  public final TextView txtLevel1;

  @NonNull
  public final TextView txtLevel2;

  @NonNull
  public final TextView txtTitle;

  private DialogWeihaiBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llRoot, @NonNull TextView txtDesc0, @NonNull TextView txtDesc1,
      @NonNull TextView txtDesc2, @NonNull TextView txtLevel, @NonNull TextView txtLevel0,
      @NonNull TextView txtLevel1, @NonNull TextView txtLevel2, @NonNull TextView txtTitle) {
    // Fields are assigned once here and never reassigned, so each always refers to the view bind
    // found.
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llRoot = llRoot;
    this.txtDesc0 = txtDesc0;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtLevel = txtLevel;
    this.txtLevel0 = txtLevel0;
    this.txtLevel1 = txtLevel1;
    this.txtLevel2 = txtLevel2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeihaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeihaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; a non-null parent only lets the inflater build the
    // root's layout params. Attachment is a separate addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_weihai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeihaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID to id before calling findViewById, so breaking out leaves id
    // holding the failing view's ID. The order is imgClose, txtDesc0, txtDesc1, txtDesc2,
    // txtLevel, txtLevel0, txtLevel1, txtLevel2, txtTitle.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so llRoot is never the reported missing view. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtDesc0;
      TextView txtDesc0 = rootView.findViewById(id);
      if (txtDesc0 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc1;
      TextView txtDesc1 = rootView.findViewById(id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc2;
      TextView txtDesc2 = rootView.findViewById(id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtLevel;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtLevel0;
      TextView txtLevel0 = rootView.findViewById(id);
      if (txtLevel0 == null) {
        break missingId;
      }

      // For example, if only txtLevel1 is absent, the six lookups above succeed, this one yields
      // null, and the break leaves id set to txtLevel1's ID.
      id = com.garsatix.breathe.payment.R.id.txtLevel1;
      TextView txtLevel1 = rootView.findViewById(id);
      if (txtLevel1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtLevel2;
      TextView txtLevel2 = rootView.findViewById(id);
      if (txtLevel2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Constructor arguments follow field order,
      // not lookup order.
      return new DialogWeihaiBinding((LinearLayout) rootView, imgClose, llRoot, txtDesc0, txtDesc1,
          txtDesc2, txtLevel, txtLevel0, txtLevel1, txtLevel2, txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
