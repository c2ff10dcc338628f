/*
 * View binding for the feedback history screen. It inflates R.layout.activity_feed_back_history
 * and binds a SmartRefreshLayout and a RecyclerView. bind looks both up and returns a binding only
 * when both exist; otherwise it throws NullPointerException with the resource name of the first
 * one missing.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsatix.breathe.R;

public final class ActivityFeedBackHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityFeedBackHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added to the parent afterwards when requested, keeping
        // getRoot as the layout root; attachToParent true needs a parent.
        View root = inflater.inflate(R.layout.activity_feed_back_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view, which
        // the code after the block reports.
        missingId: {
            // Ids are read from the com.garsatix.breathe.payment R class.
            id = com.garsatix.breathe.payment.R.id.mSmartRefreshLayout;
            // The refresh layout is checked before the list, so if both are missing the error
            // names the refresh layout.
            SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the root must be a LinearLayout for this
            // cast.
            return new ActivityFeedBackHistoryBinding((LinearLayout) rootView,
                    mSmartRefreshLayout, recyclerView);
        }
        // The id left over from the failed lookup becomes its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
