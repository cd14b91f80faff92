/*
 * Settings screen offering cache clearing, an about page and logout. onCreate inflates the layout
 * and binds views with ButterKnife, and initData then reads the cache size into the label and
 * attaches the logout listener, so initData relies on that bind having happened. Cache and about
 * clicks reach onViewClicked through the generated binding, while logout goes through its own
 * listener and a confirmation dialog.
 */
package com.telmeren.recruit.view.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.CleanMessageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.login.LoginActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.rlCache)
    RelativeLayout rlCache;
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;

    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getCacheSize();
        hideLoadingLayout();
        // rlLogout is not in the @OnClick list, so this listener is its only click handler.
        rlLogout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void showLogoutDialog() {
        DialogUtil.showDefaultDialog(this,
                "退出登录",
                "你确定要退出登录吗?",
                "取消",
                "确定", getResources().getColor(R.color.color_text),
                getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    // The token is cleared before the screens are closed, and login is started
                    // last, so the stack is torn down for a logged-out user and the login screen
                    // opens afterwards.
                    @Override
                    public void confirm() {
                        UserUtil.getInstanse().setToken(null);
                        AppManager.getAppManager().finishAllActivity();
                        LoginActivity.launch(SettingActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    //获取缓存
    private void getCacheSize() {
        // Any failure while measuring is only printed, and the label keeps its previous text.
        try {
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.rlCache, R.id.rlAboutUs})
    public void onViewClicked(View view) {
        // Switches on the id because both rows share this handler. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.rlCache:
                //缓存
                clearChahe();
                break;
            case R.id.rlAboutUs:
                AboutUsActivity.launch(SettingActivity.this);
                break;
        }
    }

    // 清除缓存
    private void clearChahe() {
        // The size is read again after clearing so the label shows what remains instead of the old
        // figure.
        CleanMessageUtil.clearAllCache(this);
        getCacheSize();
        showToast("缓存已清除");

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "设定";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
