/*
 * View binding for the about screen. It inflates R.layout.activity_about and then resolves the
 * version TextView in bind, which either returns the filled binding or throws NullPointerException
 * with the missing view's resource name.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtVersion;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent by hand only when requested, so the returned root is
        // always the inflated layout; attachToParent true requires a parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id set to the lookup that failed, so the resource name
        // in the error points at that view.
        missingId: {
            // Ids come from the com.garsatix.breathe.payment R class, not the R used for the layout.
            id = com.garsatix.breathe.payment.R.id.txtVersion;
            TextView txtVersion = rootView.findViewById(id);
            if (txtVersion == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, txtVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
