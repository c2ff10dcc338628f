package com.midevan.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * A list of strings along the bottom of the screen, under an optional title. Tapping one closes
 * the sheet and tells the listener its position and text.
 */
public class BottomSheetDialog extends BottomPopupView {

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    private boolean showLine;
    private int lineColor = 0xFFE5E5E5;
    private String title;
    private String[] data = new String[0];
    private OnSelectListener listener;
    private int itemSize = 50;

    public BottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A line between the rows.
     */
    public BottomSheetDialog setShowLine(boolean showLine) {
        this.showLine = showLine;
        return this;
    }

    public BottomSheetDialog setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /**
     * The title (none when null) and the rows.
     */
    public BottomSheetDialog setStringData(String title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public BottomSheetDialog setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Height of a row, in dp.
     */
    public BottomSheetDialog setItemSize(int itemSize) {
        this.itemSize = itemSize;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.GRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            if (showLine && (i > 0 || title != null)) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            TextView item = row(data[i]);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            layout.addView(item);
        }
        // the stand-in's content holder is this popup's first child
        ((ViewGroup) getChildAt(0)).addView(layout);
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int height = (int) (itemSize * getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
