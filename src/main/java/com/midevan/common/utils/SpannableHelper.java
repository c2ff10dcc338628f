/*
 * Appends pieces to one SpannableStringBuilder, and each style setter spans from start, where the
 * last piece began, to the current end. Several setters can stack on one piece, but only on the
 * piece added last, so each add must come before its setters. The text goes either into the bound
 * TextView through show(), or to the caller through getSpannable().
 */
package com.midevan.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds styled text piece by piece: each setter styles the piece added last.
 */
public class SpannableHelper {
    private final TextView textView;
    private final SpannableStringBuilder spannable = new SpannableStringBuilder();
    /**
     * Offset where the last added piece begins.
     */
    private int start;
    /**
     * Set by setClick so that show() turns on link handling.
     */
    private boolean clickable;

    private SpannableHelper(TextView textView) {
        this.textView = textView;
    }

    /**
     * show() writes the text into textView.
     */
    public static SpannableHelper bind(TextView textView) {
        return new SpannableHelper(textView);
    }

    /**
     * The text is read with getSpannable().
     */
    public static SpannableHelper with(Context context) {
        return new SpannableHelper(null);
    }

    public SpannableHelper add(CharSequence text) {
        // Example: after add("ab") and then add("cd"), start is 2, so the setters that follow
        // style only "cd".
        start = spannable.length();
        spannable.append(text);
        return this;
    }

    /**
     * Size in sp.
     */
    public SpannableHelper setTextSize(int size) {
        return span(new AbsoluteSizeSpan(size, true));
    }

    public SpannableHelper setTextColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableHelper enabledTextBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * Draws drawable, at its own size, in place of the last piece.
     */
    public SpannableHelper setImageSpan(Drawable drawable) {
        // ImageSpan draws the drawable within its bounds, so they are set here to its own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return span(new ImageSpan(drawable));
    }

    /**
     * The piece keeps the colour it was given and gets no underline.
     */
    public SpannableHelper setClick(final View.OnClickListener listener) {
        clickable = true;
        return span(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link colour and underline are never applied
                // and the piece keeps its colour.
                ds.setUnderlineText(false);
            }
        });
    }

    public CharSequence getSpannable() {
        return spannable;
    }

    public void show() {
        textView.setText(spannable);
        if (clickable) {
            // Without LinkMovementMethod, the TextView does not pass taps on to ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private SpannableHelper span(Object what) {
        // With EXCLUSIVE_EXCLUSIVE, text added later at the end is not taken into the span, so the
        // next piece starts unstyled.
        spannable.setSpan(what, start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
