/*
 * Binds the activity_realtion_hospital layout to an object that exposes its LinearLayout root, an
 * EditText named filtprovince and a RecyclerView. bind checks both children by id, the EditText
 * first, and throws a NullPointerException naming the first one that is absent. inflate builds the
 * tree, adds it to a parent if asked, then binds it.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityRealtionHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filtprovince;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRealtionHospitalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText filtprovince, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filtprovince = filtprovince;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealtionHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtionHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root itself, which bind needs; a
    // non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_realtion_hospital, parent, false);
    // A null parent combined with attachToParent true fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealtionHospitalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If this lookup fails, the break skips recyclerView, so the error names filtprovince even
      // when both views are absent.
      id = com.garsatix.breathe.payment.R.id.filtprovince;
      EditText filtprovince = rootView.findViewById(id);
      if (filtprovince == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ActivityRealtionHospitalBinding((LinearLayout) rootView, filtprovince,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
