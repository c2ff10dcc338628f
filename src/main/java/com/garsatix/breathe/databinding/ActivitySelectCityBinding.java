/*
 * Binds the activity_select_city layout to an object holding its LinearLayout root and twelve
 * children: a RecyclerView with a SideIndexBar and an overlay TextView, a search EditText, a back
 * ImageView, another TextView and six LinearLayout containers. inflate builds the tree and passes
 * it to bind. bind resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first one missing, so a returned binding never holds a null field.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.widget.SideIndexBar;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so if it is missing no other lookup in this layout runs and the error
   * names this id.
   */
  @NonNull
  public final RecyclerView cpCityRecyclerview;

  @NonNull
  public final TextView cpOverlay;

  @NonNull
  public final SideIndexBar cpSideIndexBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView exampText;

  /**
   * historyCities and historyCitiesList are distinct ids, each checked on its own, so both must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout historyCities;

  @NonNull
  public final LinearLayout historyCitiesList;

  /**
   * The four hostCitiesList fields are separate ids checked from 0 to 3 in order; bind needs all
   * four, so a layout with fewer of them fails to bind.
   */
  @NonNull
  public final LinearLayout hostCitiesList0;

  @NonNull
  public final LinearLayout hostCitiesList1;

  @NonNull
  public final LinearLayout hostCitiesList2;

  @NonNull
  public final LinearLayout hostCitiesList3;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private, so only bind creates instances, after all twelve lookups have succeeded; the values
   * are stored without further checks.
   */
  private ActivitySelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cpCityRecyclerview, @NonNull TextView cpOverlay,
      @NonNull SideIndexBar cpSideIndexBar, @NonNull EditText etSearch, @NonNull TextView exampText,
      @NonNull LinearLayout historyCities, @NonNull LinearLayout historyCitiesList,
      @NonNull LinearLayout hostCitiesList0, @NonNull LinearLayout hostCitiesList1,
      @NonNull LinearLayout hostCitiesList2, @NonNull LinearLayout hostCitiesList3,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.cpCityRecyclerview = cpCityRecyclerview;
    this.cpOverlay = cpOverlay;
    this.cpSideIndexBar = cpSideIndexBar;
    this.etSearch = etSearch;
    this.exampText = exampText;
    this.historyCities = historyCities;
    this.historyCitiesList = historyCitiesList;
    this.hostCitiesList0 = hostCitiesList0;
    this.hostCitiesList1 = hostCitiesList1;
    this.hostCitiesList2 = hostCitiesList2;
    this.hostCitiesList3 = hostCitiesList3;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind received as its root, which callers attach in place of any child
    // field.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attachToRoot is false; the next
    // step attaches it if asked.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    // When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it tried.
    missingId: {
      // Every child id in this method is read from the payment package's R class, while the layout
      // itself comes from the app's own R class.
      id = com.garsatix.breathe.payment.R.id.cp_city_recyclerview;
      RecyclerView cpCityRecyclerview = rootView.findViewById(id);
      if (cpCityRecyclerview == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.cp_overlay;
      TextView cpOverlay = rootView.findViewById(id);
      if (cpOverlay == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.cp_side_index_bar;
      SideIndexBar cpSideIndexBar = rootView.findViewById(id);
      if (cpSideIndexBar == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.exampText;
      TextView exampText = rootView.findViewById(id);
      if (exampText == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.historyCities;
      LinearLayout historyCities = rootView.findViewById(id);
      if (historyCities == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.historyCitiesList;
      LinearLayout historyCitiesList = rootView.findViewById(id);
      if (historyCitiesList == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.hostCitiesList0;
      LinearLayout hostCitiesList0 = rootView.findViewById(id);
      if (hostCitiesList0 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.hostCitiesList1;
      LinearLayout hostCitiesList1 = rootView.findViewById(id);
      if (hostCitiesList1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.hostCitiesList2;
      LinearLayout hostCitiesList2 = rootView.findViewById(id);
      if (hostCitiesList2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.hostCitiesList3;
      LinearLayout hostCitiesList3 = rootView.findViewById(id);
      if (hostCitiesList3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivitySelectCityBinding((LinearLayout) rootView, cpCityRecyclerview, cpOverlay,
          cpSideIndexBar, etSearch, exampText, historyCities, historyCitiesList, hostCitiesList0,
          hostCitiesList1, hostCitiesList2, hostCitiesList3, ivBack);
    }
    // If iv_back is the first missing id, the message ends in id/iv_back, and all eleven earlier
    // lookups had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
