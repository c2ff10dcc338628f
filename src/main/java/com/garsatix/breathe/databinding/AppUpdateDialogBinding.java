/*
 * Binds the app_update_dialog layout: a LinearLayout root and four TextViews. bind exposes the
 * root twice, as the private rootView and as the public llRoot. It then looks up the four text
 * views in order and builds the object only if all of them exist; otherwise it throws, naming the
 * first missing id. The inflate methods create the tree and delegate to bind.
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

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdate;

  private AppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView txtClose, @NonNull TextView txtDesc, @NonNull TextView txtTitle,
      @NonNull TextView txtUpdate) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.txtUpdate = txtUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is refused here, so the dialog
    // layout's root is returned.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // The root view itself is the llRoot layout.
    LinearLayout llRoot = (LinearLayout) rootView;

    // Because the cast above runs first, a root that is not a LinearLayout throws
    // ClassCastException before any missing-view check.
    int id;
    missingId: {
      id = R.id.txtClose;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = rootView.findViewById(id);
      if (txtUpdate == null) {
        break missingId;
      }

      // rootView and llRoot receive the same object, so a change made through either field affects
      // the one view.
      return new AppUpdateDialogBinding((LinearLayout) rootView, llRoot, txtClose, txtDesc, txtTitle,
          txtUpdate);
    }
    // id holds the first of txtClose, txtDesc, txtTitle and txtUpdate whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
