/*
 * Binds the health dialog layout into a holder of thirteen public view fields plus the private
 * root. The fields are a close image, a nested layout, txtLevel and txtLevel0 to txtLevel3,
 * txtDesc0 to txtDesc3, and a title. inflate builds the tree and passes it to bind, which walks
 * the ids in a fixed order and builds the holder only if each lookup succeeds. Otherwise it throws
 * a NullPointerException naming the first id not found. The root is a LinearLayout exposed both
 * through getRoot and as llRoot.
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

public final class DialogHealthBinding implements ViewBinding {
  /**
   * Same instance as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Looked up as a LinearLayout child, unlike llRoot, which is the root itself.
   */
  @NonNull
  public final LinearLayout llBmi24;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtDesc0;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtDesc3;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtLevel0;

  @NonNull
  public final TextView txtLevel1;

  @NonNull
  public final TextView txtLevel2;

  @NonNull
  public final TextView txtLevel3;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private DialogHealthBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llBmi24, @NonNull LinearLayout llRoot, @NonNull TextView txtDesc0,
      @NonNull TextView txtDesc1, @NonNull TextView txtDesc2, @NonNull TextView txtDesc3,
      @NonNull TextView txtLevel, @NonNull TextView txtLevel0, @NonNull TextView txtLevel1,
      @NonNull TextView txtLevel2, @NonNull TextView txtLevel3, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llBmi24 = llBmi24;
    this.llRoot = llRoot;
    this.txtDesc0 = txtDesc0;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtDesc3 = txtDesc3;
    this.txtLevel = txtLevel;
    this.txtLevel0 = txtLevel0;
    this.txtLevel1 = txtLevel1;
    this.txtLevel2 = txtLevel2;
    this.txtLevel3 = txtLevel3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. With attachToParent true the root is added after
    // inflation, so a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Ids are read from the payment module's R class. Because id is assigned before each lookup,
    // breaking out leaves it on the view that failed. For example, a missing txtLevel2 stops the
    // walk after txtLevel1, with id set to txtLevel2.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBmi24;
      LinearLayout llBmi24 = rootView.findViewById(id);
      if (llBmi24 == null) {
        break missingId;
      }

      // The root doubles as llRoot. This cast does not touch id, and a root that is not a
      // LinearLayout throws ClassCastException here.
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

      id = com.garsatix.breathe.payment.R.id.txtDesc3;
      TextView txtDesc3 = rootView.findViewById(id);
      if (txtDesc3 == null) {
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

      id = com.garsatix.breathe.payment.R.id.txtLevel3;
      TextView txtLevel3 = rootView.findViewById(id);
      if (txtLevel3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new DialogHealthBinding((LinearLayout) rootView, imgClose, llBmi24, llRoot, txtDesc0,
          txtDesc1, txtDesc2, txtDesc3, txtLevel, txtLevel0, txtLevel1, txtLevel2, txtLevel3,
          txtTitle);
    }
    // Resolves the failing id to its full resource name, so the message shows which view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
