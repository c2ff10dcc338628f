/*
 * Binds the mission_fragment_mall layout: a LinearLayout root holding two text views, an inner
 * LinearLayout and a FragmentPageView. inflate loads the layout and calls bind. bind looks up the
 * four ids in a fixed order, throws on the first one missing, and otherwise builds the binding.
 * All four ids come from com.garsatix.breathe.payment.R, not from the R class used to inflate.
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

import com.midevan.common.widget.FragmentPageView;
import com.garsatix.breathe.R;

public final class MissionFragmentMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kepu;

  /**
   * Typed LinearLayout here, while MineFragmentBinding types a view with the same id name as
   * ConstraintLayout. The cast in bind fails if this layout uses another class.
   */
  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final FragmentPageView mallPageView;

  @NonNull
  public final TextView shangcheng;

  private MissionFragmentMallBinding(@NonNull LinearLayout rootView, @NonNull TextView kepu,
      @NonNull LinearLayout llCenter, @NonNull FragmentPageView mallPageView,
      @NonNull TextView shangcheng) {
    this.rootView = rootView;
    this.kepu = kepu;
    this.llCenter = llCenter;
    this.mallPageView = mallPageView;
    this.shangcheng = shangcheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionFragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionFragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets parent's type shape the layout params, without
    // attaching yet.
    View root = inflater.inflate(R.layout.mission_fragment_mall, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionFragmentMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.kepu;
      TextView kepu = rootView.findViewById(id);
      if (kepu == null) {
        break missingId;
      }

      // If kepu was found but this lookup fails, id now holds llCenter's id, and that is the name
      // the exception reports.
      id = com.garsatix.breathe.payment.R.id.llCenter;
      LinearLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.mall_pageView;
      FragmentPageView mallPageView = rootView.findViewById(id);
      if (mallPageView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.shangcheng;
      TextView shangcheng = rootView.findViewById(id);
      if (shangcheng == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView must be a LinearLayout for this cast
      // to pass.
      return new MissionFragmentMallBinding((LinearLayout) rootView, kepu, llCenter, mallPageView,
          shangcheng);
    }
    // Turns the last attempted id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
