/*
 * Binds the mission_adapter_item layout. inflate loads it, then bind finds the image view and the
 * title view and wraps them with the root LinearLayout. It is the only binding shown whose lookups
 * all use ids from com.garsatix.breathe.R.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class MissionAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final TextView tvTitle;

  private MissionAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUrl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgUrl = imgUrl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If imgUrl is missing, tvTitle is never looked up and the exception names imgUrl's id.
    missingId: {
      id = R.id.imgUrl;
      ImageView imgUrl = rootView.findViewById(id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new MissionAdapterItemBinding((LinearLayout) rootView, imgUrl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
