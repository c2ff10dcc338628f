/*
 * A horizontal LinearLayout of TextView tabs that newTab makes and addTab places with equal
 * weight. A click on a tab's view, or addTab with setSelected true, goes through selectTab, which
 * restyles the old and the new tab and then tells the listener. tabs holds the tabs in the order
 * they were added, and selectedTab holds the one that is selected.
 */
package com.midevan.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs of equal width; one is selected at a time, shown in bold white.
 */
public class LSTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(Tab tab);

        void onTabUnSelect(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        private final TextView view;
        /**
         * Index in tabs, set by addTab; a tab that was made but never added keeps 0.
         */
        private int position;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            // 10 dp, cut down to whole pixels.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            // The lambda holds on to this tab, so each view selects its own tab.
            view.setOnClickListener(v -> selectTab(this));
            setSelectedStyle(false);
        }

        public Tab setText(String text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        private void setSelectedStyle(boolean selected) {
            view.setSelected(selected);
            // Unselected text is white at alpha 0x99, which is 153 of 255, about 60 percent.
            view.setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectListener listener;

    public LSTabLayout(Context context) {
        this(context, null);
    }

    public LSTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        addTab(tab, false);
    }

    public void addTab(Tab tab, boolean setSelected) {
        // The size before adding, so positions run 0, 1, 2 in the order the tabs are added.
        tab.position = tabs.size();
        tabs.add(tab);
        // Zero width with weight 1 gives every tab the same share of the row.
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void selectTab(Tab tab) {
        // Tapping the selected tab leaves the styles alone and only reports it as reselected.
        if (tab == selectedTab) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        if (old != null) {
            old.setSelectedStyle(false);
            // The old tab is reported as unselected before the new one is reported as selected.
            if (listener != null) listener.onTabUnSelect(old);
        }
        tab.setSelectedStyle(true);
        // A listener is optional; without one, only the styles change.
        if (listener != null) listener.onTabSelect(tab);
    }
}
