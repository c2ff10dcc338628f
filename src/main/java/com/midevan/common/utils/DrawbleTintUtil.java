/*
 * Hands back tinted drawables: the Drawable method tints a separate copy, and the ImageView method
 * swaps the view's drawable for such a copy.
 */
package com.midevan.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawbleTintUtil {
    /**
     * A tinted copy; the drawable passed in, shared with others, keeps its colour.
     */
    public static Drawable setTint(Drawable drawable, int color) {
        Drawable.ConstantState state = drawable.getConstantState();
        // A copy made from the constant state and then mutated gets its own state, so the tint
        // does not reach other drawables built from the same resource.
        Drawable copy = state != null ? state.newDrawable().mutate() : drawable.mutate();
        // A new copy starts with empty bounds; copying them keeps it drawn where the original was.
        copy.setBounds(drawable.getBounds());
        Drawable wrapped = DrawableCompat.wrap(copy);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void setTint(ImageView imageView, int color) {
        // A view with no drawable is left as it is.
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(setTint(imageView.getDrawable(), color));
        }
    }
}
