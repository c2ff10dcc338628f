/*
 * Binds the activity_use_tip layout, whose LinearLayout root holds a TextView and an XBanner from
 * the com.stx.xhb.androidx library. The inflate methods create the view tree and hand it to bind.
 * bind checks both views in order and builds the object only if each one is found; otherwise it
 * throws, naming the missing id.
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
import com.stx.xhb.androidx.XBanner;

public final class ActivityUseTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final XBanner xbander;

  private ActivityUseTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReturn,
      @NonNull XBanner xbander) {
    this.rootView = rootView;
    this.tvReturn = tvReturn;
    this.xbander = xbander;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_use_tip, parent, false);
    // A null parent combined with attachToParent true throws from parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id here is tv_return, not tvReturn, so a missing view is reported under the
      // name tv_return.
      id = R.id.tv_return;
      TextView tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.xbander;
      XBanner xbander = rootView.findViewById(id);
      if (xbander == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root throws ClassCastException.
      return new ActivityUseTipBinding((LinearLayout) rootView, tvReturn, xbander);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
