/*
 * View binding for the nickname editing screen. It inflates R.layout.activity_edit_nick and binds
 * the update button, the nickname field and a TextView named unit. bind resolves them in that
 * order and returns a binding only if every one is present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityEditNickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final AppCompatEditText etNick;

    @NonNull
    public final TextView unit;

    private ActivityEditNickBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnUpdate, @NonNull AppCompatEditText etNick,
            @NonNull TextView unit) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.etNick = etNick;
        this.unit = unit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to the parent only on request, so the
        // binding's root is always the inflated view; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_edit_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNickBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips construction and leaves id holding the lookup
        // that failed.
        missingId: {
            // Ids are taken from the com.garsatix.breathe.payment R class.
            id = com.garsatix.breathe.payment.R.id.btnUpdate;
            // Lookups go in field order, so with several views absent only btnUpdate, then etNick,
            // then unit is reported first.
            AppCompatButton btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.etNick;
            AppCompatEditText etNick = rootView.findViewById(id);
            if (etNick == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.unit;
            TextView unit = rootView.findViewById(id);
            if (unit == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root must be a LinearLayout.
            return new ActivityEditNickBinding((LinearLayout) rootView, btnUpdate, etNick, unit);
        }
        // The failing id becomes a full resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
