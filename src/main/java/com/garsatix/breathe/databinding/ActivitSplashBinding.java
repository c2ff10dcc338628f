/*
 * View binding for the splash layout. inflate loads R.layout.activit_splash, and bind looks up the
 * single version TextView and passes it with the root to the private constructor. If the view is
 * not found, bind throws NullPointerException naming the missing id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivitSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtVersion;

    private ActivitSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so root stays the
        // inflated layout and not the parent. Passing attachToParent as true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activit_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitSplashBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id that failed, and
        // the code after the block turns it into a resource name for the error.
        missingId: {
            // Ids are read from the com.garsatix.breathe.payment R class, while the layout comes from
            // this package's R.
            id = com.garsatix.breathe.payment.R.id.txtVersion;
            TextView txtVersion = rootView.findViewById(id);
            if (txtVersion == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout.
            return new ActivitSplashBinding((ConstraintLayout) rootView, txtVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
