/*
 * Lazily loads a fragment's data: the layout is inflated once and cached, and the ButterKnife
 * binding, EventBus registration and initData call in initUi run only when the view exists and the
 * user-visible hint is true. onCreateView and setUserVisibleHint both route through isCanLoadData,
 * so whichever of the two happens last starts the load. Also provides a reusable loading dialog,
 * an activity-finished check, a network check and toast helpers for subclasses.
 */
package com.eb.baselibrary.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Inflated once and kept, so a later onCreateView returns the same view instead of inflating
     * again.
     */
    private View view;

    /**
     * isInit is true only between first inflation and the load; isLoad is set just before initUi
     * and cleared inside it.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected final String TAG = "LazyLoadFragment";
    public void logoutput(String tag, String log) {
        Log.e(tag, log);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private LoadingDialog mLoadingDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            isInit = true;
            /**
             * 初始化的时候去加载数据
             */
            isCanLoadData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: 销毁了");
        super.onDestroy();
        // With isInit false, a late setUserVisibleHint can no longer start a load on a destroyed
        // fragment.
        isInit = false;
        isLoad = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before onCreateView; the isInit check in isCanLoadData makes such early
        // calls do nothing, and the load then happens from onCreateView.
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    public void isCanLoadData() {
        // Example: the hint is false when the view is created, so isInit is true but nothing runs;
        // when the hint later turns true, initUi runs. isInit becomes true only on first inflation
        // and initUi clears it, so the load happens at most once per fragment instance.
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            isLoad = true;
            initUi();
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * 获取布局Id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 停止加载数据
     */
    private void stopLoad() {
    }

    private void initUi() {
        // Binding and EventBus registration happen here rather than in onCreateView, so bound
        // views and events are only available once the fragment has been visible.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        isLoad = false;
        isInit = false;
    }

    public void showProgressDialog() {
        if (isActivityFinish()) return;
        if (mLoadingDialog == null) {
            // Created on first use and reused for later calls.
            mLoadingDialog = new LoadingDialog().large().withMsg(true).message("正在加载");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showInActivity(getActivity());
        }
    }

    /**
     * 关闭加载弹窗
     */
    public void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取Activity是否关闭
     */
    public boolean isActivityFinish() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone; a
        // fragment with no activity counts as finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getActivity().isFinishing() || getActivity().isDestroyed();
        }
        return getActivity().isFinishing();
    }

    /**
     * 判断网络是否连接
     */
    public boolean isOnline() {
        boolean online = NetWorkUtil.isOnline(getContext());
        if (!online) {
            // Besides returning the state, an offline check shows an error toast.
            showErrorToast("未连接到网络");
            return false;
        }
        return true;
    }

    /**
     * 全局失败 toast 提示
     *
     * @param msg msg
     */
    public void showErrorToast(final String msg) {
        // TextUtils.isEmpty also covers null, so null or empty messages show nothing; the success
        // and tip helpers follow the same rule.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.error(msg);
    }

    /**
     * 全局成功 toast 提示
     *
     * @param msg msg
     */
    public void showSuccessToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.success(msg);
    }

    /**
     * 全局信息 toast 提示
     *
     * @param msg msg
     */
    public void showTipToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Tip messages use the warning style.
        SmartToast.warning(msg);
    }

    public void showPerfectTip() {
        SmartToast.info("该功能正在完善中");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        handlerEventMessage(event);
    }

    public void handlerEventMessage(MessageEvent event) {
    }
}
