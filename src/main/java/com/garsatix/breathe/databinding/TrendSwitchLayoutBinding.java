/*
 * Binds the views of a merged layout into typed fields. inflate adds the layout's children
 * straight into the given parent and then hands that parent to bind. bind looks up twelve child
 * views by id and stops at the first one it cannot find. Because the children go into the parent,
 * the stored root is the caller's own ViewGroup rather than a newly inflated view. Every field is
 * final and set once in the private constructor, which only bind calls.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

import java.util.Objects;

/**
 * View binding for the trend_switch_layout layout, which is merged into its parent.
 */
public final class TrendSwitchLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it holds whatever view bind was given; after
   * inflate this is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout flSwitch;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * switchItem1 through switchItem9 are nine CheckBoxes that bind fills in numeric order; a
   * missing one stops binding before any later item is looked up.
   */
  @NonNull
  public final CheckBox switchItem1;

  @NonNull
  public final CheckBox switchItem2;

  @NonNull
  public final CheckBox switchItem3;

  @NonNull
  public final CheckBox switchItem4;

  @NonNull
  public final CheckBox switchItem5;

  @NonNull
  public final CheckBox switchItem6;

  @NonNull
  public final CheckBox switchItem7;

  @NonNull
  public final CheckBox switchItem8;

  @NonNull
  public final CheckBox switchItem9;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is null once
   * an instance exists.
   */
  private TrendSwitchLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout flSwitch, @NonNull ImageView imgSwitch,
      @NonNull LinearLayout llSwitch, @NonNull CheckBox switchItem1,
      @NonNull CheckBox switchItem2, @NonNull CheckBox switchItem3,
      @NonNull CheckBox switchItem4, @NonNull CheckBox switchItem5,
      @NonNull CheckBox switchItem6, @NonNull CheckBox switchItem7,
      @NonNull CheckBox switchItem8, @NonNull CheckBox switchItem9) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.imgSwitch = imgSwitch;
    this.llSwitch = llSwitch;
    this.switchItem1 = switchItem1;
    this.switchItem2 = switchItem2;
    this.switchItem3 = switchItem3;
    this.switchItem4 = switchItem4;
    this.switchItem5 = switchItem5;
    this.switchItem6 = switchItem6;
    this.switchItem7 = switchItem7;
    this.switchItem8 = switchItem8;
    this.switchItem9 = switchItem9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are added into parent, so a null parent is rejected here with an exception
    // whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated children to parent, and its return value is
    // ignored. bind then searches from parent, so a view already in parent with a matching id
    // could be found instead.
    inflater.inflate(R.layout.trend_switch_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TrendSwitchLayoutBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup. When a lookup fails, control leaves the labelled
    // block with id still set to the missing view's id, which the code after the block turns into
    // a name.
    int id;
    missingId: {
      // The ids are read from com.garsatix.breathe.payment.R, not from the R class that supplies the
      // layout. Changing an id there changes what bind searches for.
      id = com.garsatix.breathe.payment.R.id.flSwitch;
      LinearLayout flSwitch = rootView.findViewById(id);
      if (flSwitch == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgSwitch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem1;
      CheckBox switchItem1 = rootView.findViewById(id);
      if (switchItem1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem2;
      CheckBox switchItem2 = rootView.findViewById(id);
      if (switchItem2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem3;
      CheckBox switchItem3 = rootView.findViewById(id);
      if (switchItem3 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem4;
      CheckBox switchItem4 = rootView.findViewById(id);
      if (switchItem4 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem5;
      CheckBox switchItem5 = rootView.findViewById(id);
      if (switchItem5 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem6;
      CheckBox switchItem6 = rootView.findViewById(id);
      if (switchItem6 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem7;
      CheckBox switchItem7 = rootView.findViewById(id);
      if (switchItem7 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem8;
      CheckBox switchItem8 = rootView.findViewById(id);
      if (switchItem8 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.switchItem9;
      CheckBox switchItem9 = rootView.findViewById(id);
      if (switchItem9 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is stored as given, with no cast,
      // unlike the bindings below that require a LinearLayout root.
      return new TrendSwitchLayoutBinding(rootView, flSwitch, imgSwitch, llSwitch, switchItem1,
          switchItem2, switchItem3, switchItem4, switchItem5, switchItem6, switchItem7, switchItem8,
          switchItem9);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message; if the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if switchItem5 is absent, switchItem1 to switchItem4 were found, id holds
    // switchItem5's id, the message names that resource, and no binding is constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
