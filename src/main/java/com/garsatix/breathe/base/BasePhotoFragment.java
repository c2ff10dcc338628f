/*
 * Base fragment that lets subclasses get photos or videos from the user and receive them through
 * openPhotoResult. showPhotoDialog first asks for storage and camera permissions through
 * PermissionX. Videos then go straight to openPhoto, while images show a bottom sheet that chooses
 * between camera capture and the gallery. openPhoto and capture launch either the system
 * ACTION_PICK chooser or PictureSelector, and onActivityResult turns each result into a list of
 * LocalMedia. The crop fields set by setCrop are shared state read by both PictureSelector
 * builders, so they must be set before a picker opens.
 */
package com.garsatix.breathe.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.midevan.common.dialog.BottomSheetDialog;
import com.midevan.common.utils.ALog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoFragment extends BaseFragment {
    /**
     * Request code for the system ACTION_PICK video chooser; onActivityResult resolves a content
     * URI only for this code.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 501;
    private static final int REQUEST_CODE_CAPTURE = 502;

    /**
     * Crop aspect ratio passed to withAspectRatio by both openPhoto and capture; the default 1:1
     * gives a square frame.
     */
    protected int cat_ratio_x = 1;
    protected int cat_ratio_y = 1;
    /**
     * When true, both the gallery and camera builders enable cropping; false by default, so picks
     * come back uncropped.
     */
    protected boolean isCat=false;

    /**
     * Stores the crop flag and ratio for later launches; a picker that is already open is not
     * affected. Example: setCrop(true, 16, 9) makes the next capture crop to a 16:9 frame.
     */
    public void setCrop(boolean isCat,int x, int y) {
        this.isCat=isCat;
        cat_ratio_x = x;
        cat_ratio_y = y;
    }

    /**
     * Passes null as the already-selected list.
     */
    public void showPhotoDialog(int selectNum, boolean isVideo) {
        showPhotoDialog(selectNum, isVideo, null);
    }

    /**
     * @param selectedMedia 当前已选择相册
     */
    public void showPhotoDialog(int selectNum, boolean isVideo, List<LocalMedia> selectedMedia) {
        // The callback runs only after the user answers the permission request, so the picker
        // opens asynchronously. Nothing opens unless all three permissions are granted; if any one
        // is denied, a toast is shown instead.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request((allGranted, grantedList, deniedList) -> {
                    Log.i(getClass().getName(), "allGranted:" + allGranted + " grantedList:" + grantedList + " deniedList:" + deniedList);
                    if (allGranted) {
                        // Video skips the bottom sheet and goes straight to the system chooser;
                        // images let the user pick camera or album first.
                        if (isVideo) {
                            openPhoto(selectNum, isVideo, selectedMedia);
                        } else {
                            new XPopup.Builder(mContext)
                                    .asCustom(new BottomSheetDialog(mContext)
                                            .setShowLine(true)
                                            .setLineColor(0xFFC0C0C0)
                                            .setStringData("选择照片", new String[]{"拍照", "相册"})
                                            .setOnSelectListener((pos, text) -> {
                                                // pos is the index into the two-item string array:
                                                // index 0, the first item, opens the camera for an
                                                // image, and any other index opens the gallery.
                                                if (pos == 0) {
                                                    capture(false, selectedMedia);
                                                } else {
                                                    openPhoto(selectNum, isVideo, selectedMedia);
                                                }
                                            })
                                            .setItemSize(50))
                                    .show();
                        }
                    } else {
                        showToast("缺少读取相册权限");
                    }
                });
    }

    public void openPhoto(int selectNum, boolean isVideo, List<LocalMedia> selectedMedia) {
        if (isVideo) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
        } else {
            // Crop, ratio and compression come from the shared fields. isCamera(false) turns off
            // the gallery's own camera tile, leaving capture to the bottom sheet's first item.
            // GlideEngine renders the thumbnails and previews.
            PictureSelector.create(this)
                    .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())   //图片或视频
                    .maxSelectNum(selectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .enableCrop(isCat) // 是否裁剪
                    .compress(true) // 是否压缩
                    .isAndroidQTransform(false) //Android Q版本下是否拷贝 压缩、裁剪后的图片至公共目录 Environment.DIRECTORY_DCIM
                    .withAspectRatio(cat_ratio_x, cat_ratio_y)   // 裁剪比例
                    .hideBottomControls(true)    //false show uCrop toolbar；true do not show uCrop toolbar
                    .isGif(true)        //gif
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false) // 是否圆形裁剪
                    .showCropFrame(false)     // 是否显示裁剪框
                    .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)    // 是否开启点击声音
                    .previewEggs(true)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)
                    .selectionMedia(selectedMedia)
                    .loadImageEngine(new GlideEngine())
                    .forResult(188);
        }
    }

    /**
     * Launches PictureSelector's camera. Results return under 188 just as the gallery's do, so
     * onActivityResult handles both the same way. Video recording stops at 15 seconds, and image
     * capture uses the same crop and compression settings as the gallery.
     */
    public void capture(boolean isVideo, List<LocalMedia> selectedMedia) {
        if (isVideo) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofVideo())
                    .recordVideoSecond(15)
                    .videoQuality(1)
                    .selectionMedia(selectedMedia)
                    .forResult(188);
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .enableCrop(isCat) // 是否裁剪
                    .compress(true) // 是否压缩
                    .withAspectRatio(cat_ratio_x, cat_ratio_y) // 裁剪比例
                    .hideBottomControls(true)    // false show uCrop toolbar；true do not show uCrop toolbar
                    .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .selectionMedia(selectedMedia)
                    .forResult(188);  //设置作为startActivityForResult(requestCode)的请求码
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or failed pick returns quietly and no hook is
        // called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 188 is shared by gallery and camera launches, and PictureSelector parses the
        // returned intent into the media list.
        if (requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            openPhotoResult(list);
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            // For a system video pick, the returned content URI is resolved to a file path and
            // wrapped in a single LocalMedia.
            if (data != null) {
                Uri videoUri = data.getData();
                ALog.e("选择视频:" + videoUri);
                Cursor cursor = mContext.getContentResolver().query(videoUri, null, null, null, null);
                // When the resolver gives no cursor, PictureFileUtils resolves the path from the
                // URI directly; duration stays unset on this path.
                if (cursor == null) {
                    String path = PictureFileUtils.getPath(mContext, videoUri);
                    if (!TextUtils.isEmpty(path)) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(path);
                        media.setMimeType("video/mp4");
                        List<LocalMedia> items = new ArrayList<>();
                        items.add(media);
                        openPhotoResult(items);
                    } else {
                        showToast("无效视频");
                    }
                    // Returns early because there is no cursor to close.
                    return;
                } else if (cursor.moveToFirst()) {
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        String type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                        ALog.e("选择视频:" + path + "  " + duration + "   " + type);
                        LocalMedia media = new LocalMedia();
                        media.setPath(path);
                        media.setMimeType("video/mp4");
                        media.setDuration(duration);
                        List<LocalMedia> items = new ArrayList<>();
                        items.add(media);
                        openPhotoResult(items);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("无效视频");
                    }
                }
                // Reached on both the populated-row and the empty-cursor paths.
                cursor.close();
            } else {
                // A null intent carries no URI to read.
                showToast("无效视频");
            }
        }
    }

    /**
     * Override point for subclasses. It receives the picked or captured media, which is one item
     * for a system video pick. It is empty by default, so results are dropped unless a subclass
     * overrides it.
     */
    protected void openPhotoResult(List<LocalMedia> list) {
    }

    /**
     * Second empty override point, for subclasses that take files together with their paths.
     */
    protected void openPhotoResult(List<File> images, List<String> paths) {
    }

    /**
     * ImageEngine adapter that loads the gallery's images through Glide, using cross-fades for
     * full images and grid cells.
     */
    static class GlideEngine implements ImageEngine {

        /**
         * 加载图片
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Cross-fade is enabled so the previous drawable fades out instead of showing through
            // transparent parts of the new image.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
        }

        /**
         * 加载图片，长图放进 longImageView
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
            // Delegates with a null callback, so no loading events are reported.
            loadImage(context, url, imageView, longImageView, null);
        }

        /**
         * 加载图片，长图放进 longImageView；callback (may be null) hears when loading starts and ends.
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // Loads as a Bitmap so its dimensions can be checked before choosing which view shows
            // it.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // super keeps the placeholder behaviour; the callback then shows the
                            // loading state.
                            super.onLoadStarted(placeholder);
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load also hides loading, so the indicator does not stay up.
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        }

                        // Also called with null when the view is cleared. A bitmap whose height
                        // makes it a long image is shown scrollable in longImageView instead.
                        @Override
                        protected void setResource(Bitmap resource) {
                            // isLong is false when the bitmap is null or no long view was given,
                            // so the ordinary ImageView is used. For example, a tall screenshot
                            // that isLongImg accepts is shown in longImageView while imageView is
                            // hidden.
                            boolean isLong = resource != null && longImageView != null
                                    && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            if (longImageView != null) {
                                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                            }
                            imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                            if (isLong) {
                                // A center-crop minimum scale makes the image fill the view, so a
                                // tall image spans the width and scrolls vertically.
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setImage(ImageSource.bitmap(resource));
                            } else {
                                super.setResource(resource);
                            }
                            // A null resource, as on clear, does not end loading; only a delivered
                            // bitmap does.
                            if (resource != null && callback != null) {
                                callback.onHideLoading();
                            }
                        }
                    });
        }

        /**
         * 加载相册目录
         */
        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Folder cover thumbnails are requested at 180x180 and scaled by sizeMultiplier 0.5,
            // so about 90x90 pixels are decoded. They are center-cropped and shown over a
            // placeholder.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(new RequestOptions().placeholder(com.garsatix.breathe.R.drawable.picture_image_placeholder))
                    .transition(BitmapTransitionOptions.withCrossFade(factory))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Replaces the default setResource to show the bitmap with rounded
                            // corners; setCornerRadius takes pixels, so the radius is 8 px at any
                            // density.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        /**
         * 加载gif
         */
        @Override
        public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Loads as a GIF so the animation plays, with no placeholder or transition.
            Glide.with(context).asGif().load(url).into(imageView);
        }

        /**
         * 加载网格图片
         */
        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            // Grid cells load at 200x200, center-cropped, with the same placeholder and cross-fade
            // as folder covers.
            Glide.with(context).load(url).override(200, 200).centerCrop().apply(new RequestOptions().placeholder(com.garsatix.breathe.R.drawable.picture_image_placeholder)).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
        }
    }
}
