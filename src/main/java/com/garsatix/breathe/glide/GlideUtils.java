/*
 * Loads images into ImageViews through Glide, using centre-crop alone or combined with rounded
 * corners, a circle crop or a bordered circle. Every loader first walks the view's context chain
 * to its hosting activity and only starts a request when that activity exists and is not
 * destroyed; otherwise it logs an error and leaves the view unchanged. Shorter overloads fill in
 * the launcher background drawable as placeholder and error image before delegating. Radius,
 * border and margin arguments are in dp and are converted to pixels through DisplayUtils before
 * use.
 */
package com.garsatix.breathe.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midevan.common.utils.ALog;
import com.midevan.common.utils.DisplayUtils;
import com.garsatix.breathe.R;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {


    /**
     * Walks the view's context wrapper chain to find the hosting activity.
     */
    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            // The loop ends at the first context that is not a ContextWrapper, so a null view or a
            // chain without any Activity in it yields null, which the loaders treat like a
            // destroyed activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }

        }
        return null;
    }

    public static void load(@NonNull ImageView imageView, String picUrl, Drawable loadingDrawable,
                            Drawable errorDrawable) {
        Activity context = getActivityFromView(imageView);

        // Glide refuses to start a load for a destroyed activity, so this check keeps requests
        // from being made for views whose screen has already gone.
        if (null != context && !context.isDestroyed()) {
            // No disk cache strategy is set here, unlike the resource-id overloads, so Glide's
            // default caching applies; dontAnimate shows the bitmap without a transition.
            Glide.with(imageView).asBitmap().load(picUrl)
                    .placeholder(loadingDrawable)
                    .error(errorDrawable)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        } else {
            // The request is dropped and nothing is shown, so the view keeps whatever it displayed
            // before.
            ALog.e("glide load context is error");
        }

    }


    public static void load(@NonNull ImageView imageView, String picUrl, @DrawableRes int resId_Loading,
                            @DrawableRes int resId_Error) {
        Activity context = getActivityFromView(imageView);


        if (null != context && !context.isDestroyed()) {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the centre-cropped result
            // on disk.
            Glide.with(imageView).asBitmap().load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(resId_Loading)
                    .error(resId_Error)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        } else {
            ALog.e("glide load context is error");
        }
    }

    public static void load(ImageView imageView, String uri) {
        // Uses the launcher background for both the placeholder and the error image.
        load(imageView, uri, R.drawable.ic_launcher_background,
                R.drawable.ic_launcher_background);
    }

    public static void load(ImageView imageView, @DrawableRes int resourceId) {
        load(imageView, resourceId, R.drawable.ic_launcher_background,
                R.drawable.ic_launcher_background);
    }

    public static void load(ImageView imageView, @DrawableRes int resourceId, @DrawableRes int placeholder,
                            @DrawableRes int error) {
        Activity context = getActivityFromView(imageView);


        if (null != context && !context.isDestroyed()) {
            // Loads a local drawable resource; unlike the URL overloads, no dontAnimate is
            // applied, so Glide's default transition behaviour is kept.
            Glide.with(imageView).asBitmap().load(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholder)
                    .error(error)
                    .centerCrop()
                    .into(imageView);
        } else {
            ALog.e("glide load context is error");
        }

    }


    public static void loadRadius(ImageView imageView, String uri, int radius,
                                  @DrawableRes int placeholder, @DrawableRes int error) {
        Activity context = getActivityFromView(imageView);

        if (null != context && !context.isDestroyed()) {
            // CenterCrop runs before RoundedCornersTransformation, so the corners are rounded on
            // the cropped frame; the radius is given in dp, so radius 8 becomes 8 times the
            // display density in pixels, with a margin of 0.
            Glide.with(imageView).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholder)
                    .error(error)
                    .apply(
                            RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                    new RoundedCornersTransformation(DisplayUtils.dip2px(imageView.getContext(),
                                            radius), 0))))
                    .into(imageView);
        } else {
            ALog.e("glide loadRadius context is error");
        }
    }

    public static void loadRadius(ImageView imageView, String uri, int radius) {
        loadRadius(imageView, uri, radius, R.drawable.ic_launcher_background,
                R.drawable.ic_launcher_background);
    }

    public static void loadCircle(ImageView imageView, String url, @DrawableRes int placeholder,
                                  @DrawableRes int error) {
        // Like the other loaders, this unwraps the view's context to find the hosting activity.
        Activity context = getActivityFromView(imageView);
        if (null != context && !context.isDestroyed()) {
            // The circle is cut from the centre-cropped square, so non-square sources lose their
            // edges rather than being squashed into an ellipse.
            Glide.with(imageView).asBitmap().load(url).placeholder(placeholder).error(error)
                    .apply(
                            RequestOptions
                                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .into(imageView);
        } else {
            ALog.e("glide loadCircle context is error");
        }
    }

    public static void loadCircle(ImageView imageView, String url, Drawable errorDrawable) {
        Activity context = getActivityFromView(imageView);

        if (null != context && !context.isDestroyed()) {
            // The one drawable serves both while loading and on failure.
            Glide.with(imageView).asBitmap().load(url).placeholder(errorDrawable).error(errorDrawable)
                    .apply(
                            RequestOptions
                                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .into(imageView);
        } else {
            ALog.e("glide loadCircle context is error");
        }
    }

    public static void loadCircleBase64(ImageView imageView, String url) {
        // The string is decoded as Base64 text before the activity check, so decoding runs even
        // when no load is started, and Glide is handed the raw bytes instead of a URL.
        byte[] decode = Base64.decode(url, Base64.DEFAULT);
        Activity context = getActivityFromView(imageView);
        if (null != context && !context.isDestroyed()) {
            // The view's current drawable is reused as placeholder and error image, so the
            // previous picture stays visible while the new one decodes or if decoding fails.
            Glide.with(imageView).asBitmap().load(decode).placeholder(imageView.getDrawable())
                    .error(imageView.getDrawable())
                    .apply(
                            RequestOptions
                                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .dontAnimate()
                    .into(imageView);
        } else {
            ALog.e("glide loadCircleBase64 context is error");
        }
    }

    public static void loadCircle(ImageView imageView, String uri) {
        loadCircle(imageView, uri, R.drawable.ic_launcher_background,
                R.drawable.ic_launcher_background);
    }


    public static void loadCircle(ImageView imageView, @DrawableRes int resourceId) {
        Activity context = getActivityFromView(imageView);

        if (null != context && !context.isDestroyed()) {
            // The resource itself serves as placeholder and error image, so the view shows it
            // un-cropped until the circular version is ready.
            Glide.with(imageView).asBitmap().load(resourceId).placeholder(resourceId).error(resourceId)
                    .apply(RequestOptions
                            .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .into(imageView);
        } else {
            ALog.e("glide loadCircle context is error");
        }
    }

    public static void loadCircleWithBorder(ImageView imageView, String uri, int borderSize, @ColorInt int borderColor,
                                            @DrawableRes int placeholder, @DrawableRes int error) {

        Activity context = getActivityFromView(imageView);

        if (null != context && !context.isDestroyed()) {
            // The border width is converted from dp to pixels and drawn in the given colour around
            // the circle cut from the centre-cropped image.
            Glide.with(imageView).asBitmap().load(uri).placeholder(placeholder).error(error)
                    .apply(RequestOptions
                            .bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                    new CropCircleWithBorderTransformation(
                                            DisplayUtils.dip2px(imageView.getContext(),
                                                    borderSize), borderColor))))
                    .into(imageView);
        } else {
            ALog.e("glide loadCircle context is error");
        }

    }

    public static void loadPercentageAdaptive(ImageView imageView, String uri, int radius,
                                              int margin) {
        // Falls back to the launcher background for both the placeholder and the error image.
        loadPercentageAdaptive(imageView, uri, radius, margin,
                R.drawable.ic_launcher_background, R.drawable.ic_launcher_background);
    }

    public static void loadPercentageAdaptive(ImageView imageView, String uri, int radius,
                                              int margin, int placeholder, int error) {
        Activity context = getActivityFromView(imageView);
        if (null != context && !context.isDestroyed()) {
            // Two requests are made: this first one only decodes the bitmap into a SimpleTarget to
            // learn its size, and the view is displayed only by the second request started from
            // the callback.
            Glide.with(imageView).asBitmap().load(uri).placeholder(placeholder).error(error)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // The target width is the edge screen width minus the margin,
                            // converted from dp, subtracted once.
                            int w = DisplayUtils.getEdgeScreenWidth(imageView.getContext());
                            w = w - DisplayUtils.dip2px(imageView.getContext(), margin);

                            // The value DisplayUtils returns for the bitmap's height and width is
                            // text, parsed here into a float that scales the width into the
                            // height.
                            float txfloat = Float.parseFloat(DisplayUtils.txfloat(height, width));

                            layoutParams.width = w;
                            // For example, with w of 1000 pixels and a parsed value of 0.75, the
                            // view is set to 1000 by 750 pixels.
                            layoutParams.height = (int) (w * txfloat);

                            // The layout parameters are applied before the second request so that
                            // the view already has its final size when that request loads into it.
                            imageView.setLayoutParams(layoutParams);
                            // This request is not asBitmap and, unlike the first, uses
                            // DiskCacheStrategy.ALL; it loads the same uri again, with centre-crop
                            // and rounded corners of the given dp radius, into the view that has
                            // just been resized.
                            Glide.with(imageView).load(uri).
                                    apply(RequestOptions
                                            .bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                                    new RoundedCornersTransformation(
                                                            DisplayUtils.dip2px(imageView.getContext(),
                                                                    radius), 0))))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(placeholder)
                                    .error(error)
                                    .into(imageView);
                        }

                    });
        } else {
            ALog.e("glide loadPercentageAdaptive context is error");
        }
    }
}
