/*
 * View binding for the account screen. It inflates R.layout.activity_account and exposes the sex
 * row and the edit and phone TextViews. bind finds each view in turn and builds the binding only
 * if all three are present; otherwise it throws NullPointerException naming the first one missing.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlSex;

    @NonNull
    public final TextView txtEdit;

    @NonNull
    public final TextView txtPhone;

    private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSex,
            @NonNull TextView txtEdit, @NonNull TextView txtPhone) {
        this.rootView = rootView;
        this.rlSex = rlSex;
        this.txtEdit = txtEdit;
        this.txtPhone = txtPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view to the parent only on request, so getRoot
        // is always the layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // All three ids are read from the com.garsatix.breathe.payment R class.
            id = com.garsatix.breathe.payment.R.id.rlSex;
            // Lookups run in field order, so if several views are absent the error names only the
            // first: rlSex, then txtEdit, then txtPhone.
            RelativeLayout rlSex = rootView.findViewById(id);
            if (rlSex == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.txtEdit;
            TextView txtEdit = rootView.findViewById(id);
            if (txtEdit == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.txtPhone;
            TextView txtPhone = rootView.findViewById(id);
            if (txtPhone == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root is cast to LinearLayout,
            // which the layout's root must be.
            return new ActivityAccountBinding((LinearLayout) rootView, rlSex, txtEdit, txtPhone);
        }
        // id holds the lookup that broke out of the block, converted to its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
