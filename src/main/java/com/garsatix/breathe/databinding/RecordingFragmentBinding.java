/*
 * Gives callers direct references to the views of the recording_fragment layout, so they need no
 * lookups of their own. Either inflate overload builds the layout and passes its root to bind.
 * bind finds twenty-seven child views by ID in a fixed order and hands them, with the root cast to
 * RelativeLayout, to the private constructor. The first lookup that returns null ends the search
 * and becomes a NullPointerException naming that ID, so a returned binding has every field
 * non-null. The binding keeps no other state, and each field is final and set once.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class RecordingFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a RelativeLayout so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecording;

  @NonNull
  public final CheckBox cbxIntervention;

  @NonNull
  public final CheckBox cbxVibrates;

  @NonNull
  public final ImageView imgAlarmClock;

  @NonNull
  public final ImageView imgBmi;

  @NonNull
  public final ImageView imgIntervention;

  @NonNull
  public final ImageView imgVibrates;

  @NonNull
  public final LinearLayout llAlarmClock;

  @NonNull
  public final LinearLayout llIntervention;

  @NonNull
  public final LinearLayout llNoStart;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llVibrates;

  @NonNull
  public final LinearLayout noPerfect;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final LinearLayout shuioming;

  @NonNull
  public final TextView txtAlarmClock;

  @NonNull
  public final TextView txtBmi;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtIntervention;

  @NonNull
  public final TextView txtNoPerfect;

  @NonNull
  public final TextView txtRecordingDuration;

  @NonNull
  public final TextView txtRecordingStartTime;

  @NonNull
  public final TextView txtVibrates;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class that carries this ID.
   */
  @NonNull
  public final View viewBody;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Only bind calls this constructor, after it has checked every argument for null; the
   * constructor only stores the references.
   */
  private RecordingFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRecording,
      @NonNull CheckBox cbxIntervention, @NonNull CheckBox cbxVibrates,
      @NonNull ImageView imgAlarmClock, @NonNull ImageView imgBmi, @NonNull ImageView imgIntervention,
      @NonNull ImageView imgVibrates, @NonNull LinearLayout llAlarmClock,
      @NonNull LinearLayout llIntervention, @NonNull LinearLayout llNoStart,
      @NonNull LinearLayout llStart, @NonNull LinearLayout llVibrates,
      @NonNull LinearLayout noPerfect, @NonNull LinearLayout normalLayout,
      @NonNull LinearLayout shuioming, @NonNull TextView txtAlarmClock, @NonNull TextView txtBmi,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtIntervention,
      @NonNull TextView txtNoPerfect, @NonNull TextView txtRecordingDuration,
      @NonNull TextView txtRecordingStartTime, @NonNull TextView txtVibrates, @NonNull View viewBody,
      @NonNull WebView webView, @NonNull LinearLayout webViewLayout,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.btnRecording = btnRecording;
    this.cbxIntervention = cbxIntervention;
    this.cbxVibrates = cbxVibrates;
    this.imgAlarmClock = imgAlarmClock;
    this.imgBmi = imgBmi;
    this.imgIntervention = imgIntervention;
    this.imgVibrates = imgVibrates;
    this.llAlarmClock = llAlarmClock;
    this.llIntervention = llIntervention;
    this.llNoStart = llNoStart;
    this.llStart = llStart;
    this.llVibrates = llVibrates;
    this.noPerfect = noPerfect;
    this.normalLayout = normalLayout;
    this.shuioming = shuioming;
    this.txtAlarmClock = txtAlarmClock;
    this.txtBmi = txtBmi;
    this.txtCurrentTime = txtCurrentTime;
    this.txtIntervention = txtIntervention;
    this.txtNoPerfect = txtNoPerfect;
    this.txtRecordingDuration = txtRecordingDuration;
    this.txtRecordingStartTime = txtRecordingStartTime;
    this.txtVibrates = txtVibrates;
    this.viewBody = viewBody;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and always passes
    // attach as false. Attaching happens on the next step, so the view returned here is the
    // layout's own top view and not parent.
    View root = inflater.inflate(R.layout.recording_fragment, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent.
      parent.addView(root);
    }
    // Lookups run after any attaching and search only within the inflated root, not the rest of
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecordingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null result breaks out of this block to the error path below and skips the constructor,
    // so reaching the return means all twenty-seven lookups succeeded. For example, if
    // btnRecording is found but cbxIntervention is not, id still holds cbxIntervention's ID when
    // the block is left, and the message names that view.
    missingId: {
      id = com.garsatix.breathe.payment.R.id.btnRecording;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not a Button, the cast throws ClassCastException rather than reaching the null check.
      Button btnRecording = (Button) rootView.findViewById(id);
      if (btnRecording == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.cbxIntervention;
      CheckBox cbxIntervention = (CheckBox) rootView.findViewById(id);
      if (cbxIntervention == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.cbxVibrates;
      CheckBox cbxVibrates = (CheckBox) rootView.findViewById(id);
      if (cbxVibrates == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgAlarmClock;
      ImageView imgAlarmClock = (ImageView) rootView.findViewById(id);
      if (imgAlarmClock == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgBmi;
      ImageView imgBmi = (ImageView) rootView.findViewById(id);
      if (imgBmi == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgIntervention;
      ImageView imgIntervention = (ImageView) rootView.findViewById(id);
      if (imgIntervention == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgVibrates;
      ImageView imgVibrates = (ImageView) rootView.findViewById(id);
      if (imgVibrates == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llAlarmClock;
      LinearLayout llAlarmClock = (LinearLayout) rootView.findViewById(id);
      if (llAlarmClock == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llIntervention;
      LinearLayout llIntervention = (LinearLayout) rootView.findViewById(id);
      if (llIntervention == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llNoStart;
      LinearLayout llNoStart = (LinearLayout) rootView.findViewById(id);
      if (llNoStart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llStart;
      LinearLayout llStart = (LinearLayout) rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llVibrates;
      LinearLayout llVibrates = (LinearLayout) rootView.findViewById(id);
      if (llVibrates == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.noPerfect;
      LinearLayout noPerfect = (LinearLayout) rootView.findViewById(id);
      if (noPerfect == null) {
        break missingId;
      }

      // normalLayout, txtNoPerfect and webViewLayout take their IDs from com.garsatix.breathe.R; the
      // other lookups use com.garsatix.breathe.payment.R. Each constant must equal the ID in the
      // inflated layout for findViewById to find it.
      id = R.id.normalLayout;
      LinearLayout normalLayout = (LinearLayout) rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.shuioming;
      LinearLayout shuioming = (LinearLayout) rootView.findViewById(id);
      if (shuioming == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtAlarmClock;
      TextView txtAlarmClock = (TextView) rootView.findViewById(id);
      if (txtAlarmClock == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtBmi;
      TextView txtBmi = (TextView) rootView.findViewById(id);
      if (txtBmi == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtCurrentTime;
      TextView txtCurrentTime = (TextView) rootView.findViewById(id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtIntervention;
      TextView txtIntervention = (TextView) rootView.findViewById(id);
      if (txtIntervention == null) {
        break missingId;
      }

      id = R.id.txtNoPerfect;
      TextView txtNoPerfect = (TextView) rootView.findViewById(id);
      if (txtNoPerfect == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtRecordingDuration;
      TextView txtRecordingDuration = (TextView) rootView.findViewById(id);
      if (txtRecordingDuration == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtRecordingStartTime;
      TextView txtRecordingStartTime = (TextView) rootView.findViewById(id);
      if (txtRecordingStartTime == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtVibrates;
      TextView txtVibrates = (TextView) rootView.findViewById(id);
      if (txtVibrates == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.viewBody;
      // No cast here, which matches the plain View type of the field.
      View viewBody = rootView.findViewById(id);
      if (viewBody == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      LinearLayout webViewLayout = (LinearLayout) rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = (ProgressBar) rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // The root cast comes only after every child lookup has passed. A layout whose top view is
      // not a RelativeLayout fails here with ClassCastException.
      return new RecordingFragmentBinding((RelativeLayout) rootView, btnRecording, cbxIntervention,
          cbxVibrates, imgAlarmClock, imgBmi, imgIntervention, imgVibrates, llAlarmClock,
          llIntervention, llNoStart, llStart, llVibrates, noPerfect, normalLayout, shuioming,
          txtAlarmClock, txtBmi, txtCurrentTime, txtIntervention, txtNoPerfect, txtRecordingDuration,
          txtRecordingStartTime, txtVibrates, viewBody, webView, webViewLayout, webViewProgressBar);
    }
    // getResourceName turns the stored ID into its full name of the form package:type/entry, such
    // as <package>:id/cbxIntervention, so the message shows which view the layout lacks. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that handles missing views must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
