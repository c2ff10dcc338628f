/*
 * Wraps the views of the sleep_basic_layout resource in one object with a final field per child
 * view, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds every child by id, in field order, and only then
 * calls the private constructor; a missing child stops binding with an exception naming that id.
 * Child ids are read from the payment module's R class except the last two, which come from this
 * package's R. getRoot returns the same root bind received, which must be a LinearLayout.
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
import com.garsatix.breathe.widget.CircleHealthProgressBar;
import com.garsatix.breathe.widget.LinearProgressBar;

public final class SleepBasicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup that bind has
   * already checked for null, so none of them is null after construction.
   */
  @NonNull
  public final TextView dhAvgdB;

  @NonNull
  public final TextView dhCs;

  @NonNull
  public final TextView dhMaxdB;

  @NonNull
  public final TextView dhSc;

  @NonNull
  public final TextView dierdang;

  @NonNull
  public final TextView disandang;

  @NonNull
  public final TextView diyidang;

  @NonNull
  public final LinearLayout fengxianlayout;

  @NonNull
  public final ImageView imgJk;

  @NonNull
  public final ImageView imgRM;

  @NonNull
  public final LinearLayout imgRMTips;

  @NonNull
  public final ImageView imgWh;

  @NonNull
  public final LinearLayout imgWhTips;

  @NonNull
  public final LinearLayout llDecLayout;

  @NonNull
  public final LinearLayout llDh;

  @NonNull
  public final CircleHealthProgressBar progressHealth;

  @NonNull
  public final LinearProgressBar progressTest;

  @NonNull
  public final LinearProgressBar progressTest1;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final LinearLayout tvHealthDescLayout;

  @NonNull
  public final TextView tvLookHospital;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFen;

  @NonNull
  public final TextView txtJkwh;

  @NonNull
  public final TextView txtJkzs;

  @NonNull
  public final TextView txtRm;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txxTime;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final LinearLayout wenjuanlayout;

  /**
   * Private so instances come only from bind, which has found every argument first. The argument
   * order must match the call at the end of bind: many parameters share a type, so a swap would
   * still compile but wire the wrong views.
   */
  private SleepBasicLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dhAvgdB,
      @NonNull TextView dhCs, @NonNull TextView dhMaxdB, @NonNull TextView dhSc,
      @NonNull TextView dierdang, @NonNull TextView disandang, @NonNull TextView diyidang,
      @NonNull LinearLayout fengxianlayout, @NonNull ImageView imgJk, @NonNull ImageView imgRM,
      @NonNull LinearLayout imgRMTips, @NonNull ImageView imgWh, @NonNull LinearLayout imgWhTips,
      @NonNull LinearLayout llDecLayout, @NonNull LinearLayout llDh,
      @NonNull CircleHealthProgressBar progressHealth, @NonNull LinearProgressBar progressTest,
      @NonNull LinearProgressBar progressTest1, @NonNull TextView tvHealthDesc,
      @NonNull LinearLayout tvHealthDescLayout, @NonNull TextView tvLookHospital,
      @NonNull TextView txtDesc, @NonNull TextView txtFen, @NonNull TextView txtJkwh,
      @NonNull TextView txtJkzs, @NonNull TextView txtRm, @NonNull TextView txtTitle,
      @NonNull TextView txxTime, @NonNull View viewCenter, @NonNull LinearLayout wenjuanlayout) {
    this.rootView = rootView;
    this.dhAvgdB = dhAvgdB;
    this.dhCs = dhCs;
    this.dhMaxdB = dhMaxdB;
    this.dhSc = dhSc;
    this.dierdang = dierdang;
    this.disandang = disandang;
    this.diyidang = diyidang;
    this.fengxianlayout = fengxianlayout;
    this.imgJk = imgJk;
    this.imgRM = imgRM;
    this.imgRMTips = imgRMTips;
    this.imgWh = imgWh;
    this.imgWhTips = imgWhTips;
    this.llDecLayout = llDecLayout;
    this.llDh = llDh;
    this.progressHealth = progressHealth;
    this.progressTest = progressTest;
    this.progressTest1 = progressTest1;
    this.tvHealthDesc = tvHealthDesc;
    this.tvHealthDescLayout = tvHealthDescLayout;
    this.tvLookHospital = tvLookHospital;
    this.txtDesc = txtDesc;
    this.txtFen = txtFen;
    this.txtJkwh = txtJkwh;
    this.txtJkzs = txtJkzs;
    this.txtRm = txtRm;
    this.txtTitle = txtTitle;
    this.txxTime = txxTime;
    this.viewCenter = viewCenter;
    this.wenjuanlayout = wenjuanlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static SleepBasicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so the inflater returns the layout's own root rather than
   * parent, while a given parent still supplies layout params. Attaching is done afterwards with
   * addView, and binding runs on that root either way. Passing true with a null parent throws at
   * addView.
   */
  @NonNull
  public static SleepBasicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_basic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so when a lookup returns null and the labeled block is
   * left, id still holds the failing id. Success returns from inside the block, so the code after
   * it runs only on failure.
   */
  @NonNull
  public static SleepBasicLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the child may sit at any depth
      // under the root.
      id = com.garsatix.breathe.payment.R.id.dhAvgdB;
      TextView dhAvgdB = rootView.findViewById(id);
      if (dhAvgdB == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhCs;
      TextView dhCs = rootView.findViewById(id);
      if (dhCs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhMaxdB;
      TextView dhMaxdB = rootView.findViewById(id);
      if (dhMaxdB == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dhSc;
      TextView dhSc = rootView.findViewById(id);
      if (dhSc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.dierdang;
      TextView dierdang = rootView.findViewById(id);
      if (dierdang == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.disandang;
      TextView disandang = rootView.findViewById(id);
      if (disandang == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.diyidang;
      TextView diyidang = rootView.findViewById(id);
      if (diyidang == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.fengxianlayout;
      LinearLayout fengxianlayout = rootView.findViewById(id);
      if (fengxianlayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgJk;
      ImageView imgJk = rootView.findViewById(id);
      if (imgJk == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgRM;
      ImageView imgRM = rootView.findViewById(id);
      if (imgRM == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgRMTips;
      LinearLayout imgRMTips = rootView.findViewById(id);
      if (imgRMTips == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgWh;
      ImageView imgWh = rootView.findViewById(id);
      if (imgWh == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgWhTips;
      LinearLayout imgWhTips = rootView.findViewById(id);
      if (imgWhTips == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.ll_dec_layout;
      LinearLayout llDecLayout = rootView.findViewById(id);
      if (llDecLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llDh;
      LinearLayout llDh = rootView.findViewById(id);
      if (llDh == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the declared type here. A view with this id but
      // of another class throws ClassCastException instead of taking the missing-id path.
      id = com.garsatix.breathe.payment.R.id.progress_health;
      CircleHealthProgressBar progressHealth = rootView.findViewById(id);
      if (progressHealth == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.progress_test;
      LinearProgressBar progressTest = rootView.findViewById(id);
      if (progressTest == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.progress_test1;
      LinearProgressBar progressTest1 = rootView.findViewById(id);
      if (progressTest1 == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_health_desc;
      TextView tvHealthDesc = rootView.findViewById(id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_health_desc_layout;
      LinearLayout tvHealthDescLayout = rootView.findViewById(id);
      if (tvHealthDescLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_look_hospital;
      TextView tvLookHospital = rootView.findViewById(id);
      if (tvLookHospital == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtFen;
      TextView txtFen = rootView.findViewById(id);
      if (txtFen == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtJkwh;
      TextView txtJkwh = rootView.findViewById(id);
      if (txtJkwh == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtJkzs;
      TextView txtJkzs = rootView.findViewById(id);
      if (txtJkzs == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtRm;
      TextView txtRm = rootView.findViewById(id);
      if (txtRm == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txxTime;
      TextView txxTime = rootView.findViewById(id);
      if (txxTime == null) {
        break missingId;
      }

      // These two ids come from com.garsatix.breathe.R, not the payment R class. Each must equal the
      // id used in the inflated layout, or the lookup returns null and bind fails.
      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.wenjuanlayout;
      LinearLayout wenjuanlayout = rootView.findViewById(id);
      if (wenjuanlayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new SleepBasicLayoutBinding((LinearLayout) rootView, dhAvgdB, dhCs, dhMaxdB, dhSc,
          dierdang, disandang, diyidang, fengxianlayout, imgJk, imgRM, imgRMTips, imgWh,
          imgWhTips, llDecLayout, llDh, progressHealth, progressTest, progressTest1, tvHealthDesc,
          tvHealthDescLayout, tvLookHospital, txtDesc, txtFen, txtJkwh, txtJkzs, txtRm, txtTitle,
          txxTime, viewCenter, wenjuanlayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only the
    // first missing view in lookup order is reported, because later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
