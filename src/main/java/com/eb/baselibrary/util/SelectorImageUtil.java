/*
 * Static launchers that configure a PictureSelector builder on the caller's Activity and end in
 * forResult, so results come back in that Activity's onActivityResult rather than as return
 * values. The variants differ by source (camera, image-only gallery or all-media gallery), by crop
 * mode (free-form, 16:9, 1:1, caller-given ratio or none), by compression, and by whether a prior
 * selection is passed back in. Most use PictureConfig.CHOOSE_REQUEST, but openImageCameraII and
 * both system-camera methods use 909, so the receiving Activity has to handle both codes. getPath
 * supplies and creates the compression output folder, and the class holds no state of its own.
 */
package com.eb.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

public class SelectorImageUtil {

    // 相机
    public static void openImageCameraCrop(Activity activity, boolean isCircle) {
        // Camera capture with single selection (selectionMode 1), free-form cropping enabled and
        // compression on, with compressed files written to getPath(). getPath() is evaluated while
        // the chain is built, so the output folder exists before the camera opens. isCircle is
        // passed straight to circleDimmedLayer.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相机 16:9 裁剪
    public static void openImageCameraCrop169(Activity activity, boolean isCircle) {
        // Same camera flow as openImageCameraCrop, but with a fixed 16:9 ratio through
        // withAspectRatio(16, 9) and freeStyleCropEnabled(false). Compression is off, so no
        // compressSavePath is set. It also installs the image engine from
        // GlideEngine.createGlideEngine(), which openImageCameraCrop does not. Results return
        // under CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(16, 9)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相机 1:1 裁剪
    public static void openImageCameraCrop11(Activity activity, boolean isCircle) {
        // 1:1 counterpart of openImageCameraCrop169, with the same options except
        // withAspectRatio(1, 1). compressSavePath(getPath()) is still set alongside
        // compress(false), so building the chain creates the folder as a side effect.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compressSavePath(getPath())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相机
    public static void openImageCamera(Activity activity, boolean isCircle) {
        // Camera capture with enableCrop(false) and compress(false). The crop-frame, circle and
        // rotation options that follow are still set on the builder. getPath() still runs and
        // creates the folder, and results return under CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(false)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相机
    public static void openImageCameraII(Activity activity, boolean isCircle, List<LocalMedia> selectList) {
        // Same options as openImageCamera, plus selectionMedia(selectList), which hands the
        // caller's current selection to the picker. It reports under request code 909 instead of
        // CHOOSE_REQUEST. That is the code the system-camera methods also use, so a receiver
        // handling 909 sees both PictureSelector results and system-camera results under one code.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .selectionMedia(selectList)// 是否传入已选图片
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(false)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(909);
    }

    // 相机 调起系统相机
    public static void openImageCameraNoCrop(Activity activity, boolean isCircle) {
        // The cast needs a FragmentActivity or subclass. Any other Activity throws
        // ClassCastException here, before any permission prompt is shown.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // Storage and camera permissions are requested together, and request emits one boolean
        // that is true only when all three are granted.
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // On denial nothing is launched, so the caller gets no onActivityResult for
                    // this attempt.
                    if (granted) {
                        // No EXTRA_OUTPUT is put on the intent, so the camera app returns its
                        // result only through the returned Intent, under request code 909.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        activity.startActivityForResult(intent, 909);
                    }
                });
    }

    // 相机 调起系统相机
    public static void openImageCameraNoCropII(Activity activity, boolean isCircle) {
        // Same capture as openImageCameraNoCrop without asking for permissions first. It launches
        // at once with code 909 and no output URI, and no FragmentActivity cast is needed.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, 909);
    }

    /**
     * 相册选图，缩略图缩放到200*200
     */
    public static void openGalleryImg(Activity activity, int maxSelectNum, int minSelectNum,
                                      int select, int aspectX, int aspectY, boolean isCircle, List<LocalMedia> selectList) {
        // Image-only gallery with caller-set count limits and selection mode, and no camera tile.
        // Cropping uses the aspectX:aspectY ratio, passed both to withAspectRatio and to cropWH,
        // and compressed files go to getPath(). glideOverride(200, 200) matches the size named in
        // the Javadoc. Crops are recompressed at quality 80 and files under 100 KB are skipped.
        // Rotation, scaling and frame dragging are all off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(select)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .glideOverride(200, 200)// 压缩图片大小
                .withAspectRatio(aspectX, aspectY)
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(getPath())
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)// 裁剪后压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(aspectX, aspectY)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(300)
                .videoMinSecond(3)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//视频秒数录制 默认60s
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册
    public static void openGallery(Activity activity, int maxSelectNum, int minSelectNum, final int select, boolean isCircle,
                                   List<LocalMedia> selectList) {
        // All-media gallery (ofAll) that shares most settings with openGalleryImg but has no fixed
        // ratio: freeStyleCropEnabled(true), with neither withAspectRatio nor cropWH. Because the
        // list is all media, the video settings set here (videoMinSecond 3, videoMaxSecond 300,
        // recordVideoSecond 15) come along with it, with video preview on and audio preview off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(select)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .glideOverride(200, 200)// 压缩图片大小
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)// 裁剪后压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(300)
                .videoMinSecond(3)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//视频秒数录制 默认60s
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册
    public static void openGalleryII(Activity activity, int maxSelectNum, int minSelectNum,
                                     int select, boolean isCircle, List<LocalMedia> selectList) {
        // All-media gallery that, unlike openGallery, shows the in-picker camera (isCamera(true))
        // and leaves rotation, scaling and frame dragging on. It uses free-form crop with
        // compression into getPath(), and the caller's selectList is passed back in as the
        // preselection. This six-argument overload is distinct from the four-argument
        // openGalleryII further down.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageSpanCount(4)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .selectionMode(select)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)
                .selectionMedia(selectList)// 是否传入已选图片
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册 16/9 的尺寸
    public static void openGallery16and9(Activity activity, int maxSelectNum, int minSelectNum,
                                         int select, boolean isCircle, List<LocalMedia> selectList) {
        // Image gallery with a fixed 16:9 crop (freeStyleCropEnabled(false)), the camera tile
        // shown, compression off and the GlideEngine loader installed. circleDimmedLayer is set to
        // false whatever the arguments. compressSavePath(getPath()) still creates the folder even
        // though nothing is compressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .selectionMode(select)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(false)
                .compressSavePath(getPath())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .freeStyleCropEnabled(false)
                .selectionMedia(selectList)// 是否传入已选图片
                .circleDimmedLayer(false)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(16, 9)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册 1/1 的尺寸
    public static void openGallery1and1(Activity activity, int maxSelectNum, int minSelectNum,
                                        int select, boolean isCircle, List<LocalMedia> selectList) {
        // Identical to openGallery16and9 except for withAspectRatio(1, 1), which gives a square
        // crop frame. As there, the caller's selectList is passed back as the preselection.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .selectionMode(select)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(false)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(false)
                .selectionMedia(selectList)// 是否传入已选图片
                .circleDimmedLayer(false)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册 不裁剪
    public static void openGalleryNoCrop(Activity activity, int maxSelectNum, int minSelectNum, int select,
                                         int aspectX, int aspectY, boolean isCircle, List<LocalMedia> selectList) {
        // All-media gallery with enableCrop(false), while aspectX and aspectY are still forwarded
        // to withAspectRatio and cropWH. Compression stays on, with output in getPath(). It
        // differs from openGallery by hiding the bottom controls (hideBottomControls(true)) and by
        // enabling audio preview.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(select)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .glideOverride(200, 200)// 压缩图片大小
                .withAspectRatio(aspectX, aspectY)
                .hideBottomControls(true)
                .isGif(false)
                .compressSavePath(getPath())
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)// 裁剪后压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(aspectX, aspectY)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(300)
                .videoMinSecond(3)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//视频秒数录制 默认60s
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 相册 单选
    public static void openGalleryII(Activity activity, int aspectX, int aspectY, List<LocalMedia> selectList) {

        // Single image pick: maxSelectNum, minSelectNum and selectionMode are all 1. The camera
        // tile is shown, the crop uses the aspectX:aspectY ratio and compressed files go to
        // getPath(). Its video limits (5 to 15 s) differ from those in the multi-pick methods.
        // Java picks the overload by parameter list, so a four-argument openGalleryII call lands
        // here and a six-argument call lands in the all-media variant.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .glideOverride(200, 200)// 压缩图片大小
                .withAspectRatio(aspectX, aspectY)
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(getPath())
                .circleDimmedLayer(false)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)// 裁剪后压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(aspectX, aspectY)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(15)
                .videoMinSecond(5)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)//视频秒数录制 默认60s
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 重置画像
    public static void openGalleryResetPortrait(Activity activity, int aspectX, int aspectY, boolean isCircle) {
        // Single image pick for resetting a portrait: the count is fixed at 1, there is no camera
        // tile, and the crop uses the aspectX:aspectY ratio, with isCircle choosing the circular
        // overlay. Compressed files go to getPath(). selectionMedia receives null rather than a
        // caller list, and the method has no selectList parameter at all.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .glideOverride(200, 200)// 压缩图片大小
                .withAspectRatio(aspectX, aspectY)
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(getPath())
                .circleDimmedLayer(isCircle)// 圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)
                .previewEggs(false)
                .cropCompressQuality(80)// 裁剪后压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropWH(aspectX, aspectY)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .rotateEnabled(false)
                .scaleEnabled(false)
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Returns the compression output directory under the app's internal files directory, ending in
     * a slash, e.g. <filesDir>/Luban/image/, and creates it first if needed.
     */
    public static String getPath() {
        // The context comes from AppManager's currentActivity(), not from a parameter, so this
        // runs only as long as AppManager can supply a current activity. The folder sits in
        // app-private storage, which needs no storage permission.
        String path = AppManager.getAppManager().currentActivity().getApplicationContext()
                .getFilesDir().getAbsolutePath() + "/Luban/image/";
        File file = new File(path);
        // The boolean from mkdirs is ignored. It is false whenever the folder already exists,
        // which is the usual case after the first call, and the path is returned either way.
        file.mkdirs();
        return path;
    }

}
