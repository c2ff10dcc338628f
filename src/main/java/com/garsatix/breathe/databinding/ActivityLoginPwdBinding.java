/*
 * Binds the activity_login_pwd layout, holding its LinearLayout root and seven children: a Button,
 * an EditText, a PasswordEditText, a nested LinearLayout and three TextViews. Both inflate
 * overloads lead to bind. bind finds the children one by one and either returns a filled instance
 * or throws NullPointerException naming the first absent id, so no field is null after
 * construction.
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
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.login.ui.view.PasswordEditText;

public final class ActivityLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared as PasswordEditText, so the view under etPwd must be that class or a subclass. A
   * plain EditText there makes bind fail with ClassCastException.
   */
  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView txtFindPwd;

  @NonNull
  public final TextView txtPhoneLogin;

  @NonNull
  public final TextView txtRegister;

  private ActivityLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhone, @NonNull PasswordEditText etPwd, @NonNull LinearLayout llInput,
      @NonNull TextView txtFindPwd, @NonNull TextView txtPhoneLogin,
      @NonNull TextView txtRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.llInput = llInput;
    this.txtFindPwd = txtFindPwd;
    this.txtPhoneLogin = txtPhoneLogin;
    this.txtRegister = txtRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. Inflation still succeeds, but no layout parameters are generated
    // for the root.
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A labeled block stands in for nested ifs: each break jumps straight to the error path with
    // id set to the lookup that returned null. For example, if btnLogin and etPhone exist but
    // etPwd is missing, the error names etPwd and the remaining four lookups are skipped.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      // llInput's id comes from com.garsatix.breathe, while the other six come from
      // com.garsatix.breathe.payment.
      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtFindPwd;
      TextView txtFindPwd = rootView.findViewById(id);
      if (txtFindPwd == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtPhoneLogin;
      TextView txtPhoneLogin = rootView.findViewById(id);
      if (txtPhoneLogin == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtRegister;
      TextView txtRegister = rootView.findViewById(id);
      if (txtRegister == null) {
        break missingId;
      }

      return new ActivityLoginPwdBinding((LinearLayout) rootView, btnLogin, etPhone, etPwd, llInput,
          txtFindPwd, txtPhoneLogin, txtRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
