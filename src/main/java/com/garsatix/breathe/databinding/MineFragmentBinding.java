/*
 * Holds typed references to the views of the mine_fragment layout, so callers can reach them
 * without their own lookups. Either inflate overload loads the layout and passes its root to bind.
 * bind can also be called directly on a view already inflated from that layout. bind finds
 * twenty-one child views in a fixed order and hands them, with the root, to the private
 * constructor. The root must be a LinearLayout and every id must resolve to a view of the declared
 * class, or bind throws instead of returning a partly filled binding. Once built, the fields never
 * change, and getRoot returns the same root each time.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnZhuxiao;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final View line;

  /**
   * In this layout llCenter is a ConstraintLayout, while MissionFragmentMallBinding types a view
   * with the same id name as LinearLayout; each bind casts to its own declared type, so both work
   * only if each layout uses the matching class.
   */
  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final LinearLayout llLocationLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final LinearLayout rlAccount;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final LinearLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlMsgNotifyLayout;

  @NonNull
  public final RelativeLayout rlStopbang;

  @NonNull
  public final RelativeLayout rlUseGuide;

  @NonNull
  public final LinearLayout rlUserInfo;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView btnZhuxiao, @NonNull ImageView imgHead, @NonNull View line,
      @NonNull ConstraintLayout llCenter, @NonNull LinearLayout llLocationLayout,
      @NonNull LinearLayout normalLayout, @NonNull RelativeLayout rlAbout,
      @NonNull LinearLayout rlAccount, @NonNull RelativeLayout rlClearCache,
      @NonNull LinearLayout rlFeedback, @NonNull RelativeLayout rlMsgNotifyLayout,
      @NonNull RelativeLayout rlStopbang, @NonNull RelativeLayout rlUseGuide,
      @NonNull LinearLayout rlUserInfo, @NonNull TextView tvCity, @NonNull TextView txtDesc,
      @NonNull TextView txtNickName, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnZhuxiao = btnZhuxiao;
    this.imgHead = imgHead;
    this.line = line;
    this.llCenter = llCenter;
    this.llLocationLayout = llLocationLayout;
    this.normalLayout = normalLayout;
    this.rlAbout = rlAbout;
    this.rlAccount = rlAccount;
    this.rlClearCache = rlClearCache;
    this.rlFeedback = rlFeedback;
    this.rlMsgNotifyLayout = rlMsgNotifyLayout;
    this.rlStopbang = rlStopbang;
    this.rlUseGuide = rlUseGuide;
    this.rlUserInfo = rlUserInfo;
    this.tvCity = tvCity;
    this.txtDesc = txtDesc;
    this.txtNickName = txtNickName;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
    this.webViewProgressBar = webViewProgressBar;
  }

  /**
   * With the one-argument inflate this root has no parent yet, so the caller must place it in a
   * view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no layout params from any parent, left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while always using false lets the inflater build layout params suited to
    // parent's type, and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so on any break id still holds the id that
    // failed. Only the first missing view in this order is reported; for example, if btnLogout is
    // found and btnZhuxiao is not, the exception names btnZhuxiao's resource and no later id is
    // checked. The label and the later local String share a name without clashing, since Java
    // keeps labels in their own namespace.
    missingId: {
      // Most ids here come from com.garsatix.breathe.payment.R, while line, normalLayout and
      // webViewLayout come from com.garsatix.breathe.R. Each must still match a view inside rootView
      // or binding fails.
      id = com.garsatix.breathe.payment.R.id.btnLogout;
      // findViewById searches rootView and its descendants. Assigning the result to TextView casts
      // it, so a view with this id but of another class throws ClassCastException rather than the
      // missing-id exception.
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.btnZhuxiao;
      TextView btnZhuxiao = rootView.findViewById(id);
      if (btnZhuxiao == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so a view of any class with this id is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.llCenter;
      ConstraintLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.ll_location_layout;
      LinearLayout llLocationLayout = rootView.findViewById(id);
      if (llLocationLayout == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      LinearLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlAbout;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlAccount;
      LinearLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlClearCache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlFeedback;
      LinearLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rl_msg_notify_layout;
      RelativeLayout rlMsgNotifyLayout = rootView.findViewById(id);
      if (rlMsgNotifyLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rl_stopbang;
      RelativeLayout rlStopbang = rootView.findViewById(id);
      if (rlStopbang == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rl_use_guide;
      RelativeLayout rlUseGuide = rootView.findViewById(id);
      if (rlUseGuide == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.rlUserInfo;
      LinearLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtNickName;
      TextView txtNickName = rootView.findViewById(id);
      if (txtNickName == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      LinearLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // By this point all twenty-one lookups have succeeded. The cast requires rootView itself to
      // be a LinearLayout, and it throws ClassCastException otherwise.
      return new MineFragmentBinding((LinearLayout) rootView, btnLogout, btnZhuxiao, imgHead, line,
          llCenter, llLocationLayout, normalLayout, rlAbout, rlAccount, rlClearCache, rlFeedback,
          rlMsgNotifyLayout, rlStopbang, rlUseGuide, rlUserInfo, tvCity, txtDesc, txtNickName,
          webView, webViewLayout, webViewProgressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, so a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
