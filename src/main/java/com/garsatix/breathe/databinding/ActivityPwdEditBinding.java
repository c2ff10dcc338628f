/*
 * Binds the activity_pwd_edit layout, a LinearLayout root with three PasswordEditText fields, a
 * Button and a tips TextView, to one object of typed references. inflate builds the tree and
 * passes it to bind. bind looks up each child by id in a fixed order and throws on the first
 * missing one, so a returned instance never has a null field.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.login.ui.view.PasswordEditText;

public final class ActivityPwdEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final PasswordEditText etOldPwd;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final PasswordEditText etPwd1;

  @NonNull
  public final TextView txtTips;

  private ActivityPwdEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull PasswordEditText etOldPwd, @NonNull PasswordEditText etPwd,
      @NonNull PasswordEditText etPwd1, @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etOldPwd = etOldPwd;
    this.etPwd = etPwd;
    this.etPwd1 = etPwd1;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens in the next step, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_pwd_edit, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdEditBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break leaves id set to the lookup that failed; a missing etPwd1, for example, ends the
    // block before txtTips is tried.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.etOldPwd;
      PasswordEditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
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

      id = com.garsatix.breathe.payment.R.id.txtTips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPwdEditBinding((LinearLayout) rootView, btnRegister, etOldPwd, etPwd,
          etPwd1, txtTips);
    }
    // The message is built from the resource name, so a missing etOldPwd yields text ending in
    // id/etOldPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
