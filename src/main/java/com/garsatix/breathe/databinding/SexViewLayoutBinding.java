/*
 * Binds an ImageView and a TextView that are inflated straight into a parent the caller supplies.
 * There is no standalone inflate and no separate root: the parent becomes the binding's root, and
 * bind searches it for the two children.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class SexViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView txtSex;

  private SexViewLayoutBinding(@NonNull View rootView, @NonNull ImageView imgSex,
      @NonNull TextView txtSex) {
    this.rootView = rootView;
    this.imgSex = imgSex;
    this.txtSex = txtSex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SexViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the parameter
    // name before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the content to parent at
    // once, which is why bind is handed parent rather than the inflated view.
    inflater.inflate(R.layout.sex_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SexViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgSex;
      ImageView imgSex = rootView.findViewById(id);
      if (imgSex == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      return new SexViewLayoutBinding(rootView, imgSex, txtSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
