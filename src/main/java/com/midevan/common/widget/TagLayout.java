/*
 * Lays out tag views made by a TagAdapter in left-to-right rows, wrapping whenever the next view
 * would cross the right padding, with an optional toggle view pinned to the right end of a row.
 * setAdapter creates one child per item plus the toggle, and the adapter's notify calls reach
 * TagViewDataObserver, which rebinds, inserts or removes children. onMeasure decides which
 * children stay visible for the current maxLine and expand state. onLayout repeats that row walk
 * over the visible children, then attaches click listeners that feed setCheckPosition, which keeps
 * the checked set in checkViews and reports changes through OnTagCheckChangeListener.
 */
package com.midevan.common.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagLayout extends ViewGroup {

    private static final String TAG = "TagLayout";
    /**
     * 记录所有选择控件的位置
     */
    private SparseArray<View> checkViews;
    private OnTagCheckChangeListener listener;
    //单选or多选
    private int maxCheckCount;
    private TagAdapter adapter;
    /**
     * -1 means no row limit; setMaxLine also sets isExpand from this value.
     */
    private int maxLine = -1;
    private boolean isExpand;
    /**
     * Optional toggle view from TagAdapter.rbView, added by setAdapter after all tags.
     */
    private View rbView;
    /**
     * Id given to the toggle view so the measure and layout passes can tell it apart from tags.
     */
    private int rbViewId = 291;
    /**
     * rbView 是否顶到最后
     */
    private boolean isRbOver;
    /**
     * Registered with whichever adapter is current, and unregistered from the previous one in
     * setAdapter.
     */
    private TagViewDataObserver mObserver;
    private OnExpandStatueListener onExpandStatueListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults to single choice, expanded state and no row limit.
     */
    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxCheckCount = 1;
        this.isExpand = true;
        checkViews = new SparseArray<>();
        mObserver = new TagViewDataObserver();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "onMeasure");
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Every child is made visible first, so tags hidden by an earlier collapsed pass are
        // measured again and can reappear.
        for (int j = 0; j < getChildCount(); j++) {
            getChildAt(j).setVisibility(VISIBLE);
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With no children, the height is the exact spec size or just the vertical padding.
        if (count == 0) {
            setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY
                    ? height : getPaddingTop() + getPaddingBottom());
            return;
        }
        //view宽度之和
        int viewWidth = getPaddingLeft();
        Rect rect = new Rect();
        //记录高
        int measureHeight = 0;
        int line = 1;
        int lineCount;
        int i = 0;
        for (; i < count; i++) {
            View view = getChildAt(i);
            view.setVisibility(VISIBLE);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // Right edge this row would reach if this child were placed after the views already on
            // it.
            lineCount = viewWidth + lp.leftMargin
                    + lp.rightMargin + view.getMeasuredWidth();
            // Example: width 300 and no padding. Three 100-wide tags end at 300, which still fits
            // because the test is strictly greater; a fourth would reach 400 and starts row 2.
            if (lineCount > width - getPaddingRight()) {
                line++;
                // An overflowing toggle view does not start a new row while it is still within
                // maxLine + 1 rows, because onLayout then right-aligns it on the current row
                // instead of wrapping it.
                if (view.getId() == rbViewId && maxLine != -1 && line <= maxLine + 1) {
                    line--;
                }
                // In the collapsed state no row past maxLine is started: the row count is restored
                // and the walk stops at this child.
                if (line > maxLine && maxLine != -1 && !isExpand) {
                    line--;
                    if (!isRbOver) {
                        //说明rb想放放不下才会出现这种情况
                        if (viewWidth + getRbViewHorizontalSpec() > width - getPaddingRight()) {
                            i--;
                            rbView.setVisibility(VISIBLE);
                        }
                        break;
                    } else {
                        rbView.setVisibility(VISIBLE);
                        break;
                    }
                }
                viewWidth = getPaddingLeft();
            }
            // Row tops assume every row is as tall as the current child. With height 40 and top
            // and bottom margins of 5, row 2 starts 40 + 2*5 + 5 = 55 below the top padding.
            int height1 = getPaddingTop() + (view.getMeasuredHeight() * (line - 1)
                    + lp.topMargin * line + lp.bottomMargin * (line - 1));
            rect.left = viewWidth + lp.leftMargin;
            rect.top = height1;
            rect.right = rect.left + view.getMeasuredWidth();
            rect.bottom = rect.top + view.getMeasuredHeight();
            viewWidth = rect.right + lp.rightMargin;
            measureHeight = Math.max(measureHeight, rect.bottom + lp.bottomMargin);
        }
        // all children fit, nothing needs to be hidden
        if (i >= count) {
            i = -1;
        }
        // Every tag from the child where the walk stopped to the end is hidden; the toggle keeps
        // the visibility it was given above.
        if (i != -1) {
            for (; i < count; i++) {
                View v = getChildAt(i);
                if (v.getId() != rbViewId) {
                    v.setVisibility(GONE);
                }
            }
        } else if (rbView != null && (maxLine == -1 || line <= maxLine)) {
            // When all tags fit within maxLine rows, the toggle is hidden. When expanded with more
            // rows than maxLine, it stays visible so the user can collapse again.
            rbView.setVisibility(GONE);
        }
        measureHeight += (getPaddingBottom());
        // Collapsed height is always the content height, whatever the spec. Expanded height
        // follows the spec mode, and AT_MOST and UNSPECIFIED (mode 0) both use the content height.
        if (!isExpand) {
            setMeasuredDimension(width, measureHeight);
        } else {
            int mHeight;
            if (heightMode == MeasureSpec.EXACTLY) {
                mHeight = height;
            } else if (heightMode == MeasureSpec.AT_MOST || heightMode == 0) {
                mHeight = measureHeight;
            } else {
                mHeight = 0;
            }
            setMeasuredDimension(width, mHeight);
        }
    }


    /**
     * Horizontal space the toggle takes including its margins, or 0 when there is no toggle; it
     * reads the width set by measureChildren.
     */
    private int getRbViewHorizontalSpec() {
        if (rbView != null) {
            MarginLayoutParams params = (MarginLayoutParams) rbView.getLayoutParams();
            return params.leftMargin + params.rightMargin + rbView.getMeasuredWidth();
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Log.e(TAG, "onLayout");
        int count = getChildCount();
        final int mWidth = getMeasuredWidth();

        int viewWidth = getPaddingLeft();
        int line = 1;
        Rect rect = new Rect();
        // Mirrors the row walk of onMeasure, but only over the children onMeasure left visible.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // The toggle does not wrap while the current row is within maxLine, which matches
            // onMeasure's line <= maxLine + 1 test made after its increment.
            if (viewWidth + lp.leftMargin
                    + lp.rightMargin + view.getMeasuredWidth()
                    > mWidth - getPaddingRight()
                    && (view.getId() != rbViewId || maxLine == -1 || line > maxLine)) {
                line++;
                viewWidth = getPaddingLeft();
            }
            int height = getPaddingTop() + (view.getMeasuredHeight()
                    * (line - 1) + lp.topMargin * line + lp.bottomMargin * (line - 1));
            // The toggle is pinned to the right edge of its row, whatever space the tags before it
            // used.
            if (view.getId() == rbViewId) {
                rect.right = mWidth - getPaddingRight() - lp.rightMargin;
                rect.left = rect.right - view.getMeasuredWidth();
            } else {
                rect.left = viewWidth + lp.leftMargin;
                rect.right = rect.left + view.getMeasuredWidth();
            }
            rect.top = height;
            rect.bottom = rect.top + view.getMeasuredHeight();
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
            viewWidth = rect.right + lp.rightMargin;
        }
        // Click listeners are reattached on every layout pass, so they follow the current adapter
        // size and maxCheckCount.
        initClickView();
    }

    /**
     * Tag views are the first adapter.size() children, so the toggle, added after them, gets no
     * check listener here.
     */
    private void initClickView() {
        if (adapter != null && adapter.size() != 0) {
            // With checking turned off, click listeners are removed and any existing selection is
            // unchecked through the listener.
            if (maxCheckCount == 0) {
                for (int i = 0; i < adapter.size(); i++) {
                    View v = getChildAt(i);
                    if (v != null) {
                        v.setOnClickListener(null);
                    }
                }
                clearCheck();
            } else {
                for (int i = 0; i < adapter.size(); i++) {
                    View v = getChildAt(i);
                    if (v != null) {
                        final int position = i;
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCheckPosition(position, true);
                            }
                        });
                    }
                }
            }
        }
        if (rbView != null) {
            // The toggle only reports the current state; the layout changes only when the listener
            // calls onExpand.
            rbView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onExpandStatueListener != null) {
                        onExpandStatueListener.onStatue(v, isExpand);
                    }
                }
            });
        }
    }

    /**
     * Calls onUnCheck for every checked entry before emptying the set, so callers can restore the
     * unchecked look.
     */
    private void clearCheck() {
        for (int i = 0; i < checkViews.size(); i++) {
            View v = checkViews.valueAt(i);
            int key = checkViews.keyAt(i);
            if (listener != null) {
                listener.onUnCheck(v, key);
            }
        }
        checkViews.clear();
    }

    private boolean isCheck(int position) {
        return checkViews.get(position) != null;
    }

    /**
     * Matches by view identity; resetCheckViews uses it after child indices shift.
     */
    private boolean isCheck(View view) {
        return checkViews.indexOfValue(view) != -1;
    }

    /**
     * MarginLayoutParams are needed because the measure and layout passes cast every child's
     * params to read its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    public int getMaxLine() {
        return maxLine;
    }

    /**
     * Any value other than -1 collapses the layout; this method does not request a layout itself.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        if (this.maxLine != -1) {
            this.isExpand = false;
        } else {
            this.isExpand = true;
        }
    }


    public TagAdapter getAdapter() {
        return adapter;
    }

    /**
     * 新创建的adapter，其中的View都是默认未选中的状态
     *
     * @param adapter
     */
    public void setAdapter(TagAdapter adapter) {
        // The old selection is unchecked through the listener before its views are removed.
        clearCheck();
        removeAllViews();
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(mObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            // One view is created and bound per item, so child index i matches adapter position i.
            for (int i = 0; i < adapter.size(); i++) {
                View v = adapter.getView(this);
                adapter.bindView(v, i);
                addView(v);
            }
            // The toggle is added last, so it comes after every tag in the row walks.
            rbView = adapter.rbView(this);
            if (rbView != null) {
                rbView.setId(rbViewId);
                addView(rbView);
            }
        }
    }

    public int getMaxCheckCount() {
        return maxCheckCount;
    }

    public void setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    public void setOnTagCheckChangeListener(OnTagCheckChangeListener listener) {
        this.listener = listener;
    }

    public void setOnExpandStatueListener(OnExpandStatueListener listener) {
        this.onExpandStatueListener = listener;
    }

    /**
     * Returns null rather than an empty list when nothing is checked; otherwise returns positions
     * in the ascending key order SparseArray keeps.
     */
    public List<Integer> getCheckTag() {
        if (checkViews == null || checkViews.size() == 0) {
            return null;
        } else {
            List<Integer> tags = new ArrayList<>();
            for (int i = 0; i < checkViews.size(); i++) {
                tags.add(checkViews.keyAt(i));
            }
            return tags;
        }
    }

    /**
     * Sets the state and remeasures, which shows or hides the tags beyond maxLine.
     */
    public void onExpand(boolean isExpand) {
        this.isExpand = isExpand;
        requestLayout();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public View getRbView() {
        return rbView;
    }

    public void setCheckPosition(int position) {
        setCheckPosition(position, false);
    }

    /**
     * isClick is passed on to onCheck to tell user clicks from calls made by code. A position with
     * no child is ignored.
     */
    public void setCheckPosition(int position, boolean isClick) {
        View view = getChildAt(position);
        if (view == null) {
            return;
        }
        // Single choice: tapping the checked tag again leaves it checked, and tapping another tag
        // unchecks the previous one first.
        if (maxCheckCount == 1) {  //1 单选
            if (!isCheck(position)) {
                clearCheck();
                // The selection is stored only together with the listener call, so without a
                // listener nothing is recorded.
                if (listener != null) {
                    //如果当前的View本身没有被选中，则选中
                    listener.onCheck(view, position, isClick);
                    checkViews.put(position, view);
                }
            }
        } else {
            // Multiple choice: a new tag is refused once the cap is reached (-1 means no cap);
            // otherwise the tag toggles between checked and unchecked.
            if ((checkViews.size() >= maxCheckCount && maxCheckCount != -1) && !isCheck(position)) {

            } else {
                if (!isCheck(position)) {
                    if (listener != null) {
                        //如果当前的View本身没有被选中，则选中
                        listener.onCheck(view, position, isClick);
                        checkViews.put(position, view);
                    }
                } else {
                    if (listener != null) {
                        //如果当前的View本身被选中，则取消
                        listener.onUnCheck(view, position);
                        checkViews.remove(position);
                    }
                }
            }
        }
    }

    public interface OnTagCheckChangeListener {
        void onCheck(View v, int position, boolean isClick);

        void onUnCheck(View v, int position);
    }

    public interface OnExpandStatueListener {
        void onStatue(View v, boolean isExpand);
    }

    public void setRbOver(boolean rbOver) {
        isRbOver = rbOver;
    }

    /**
     * Keeps the children and checkViews in step with the adapter's notify calls.
     */
    private class TagViewDataObserver extends AdapterDataObserver {

        @Override
        void onChanged() {
            // The expected child count includes the toggle. If it matches, children are rebound in
            // place; if not, everything is rebuilt through setAdapter.
            int size = adapter.size();
            if (rbView != null) {
                size++;
            }
            // Any data change collapses the layout again when a row limit is set.
            if (maxLine != -1) {
                isExpand = false;
            }
            if (size == getChildCount()) {
                // Rebinding can change what each position shows, so the old selection is dropped
                // with onUnCheck calls.
                clearCheck();
                for (int i = 0; i < adapter.size(); i++) {
                    View v = getChildAt(i);
                    adapter.bindView(v, i);
                }
                requestLayout();
            } else {
                setAdapter(adapter);
            }
        }

        @Override
        void onItemRangeInserted(int positionStart, int itemCount) {
            // New views go in at their adapter positions. Children after them shift right and are
            // not rebound.
            for (int i = 0; i < itemCount; i++) {
                View v = adapter.getView(TagLayout.this);
                adapter.bindView(v, i + positionStart);
                TagLayout.this.addView(v, i + positionStart);
            }
            resetCheckViews();
        }

        @Override
        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            // Checked views removed here leave the selection without an onUnCheck call.
            removeViews(positionStart, itemCount);
            resetCheckViews();
        }

        /**
         * Rebuilds the selection keyed by current child index, matching checked views by identity.
         * Example: a tag checked at index 2 is re-keyed to 4 after two items are inserted at 0.
         */
        void resetCheckViews() {
            SparseArray<View> checkViews = new SparseArray<>();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (isCheck(v)) {
                    checkViews.put(i, v);
                }
            }
            TagLayout.this.checkViews.clear();
            TagLayout.this.checkViews = checkViews;
        }
    }


    /**
     * Base observer with empty callbacks, so TagViewDataObserver overrides only what it handles.
     */
    private static abstract class AdapterDataObserver {

        void onChanged() {
        }

        void onItemRangeInserted(int positionStart, int itemCount) {
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    /**
     * Passes each notification to the registered observers, last registered first.
     */
    private static class AdapterDataObservable extends Observable<AdapterDataObserver> {

        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }


    public static abstract class TagAdapter {
        AdapterDataObservable mObservable = new AdapterDataObservable();

        /**
         * android.database.Observable throws on a null or already registered observer, and also
         * throws when unregistering one that is not registered.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }

        /**
         * Called once per item to create a fresh view. bindView then fills it for its position,
         * and is called again on notifyDataSetChanged when the count is unchanged.
         */
        public abstract View getView(ViewGroup parent);

        public abstract int size();

        public abstract void bindView(View v, int position);

        /**
         * Returning null means no toggle view is added.
         */
        public View rbView(ViewGroup parent) {
            return null;
        }
    }
}
