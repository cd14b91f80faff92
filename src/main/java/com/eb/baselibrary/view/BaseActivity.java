/*
 * Gives every screen a shared shell: a header bar with a back arrow, a title and right-hand text,
 * and below it the subclass layout covered by a loading layout and a network error layout.
 * onCreate fixes portrait orientation, applies the status bar mode from setUi, inflates the shell,
 * sizes the header and registers with EventBus. The subclass must then call setContentView(int),
 * which adds its layout and the overlays, binds ButterKnife and calls initData. The overlay
 * helpers only work after that call. MessageEvents posted on EventBus reach handlerEventMessage on
 * the main thread until onDestroy unregisters.
 */
package com.eb.baselibrary.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.eb.baselibrary.R;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.StatusBarUtil;
import com.eb.baselibrary.widget.SignView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseToastActivity {
    /**
     * Values 0 to 4 are returned by setUi and matched in setStateBarUi; as final fields with
     * constant initializers they count as compile-time constants, which is what lets the switch
     * use them as case labels.
     */
    protected final int TRANSPARENCYBAR = 0;//透明bar
    protected final int SETSTATUSBARCOLOR = 1;//设置statusbar颜色
    protected final int STATUSBARLIGHTMODE = 2;//statusbar白色模式
    protected final int STATUSBARDARKMODE = 3;//statusbar黑色模式
    protected final int TRANSPARENCYBARLIGHT = 4;//透明Bar颜色为白色

    /**
     * Logs at error level whatever the message's actual severity.
     */
    public void logoutput(String tag, String log) {
        Log.e(tag, log);
    }

    /**
     * Set in onCreate to the most recently created BaseActivity, which is not necessarily the one
     * in front, and cleared when that activity is destroyed.
     */
    private static BaseActivity instance;
    public static BaseActivity getInstance() { return instance; }

    private TextView tvTitle;
    protected InputMethodManager inputMethodManager;
    private TextView tvRight;
    private SignView signView;
    public RelativeLayout ll_header;
    public View childView;
    private View loadingLayout;
    public ProgressBar loadingProgressBar;
    private View netExceptionLayout;
    public TextView tvRefresh;
    public TextView tvNetExceptionText;
    private RelativeLayout rlRoot;
    private View lineView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AppManager.getAppManager().addActivity(this);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setUi runs before the shell is inflated and before the subclass calls setContentView, so
        // an override must not touch header views or fields set up later; it should just return
        // one of the mode constants.
        setStateBarUi(setUi());
        super.setContentView(R.layout.activity_base_noscroll_main);
        ll_header = findViewById(R.id.ll_header);
        int statusBarHeight = DisplayUtil.getStatusBarHeightII(getApplicationContext());
        // The header is 44dp of bar plus the status bar height, so its content clears a
        // transparent status bar; for example a 132px bar and a 72px status bar give a 204px
        // header.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getApplicationContext(), 44) + statusBarHeight);
        ll_header.setLayoutParams(lp);

        signView = findViewById(R.id.arrowView);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        rlRoot = findViewById(R.id.rlRoot);
        lineView = findViewById(R.id.view);

        // Paired with the unregister in onDestroy; the annotated Event method is what makes
        // registration valid, so every subclass receives MessageEvents without declaring its own
        // subscriber.
        EventBus.getDefault().register(this);

        // Runs after the header views are looked up because it needs them; titleBarIsGone and
        // setTitleText are calls into the subclass made while still inside onCreate.
        initBaseView();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initBaseView() {
        ll_header.setVisibility(titleBarIsGone() ? View.GONE : View.VISIBLE);
        signView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackClick();
            }
        });
        // A null title becomes an empty string; setTitleText is called twice here, so it should
        // return the same value both times.
        tvTitle.setText(setTitleText() == null ? "" : setTitleText());

        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onRightClick();
            }
        });
    }

    /**
     * 返回键点击，默认关闭当前页面
     */
    public void onBackClick() {
        // Called from the header arrow through a multi-click listener; subclasses override this to
        // change what back does.
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root layout parameters in the subclass XML are ignored
        // and replaced by lp, which fills the space below the header.
        childView = getLayoutInflater().inflate(layoutResID, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lp.addRule(RelativeLayout.BELOW, R.id.ll_header);
        rlRoot.addView(childView, lp);
        loadingLayout = getLayoutInflater().inflate(R.layout.layout_loading, null);
        netExceptionLayout = getLayoutInflater().inflate(R.layout.layout_net_exception, null);
        tvRefresh = netExceptionLayout.findViewById(R.id.tvRefresh);
        tvNetExceptionText = netExceptionLayout.findViewById(R.id.tvNetExceptionText);
        loadingProgressBar = loadingLayout.findViewById(R.id.loadingProgressBar);

        // The overlays are added after the content and share lp, so they cover exactly the content
        // area below the header and are drawn on top of it.
        lp.addRule(RelativeLayout.BELOW, R.id.ll_header);
        rlRoot.addView(loadingLayout, lp);
        rlRoot.addView(netExceptionLayout, lp);


        tvRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Asks the subclass to reload and shows the loading overlay; the subclass must
                // later call hideLoadingLayout or showNetException to end that state.
                refreshNet();
                showLoadingLayout();
            }
        });

        netExceptionLayout.setVisibility(View.GONE);
        // Binding waits until the subclass layout is attached so ButterKnife can find its views,
        // and initData runs last with views bound; initData is reached only through this overload,
        // not through setContentView(View).
        ButterKnife.bind(this);
        initData();
    }

    public void showLoadingLayout() {
        // Valid only after setContentView(int), which creates the overlays; before that the field
        // is null.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        // Hides both overlays, so it also clears a network error that is showing.
        loadingLayout.setVisibility(View.GONE);
        netExceptionLayout.setVisibility(View.GONE);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void movingSetTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleBarView(View view) {
        // Replaces the back arrow, title and right text with the given view; the fields keep
        // pointing at the removed views, so later title or right-text setters no longer change
        // anything visible.
        ll_header.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_header.addView(view, lp);
    }

    /**
     * 标题栏是否隐藏
     */
    public abstract boolean titleBarIsGone();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 网络连接失败时重新刷新重新刷新
     */
    protected abstract void refreshNet();


    public void showNetException() {
        // Clearing both overlays first leaves only the error layout visible.
        hideLoadingLayout();
        netExceptionLayout.setVisibility(View.VISIBLE);
    }

    public void showNetException(String info) {
        hideLoadingLayout();
        tvNetExceptionText.setText(info);
        netExceptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     *
     * @param msg
     */
    protected void setTitleText(String msg) {
        tvTitle.setText(msg);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setBackColor(int color) {
        signView.setColor(color);
    }

    public void setBarBackgroundColor(int color) {
        ll_header.setBackgroundColor(color);
    }

    /**
     * 设置标题文字
     *
     * @return
     */
    protected abstract String setTitleText();

    /**
     * Empty by default; the header's right text calls it through a multi-click listener.
     */
    public void onRightClick() { }

    public void setLineViwGone() {
        lineView.setVisibility(View.GONE);
    }

    /**
     * 设置各种透明状态
     * TRANSPARENCYBAR = 0;//透明bar
     * SETSTATUSBARCOLOR = 1;//设置statusbar颜色
     * STATUSBARLIGHTMODE = 2;//statusbar白色模式
     * STATUSBARDARKMODE = 3;//statusbar黑色模式
     * TRANSPARENCYBARLIGHT = 4;//透明Bar颜色为白色
     * default:status bar unchanged
     */
    protected int setUi() {
        // A transparent bar in light mode is the default; override to return another mode
        // constant.
        return TRANSPARENCYBARLIGHT;
    }

    public void setStateBarUi(int ui) {
        // Any value other than the five constants leaves the status bar as it is.
        switch (ui) {
            case TRANSPARENCYBAR:
                StatusBarUtil.transparencyBar(BaseActivity.this);
                break;
            case SETSTATUSBARCOLOR:
                // Only this mode consults setStateBarColor.
                StatusBarUtil.setStatusBarColor(BaseActivity.this,setStateBarColor());
                break;
            case STATUSBARLIGHTMODE:
                StatusBarUtil.statusBarLightMode(BaseActivity.this, StatusBarUtil.androidSystem(BaseActivity.this));
                break;
            case STATUSBARDARKMODE:
                StatusBarUtil.statusBarDarkMode(BaseActivity.this, StatusBarUtil.androidSystem(BaseActivity.this));
                break;
            case TRANSPARENCYBARLIGHT:
                StatusBarUtil.transparencyBarLight(BaseActivity.this);
                break;
            default:
                new RuntimeException("The status bar does not change.");
                break;
        }
    }
    protected int setStateBarColor() {
        return R.color.color;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
        // Clears the shared reference only if it still points here, so destroying an older
        // activity does not erase a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so handlerEventMessage may
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        handlerEventMessage(event);
    }

    public void handlerEventMessage(MessageEvent event) {
    }

    protected void hideSoftKeyboard() {
        // The whole mode field is compared, so the early return applies only when the window's
        // mode is exactly the hidden state with no adjust flags set.
        int softInputMode = getWindow().getAttributes().softInputMode;
        //如果软键盘的状态是：SOFT_INPUT_STATE_HIDDEN：隐藏，则直接结束该方法的运行
        if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        //否则，使用inputMethodManager的hideSoftInputFromWindow将软键盘隐藏
        if (getCurrentFocus() != null) {
            // A focused view is needed for its window token, so with nothing focused nothing is
            // hidden; HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showNoLowEnergyDialog() {
        // All three callbacks are empty, so the dialog only informs and closing it triggers
        // nothing.
        DialogUtil.showOKDialog(this, "提示", "您的设备不支持低功耗蓝牙，部分功能将不可用", "确定",
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void confirm() {

                    }
                });
    }

    public void showOpenBluetoothDialog() {
        DialogUtil.showTwoBtnDialog(this, true, "提示", getResources().getColor(R.color.color_text),
                getResources().getString(R.string.app_name) + "需要开启蓝牙",
                getResources().getColor(R.color.color_text), "取消", getResources().getColor(R.color.color_text)
                , "确定", getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void confirm() {
                        // 请求蓝牙开启操作、
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The system enable-Bluetooth prompt returns its result to this activity's
                        // onActivityResult with request code 999.
                        startActivityForResult(enableBtIntent,999);
                    }
                });
    }

    public void showPerfectTip() {
        SmartToast.info("该功能正在完善中");
    }
}
