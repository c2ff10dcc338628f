/*
 * Binds a FrameLayout-rooted dialog layout that holds a close image, five LinearLayout rows and
 * two text views. inflate creates the root detached, adds it to a parent only on request, and
 * hands it to bind. bind finds each child by ID, reuses the root for llBmiRoot, and throws naming
 * the first ID that could not be found. Both inflate overloads and bind end in the same private
 * constructor.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

/**
 * View binding for dialog_bmi_layout.xml.
 */
public final class DialogBmiLayoutBinding implements ViewBinding {
  /**
   * The same object as llBmiRoot; both are the FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llBmi24;

  @NonNull
  public final LinearLayout llBmi28;

  @NonNull
  public final LinearLayout llBmi30;

  @NonNull
  public final LinearLayout llBmi40;

  @NonNull
  public final LinearLayout llBmi50;

  /**
   * Not looked up by ID: bind fills it with the root view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout llBmiRoot;

  @NonNull
  public final TextView txtBmi;

  @NonNull
  public final TextView txtRange;

  private DialogBmiLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llBmi24, @NonNull LinearLayout llBmi28, @NonNull LinearLayout llBmi30,
      @NonNull LinearLayout llBmi40, @NonNull LinearLayout llBmi50, @NonNull FrameLayout llBmiRoot,
      @NonNull TextView txtBmi, @NonNull TextView txtRange) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llBmi24 = llBmi24;
    this.llBmi28 = llBmi28;
    this.llBmi30 = llBmi30;
    this.llBmi40 = llBmi40;
    this.llBmi50 = llBmi50;
    this.llBmiRoot = llBmiRoot;
    this.txtBmi = txtBmi;
    this.txtRange = txtRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBmiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBmiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to
    // parent without adding it; addView then attaches it when asked. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bmi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and assign id before each one, so a null jumps out of the labelled
   * block with the failing ID kept. While an earlier view is missing, a later missing view is not
   * reported.
   */
  @NonNull
  public static DialogBmiLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = com.garsatix.breathe.payment.R.id.llBmi28;
      LinearLayout llBmi28 = rootView.findViewById(id);
      if (llBmi28 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBmi30;
      LinearLayout llBmi30 = rootView.findViewById(id);
      if (llBmi30 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBmi40;
      LinearLayout llBmi40 = rootView.findViewById(id);
      if (llBmi40 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llBmi50;
      LinearLayout llBmi50 = rootView.findViewById(id);
      if (llBmi50 == null) {
        break missingId;
      }

      // This root cast sits between lookups and does not touch id. If the root is not a
      // FrameLayout, the ClassCastException escapes directly instead of the missing-view
      // exception.
      FrameLayout llBmiRoot = (FrameLayout) rootView;

      id = com.garsatix.breathe.payment.R.id.txtBmi;
      TextView txtBmi = rootView.findViewById(id);
      if (txtBmi == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtRange;
      TextView txtRange = rootView.findViewById(id);
      if (txtRange == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside llBmiRoot, so both constructor arguments
      // are the same FrameLayout.
      return new DialogBmiLayoutBinding((FrameLayout) rootView, imgClose, llBmi24, llBmi28, llBmi30,
          llBmi40, llBmi50, llBmiRoot, txtBmi, txtRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
