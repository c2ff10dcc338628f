/*
 * Binds the activity_main layout: a LinearLayout root, a FragmentPageView, a RadioGroup and four
 * RadioButtons. Callers either inflate the layout through one of two inflate overloads or hand an
 * existing view to bind. Every route ends in bind, which must find all six children before it
 * builds the instance. The binding holds only final references and does no listening, paging or
 * tab selection itself.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midevan.common.widget.FragmentPageView;
import com.garsatix.breathe.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentPageView pageView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton tabMine;

  @NonNull
  public final RadioButton tabMission;

  @NonNull
  public final RadioButton tabRecording;

  @NonNull
  public final RadioButton tabReport;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FragmentPageView pageView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton tabMine,
      @NonNull RadioButton tabMission, @NonNull RadioButton tabRecording,
      @NonNull RadioButton tabReport) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.radioGroup = radioGroup;
    this.tabMine = tabMine;
    this.tabMission = tabMission;
    this.tabRecording = tabRecording;
    this.tabReport = tabReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is always the layout's own
    // view. If attachToParent is true, the root is then appended as parent's last child with
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already contains this layout. rootView must itself be the LinearLayout
   * root, because its cast happens after the six lookups and any other type throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.pageView;
      FragmentPageView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tabMine;
      RadioButton tabMine = rootView.findViewById(id);
      if (tabMine == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tabMission;
      RadioButton tabMission = rootView.findViewById(id);
      if (tabMission == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tabRecording;
      RadioButton tabRecording = rootView.findViewById(id);
      if (tabRecording == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tabReport;
      RadioButton tabReport = rootView.findViewById(id);
      if (tabReport == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, pageView, radioGroup, tabMine,
          tabMission, tabRecording, tabReport);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, and that
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
