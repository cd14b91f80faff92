package com.telmeren.recruit.view.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FileUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MsgListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.UploadFileListBean;
import com.telmeren.recruit.controller.FileController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.personal.jobs.MyResumeListActivity;
import com.telmeren.recruit.view.personal.jobs.MySeeLogActivity;
import com.telmeren.recruit.view.personal.jobs.SignUpRecordActivity;
import com.telmeren.recruit.view.personal.jobs.collect.MyCollectionActivity;
import com.telmeren.recruit.view.personal.partner.FansActivity;
import com.telmeren.recruit.view.personal.partner.MyBalanceActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.personal.recruit.JobManageActivity;
import com.telmeren.recruit.view.personal.recruit.MyCollectionResumeActivity;
import com.telmeren.recruit.view.personal.recruit.OrderActivity;
import com.telmeren.recruit.view.personal.recruit.ResumeListActivity;
import com.telmeren.recruit.view.personal.recruit.UnlockPeopleActivity;
import com.telmeren.recruit.widget.XCardViewII;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//我的
public class PersonalFragment extends BaseFragment {


    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.rlUnLock)
    RelativeLayout rlUnLock;
    @BindView(R.id.rlJob)
    RelativeLayout rlJob;
    @BindView(R.id.rlResume)
    RelativeLayout rlResume;
    @BindView(R.id.rlEditResume)
    RelativeLayout rlEditResume;
    @BindView(R.id.rlSharePoster)
    RelativeLayout rlSharePoster;
    @BindView(R.id.rlLog)
    RelativeLayout rlLog;
    @BindView(R.id.rlMySeeLog)
    RelativeLayout rlMySeeLog;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlVisitorLog)
    RelativeLayout rlVisitorLog;
    @BindView(R.id.cardData)
    XCardViewII cardData;
    @BindView(R.id.tvUnRead)
    TextView tvUnRead;
    @BindView(R.id.viewUnRead)
    View viewUnRead;
    @BindView(R.id.rlMyCollect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.tvInvatat_code)
    TextView tvInvatatCode;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;

    FileController fileController;
    JobSeekerController jobSeekerController;
    LoginController loginController;
    RecruitController recruitController;
    /**
     * Current portrait value, set by setData and by a successful setUserInfo, and reused when only
     * the nickname is saved.
     */
    String img;
    /**
     * Null until the first successful profile load.
     */
    PersonalInfoBean.DataBean data;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        // Load-more is marked finished so that only pull-to-refresh is active.
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        viewUnRead.setVisibility(View.INVISIBLE);

        // Resume editing is shown only when a token is stored; with no token the layout default
        // stays.
        if (!TextUtils.isEmpty(UserUtil.getInstanse().getToken()))
            rlEditResume.setVisibility(View.VISIBLE);

        // Type 1 is a job seeker, 2 a recruiter, 3 a partner channel; any other type keeps the
        // visibility set in the layout.
        if (UserUtil.getInstanse().getUserType() == 1) {//求职者
            rlUnLock.setVisibility(View.GONE);
            rlJob.setVisibility(View.GONE);
            rlResume.setVisibility(View.GONE);
            rlSharePoster.setVisibility(View.GONE);
            rlMySeeLog.setVisibility(View.VISIBLE);
        } else if (UserUtil.getInstanse().getUserType() == 2) {//招聘者
            rlLog.setVisibility(View.GONE);
            rlMySeeLog.setVisibility(View.GONE);
            rlSharePoster.setVisibility(View.GONE);
            tvEdit.setText("修改资料");
        } else if (UserUtil.getInstanse().getUserType() == 3) {//合作渠道
            rlSharePoster.setVisibility(View.VISIBLE);
            cardData.setVisibility(View.VISIBLE);
            tvInvatatCode.setVisibility(View.VISIBLE);
            rlJob.setVisibility(View.GONE);
            rlResume.setVisibility(View.GONE);
            rlUnLock.setVisibility(View.GONE);
            rlMySeeLog.setVisibility(View.VISIBLE);
        }


        getUserData();
        getUnReadData();

        rlUnLock.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //解锁人才
                UnlockPeopleActivity.launch(getActivity());
            }
        });

        rlJob.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //职位管理
                JobManageActivity.launch(getActivity());
            }
        });

        rlResume.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //简历列表
                ResumeListActivity.launch(getActivity());
            }
        });

        ll3.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //账户余额
                MyBalanceActivity.launch(getActivity());
            }
        });

        ll4.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //查看订单
                OrderActivity.launch(getActivity());
            }
        });

        ll5.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //粉丝
                FansActivity.launch(getActivity());
            }
        });

        rlVisitorLog.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //访客日志
                VisitorLogActivity.launch(getActivity());
            }
        });


        rlMySeeLog.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //我查看的日志
                MySeeLogActivity.launch(getActivity());
            }
        });


        ivMsg.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //消息列表
                MsgActivity.launch(getActivity());
            }
        });

        rlSharePoster.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //生成海报
                if (data == null)
                    return;
                SharePosterActivity.launch(getActivity(), data.getRealname(), data.getPidNameDup());
            }
        });


        rlLogout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //退出登录
                showLogoutDialog();
            }
        });


        ivPortrait.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //头像
                showSetPortraitDialog();
            }
        });

        tvName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //昵称
                showEditNameDialog();
            }
        });

        // Pull-to-refresh reloads the profile only; the unread dot is refreshed through the
        // "refresh_msg_list" event.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserData();
            }
        });

        setUnRead();
    }

    private void setUnRead() {
        // The unread count is shown only while rlResume is visible, which initData allows for user
        // type 2 and any type other than 1 or 3.
        if (rlResume.getVisibility() != View.VISIBLE)
            return;
            int unReadNum = UserUtil.getInstanse().getUnReadNumById(UserUtil.getInstanse().getUserId());
          // Zero or a negative count hides the badge instead of showing a number.
          if(unReadNum<=0){
              tvUnRead.setVisibility(View.INVISIBLE);
          }else {
              tvUnRead.setVisibility(View.VISIBLE);
              tvUnRead.setText(""+unReadNum);
          }

    }

    private void getUnReadData() {
        if (recruitController == null)
            recruitController = new RecruitController();
        // Loads page 1 of the message list and checks only the messages on that page.
        recruitController.msgList(NetWorkLink.first_page, this, new onCallBack<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean bean) {
                List<MsgListBean.DataBeanX.DataBean> data = bean.getData().getData();
                // Hidden first so a dot from an earlier load is cleared; it shows as soon as one
                // message has status 0 and the loop stops there.
                viewUnRead.setVisibility(View.INVISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getStatus() == 0) {
                        viewUnRead.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void showEditNameDialog() {
        // Request code 1 routes the edited name back to onActivityResult.
        EditPersonalInfoActivity.launchForResult(getActivity(), "昵称", tvName.getText().toString(), 1);
    }

    private void getUserData() {
        if (jobSeekerController == null)
            jobSeekerController = new JobSeekerController();
        jobSeekerController.getPersonalInfo(this, new onCallBack<PersonalInfoBean>() {
            @Override
            public void onSuccess(PersonalInfoBean bean) {
                // Closes the progress dialog opened by the "refresh_balance" event; refresh
                // results close the spinner through finishRefresh.
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void setData(PersonalInfoBean.DataBean data) {
        this.data = data;

        // The hint shows whenever the name text ends up empty.
        tvName.setHint("未设置");
        XUtil.setText(tvName, data.getRealname());
        img = data.getImage();
        ImageUtil.setImage(getActivity().getApplicationContext(), img, ivPortrait, R.drawable.img_defaulthead);
        XUtil.setText(tvBalance, FormatUtil.setDoubleToString(data.getTotal_balance()));
        XUtil.setText(tvOrder, data.getChild_order() + "");
        XUtil.setText(tvFans, data.getFans_count() + "");
        XUtil.setText(tvInvatatCode, "邀请码：" + data.getInvitation_code());

        // Keeps the stored phone in UserUtil in step with the latest profile.
        UserUtil.getInstanse().setPhone(data.getPhone());
    }

    @OnClick({R.id.rlEditResume, R.id.rlLog,R.id.rlMyCollect,R.id.rlSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlEditResume:
                //编辑简历
                if (UserUtil.getInstanse().getUserType() == 1||UserUtil.getInstanse().getUserType() == 3) {
                    MyResumeListActivity.launch(getActivity());
                } else if (UserUtil.getInstanse().getUserType() == 2) {
                    //编辑信息
                    CreateCompanyInfoActivity.launch(getActivity(), true);
                }
                break;
            case R.id.rlLog:
                //报名记录
                SignUpRecordActivity.launch(getActivity());
                break;

            case R.id.rlMyCollect:
                //我的收藏

                if (UserUtil.getInstanse().getUserType() == 1) {//求职者
                    MyCollectionActivity.launch(getActivity());
                }else if(UserUtil.getInstanse().getUserType() == 2) {
                    MyCollectionResumeActivity.launch(getActivity());
                }else {
                    MyCollectionActivity.launch(getActivity());
                }
                break;

            case R.id.rlSetting:
                //设置
                SettingActivity.launch(getActivity());
                break;
        }
    }


    private void showSetPortraitDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCamera).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        //拍照
                        SelectorImageUtil.openImageCameraCrop11(getActivity(), true);
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvAlbum).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        //相册
                        dialog.dismiss();
                        SelectorImageUtil.openGallery1and1(getActivity(),1,1,2,true,null);
                    }
                });
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        //取消
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_set_portrait;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling for every request code, including a cancelled nickname edit.
        if(data==null)
            return;
        // Request code 1 matches the nickname editor started in showEditNameDialog; the current
        // portrait in img is sent again so only the name changes.
        if (requestCode == 1) {//昵称
            String content = data.getStringExtra("content");
            setUserInfo(img, content);
            return;
        }
        // Only a result with request code 188 and RESULT_OK is treated as picked media; only the
        // first item is uploaded, and an empty or null result list ends here.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if(result==null||result.size()==0)
                return;
            List<File> fileList=new ArrayList<>();
            // Preference order is compressed file, then cropped file, then the original path; a
            // non-empty compress path wins even when a crop path also exists.
            if(!TextUtils.isEmpty(result.get(0).getCompressPath())){//是否压缩
                fileList.add(new File(result.get(0).getCompressPath()));
            }else if(!TextUtils.isEmpty(result.get(0).getCutPath())){//是否剪切
                fileList.add(new File(result.get(0).getCutPath()));
            }else {
                // From API 29 the original path is parsed as a Uri and turned into a File through
                // FileUtil; below that it is used as a plain file path.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    fileList.add(FileUtil.uriToFile(Uri.parse(result.get(0).getPath()),getActivity().getApplicationContext()));
                }else {
                    fileList.add(new File(result.get(0).getPath()));
                }
            }
            uploadFile(fileList);
        }
    }

    private void uploadFile(List<File> fileList) {
        showProgressDialog();
        if (fileController == null)
            fileController = new FileController();
        fileController.uploadFileList(fileList, this, new onCallBack<UploadFileListBean>() {
            @Override
            public void onSuccess(UploadFileListBean bean) {
                dismissProgressDialog();
                // Only the first returned name is used as the new portrait, and the nickname on
                // screen is sent again with it.
                setUserInfo(bean.getData().getName().get(0), tvName.getText().toString());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Name and portrait are always sent together, so each caller passes the value it keeps
     * unchanged; img and tvName change only after the server accepts.
     */
    private void setUserInfo(final String image, final String name) {
        showProgressDialog();
        if (loginController == null)
            loginController = new LoginController();
        loginController.setUserInfo(name, image, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                img = image;
                ImageUtil.setLocalImage(getActivity(), img, ivPortrait, R.drawable.img_defaulthead);
                tvName.setText(name);
                showSuccessToast("修改成功");
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Three event strings are handled: "refresh_balance" reloads the profile with a progress
     * dialog, "refresh_msg_list" reloads the unread dot, and "refresh_unRead_fragment" redraws the
     * count from UserUtil.
     */
    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_balance")) {
            showProgressDialog();
            getUserData();
        } else if (event.getMessage().equals("refresh_msg_list")) {
            getUnReadData();
        } else if (event.getMessage().equals("refresh_unRead_fragment")) {
            setUnRead();
        }
    }

    private void showLogoutDialog() {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "你确定要退出登录吗?", "取消", "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                // The token is cleared before the login screen opens; this fragment and its
                // activity are not closed here.
                UserUtil.getInstanse().setToken(null);
                LoginActivity.launch(getActivity());
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onDismiss() {

            }
        });
    }
}
