/*
 * View binding for the complaints screen. It inflates R.layout.activity_complaints and resolves
 * five views: the DecibelView, the content EditText, and the count, current-decibel and submit
 * TextViews. bind checks them in that order and builds the binding only when every view is found;
 * otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.DecibelView;

public final class ActivityComplaintsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DecibelView dbView;

    @NonNull
    public final EditText edContent;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtCurrentDb;

    @NonNull
    public final TextView txtSubmit;

    private ActivityComplaintsBinding(@NonNull LinearLayout rootView, @NonNull DecibelView dbView,
            @NonNull EditText edContent, @NonNull TextView txtCount,
            @NonNull TextView txtCurrentDb, @NonNull TextView txtSubmit) {
        this.rootView = rootView;
        this.dbView = dbView;
        this.edContent = edContent;
        this.txtCount = txtCount;
        this.txtCurrentDb = txtCurrentDb;
        this.txtSubmit = txtSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; layout params on the root are not applied
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added to the parent afterwards when
        // asked, so bind always receives the layout's own root. A null parent with attachToParent
        // true fails on addView.
        View root = inflater.inflate(R.layout.activity_complaints, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComplaintsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed findViewById breaks out of this block with id still set to that view's id,
        // so the code below can report which one is missing.
        missingId: {
            // Ids are taken from the com.garsatix.breathe.payment R class.
            id = com.garsatix.breathe.payment.R.id.dbView;
            // The view must be a DecibelView or a subclass, since the result is assigned to that
            // type.
            DecibelView dbView = rootView.findViewById(id);
            if (dbView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.edContent;
            EditText edContent = rootView.findViewById(id);
            if (edContent == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.txtCount;
            TextView txtCount = rootView.findViewById(id);
            if (txtCount == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.txtCurrentDb;
            TextView txtCurrentDb = rootView.findViewById(id);
            if (txtCurrentDb == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.txtSubmit;
            TextView txtSubmit = rootView.findViewById(id);
            if (txtSubmit == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a LinearLayout for
            // this cast.
            return new ActivityComplaintsBinding((LinearLayout) rootView, dbView, edContent,
                    txtCount, txtCurrentDb, txtSubmit);
        }
        // getResourceName turns the failing id into package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
