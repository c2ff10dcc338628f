/*
 * Binds the seek-bar layout, a LinearLayout root holding an AppCompatSeekBar and a TextView, and
 * exposes both as final fields. inflate creates the tree and delegates to bind. bind finds each
 * child by id, reports the first missing one by resource name, and passes the children to the
 * private constructor.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class SeekBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView txtSeekBar;

  private SeekBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView txtSeekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.txtSeekBar = txtSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params.
    // Attaching happens in the addView that follows.
    View root = inflater.inflate(R.layout.seek_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids are from the com.garsatix.breathe.payment R class and seekBar is checked first,
      // so a layout missing both reports seekBar.
      id = com.garsatix.breathe.payment.R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSeekBar;
      TextView txtSeekBar = rootView.findViewById(id);
      if (txtSeekBar == null) {
        break missingId;
      }

      return new SeekBarLayoutBinding((LinearLayout) rootView, seekBar, txtSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
