/*
 * Turns the activity_perfect_info layout into one object that holds typed references to its root
 * LinearLayout and fifteen child views: three LinearLayout sections, three SeekBarLayout sliders,
 * two SexView toggles, three WheelView pickers, three TextViews and a Button. Callers either call
 * inflate, which builds the view tree and then hands it to bind, or call bind directly on a tree
 * that already exists. bind looks up every child by id and throws a NullPointerException naming
 * the first one it cannot find, so any instance it returns has all fields set.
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
import com.garsatix.breathe.widget.SeekBarLayout;
import com.garsatix.breathe.widget.SexView;
import com.garsatix.breathe.widget.WheelView;

public final class ActivityPerfectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTG;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final LinearLayout llSexLayout;

  @NonNull
  public final LinearLayout llTimeInfoLayout;

  @NonNull
  public final Button perfectInfoOk;

  @NonNull
  public final SeekBarLayout seekBarAge;

  @NonNull
  public final SeekBarLayout seekBarHeight;

  @NonNull
  public final SeekBarLayout seekBarWidget;

  @NonNull
  public final SexView sexViewMan;

  @NonNull
  public final SexView sexViewWoMan;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final WheelView wheel;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMinute;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them.
   */
  private ActivityPerfectInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTG,
      @NonNull LinearLayout llInfoLayout, @NonNull LinearLayout llSexLayout,
      @NonNull LinearLayout llTimeInfoLayout, @NonNull Button perfectInfoOk,
      @NonNull SeekBarLayout seekBarAge, @NonNull SeekBarLayout seekBarHeight,
      @NonNull SeekBarLayout seekBarWidget, @NonNull SexView sexViewMan,
      @NonNull SexView sexViewWoMan, @NonNull TextView tvSleepTime, @NonNull TextView txtDesc,
      @NonNull WheelView wheel, @NonNull WheelView wheelHour, @NonNull WheelView wheelMinute) {
    this.rootView = rootView;
    this.btnTG = btnTG;
    this.llInfoLayout = llInfoLayout;
    this.llSexLayout = llSexLayout;
    this.llTimeInfoLayout = llTimeInfoLayout;
    this.perfectInfoOk = perfectInfoOk;
    this.seekBarAge = seekBarAge;
    this.seekBarHeight = seekBarHeight;
    this.seekBarWidget = seekBarWidget;
    this.sexViewMan = sexViewMan;
    this.sexViewWoMan = sexViewWoMan;
    this.tvSleepTime = tvSleepTime;
    this.txtDesc = txtDesc;
    this.wheel = wheel;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so callers attach this view rather than any of the
    // child fields.
    return rootView;
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have nothing to resolve against,
    // so they are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params, because attachToRoot is always false
    // here; attaching is done by hand below, so bind always gets the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_perfect_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id it just tried, so
    // the code after the block knows which view was missing.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnTG;
      TextView btnTG = rootView.findViewById(id);
      if (btnTG == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llInfoLayout;
      LinearLayout llInfoLayout = rootView.findViewById(id);
      if (llInfoLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llSexLayout;
      LinearLayout llSexLayout = rootView.findViewById(id);
      if (llSexLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.ll_time_info_layout;
      LinearLayout llTimeInfoLayout = rootView.findViewById(id);
      if (llTimeInfoLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.perfectInfoOk;
      Button perfectInfoOk = rootView.findViewById(id);
      if (perfectInfoOk == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.seekBarAge;
      SeekBarLayout seekBarAge = rootView.findViewById(id);
      if (seekBarAge == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.seekBarHeight;
      SeekBarLayout seekBarHeight = rootView.findViewById(id);
      if (seekBarHeight == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.seekBarWidget;
      SeekBarLayout seekBarWidget = rootView.findViewById(id);
      if (seekBarWidget == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.sexViewMan;
      SexView sexViewMan = rootView.findViewById(id);
      if (sexViewMan == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.sexViewWoMan;
      SexView sexViewWoMan = rootView.findViewById(id);
      if (sexViewWoMan == null) {
        break missingId;
      }

      // This id is read from the app's own R class, while every other child id in this method
      // comes from the payment package's R class.
      id = R.id.tv_sleep_time;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.wheel;
      WheelView wheel = rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.wheel_hour;
      WheelView wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.wheel_minute;
      WheelView wheelMinute = rootView.findViewById(id);
      if (wheelMinute == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityPerfectInfoBinding((LinearLayout) rootView, btnTG, llInfoLayout,
          llSexLayout, llTimeInfoLayout, perfectInfoOk, seekBarAge, seekBarHeight, seekBarWidget,
          sexViewMan, sexViewWoMan, tvSleepTime, txtDesc, wheel, wheelHour, wheelMinute);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name, so a missing wheel_hour gives a message ending in id/wheel_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
