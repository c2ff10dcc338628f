/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so the
 * binding's root is that parent and not a view of its own. inflate adds the layout's content to
 * the parent and then runs bind on the parent. bind finds the image and five TextViews by ID and
 * returns a binding only when all six are present.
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

@SuppressWarnings("checkstyle:all")
public final class LayoutTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtDesc3;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  private LayoutTableBinding(@NonNull View rootView, @NonNull ImageView imgTip,
      @NonNull TextView txtDesc1, @NonNull TextView txtDesc2, @NonNull TextView txtDesc3,
      @NonNull TextView txtTitle, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtDesc3 = txtDesc3;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly even though the parameter is marked @NonNull, because the inflated views
    // have nowhere to go without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so these views become children of parent.
    inflater.inflate(R.layout.layout_table, parent);
    // bind searches the whole parent. If parent already held a view with one of these IDs,
    // findViewById may return that earlier view instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutTableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.imgTip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc1;
      TextView txtDesc1 = rootView.findViewById(id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc2;
      TextView txtDesc2 = rootView.findViewById(id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc3;
      TextView txtDesc3 = rootView.findViewById(id);
      if (txtDesc3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new LayoutTableBinding(rootView, imgTip, txtDesc1, txtDesc2, txtDesc3, txtTitle,
          txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
