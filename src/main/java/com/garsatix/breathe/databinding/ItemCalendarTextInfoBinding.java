/*
 * Binds the item_calendar_text_info layout by inflating its content directly into a
 * caller-supplied parent and then binding against that parent. As a result, getRoot returns the
 * parent, and there is no inflate overload without one. bind resolves three TextViews by
 * com.garsatix.breathe.payment.R ids and throws a NullPointerException naming the first one
 * missing.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ItemCalendarTextInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnit;

  private ItemCalendarTextInfoBinding(@NonNull View rootView, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content is attached to it and it becomes the root. A null
    // parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because the root argument is
    // non-null. Its return value is not needed, since bind searches parent.
    inflater.inflate(R.layout.item_calendar_text_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCalendarTextInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups search the whole parent, so a view the parent held before this inflate can
      // match one of these ids ahead of the newly added content.
      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtUnit;
      TextView txtUnit = rootView.findViewById(id);
      if (txtUnit == null) {
        break missingId;
      }

      return new ItemCalendarTextInfoBinding(rootView, txtDesc, txtTitle, txtUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
