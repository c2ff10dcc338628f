/*
 * Lets a subclass screen pick images or videos. showPhotoDialog asks for storage and camera
 * permissions, then opens the gallery directly for video, or else offers a bottom sheet choosing
 * camera or album. Both routes launch the picture selector with REQUEST_CODE_PICTURE and the crop
 * settings stored by setCrop, and onActivityResult hands the selected media to openPhotoResult.
 * Subclasses override openPhotoResult to use the media and yingchangshuioming to hide their
 * permission hint.
 */
package com.garsatix.breathe.base;

import android.Manifest;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.midevan.common.dialog.BottomSheetDialog;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

/**
 * The activity twin of BasePhotoFragment: asks for the storage and camera permissions, offers
 * camera or album, and hands the chosen media to openPhotoResult.
 */
public abstract class BasePhotoActivity extends BaseActivity {
    /**
     * The same code is used by both launches and checked in onActivityResult, so the two must stay
     * equal.
     */
    private static final int REQUEST_CODE_PICTURE = 188;

    /**
     * Defaults give a square ratio with cropping off until setCrop is called.
     */
    protected int cat_ratio_x = 1;
    protected int cat_ratio_y = 1;
    protected boolean isCat = false;

    /**
     * The selector reads these fields when it is launched, so setCrop must come before
     * showPhotoDialog to take effect.
     */
    public void setCrop(boolean isCat, int x, int y) {
        this.isCat = isCat;
        cat_ratio_x = x;
        cat_ratio_y = y;
    }

    public void showPhotoDialog(int selectNum, boolean isVideo) {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request((allGranted, grantedList, deniedList) -> {
                    // The permission request is over: the hint shown while it ran goes away.
                    yingchangshuioming();
                    // Any denied permission ends the flow with a toast, even when only one of the
                    // three is missing.
                    if (!allGranted) {
                        showToast("缺少读取相册权限");
                    } else if (isVideo) {
                        // Video skips the camera or album choice and always opens the gallery.
                        openPhoto(selectNum, true);
                    } else {
                        new XPopup.Builder(this)
                                .asCustom(new BottomSheetDialog(this)
                                        .setShowLine(true)
                                        .setLineColor(0xFFC0C0C0)
                                        .setStringData("选择照片", new String[]{"拍照", "相册"})
                                        .setOnSelectListener((pos, text) -> {
                                            // Position 0, the first of the two options, opens the
                                            // camera; any other position opens the album.
                                            if (pos == 0) {
                                                capture();
                                            } else {
                                                openPhoto(selectNum, false);
                                            }
                                        })
                                        .setItemSize(50))
                                .show();
                    }
                });
    }

    private void openPhoto(int selectNum, boolean isVideo) {
        // At least one and at most selectNum items may be chosen, with no camera tile in the grid;
        // compression is always on and cropping follows isCat.
        PictureSelector.create(this)
                .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .maxSelectNum(selectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(isCat)
                .compress(true)
                .withAspectRatio(cat_ratio_x, cat_ratio_y)
                .hideBottomControls(true)
                .loadImageEngine(new BasePhotoFragment.GlideEngine())
                .forResult(REQUEST_CODE_PICTURE);
    }

    private void capture() {
        // Takes a single image from the camera with the same crop and compression settings as the
        // album route.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(isCat)
                .compress(true)
                .withAspectRatio(cat_ratio_x, cat_ratio_y)
                .hideBottomControls(true)
                .forResult(REQUEST_CODE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code is passed to super only.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURE) {
            openPhotoResult(PictureSelector.obtainMultipleResult(data));
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive the chosen media.
     */
    protected void openPhotoResult(List<LocalMedia> selectList) {
    }

    /**
     * Hides the explanation a subclass shows while the permissions are asked for.
     */
    protected void yingchangshuioming() {
    }
}
