/*
 * Collects the second step of a company profile: a storefront photo, a business licence photo and
 * up to nine environment images, then saves them together with the first-step fields carried in
 * the launching Intent. Picks are made through a camera or album dialog, and imgFlag records which
 * slot the next picker result fills. On Done, local images are uploaded first and the returned
 * names are merged with images that are already remote. The merged result is sent through
 * RecruitController, and an EventBus message is posted on success. Passing an existing company
 * record pre-fills all three slots.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FileUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CompanyDetailBean;
import com.telmeren.recruit.bean.UploadFileListBean;
import com.telmeren.recruit.controller.FileController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CreateCompanyInfoStep2Activity extends BaseActivity {

    /**
     * Target slot for the next picker result: 0 fills the logo, 2 fills the licence, and 1 (any
     * other value) appends to the environment list. Each click handler sets it before opening the
     * dialog.
     */
    int imgFlag = 0;
    /**
     * A null value means the slot is empty. Paths that start with "http" are treated as already
     * uploaded and are sent unchanged.
     */
    LocalMedia localMediaLogo;
    LocalMedia localMediaLicense;

    /**
     * First-step values, read back from Intent extras in initData and passed straight through to
     * setCompany.
     */
    String name;
    String province;
    String city;
    String area;
    String address;
    String post_code;
    String staff_num;
    String about_us;
    int is_list;
    int industry_id;
    double latitude;
    double longitude;

    /**
     * Existing company record; when present, initData pre-fills the three image slots from it.
     */
    CompanyDetailBean.DataBean data;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivLogoDelete)
    ImageView ivLogoDelete;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.ivLicenseDelete)
    ImageView ivLicenseDelete;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.tvDone)
    TextView tvDone;

    /**
     * Backs the environment grid. A trailing null entry stands for the add tile and is kept only
     * while fewer than nine entries exist.
     */
    List<LocalMedia> list;
    CommonAdapter<LocalMedia> adapter;

    FileController fileController;
    RecruitController recruitController;
    /**
     * Remote environment image paths gathered on Done; submit later appends the newly uploaded
     * names to them.
     */
    List<String> httpImgs = new ArrayList<>();

    /**
     * Extra keys must match those read in initData, because a mismatched key silently yields null
     * or the 0 default there.
     */
    public static void launch(Context context, String name,int is_list,int industry_id,String province,String city,String area,String address,double latitude,double longitude,String post_code,String staff_num,String about_us, CompanyDetailBean.DataBean data) {
        context.startActivity(new Intent(context, CreateCompanyInfoStep2Activity.class)
                .putExtra("name", name)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("area", area)
                .putExtra("address", address)
                .putExtra("post_code", post_code)
                .putExtra("staff_num", staff_num)
                .putExtra("about_us", about_us)
                .putExtra("is_list", is_list)
                .putExtra("industry_id", industry_id)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
                .putExtra("data", data));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company_info_step2);
        // Fills the @BindView fields, which the listeners set up in initData rely on.
        ButterKnife.bind(this);
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code and permission set used by verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requests both storage permissions together, but only when at least one of them is not yet
     * granted.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have read or write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    protected void initData() {
        // Null when launched without a record; this is the switch that decides whether the
        // pre-fill at the end of initData runs.
        data = (CompanyDetailBean.DataBean) getIntent().getSerializableExtra("data");

        name = getIntent().getStringExtra("name");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        post_code = getIntent().getStringExtra("post_code");
        staff_num = getIntent().getStringExtra("staff_num");
        about_us = getIntent().getStringExtra("about_us");
        is_list = getIntent().getIntExtra("is_list", 0);
        industry_id = getIntent().getIntExtra("industry_id", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        // Must run before the pre-fill below, because it creates list and adapter, which that
        // block clears and refreshes.
        initRecyclerView();

        ivLogo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // While a logo is set, tapping does nothing; the user has to clear it with the
                // delete icon before picking again.
                if (localMediaLogo != null)
                    return;
                RxPermissions rxPermission = new RxPermissions(CreateCompanyInfoStep2Activity.this);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        imgFlag = 0;
                        showSetPortraitDialog();
                    }
                });
            }
        });

        ivLogoDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Clearing the reference is what makes the Done check fail again and lets the logo
                // tile accept a new pick.
                localMediaLogo = null;
                ivLogoDelete.setVisibility(View.INVISIBLE);
                ivLogo.setImageResource(R.mipmap.icon_pic_add);
            }
        });


        ivLicense.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A set licence is shown in a one-item full-screen preview instead of reopening
                // the picker.
                if (localMediaLicense != null) {
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    localMediaList.add(localMediaLicense);
                    PictureSelector.create(CreateCompanyInfoStep2Activity.this).themeStyle(R.style.picture_default_style).openExternalPreview(0, localMediaList);
                    return;
                }
                RxPermissions rxPermission = new RxPermissions(CreateCompanyInfoStep2Activity.this);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        imgFlag = 2;
                        showSetPortraitDialog();
                    }
                });
            }
        });

        ivLicenseDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                localMediaLicense = null;
                ivLicenseDelete.setVisibility(View.INVISIBLE);
                ivLicense.setImageResource(R.mipmap.icon_pic_add);
            }
        });

        tvDone.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Validation order is logo, then licence, then environment images; the first
                // missing one is reported and nothing is uploaded.
                if (localMediaLogo == null) {
                    showTipToast("请上传企业门面照");
                    return;
                }
                if (localMediaLicense == null) {
                    showTipToast("请上传营业执照");
                    return;
                }
                // A size of one usually means the list holds only the add tile, since any image
                // below nine entries brings the tile with it. The exception is a single item whose
                // path ends in mp4, which gets no tile.
                if (list.size() == 1) {
                    showTipToast("请上传企业环境图片");
                    return;
                }
                List<File> files = new ArrayList<>();
                // Cleared on every tap, so a failed earlier attempt leaves no duplicate remote
                // paths behind.
                httpImgs.clear();
                // File order matters: logo, then licence, then environment images, each only if
                // local. The source is the compressed path, else the cropped path, else the
                // original. On Android Q and later the original is parsed as a Uri and converted
                // via FileUtil; below Q it is used as a file path.
                if (!localMediaLogo.getPath().startsWith("http")) {
                    if (!TextUtils.isEmpty(localMediaLogo.getCompressPath())) {
                        files.add(new File(localMediaLogo.getCompressPath()));
                    } else if (!TextUtils.isEmpty(localMediaLogo.getCutPath())) {
                        files.add(new File(localMediaLogo.getCutPath()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            files.add(FileUtil.uriToFile(Uri.parse(localMediaLogo.getPath()), getApplicationContext()));
                        } else {
                            files.add(new File(localMediaLogo.getPath()));
                        }
                    }
                }

                // Same resolution as the logo, added second, so submit can take the licence name
                // right after the logo name.
                if (!localMediaLicense.getPath().startsWith("http")) {
                    if (!TextUtils.isEmpty(localMediaLicense.getCompressPath())) {
                        files.add(new File(localMediaLicense.getCompressPath()));
                    } else if (!TextUtils.isEmpty(localMediaLicense.getCutPath())) {
                        files.add(new File(localMediaLicense.getCutPath()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            files.add(FileUtil.uriToFile(Uri.parse(localMediaLicense.getPath()), getApplicationContext()));
                        } else {
                            files.add(new File(localMediaLicense.getPath()));
                        }
                    }
                }

                // Null entries (the add tile) are skipped. Remote entries go to httpImgs and are
                // not uploaded again; local ones are appended to files after the logo and licence.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null)
                        continue;
                    LocalMedia localMedia = list.get(i);
                    if (localMedia.getPath().startsWith("http")) {
                        httpImgs.add(localMedia.getPath());
                        continue;
                    }
                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                        files.add(new File(localMedia.getCompressPath()));
                    } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                        files.add(new File(localMedia.getCutPath()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            files.add(FileUtil.uriToFile(Uri.parse(localMedia.getPath()), getApplicationContext()));
                        } else {
                            files.add(new File(localMedia.getPath()));
                        }
                    }
                }
                // If every image is already remote, the upload is skipped and submit receives an
                // empty list. Both http checks in submit then take the remote branch, so nothing
                // is read from that list.
                if (files.size() > 0) {
                    uploadFile(files);
                } else {
                    submit(new ArrayList<>());
                }
            }
        });
        // Pre-fills from an existing record by wrapping each stored path in a bare LocalMedia.
        // With no compressed or cropped path set, display and upload both fall back to that stored
        // path.
        if (data != null) {
            if (localMediaLogo == null)
                localMediaLogo = new LocalMedia();
            localMediaLogo.setPath(data.getImage());
            setLogo();
            if (localMediaLicense == null)
                localMediaLicense = new LocalMedia();
            // Only the first entry of the record's company image list is used as the licence.
            localMediaLicense.setPath(data.getCompany_image().get(0));
            setLicense();
            List<String> product = data.getProduct();
            list.clear();
            for (int i = 0; i < product.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(product.get(i));
                list.add(localMedia);
            }
            // Adds the add tile unless the list already has nine entries or its first item's path
            // ends in mp4. For example, a record with four products gives five entries.
            if (list.size() < 9 && (list.size() <= 0 || !list.get(0).getPath().endsWith("mp4")))
                list.add(null);
            adapter.notifyDataSetChanged();

        }
        hideLoadingLayout();
    }

    /**
     * Shows progress for the upload only. On success, submit opens its own progress dialog and
     * consumes the returned names; on failure the error message is shown and nothing is saved.
     */
    private void uploadFile(List<File> files) {
        showProgressDialog();
        if (fileController == null)
            fileController = new FileController();
        fileController.uploadFileList(files, this, new onCallBack<UploadFileListBean>() {
            @Override
            public void onSuccess(UploadFileListBean result) {
                dismissProgressDialog();
                submit(result.getData().getName());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    private void submit(List<String> images) {
        showProgressDialog();
        if (recruitController == null)
            recruitController = new RecruitController();
        String logo;
        // Names are consumed from the front in the order uploadFile received the files. A local
        // logo takes index 0, and a local licence takes the next one after removal. For example,
        // with both local, names [a, b, c] give logo a, licence b and environment [c].
        if (localMediaLogo.getPath().startsWith("http")) {
            logo = localMediaLogo.getPath();
        } else {
            logo = images.get(0);
            images.remove(0);
        }
        String licence;
        if (localMediaLicense.getPath().startsWith("http")) {
            licence = localMediaLicense.getPath();
        } else {
            licence = images.get(0);
            images.remove(0);
        }
        // Remote environment images come first, followed by the uploaded ones.
        httpImgs.addAll(images);
        // Joins with commas and trims the final comma. For example, [x, y, c] becomes "x,y,c", and
        // an empty list leaves str as "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < httpImgs.size(); i++) {
            stringBuffer.append(httpImgs.get(i) + ",");
        }
        String str = "";
        if (stringBuffer.length() > 0) {
            str = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        // On success it posts "set_company_success" on EventBus before closing this screen. On
        // failure the screen stays open with its selections, so Done can be tapped again.
        recruitController.setCompany(name, is_list, industry_id, province, city, area, address, latitude, longitude, post_code, staff_num, about_us, "无", "无", logo, licence, str, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                EventBus.getDefault().post(new MessageEvent("set_company_success"));
                dismissProgressDialog();
                showSuccessToast(result.getMessage());
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    /**
     * Starts the list with a single null entry, so the grid first shows only the add tile.
     */
    private void initRecyclerView() {
        recyclerViewImg.setNestedScrollingEnabled(false);
        recyclerViewImg.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        list.add(null);
        adapter = new CommonAdapter<LocalMedia>(getApplicationContext(), R.layout.item_company_img, list) {
            @Override
            protected void convert(ViewHolder holder, LocalMedia item, int position) {
                ImageView view = holder.getView(R.id.iv);
                // Null entries render as the add tile with the delete icon hidden; others load
                // from the compressed, cropped or original path, using the remote or local loader
                // depending on an "http" prefix.
                if (item == null) {
                    view.setImageResource(R.mipmap.icon_company_img_add);
                    holder.setVisible(R.id.ivDelete, false);
                } else {
                    holder.setVisible(R.id.ivDelete, true);
                    String path;
                    if (!TextUtils.isEmpty(item.getCompressPath())) {
                        path = item.getCompressPath();
                    } else if (!TextUtils.isEmpty(item.getCutPath())) {
                        path = item.getCutPath();
                    } else {
                        path = item.getPath();
                    }
                    if (path.startsWith("http")) {
                        ImageUtil.setImage(getApplicationContext(), path, view, R.drawable.img_defaultimg);
                    } else {
                        ImageUtil.setLocalImage(getApplicationContext(), path, view, R.drawable.img_defaultimg);
                    }
                    holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // Removes the tapped image, then restores the add tile if the list is
                            // empty or the last entry is a real image below nine. For example,
                            // deleting from nine images leaves eight, and the tile makes nine
                            // entries again.
                            list.remove(position);
                            if (list.size() == 0 || (list.size() < 9 && list.get(list.size() - 1) != null))
                                list.add(null);
                            adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                        }
                    });
                }
            }
        };
        recyclerViewImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add tile (a null entry or a position past the list end) opens the
                // picker; tapping an image does nothing here.
                if (position >= list.size() || list.get(position) == null) {
                    RxPermissions rxPermission = new RxPermissions(CreateCompanyInfoStep2Activity.this);
                    rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            imgFlag = 1;
                            showSetPortraitDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Bottom sheet shared by all three slots; the album branch reads imgFlag to choose how many
     * images may be picked.
     */
    private void showSetPortraitDialog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_set_portrait;
            }

            @Override
            public void  onDismiss() {

            }

            @Override
            public void initView(@NotNull Dialog dialog, @NotNull View root) {
                root.findViewById(R.id.tvCamera).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Camera capture with a 16:9 crop; unlike the album path, it leaves the
                        // add tile in place.
                        SelectorImageUtil.openImageCameraCrop169(CreateCompanyInfoStep2Activity.this, false);
                        dialog.dismiss();
                    }
                });
                root.findViewById(R.id.tvAlbum).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        // Drops the trailing add tile before opening, so the remaining count is
                        // exact. For example, three images plus the tile become three, so up to
                        // six more may be chosen. onActivityResult puts the tile back.
                        if (imgFlag == 1) {
                            if (list.size() > 0 && list.get(list.size() - 1) == null) {
                                list.remove(list.size() - 1);
                            }
                            SelectorImageUtil.openGallery16and9(CreateCompanyInfoStep2Activity.this, 9 - list.size(), 1, 2, false, null);
                        } else {
                            SelectorImageUtil.openGallery16and9(CreateCompanyInfoStep2Activity.this, 1, 1, 2, false, null);
                        }
                    }
                });
                root.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, so nothing is changed but the add tile, which the
        // album path drops before opening, coming back.
        if (data == null) {
            if (imgFlag == 1 && !list.contains(null)) {
                list.add(null);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Only picker results that succeeded are handled. The logo and licence slots take the
        // first selected item, replacing any earlier value.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (imgFlag == 0) {
                localMediaLogo = selectList.get(0);
                setLogo();
            } else if (imgFlag == 2) {
                localMediaLicense = selectList.get(0);
                setLicense();
            } else {
                // Removes the tile if it is still last (the camera path leaves it), appends the
                // picks, then re-adds the tile under the same nine-entry and mp4 rule used in
                // initData.
                if (list.size() > 0 && list.get(list.size() - 1) == null)
                    list.remove(list.size() - 1);
                list.addAll(selectList);
                if (list.size() < 9 && (list.size() <= 0 || !list.get(0).getPath().endsWith("mp4")))
                    list.add(null);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Prefers the compressed path, then the cropped path, then the original. It chooses the remote
     * or local image loader from an "http" prefix and shows the delete icon so the logo can be
     * cleared.
     */
    private void setLogo() {
        String path;
        if (!TextUtils.isEmpty(localMediaLogo.getCompressPath())) {
            path = localMediaLogo.getCompressPath();
        } else if (!TextUtils.isEmpty(localMediaLogo.getCutPath())) {
            path = localMediaLogo.getCutPath();
        } else {
            path = localMediaLogo.getPath();
        }
        if (path.startsWith("http")) {
            ImageUtil.setImage(getApplicationContext(), path, ivLogo, R.drawable.img_defaultimg);
        } else {
            ImageUtil.setLocalImage(getApplicationContext(), path, ivLogo, R.drawable.img_defaultimg);
        }
        ivLogoDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Same path preference and loader choice as setLogo, applied to the licence slot and its
     * delete icon.
     */
    private void setLicense() {
        String path;
        if (!TextUtils.isEmpty(localMediaLicense.getCompressPath())) {
            path = localMediaLicense.getCompressPath();
        } else if (!TextUtils.isEmpty(localMediaLicense.getCutPath())) {
            path = localMediaLicense.getCutPath();
        } else {
            path = localMediaLicense.getPath();
        }
        if (path.startsWith("http")) {
            ImageUtil.setImage(getApplicationContext(), path, ivLicense, R.drawable.img_defaultimg);
        } else {
            ImageUtil.setLocalImage(getApplicationContext(), path, ivLicense, R.drawable.img_defaultimg);
        }
        ivLicenseDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "完善公司信息";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
