/*
 * Binds the activity_user_info layout: a RelativeLayout root holding an ImageView, two
 * LinearLayouts, and seven RelativeLayouts and seven TextViews whose names share the suffixes Age,
 * City, Height, Nick, Sex, Sleep and Weight. The inflate methods build the tree and delegate to
 * bind. bind checks all seventeen views in a fixed order and returns a binding only if every one
 * exists. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlSleep;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final LinearLayout shuioming;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtNick;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtSleep;

  @NonNull
  public final TextView txtWeight;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have returned non-null
   * views.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
      @NonNull LinearLayout llHead, @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlNick,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlSleep,
      @NonNull RelativeLayout rlWeight, @NonNull LinearLayout shuioming, @NonNull TextView txtAge,
      @NonNull TextView txtCity, @NonNull TextView txtHeight, @NonNull TextView txtNick,
      @NonNull TextView txtSex, @NonNull TextView txtSleep, @NonNull TextView txtWeight) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llHead = llHead;
    this.rlAge = rlAge;
    this.rlCity = rlCity;
    this.rlHeight = rlHeight;
    this.rlNick = rlNick;
    this.rlSex = rlSex;
    this.rlSleep = rlSleep;
    this.rlWeight = rlWeight;
    this.shuioming = shuioming;
    this.txtAge = txtAge;
    this.txtCity = txtCity;
    this.txtHeight = txtHeight;
    this.txtNick = txtNick;
    this.txtSex = txtSex;
    this.txtSleep = txtSleep;
    this.txtWeight = txtWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no container layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's root view. The parent, when
    // given, only supplies layout parameters; attaching is done by the step below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.imgHead;
      // The order of these lookups decides which view is reported. For example, if both rlSex and
      // txtAge are absent, rlSex is checked first and is the one named.
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rlAge;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rlCity;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rlHeight;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rlNick;
      RelativeLayout rlNick = rootView.findViewById(id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.rlSex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rlSleep;
      RelativeLayout rlSleep = rootView.findViewById(id);
      if (rlSleep == null) {
        break missingId;
      }

      id = R.id.rlWeight;
      RelativeLayout rlWeight = rootView.findViewById(id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.shuioming;
      LinearLayout shuioming = rootView.findViewById(id);
      if (shuioming == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = rootView.findViewById(id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      TextView txtHeight = rootView.findViewById(id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txtNick;
      TextView txtNick = rootView.findViewById(id);
      if (txtNick == null) {
        break missingId;
      }

      id = R.id.txtSex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txtSleep;
      TextView txtSleep = rootView.findViewById(id);
      if (txtSleep == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      TextView txtWeight = rootView.findViewById(id);
      if (txtWeight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, imgHead, llHead, rlAge, rlCity,
          rlHeight, rlNick, rlSex, rlSleep, rlWeight, shuioming, txtAge, txtCity, txtHeight, txtNick,
          txtSex, txtSleep, txtWeight);
    }
    // getResourceName yields the package:type/entry form, for example com.garsatix.breathe:id/txtAge
    // when txtAge is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the only place the missing view is identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
