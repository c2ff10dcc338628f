/*
 * Binds the hospitallist_layout view tree, whose root is a RelativeLayout, to typed fields for six
 * child views, among them a SmartRefreshLayout and a RecyclerView. inflate builds the tree and
 * defers to bind. bind resolves the children one by one and builds the binding only after all of
 * them are found. A missing child ends binding with a NullPointerException that carries its
 * resource name.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsatix.breathe.R;

public final class HospitallistLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to RelativeLayout so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baiduditu;

  @NonNull
  public final LinearLayout dituxuanze;

  @NonNull
  public final LinearLayout gaodeditu;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView quxiao;

  @NonNull
  public final RecyclerView recyclerView;

  private HospitallistLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baiduditu, @NonNull LinearLayout dituxuanze,
      @NonNull LinearLayout gaodeditu, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull TextView quxiao, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.baiduditu = baiduditu;
    this.dituxuanze = dituxuanze;
    this.gaodeditu = gaodeditu;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.quxiao = quxiao;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitallistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitallistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent; the attachToParent branch then needs parent to be non-null.
    View root = inflater.inflate(R.layout.hospitallist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitallistLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.baiduditu;
      LinearLayout baiduditu = rootView.findViewById(id);
      if (baiduditu == null) {
        break missingId;
      }

      id = R.id.dituxuanze;
      LinearLayout dituxuanze = rootView.findViewById(id);
      if (dituxuanze == null) {
        break missingId;
      }

      id = R.id.gaodeditu;
      LinearLayout gaodeditu = rootView.findViewById(id);
      if (gaodeditu == null) {
        break missingId;
      }

      // This id and recyclerView's come from com.garsatix.breathe.payment.R, unlike the other
      // four, which use com.garsatix.breathe.R. Each must equal the id the layout assigns, or the
      // lookup returns null and binding stops here.
      id = com.garsatix.breathe.payment.R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.quxiao;
      TextView quxiao = rootView.findViewById(id);
      if (quxiao == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The lookups run in field order, so if both quxiao and recyclerView are absent the
      // exception names quxiao. The root cast throws ClassCastException unless the layout's root
      // is a RelativeLayout.
      return new HospitallistLayoutBinding((RelativeLayout) rootView, baiduditu, dituxuanze,
          gaodeditu, mSmartRefreshLayout, quxiao, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
