/*
 * Binds the activity_login layout: a LinearLayout root with eight children, among them a
 * CheckCodeView, an AppCompatButton, two edit fields, a plain View and a nested LinearLayout. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child in the
 * order of the constructor's parameters before it creates the instance, so the public final fields
 * are all set once it returns.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.widget.CheckCodeView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckCodeView btnSendCode;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Typed as a bare View, so findViewById accepts any widget under this id, and only the null
   * check constrains it.
   */
  @NonNull
  public final View lineTips;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView txtPwdLogin;

  @NonNull
  public final TextView txtTips;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull CheckCodeView btnSendCode, @NonNull AppCompatEditText etCode,
      @NonNull EditText etPhone, @NonNull View lineTips, @NonNull LinearLayout llPhone,
      @NonNull TextView txtPwdLogin, @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.lineTips = lineTips;
    this.llPhone = llPhone;
    this.txtPwdLogin = txtPwdLogin;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is inflated detached and added
    // with addView only when asked, which keeps the returned root the inflated view rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnLogin;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.btnSendCode;
      // A view of another type under btnSendCode fails here with ClassCastException, not with the
      // missing-view message.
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

      id = com.garsatix.breathe.payment.R.id.lineTips;
      View lineTips = rootView.findViewById(id);
      if (lineTips == null) {
        break missingId;
      }

      // Unlike the other seven ids, llPhone is read from com.garsatix.breathe rather than
      // com.garsatix.breathe.payment. The lookup still fails the same way if the layout lacks it.
      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtPwdLogin;
      TextView txtPwdLogin = rootView.findViewById(id);
      if (txtPwdLogin == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every constructor argument is non-null.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSendCode, etCode,
          etPhone, lineTips, llPhone, txtPwdLogin, txtTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
