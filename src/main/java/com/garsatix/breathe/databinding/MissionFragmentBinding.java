/*
 * Binds the mission_fragment layout, which places a SmartRefreshLayout and a RecyclerView under a
 * LinearLayout root. inflate loads the layout, optionally attaches it, and passes the root to
 * bind. bind resolves both views by id and returns a binding only when both are present and of the
 * expected classes.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsatix.breathe.R;

public final class MissionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private MissionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout params, but attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.mission_fragment, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Both ids come from com.garsatix.breathe.payment.R. If either view is absent from the layout,
      // control falls to the NullPointerException below, which names that id.
      id = com.garsatix.breathe.payment.R.id.mSmartRefreshLayout;
      // The refresh layout is checked first, so when both views are absent the exception names
      // mSmartRefreshLayout's id.
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      // findViewById searches the whole subtree under rootView, so the RecyclerView is found even
      // when it is nested inside the refresh layout.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new MissionFragmentBinding((LinearLayout) rootView, mSmartRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
