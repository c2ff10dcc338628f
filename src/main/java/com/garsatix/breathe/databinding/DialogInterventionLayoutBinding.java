/*
 * Binds the intervention dialog layout into a holder of typed fields: a RelativeLayout root with
 * six radio buttons, a text input, a close image and two text views. inflate builds the tree and
 * passes it to bind. bind looks each child up by id in order and returns the holder only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. The root is also
 * exposed as rlIntervention, so the two refer to the same view.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class DialogInterventionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RadioButton, so the view under this id must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RadioButton checkbox1;

  @NonNull
  public final RadioButton checkbox2;

  @NonNull
  public final RadioButton checkbox3;

  @NonNull
  public final RadioButton checkbox4;

  @NonNull
  public final RadioButton checkbox5;

  @NonNull
  public final RadioButton checkbox6;

  /**
   * The holder only exposes this input and reads nothing from it.
   */
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same object as the private root.
   */
  @NonNull
  public final RelativeLayout rlIntervention;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogInterventionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkbox1, @NonNull RadioButton checkbox2, @NonNull RadioButton checkbox3,
      @NonNull RadioButton checkbox4, @NonNull RadioButton checkbox5,
      @NonNull RadioButton checkbox6, @NonNull EditText edContent, @NonNull ImageView imgClose,
      @NonNull RelativeLayout rlIntervention, @NonNull TextView txtOk, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.edContent = edContent;
    this.imgClose = imgClose;
    this.rlIntervention = rlIntervention;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterventionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterventionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given a parent, the inflater sizes the root from the parent's layout params. Adding is
    // a separate step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_intervention_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterventionLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Ids come from the payment module's R class. id is set before each lookup so the exit path
    // can name the view that was absent. A missing edContent ends the walk after checkbox6, with
    // id holding edContent's id.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.checkbox1;
      RadioButton checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.checkbox2;
      RadioButton checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.checkbox3;
      RadioButton checkbox3 = rootView.findViewById(id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.checkbox4;
      RadioButton checkbox4 = rootView.findViewById(id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.checkbox5;
      RadioButton checkbox5 = rootView.findViewById(id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.checkbox6;
      RadioButton checkbox6 = rootView.findViewById(id);
      if (checkbox6 == null) {
        break missingId;
      }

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

      // There is no lookup for rlIntervention: it is the root, cast without changing id. A root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlIntervention = (RelativeLayout) rootView;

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

      return new DialogInterventionLayoutBinding((RelativeLayout) rootView, checkbox1, checkbox2,
          checkbox3, checkbox4, checkbox5, checkbox6, edContent, imgClose, rlIntervention, txtOk,
          txtTitle);
    }
    // Reached only through a break. The resource name identifies the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
