/*
 * Builds a two-page ViewPager wired to a bottom bar and asks for location and storage permissions;
 * once all are granted it starts location and a version check. It registers the user id as push
 * alias, retrying on timeout, and can open the resume editor at once. One Handler serves both the
 * alias retry and the double-back exit timer and is cleared in onDestroy. Activity results are
 * handed to the second page.
 */
package com.telmeren.recruit.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chaychan.library.BottomBarLayout;
import com.eb.baselibrary.adapter.SimpleFragmentPageAdapter;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telmeren.recruit.R;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.util.AMapLocationUtil;
import com.telmeren.recruit.util.UpdataUtil;
import com.telmeren.recruit.view.index.IndexFragment;
import com.telmeren.recruit.view.personal.PersonalFragment;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep1Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of job seekers and partners: the job home (IndexFragment) and "我的"
 * (PersonalFragment) behind a bottom bar.
 */
public class MainActivity extends BaseActivity {

    ViewPager viewPager;
    BottomBarLayout mBottomBarLayout;
    /**
     * Order matters: index 1 must stay PersonalFragment because onActivityResult forwards to that
     * index.
     */
    private List<Fragment> fragments;
    /**
     * Created only once permissions are granted; stays null otherwise, which onDestroy checks.
     */
    AMapLocationUtil aMapLocationUtil;
    /**
     * Set by the first back press and cleared 2 s later; a second press while set finishes the
     * activity.
     */
    boolean mIsExit;
    /**
     * True right after a job seeker registered: the resume editor opens at once.
     */
    boolean toResume;
    /**
     * Created on the main thread, so posted runnables run there; the exit reset and the alias
     * retry both go through it.
     */
    private final Handler mHandler = new Handler();

    public static void launch(Context context, boolean toResume) {
        // Only the toResume extra is passed; initData reads it with false as default.
        context.startActivity(new Intent(context, MainActivity.class).putExtra("toResume", toResume));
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
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // Set before the fragments are created below.
        ImageUtil.baseUrl = NetWorkLink.baseUrl;
        setStateBarUi(0);
        getPermissions();
        viewPager = findViewById(R.id.viewPager);
        mBottomBarLayout = findViewById(R.id.bbl);
        fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new PersonalFragment());
        // The adapter gets the same list instance that onActivityResult indexes into.
        viewPager.setAdapter(new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments));
        mBottomBarLayout.setViewPager(viewPager);
        hideLoadingLayout();
        toResume = getIntent().getBooleanExtra("toResume", false);
        // Opened after the pager is set up, so leaving the editor returns to a ready main screen.
        if (toResume) {
            CreateResumeStep1Activity.launch(this);
        }
        setAlias();
    }

    private void getPermissions() {
        String[] permissions;
        // Background location is asked only on Android 10 (Q) exactly; other versions get the
        // four-item list.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        new RxPermissions(this).request(permissions)
                .subscribe(granted -> {
                    // RxPermissions emits true only when every permission in the list is granted;
                    // any denial skips location and the version check.
                    if (granted) {
                        // Reuses one location helper if a granted result comes again.
                        if (aMapLocationUtil == null) {
                            aMapLocationUtil = new AMapLocationUtil();
                        }
                        aMapLocationUtil.start(MainActivity.this);
                        new UpdataUtil().checkVersion(MainActivity.this);
                    }
                });
    }

    private void setAlias() {
        // Uses the stored user id as alias; the callback below decides whether to retry.
        JPushInterface.setAliasAndTags(getApplicationContext(), UserUtil.getInstanse().getUserId(), null, mAliasCallback);
    }

    /**
     * Field initialised with the instance, so it exists before initData calls setAlias.
     */
    private final TagAliasCallback mAliasCallback = (code, alias, tags) -> {
        // 0 is success and 6002 schedules setAlias again after 6000 ms, with no retry limit; every
        // other code is only logged.
        if (code == 0) {
            Log.e("MainActivity", "Set tag and alias success   " + alias);
        } else if (code == 6002) {
            //超时，6 秒后重试
            mHandler.postDelayed(this::setAlias, 1000 * 6);
        } else {
            Log.e("MainActivity", "Failed with errorCode = " + code);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                showTipToast("再按一次退出");
                mIsExit = true;
                // Example: presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the flag was
                // reset, so the toast shows again.
                mHandler.postDelayed(() -> mIsExit = false, 2000);
            }
            // Returning true consumes every back press, so the default back handling never runs.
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
        // Drops pending exit resets and alias retries so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Any MessageEvent whose message is finish_main closes this screen from elsewhere.
        if (messageEvent.getMessage().equals("finish_main")) {
            finish();
        }
    }

    /**
     * PersonalFragment starts the nickname editor (1) and the picture picker (188) through this
     * activity, so their results are handed on while its tab shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the first page shows are not passed to any fragment.
        if (viewPager.getCurrentItem() == 1) {
            fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }
}
