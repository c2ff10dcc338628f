/*
 * Binds the activity_register layout to one object with typed references to its LinearLayout root
 * and nine children: phone and code inputs, two PasswordEditText fields, a CheckCodeView, a
 * Button, a phone row and two TextViews. inflate creates the tree and hands it to bind, which
 * looks up each child by id in field order. It throws a NullPointerException naming the first
 * absent child, so callers get either every reference or none.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.login.ui.view.PasswordEditText;
import com.garsatix.breathe.widget.CheckCodeView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Typed as CheckCodeView; a view of another type at this id makes bind throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final CheckCodeView btnSendCode;

  /**
   * Typed as AppCompatEditText while etPhone is a plain EditText, so each id must resolve to a
   * view of at least its declared type.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final PasswordEditText etPwd1;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTips;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckCodeView btnSendCode, @NonNull AppCompatEditText etCode,
      @NonNull EditText etPhone, @NonNull PasswordEditText etPwd,
      @NonNull PasswordEditText etPwd1, @NonNull LinearLayout llPhone, @NonNull TextView txtDesc,
      @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwd1 = etPwd1;
    this.llPhone = llPhone;
    this.txtDesc = txtDesc;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params; attaching is left to the next step, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break leaves id holding the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.btnSendCode;
      CheckCodeView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.etCode;
      AppCompatEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.etPwd;
      PasswordEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.etPwd1;
      PasswordEditText etPwd1 = rootView.findViewById(id);
      if (etPwd1 == null) {
        break missingId;
      }

      // Read from the app's own R class; every other child id in this method comes from the
      // payment package's R class.
      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, btnSendCode, etCode,
          etPhone, etPwd, etPwd1, llPhone, txtDesc, txtTips);
    }
    // If llPhone is the first missing view, the message ends in id/llPhone and the six lookups
    // before it had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
