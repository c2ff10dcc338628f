// Stand-in for the XPopup library (com.lxj.xpopup): a popup shown in a Dialog window of its own.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Fills its window with a dimmed shade and holds the popup's own content, inflated from
 * {@link #getImplLayoutId()} on each show, before {@link #onCreate()}. Dismissing closes the window, calls
 * {@link #onDestroy()} and then the callback's onDismiss.
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private final SizeLimitLayout contentLayout;
    private Dialog dialog;

    BasePopupView(Context context, int contentGravity, int contentWidth) {
        super(context);
        setBackgroundColor(0x80000000);
        contentLayout = new SizeLimitLayout(context);
        // taps on the popup's own content never reach the shade behind it
        contentLayout.setClickable(true);
        addView(contentLayout, new LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the content may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Highest the content may be, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once the content is inflated, before the popup appears. */
    protected void onCreate() {
    }

    /** Called when the popup is dismissed. */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentLayout.removeAllViews();
        contentLayout.maxWidth = getMaxWidth();
        contentLayout.maxHeight = getMaxHeight();
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentLayout, true);
        }

        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            if (popupInfo.enableShowWhenAppBackground && !(getContext() instanceof Activity)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
        onCreate();
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        Dialog showing = dialog;
        dialog = null;
        showing.dismiss();
        onDestroy();
        if (popupInfo.callback != null) {
            popupInfo.callback.onDismiss(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect content = new Rect();
            contentLayout.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY()) && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    /** Holds the popup's content within getMaxWidth/getMaxHeight. */
    private static class SizeLimitLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        SizeLimitLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int measureSpec, int max) {
            int size = MeasureSpec.getSize(measureSpec);
            if (max <= 0 || (MeasureSpec.getMode(measureSpec) != MeasureSpec.UNSPECIFIED && size <= max)) {
                return measureSpec;
            }
            int mode = MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            return MeasureSpec.makeMeasureSpec(max, mode);
        }
    }
}
