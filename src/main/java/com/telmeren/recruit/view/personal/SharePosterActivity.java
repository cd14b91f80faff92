/*
 * Builds a share poster from a background image, the caller's name and area, and a QR code for the
 * app's share link, then shares a snapshot of it. launch passes name and areaName as extras that
 * initData reads back. initData positions the text and QR views by fixed top margins, loads the
 * background asynchronously and draws the QR code at once. The title bar's right button opens a
 * bottom dialog whose WeChat and Moments entries screenshot rlContent at that moment and pass the
 * bitmap to ShareUtil. The static saveImg, savePic and file2Uri write view snapshots to PNG files
 * and register them with the media store.
 */
package com.telmeren.recruit.view.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ClickUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.FileUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.ToastUtils;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.view.BaseToastActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.util.AppUtil;
import com.telmeren.recruit.util.MyFileProvider;
import com.telmeren.recruit.util.QRCode;
import com.telmeren.recruit.util.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePosterActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvAreaName)
    TextView tvAreaName;
    @BindView(R.id.tvMyName)
    TextView tvMyName;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    public static String PATH_PHOTOGRAPH = "/zhaopin/";
    String name;
    String areaName;

    /**
     * The extra keys name and areaName must match the ones initData reads back.
     */
    public static void launch(Context mContext, String name, String areaName) {
        mContext.startActivity(new Intent(mContext, SharePosterActivity.class).putExtra("name", name).putExtra("areaName", areaName));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        name = getIntent().getStringExtra("name");
        areaName = getIntent().getStringExtra("areaName");
        tvAreaName.setText(areaName);
//        tvAreaName的位置设置为离上面182dp
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAreaName.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dip2px(getApplicationContext(), 182), 0, 0);
        tvAreaName.setLayoutParams(layoutParams);
        tvMyName.setText(name);
        RelativeLayout.LayoutParams tvMyNameLp = (RelativeLayout.LayoutParams) tvMyName.getLayoutParams();
        tvMyNameLp.setMargins(0, DisplayUtil.dip2px(getApplicationContext(), 320), 0, 0);
        tvMyName.setLayoutParams(tvMyNameLp);
        RelativeLayout.LayoutParams ivCodeLp = (RelativeLayout.LayoutParams) ivCode.getLayoutParams();
        ivCodeLp.setMargins(0, DisplayUtil.dip2px(getApplicationContext(), 345), 0, 0);
        ivCode.setLayoutParams(ivCodeLp);
        // Glide delivers the bitmap later on the main thread, and hideLoadingLayout is called only
        // in this callback, so the loading layout stays until the image arrives.
        Glide.with(getApplicationContext()).asBitmap().load(R.mipmap.bg_poster).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                hideLoadingLayout();
//                将iv的高度按图片宽高比缩放到屏幕宽度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.width = DisplayUtil.getScreenWidth(getApplicationContext());
                // Multiplying before dividing keeps precision in integer math. A 750 by 1334 image
                // on a 1080 px wide screen gives 1334 * 1080 / 750 = 1920 px, with the fraction
                // dropped.
                layoutParams.height = resource.getHeight() * layoutParams.width / resource.getWidth();
                iv.setLayoutParams(layoutParams);
                // FIT_XY does not distort here because the view already has the image's aspect
                // ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(resource);
            }
        });
        // Drawn synchronously, with the layout-param width of ivCode passed as its size, so the QR
        // code shows before the background finishes loading.
        Bitmap mBitmap = QRCode.createQRCode(AppUtil.shareUrl, ivCodeLp.width);
        Log.e("shareposter","bitmap = "+mBitmap.getWidth());
        ivCode.setImageBitmap(mBitmap);

        // Tapping this right-hand text reaches onRightClick, which opens the share dialog.
        setRightText("分享");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showShare();

    }

    private void showShare() {
        DialogUtil.showBottomToTopDialog(SharePosterActivity.this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View v) {

                TextView tvCancel = v.findViewById(R.id.tvCancel);
                LinearLayout llWechat = v.findViewById(R.id.llWechat);
                LinearLayout llMoments = v.findViewById(R.id.llMoments);
                LinearLayout llCopyLink = v.findViewById(R.id.llCopyLink);

                llWechat.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // A second guard on top of OnMultiClickListener, so either one can drop a
                        // quick repeat tap.
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        // Captures rlContent as currently drawn, so the shared image holds the
                        // background, both names and the QR code.
                        Bitmap screenshot = Util.getNormalViewScreenshot(rlContent);
                        ShareUtil.shareBitmapWeChat(screenshot, Wechat.NAME, "1",
                                new ShareUtil.onShareCallBack() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    }
                });
                llMoments.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        Bitmap screenshot = Util.getNormalViewScreenshot(rlContent);
                        // Same flow as the WeChat entry, aimed at Moments by platform name.
                        ShareUtil.shareBitmapWeChat(screenshot, WechatMoments.NAME, "1",
                                new ShareUtil.onShareCallBack() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    }
                });


                llCopyLink.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_share;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 保存图片到相册
     */
    public static void saveImg(final BaseToastActivity baseToastActivity, final List<View> listView, final int position) {

        // Saves each view in listView to a PNG on a background thread and collects the paths in
        // listFile on the main thread. The list is consumed from the front and is empty after a
        // full run. If savePic throws, the stream ends with onError, later views are not saved,
        // and the failing view stays at index 0 because removal comes after the save. The progress
        // dialog opens on subscribe and closes on either completion or error.
        Log.e("saveImg","listView = "+listView.size());
         final List<String> listFile = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Log.e("saveImg","subscribe ");
                while (listView.size() != 0) {
                    emitter.onNext(savePic(baseToastActivity, listView.get(0)).getPath());
                    listView.remove(0);
                }
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs on the thread that calls subscribe, before any work starts, so saveImg must
                // be called on the main thread for this dialog call.
                baseToastActivity.showProgressDialog();
            }

            @Override
            public void onNext(String value) {


                listFile.add(value);

                Log.e("saveImg","onNext path = " + value);
            }


            @Override
            public void onError(Throwable e) {
                baseToastActivity.dismissProgressDialog();
                ToastUtils.getInstanse().showErrorText(baseToastActivity, "分享失败");
                Log.e("saveImg", "onError:" + e.getMessage());
            }

            @Override
            public void onComplete() {
                baseToastActivity.dismissProgressDialog();
                Log.e("saveImg","onComplete");
            }
        });
    }


    /**
     * Snapshots v and writes it as a PNG named by the current time in milliseconds under
     * FileUtil's photo folder. It then copies the file into the media store, asks the media
     * scanner to index it and returns the written file. Two calls in the same millisecond produce
     * the same name.
     */
    public static File savePic(Activity context, View v) throws IOException {
        Bitmap bmp = Util.getNormalViewScreenshot(v);
        String imgName = System.currentTimeMillis() + ".png";
        File storeDirectory = FileUtil.getDCIMFile(FileUtil.PATH_PHOTOGRAPH, imgName);
        // A failed write is thrown on, so saveImg reports it and the file is neither registered
        // nor returned.
        try {
            FileOutputStream outStream = new FileOutputStream(storeDirectory);
            // PNG is lossless, so the quality of 100 has no effect. compress returns false when it
            // could not encode.
            boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
            if (!written)
                throw new IOException("PNG not written: " + storeDirectory);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        try {
            // A FileNotFoundException here is only printed, so the file is still scanned and
            // returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), storeDirectory.getAbsolutePath(), imgName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                file2Uri(context, storeDirectory));
        context.sendBroadcast(intent);
        return storeDirectory;
    }


    public static Uri file2Uri(Context context, File mFile) {
        Uri mUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = MyFileProvider.getUriForFile(
                    context, "com.telmeren.recruit.provider", mFile);
        } else {
            mUri = Uri.fromFile(mFile);
        }

        return mUri;

    }


    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "我的海报";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
