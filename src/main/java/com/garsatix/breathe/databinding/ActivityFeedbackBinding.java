/*
 * Inflates or wraps the activity_feedback layout and exposes its LinearLayout root and four child
 * views as final fields. Both inflate overloads end in bind, and bind can also be called on a view
 * that already holds this layout. bind resolves every child before it builds the object, so a
 * returned binding never carries a null field.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. bind fills it by casting the view it was given,
   * so a root that is not a LinearLayout throws ClassCastException, and only after all the child
   * lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtCount,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.recyclerView = recyclerView;
    this.txtCount = txtCount;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters. The
    // optional addView happens afterwards, and a true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.garsatix.breathe.payment.R.id.edContent;
      // findViewById searches rootView and its descendants. A view found under this id that is not
      // an EditText raises ClassCastException on assignment rather than the missing-view error.
      EditText edContent = rootView.findViewById(id);
      if (edContent == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = com.garsatix.breathe.payment.R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, edContent, recyclerView, txtCount,
          txtSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
