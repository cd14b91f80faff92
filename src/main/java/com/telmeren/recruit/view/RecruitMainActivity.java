package com.telmeren.recruit.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.eb.baselibrary.adapter.SimpleFragmentPageAdapter;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telmeren.recruit.R;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.util.AMapLocationUtil;
import com.telmeren.recruit.util.AppUtil;
import com.telmeren.recruit.util.UpdataUtil;
import com.telmeren.recruit.view.index.IndexJobTypeFragment;
import com.telmeren.recruit.view.index.RecruitIndexFragment;
import com.telmeren.recruit.view.personal.PersonalFragment;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class RecruitMainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
     ViewPager viewPager;
    @BindView(R.id.bbl)
     BottomBarLayout mBottomBarLayout;
    @BindView(R.id.ivAdd)
     ImageView ivAdd;
    private List<Fragment> fragments;
    @BindView(R.id.fmIndex)
    FrameLayout fmIndex;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvUnRead)
    TextView tvUnRead;
    IndexJobTypeFragment indexJobTypeFragment;
    boolean mIsExit;
    boolean toCompany;

    public static void launch(Context context, boolean toCompany) {
        context.startActivity(new Intent(context, RecruitMainActivity.class).putExtra("toCompany", toCompany));
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        ImageUtil.baseUrl = NetWorkLink.baseUrl;
        setStateBarUi(0);
        getPermissions();
        fragments = new ArrayList<>();
        fragments.add(new RecruitIndexFragment());
        fragments.add(new PersonalFragment());
        initListener();
        hideLoadingLayout();
        ivAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                AppUtil.toJobEdit(RecruitMainActivity.this, null);
            }
        });
        toCompany = getIntent().getBooleanExtra("toCompany", false);
        if (toCompany) {
            CreateCompanyInfoActivity.launch(this, false);
        }
        if (UserUtil.getInstanse().getUserType() == 3) {
            ivAdd.setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fmIndex, new IndexJobTypeFragment()).commit();

        setUnRead();
        setAlias();
    }

    private void setAlias() {
        String id = UserUtil.getInstanse().getUserId();
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, id));
    }

    private void setUnRead() {
        int unRead = UserUtil.getInstanse().getUnReadNumById(UserUtil.getInstanse().getUserId());
        if (unRead <= 0) {
            tvUnRead.setVisibility(View.INVISIBLE);
        } else {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(unRead + "");
        }
    }

    private void getPermissions() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            if (aMapLocationUtil == null) {
                                aMapLocationUtil = new AMapLocationUtil();
                            }
                            aMapLocationUtil.start(RecruitMainActivity.this);
                            new UpdataUtil().checkVersion(RecruitMainActivity.this);
                        }
                    });

        } else {
            new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            if (aMapLocationUtil == null) {
                                aMapLocationUtil = new AMapLocationUtil();
                            }
                            aMapLocationUtil.start(RecruitMainActivity.this);
                            new UpdataUtil().checkVersion(RecruitMainActivity.this);
                        }
                    });
        }
    }

    AMapLocationUtil aMapLocationUtil;

    private void initListener() {
        viewPager.setAdapter(new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments));
        mBottomBarLayout.setViewPager(viewPager);
        //底部按钮点击事件监听
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Logger.i("MainActivity>>>>>osition: " + currentPosition);
                switch (currentPosition) {
                    case 0:
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                    case 1:
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        break;

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                showTipToast("再按一次退出");
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aMapLocationUtil != null) {
            aMapLocationUtil.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        if (messageEvent.getMessage().equals("finish_main")) {
            finish();
        } else if (messageEvent.getMessage().equals("close_index_drawer")) {
            drawerLayout.closeDrawers();
        } else if (messageEvent.getMessage().equals("open_index_drawer")) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (messageEvent.getMessage().equals("refresh_unRead")) {
            EventBus.getDefault().post(new MessageEvent("refresh_unRead_fragment"));
            setUnRead();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager.getCurrentItem() == 1) {
            fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final int MSG_SET_ALIAS = 1001;
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("RecruitMainActivity", "Set tag and alias success   " + alias);
                    break;
                case 6002:
                    Log.i("RecruitMainActivity", "Failed to set alias and tags due to timeout. Try again after 6s.");
                    //延迟 6 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 6);
                    break;
                default:
                    Log.e("RecruitMainActivity", "Failed with errorCode = " + code);
            }
        }

    };

@SuppressLint("HandlerLeak")
private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SET_ALIAS:
                Log.d("RecruitMainActivity", "Set alias in handler.");
                // 调用 JPush 接口来设置别名。
                JPushInterface.setAliasAndTags(getApplicationContext(),
                        (String) msg.obj,
                        null,
                        mAliasCallback);
                break;
            default:
                Log.i("RecruitMainActivity", "Unhandled msg - " + msg.what);
        }
    }
};
}
