/*
 * Holds typed references to the views of the dialog_zhiliao layout, so callers reach them without
 * doing their own lookups. The inflate overloads build the view tree from the layout and hand its
 * root to bind. bind finds each required child by id and either returns a filled instance or
 * throws a NullPointerException naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it to one.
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

public final class DialogZhiliaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtTitle;

  private DialogZhiliaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llRoot, @NonNull TextView txtLevel, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llRoot = llRoot;
    this.txtLevel = txtLevel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhiliaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhiliaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it, while false
    // keeps the root detached. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.dialog_zhiliao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhiliaoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // llRoot comes from the root itself rather than a child lookup, so llRoot and getRoot return
      // the same LinearLayout and no id is checked here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtLevel;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogZhiliaoBinding((LinearLayout) rootView, imgClose, llRoot, txtLevel,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, if txtLevel and txtTitle
    // are both absent, the message names txtLevel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
