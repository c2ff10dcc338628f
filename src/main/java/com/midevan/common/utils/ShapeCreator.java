/*
 * Keeps shape settings in fields through chained setters, and into() turns them into one
 * GradientDrawable that it sets as the view's background. Setters can run in any order, because
 * nothing is built until into() reads the fields. The dp values become pixels only in into(),
 * using the density of the view passed in, so one creator can style several views.
 */
package com.midevan.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a GradientDrawable and sets it as a view's background. Radii and stroke width are in
 * dp. Gradient colours, once set, replace the solid colour.
 */
public class ShapeCreator {
    private int solidColor;
    private float radius;
    /**
     * Top-left and top-right radii; if either is non-zero, both replace radius and the bottom
     * corners are square.
     */
    private float radiusLT;
    private float radiusRT;
    private int strokeColor;
    /**
     * Zero or less draws no stroke.
     */
    private int strokeWidth;
    private int gradientAngle;
    /**
     * Integer, not int, so null means the colour was never set.
     */
    private Integer gradientStartColor;
    private Integer gradientEndColor;
    private boolean gradientUseLevel;

    public static ShapeCreator create() {
        return new ShapeCreator();
    }

    public ShapeCreator setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeCreator setCornerRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeCreator setCornerRadiusLT(float radius) {
        radiusLT = radius;
        return this;
    }

    public ShapeCreator setCornerRadiusRT(float radius) {
        radiusRT = radius;
        return this;
    }

    public ShapeCreator setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeCreator setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /**
     * As the angle of an XML gradient: 0 is left to right, counted anticlockwise in steps of 45.
     */
    public ShapeCreator setGradientAngle(int angle) {
        gradientAngle = angle;
        return this;
    }

    public ShapeCreator setGradientStartColor(int color) {
        gradientStartColor = color;
        return this;
    }

    public ShapeCreator setGradientEndColor(int color) {
        gradientEndColor = color;
        return this;
    }

    public ShapeCreator setGradientUseLevel(boolean useLevel) {
        gradientUseLevel = useLevel;
        return this;
    }

    public void into(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // A gradient needs both colours; with only one of them set, the solid colour is drawn.
        if (gradientStartColor != null && gradientEndColor != null) {
            drawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setUseLevel(gradientUseLevel);
        } else {
            drawable.setColor(solidColor);
        }
        // Example: radiusLT 8 at density 2 gives 16 px on the top-left corner, radiusRT 0 leaves
        // the top-right square, and radius is then ignored.
        if (radiusLT != 0 || radiusRT != 0) {
            float lt = radiusLT * density;
            float rt = radiusRT * density;
            // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{lt, lt, rt, rt, 0, 0, 0, 0});
        } else {
            drawable.setCornerRadius(radius * density);
        }
        if (strokeWidth > 0) {
            // Rounded to the nearest pixel: width 1 at density 1.5 gives 1.5 + 0.5, so 2 px.
            drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
        }
        view.setBackground(drawable);
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Brings any angle into 0 to 359 and then picks its 45-degree step, rounding down.
        // Example: -90 becomes 270, and 270 / 45 = 6 gives TOP_BOTTOM; 100 gives step 2,
        // BOTTOM_TOP.
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            // Step 0, from 0 up to 44 degrees, is left to right.
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
