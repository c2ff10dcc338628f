// Stand-in for the XPopup library (com.lxj.xpopup): the popup that XPopup.Builder.asConfirm builds.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/** Title, text, and a row with the cancel and confirm buttons; either button dismisses it. */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelBtnText;
    private final CharSequence confirmBtnText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText,
                            CharSequence confirmBtnText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.confirmBtnText = confirmBtnText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        int padding = dp(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        layout.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(cancelBtnText != null ? cancelBtnText : context.getText(android.R.string.cancel));
        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        // Both buttons dismiss first and then call their listener, so the popup's SimpleCallback
        // onDismiss runs before onCancel or onConfirm; XPopup calls the listener first and
        // dismisses after.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        buttons.addView(cancel);
        Button confirm = new Button(context);
        confirm.setText(confirmBtnText != null ? confirmBtnText : context.getText(android.R.string.ok));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirm);
        layout.addView(buttons);

        addContent(layout);
    }

    /** Puts the view where an inflated getImplLayoutId() would go: the popup's one child, its content frame. */
    private void addContent(View view) {
        ((ViewGroup) getChildAt(0)).addView(view);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
