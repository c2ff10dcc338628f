/*
 * Binds the activity_notify_setting layout, exposing its LinearLayout root and two SwitchView
 * children. bind checks cb_action before cb_sleep, so when both are absent only cb_action is
 * reported.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.ielse.view.SwitchView;

import com.garsatix.breathe.R;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both switches are final and set once in the private constructor, which bind calls only after
   * each lookup succeeds.
   */
  @NonNull
  public final SwitchView cbAction;

  @NonNull
  public final SwitchView cbSleep;

  private ActivityNotifySettingBinding(@NonNull LinearLayout rootView, @NonNull SwitchView cbAction,
      @NonNull SwitchView cbSleep) {
    this.rootView = rootView;
    this.cbAction = cbAction;
    this.cbSleep = cbSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it even when the
    // root is not attached. Attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.cb_action;
      SwitchView cbAction = rootView.findViewById(id);
      if (cbAction == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.cb_sleep;
      SwitchView cbSleep = rootView.findViewById(id);
      if (cbSleep == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout. A matching tree under a different
      // root type gets past both lookups and then throws ClassCastException.
      return new ActivityNotifySettingBinding((LinearLayout) rootView, cbAction, cbSleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
