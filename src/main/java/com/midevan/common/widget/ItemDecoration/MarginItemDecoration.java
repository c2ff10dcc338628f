/*
 * Puts the same bottom gap under each RecyclerView item.
 */
package com.midevan.common.widget.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of margin dp below every item.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginItemDecoration(Context context, int margin) {
        // Converted once to pixels, rounded to the nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px.
        this.margin = (int) (margin * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // RecyclerView clears outRect before this call, so the other sides stay 0.
        outRect.bottom = margin;
    }
}
