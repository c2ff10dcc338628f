/*
 * Binds a LinearLayout-rooted dialog layout with a text input, a close image and two text views.
 * inflate produces the root and optionally attaches it to a parent. bind resolves the children by
 * ID from com.garsatix.breathe.payment.R, also stores the root as llRoot, and throws naming the
 * first missing ID.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

/**
 * View binding for dialog_complaints.xml.
 */
public final class DialogComplaintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView imgClose;

  /**
   * The same object as rootView, exposed as a named field alongside getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtSubmit;

  private DialogComplaintsBinding(@NonNull LinearLayout rootView, @NonNull EditText edContent,
      @NonNull ImageView imgClose, @NonNull LinearLayout llRoot, @NonNull TextView txtCount,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.imgClose = imgClose;
    this.llRoot = llRoot;
    this.txtCount = txtCount;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static DialogComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplaintsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.edContent;
      EditText edContent = rootView.findViewById(id);
      if (edContent == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so id is unchanged here and any later missing
      // view still reports its own ID.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      return new DialogComplaintsBinding((LinearLayout) rootView, edContent, imgClose, llRoot,
          txtCount, txtSubmit);
    }
    // id holds the ID of the lookup that returned null, because every lookup sets it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
