/*
 * Binds the twenty child views of the report_ond_day_health_fragment layout under a
 * NestedScrollView root. Callers either inflate through the two inflate overloads, which end in
 * bind, or pass an existing tree to bind. bind resolves each view by ID in declaration order,
 * stops at the first one it cannot find and throws with that ID's resource name. Only a complete
 * lookup reaches the private constructor, so the public fields are never null. The numbered fields
 * come in pairs (img1/img2, tvDate1/tvDate2 and so on), and each member of a pair is a separate
 * required view.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.TableLayout;

public final class ReportOndDayHealthFragmentBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it, and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final RelativeLayout rlScore2;

  /**
   * TableLayout here is the report view class imported above, not android.widget.TableLayout.
   */
  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvMaxS1;

  @NonNull
  public final TextView tvMaxS2;

  @NonNull
  public final TextView tvMaxdB1;

  @NonNull
  public final TextView tvMaxdB2;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvOther1;

  @NonNull
  public final TextView tvOther2;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvStop1;

  @NonNull
  public final TextView tvStop2;

  @NonNull
  public final TextView txtDesc;

  /**
   * Only stores its arguments; bind is the single caller and has already checked each one.
   */
  private ReportOndDayHealthFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull RelativeLayout rlScore2,
      @NonNull TableLayout tableLayout1, @NonNull TableLayout tableLayout2,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvMaxS1,
      @NonNull TextView tvMaxS2, @NonNull TextView tvMaxdB1, @NonNull TextView tvMaxdB2,
      @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvOther1,
      @NonNull TextView tvOther2, @NonNull TextView tvScore1, @NonNull TextView tvScore2,
      @NonNull TextView tvStop1, @NonNull TextView tvStop2, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.rlScore2 = rlScore2;
    this.tableLayout1 = tableLayout1;
    this.tableLayout2 = tableLayout2;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvMaxS1 = tvMaxS1;
    this.tvMaxS2 = tvMaxS2;
    this.tvMaxdB1 = tvMaxdB1;
    this.tvMaxdB2 = tvMaxdB2;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvOther1 = tvOther1;
    this.tvOther2 = tvOther2;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvStop1 = tvStop1;
    this.tvStop2 = tvStop2;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOndDayHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with no parent, so the result is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOndDayHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself (false). parent is used only for layout params,
    // and the view is added manually if requested. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.report_ond_day_health_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. Each result is assigned to its
   * declared type, so a view of another class with a matching ID throws ClassCastException instead
   * of being skipped.
   */
  @NonNull
  public static ReportOndDayHealthFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early exit, it still identifies the view that
    // was missing.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below. For example, if
    // only txtDesc is missing, all nineteen earlier lookups succeed and the message names txtDesc.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlScore2;
      RelativeLayout rlScore2 = rootView.findViewById(id);
      if (rlScore2 == null) {
        break missingId;
      }

      // The found view must be the report TableLayout class. A plain android.widget.TableLayout
      // with this ID fails the assignment with ClassCastException.
      id = com.garsatix.breathe.payment.R.id.tableLayout1;
      TableLayout tableLayout1 = rootView.findViewById(id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tableLayout2;
      TableLayout tableLayout2 = rootView.findViewById(id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvDate2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvMaxS1;
      TextView tvMaxS1 = rootView.findViewById(id);
      if (tvMaxS1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvMaxS2;
      TextView tvMaxS2 = rootView.findViewById(id);
      if (tvMaxS2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvMaxdB1;
      TextView tvMaxdB1 = rootView.findViewById(id);
      if (tvMaxdB1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvMaxdB2;
      TextView tvMaxdB2 = rootView.findViewById(id);
      if (tvMaxdB2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvNum1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvNum2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvOther1;
      TextView tvOther1 = rootView.findViewById(id);
      if (tvOther1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvOther2;
      TextView tvOther2 = rootView.findViewById(id);
      if (tvOther2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvScore1;
      TextView tvScore1 = rootView.findViewById(id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvScore2;
      TextView tvScore2 = rootView.findViewById(id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvStop1;
      TextView tvStop1 = rootView.findViewById(id);
      if (tvStop1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tvStop2;
      TextView tvStop2 = rootView.findViewById(id);
      if (tvStop2 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, and a root of any other type throws
      // ClassCastException here.
      return new ReportOndDayHealthFragmentBinding((NestedScrollView) rootView, img1, img2,
          rlScore2, tableLayout1, tableLayout2, tvDate1, tvDate2, tvMaxS1, tvMaxS2, tvMaxdB1,
          tvMaxdB2, tvNum1, tvNum2, tvOther1, tvOther2, tvScore1, tvScore2, tvStop1, tvStop2,
          txtDesc);
    }
    // Converts the failed integer ID into its full resource name. An ID these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
