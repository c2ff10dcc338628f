/*
 * Gives typed access to the child views of the hospital_adapter_item layout, which sit under a
 * LinearLayout root and include a RoundedImageView. inflate creates the tree from the layout, and
 * bind resolves each child in field order using ids from com.garsatix.breathe.R, the same class
 * that supplies the layout. Any missing child stops binding with a NullPointerException, so the
 * private constructor is only reached once all five children are found.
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
import com.garsatix.breathe.ui.login.ui.view.RoundedImageView;

public final class HospitalAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView dianhua;

  @NonNull
  public final TextView distance;

  @NonNull
  public final RoundedImageView imgUrl;

  @NonNull
  public final TextView name;

  private HospitalAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView dianhua, @NonNull TextView distance, @NonNull RoundedImageView imgUrl,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.dianhua = dianhua;
    this.distance = distance;
    this.imgUrl = imgUrl;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout parameters; when attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hospital_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.dianhua;
      TextView dianhua = rootView.findViewById(id);
      if (dianhua == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      // The layout must put this id on a RoundedImageView or one of its subclasses. Otherwise the
      // generic findViewById result fails its cast with a ClassCastException at this assignment.
      id = R.id.imgUrl;
      RoundedImageView imgUrl = rootView.findViewById(id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new HospitalAdapterItemBinding((LinearLayout) rootView, address, dianhua, distance,
          imgUrl, name);
    }
    // When several children are absent, only the first in lookup order is named. For example, with
    // dianhua and name missing, the message names dianhua.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
