/*
 * Everything runs on Robolectric's paused main looper. waitFor turns it until a condition holds,
 * idle moves its clock past click guards, and call, dialogWith, offline and loadMore are built on
 * these two. Account helpers chain in order: register stores a login, then setCompany, addJob and
 * addResume act as that stored account, and publishJob runs the chain for a recruiter. Tests may
 * change NetWorkLink.baseUrl freely, because the next setup points it back.
 */
package com.telmeren.recruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapsInitializer;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.ClickUtil;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import backend.BackendServer;

/**
 * Runs each test against a fresh backend replacement that the app is pointed at, with the stored login cleared; holds
 * the helpers the tests share (requests through the app's controllers, lists, dialogs, started screens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set in startBackend; tests read its address from it and ask it for the last SMS code sent to
     * a phone.
     */
    protected BackendServer server;
    /**
     * Created lazily by owner() and kept for the rest of the test, so all of the test's own
     * requests share one lifecycle owner.
     */
    private FragmentActivity owner;

    @Before
    public void startBackend() {
        // the served AMap 2D map jar would otherwise try its servers
        MapsInitializer.setNetworkEnable(false);
        server = BackendServer.start();
        // baseIP and baseUrl are static, so every request the app builds from them in this test
        // reaches this server, and a test that repointed baseUrl is reset at the next setup.
        NetWorkLink.baseIP = server.host();
        NetWorkLink.baseUrl = server.baseUrl();
        // Cleared after repointing and before any screen starts, so no test inherits a token from
        // the one before.
        UserUtil.getInstanse().clear(RuntimeEnvironment.getApplication());
        // the share buttons' one-second guard is static and the clock starts anew in each test
        ClickUtil.isDoubleClick();
        // Calling the guard once and then letting 1.1 s pass arms its static timer and moves past
        // its one-second window, so the test's first real share click is not taken as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, and lets the clock move, until the condition holds (answers arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15 s wall-clock deadline, separate from the looper's clock that moves 50 ms per pass,
        // so a condition that is never met fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Moving the paused looper's clock fires delayed posts, and the short real sleep gives
            // the network threads time to post their callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last drain runs anything that the satisfying callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call consumes one recorded start, so an intent read here cannot be read again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // a permission request, which Robolectric records as a start with no screen
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Fails, showing what actually started (or null), when the expected screen was not next.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Replays the recorded intent as a fresh activity, so the new screen gets the extras its
        // caller put in.
        return start(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs only work that is already due; idle() is needed before clicking the same view
        // again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the clock pass OnMultiClickListener's 500 ms guard, so that the same view may be clicked again. */
    protected static void idle() {
        // 600 ms rather than 500 leaves a margin over the guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** True once the activity has started one of the app's screens; platform requests (permissions) are passed over. */
    protected static boolean started(Activity from) {
        Intent intent;
        // Peeks so that the app screen's intent stays queued for next(); only the entries without
        // a component in front of it are removed.
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent != null;
    }

    /** Hands the finished screen's result back to the screen that started it for a result, as the system would. */
    protected static void returnResult(Activity to, Activity finished) {
        // The finished screen's start intent is what matches the pending request; the result code
        // and data are the ones it set before finishing.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The dialog now showing that holds the view, once it is up. */
    protected static Dialog dialogWith(int id) {
        waitFor(() -> {
            // Only the most recent dialog is checked, so an older dialog that holds the same id is
            // never returned.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    /** Lays the list out at a phone's size, so that its rows are bound and found by position. */
    protected static RecyclerView layout(RecyclerView list) {
        // Exactly 1080 px wide and up to 6000 px tall, so far more positions get bound holders
        // than a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static RecyclerView list(Activity activity, int id) {
        return layout(activity.findViewById(id));
    }

    /** A row of the screen's list, or null while the row is not there. */
    protected static View row(Activity activity, int listId, int position) {
        // A position that is not laid out gives a null holder rather than an exception, so callers
        // can poll this with waitFor.
        RecyclerView.ViewHolder holder = list(activity, listId).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in a row, or null while the row (or the view in it) is not there. */
    protected static String rowText(Activity activity, int listId, int position, int id) {
        View row = row(activity, listId, position);
        TextView tv = row == null ? null : row.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    protected static void clickRow(Activity activity, int listId, int position) {
        // The row must already be present; a null row ends in an exception here.
        row(activity, listId, position).performClick();
        idle();
    }

    /**
     * Scrolls the content of a SmartRefreshLayout (its list, or the scroll view around it) up a little and then to its
     * end, laid out low enough that a page does not fit, as a user pulls up to load the next page.
     */
    protected static void loadMore(View content) {
        // A 400 px tall window is shorter than a page of rows, so the content has room to scroll.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 400);
        content.scrollBy(0, -100);
        // 1000000 px is far past any page's height, so the scroll stops at the content's end.
        content.scrollBy(0, 1000000);
        idle();
    }

    /** Once a full first page of 15 rows is listed, a load-more fails on the network and is asked again: the 16th row comes. */
    protected void loadsAFailedPageWhenAskedAgain(View content, IntSupplier rows) {
        // A full first page is taken to be 15 rows; only then is a further page expected.
        waitFor(() -> rows.getAsInt() == 15);
        // This attempt fails, and the second loadMore checks that the same page can be asked for
        // again and brings row 16.
        offline(() -> loadMore(content));
        loadMore(content);
        waitFor(() -> rows.getAsInt() == 16);
    }

    protected void loadsAFailedPageWhenAskedAgain(RecyclerView list) {
        // Counts adapter items rather than laid-out rows, so rows below the 400 px window still
        // count.
        loadsAFailedPageWhenAskedAgain(list, () -> list.getAdapter().getItemCount());
    }

    /**
     * Runs the steps while the backend cannot be reached, so that their requests fail as on a network error, and lets
     * a second pass for the failures to arrive.
     */
    protected void offline(Runnable steps) {
        // Only the path prefix changes; the server itself keeps running.
        NetWorkLink.baseUrl = server.baseUrl() + "offline/";
        try {
            steps.run();
            long end = System.currentTimeMillis() + 1000;
            // Waits one second of wall-clock time with the looper turning, because failure
            // callbacks come back from other threads.
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Restored in finally, so a step that throws cannot leave the rest of the test
            // offline.
            NetWorkLink.baseUrl = server.baseUrl();
        }
    }

    /** Each row of a list as its adapter binds it. */
    protected static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position, outside layout, so items that
            // would be off screen are covered too; these views are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The first TextView at or under the view that shows the text, or null. */
    protected static View findText(View view, String text) {
        // Depth-first in child order, checking each view before its children, so the first match
        // in tree order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the screen's fragment of the given type, or null while it is not there. */
    protected static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the type wins; getView is null before its view exists or
                // after it is destroyed.
                return fragment.getView();
            }
        }
        return null;
    }

    /** Shows the "我的" tab of a main screen (MainActivity or RecruitMainActivity) through its bottom bar. */
    protected static void mineTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        // Waiting past the click guard lets the tab switch finish and lets another tab be pressed
        // right after.
        idle();
    }

    /** MainActivity as the start opens it, shown on its "我的" tab. */
    protected static MainActivity profileTab() {
        // Starts with whatever login the test stored, or none, since startBackend cleared it.
        MainActivity main = start(MainActivity.class);
        mineTab(main);
        return main;
    }

    /** The plain screen that the tests' own controller requests are made from (their lifecycle owner). */
    protected FragmentActivity owner() {
        if (owner == null) {
            // Brought to the resumed state by setup().
            owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        return owner;
    }

    /** Runs one controller request as the screens do and returns what reached onSuccess; onFail fails the test. */
    @SuppressWarnings("unchecked")
    protected <T> T call(Consumer<onCallBack<T>> request) {
        Object[] out = outcome(request);
        // A failure outcome is the two-element array, so a second slot means onFail ran.
        if (out.length > 1) {
            throw new AssertionError("onFail: " + out[1]);
        }
        return (T) out[0];
    }

    /** Runs one controller request and returns the message that reached onFail. */
    protected <T> String fail(Consumer<onCallBack<T>> request) {
        Object[] out = outcome(request);
        if (out.length < 2) {
            throw new AssertionError("expected onFail, got " + out[0]);
        }
        return (String) out[1];
    }

    /** {data} once onSuccess is reached, {null, message} once onFail is. */
    private static <T> Object[] outcome(Consumer<onCallBack<T>> request) {
        // A one-element holder lets the anonymous callback publish its result; null means nothing
        // has arrived yet, and waitFor returns on the first callback that sets it.
        Object[][] out = new Object[1][];
        request.accept(new onCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                // A one-element array even when data is null, so a null success is still told
                // apart from a failure by length.
                out[0] = new Object[]{data};
            }

            @Override
            public void onFail(String msg) {
                out[0] = new Object[]{null, msg};
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Registers the phone through the app's LoginController (with an inviter's code, or null) and stores the login. */
    protected RegisterBean.DataBean register(String phone, int userType, String invitationCode) {
        LoginController login = new LoginController();
        // Asking for the code first makes the backend record one, which lastSmsCode then reads
        // with the same first argument, 1.
        this.<BaseBean>call(cb -> login.getCode(1, phone, owner(), cb));
        RegisterBean.DataBean account = this.<RegisterBean>call(cb -> login.register(phone, "", server.lastSmsCode(phone, 1),
                userType, invitationCode, owner(), cb)).getData();
        // Stored so every later request in the test runs as this account.
        storeLogin(account, userType);
        return account;
    }

    /** Stores the login as the app does after registering or logging in. */
    protected static void storeLogin(RegisterBean.DataBean account, int userType) {
        UserUtil.getInstanse().setToken(account.getToken());
        UserUtil.getInstanse().setUserId(account.getUser_id());
        UserUtil.getInstanse().setUserType(userType);
    }

    /** The stored recruiter fills in the company (星河科技) at the given place. */
    protected void setCompany(double latitude, double longitude) {
        // Acts as whoever storeLogin last recorded, so a recruiter must be registered first.
        this.<BaseBean>call(cb -> new RecruitController().setCompany("星河科技", 1, 1, "广东省", "深圳市", "南山区", "科技园一路", latitude,
                longitude, "518000", "100-499", "做招聘的公司", "", "", "logo.png", "", "p1.png,p2.png", owner(), cb));
    }

    /** The stored recruiter publishes a job in the category, city and module; hourly pay "" for none. */
    protected void addJob(String name, String categoryId, String city, int moduleId, String hourlyPay) {
        this.<BaseBean>call(cb -> new RecruitController().addJob(name, "3", categoryId, "1-3年", "本科", name + "的工作", 0, hourlyPay,
                "广东省", city, "南山区", "科技园", moduleId, 1, 1, 22.5, 113.9, "5000-8000", "1,2", 0, owner(), cb));
    }

    /** A recruiter registers, fills in the company and publishes one job; returns its id as the job management list shows it. */
    protected int publishJob(String phone, String name) {
        register(phone, 2, null);
        setCompany(22.54, 113.93);
        addJob(name, "41", "深圳市", 1, "");
        // The new account has just this one job, so the first entry returned is the job that was
        // just added.
        JobManageBean jobs = call(cb -> new RecruitController().jobManage(1, 1, owner(), cb));
        return jobs.getData().getData().get(0).getId();
    }

    /** The stored job seeker saves a resume ("realname个人简历", as the resume steps save it), of a woman who studied at 深圳大学. */
    protected void addResume(String realname, String categoryId, int experience, String salary, String city, String degree) {
        // Runs as the stored login, so a job-seeker account must be registered first.
        this.<BaseBean>call(cb -> new JobSeekerController().addResume(realname + "个人简历", realname, "女", "1995-01", experience,
                "13900000001", "wx_xm", categoryId, 1, salary, "广东省", city, degree, "深圳大学", "烹饪工艺", "2013-09-01", "2017-06-01",
                "Java工程师", 2, realname + "的经历", null, owner(), cb));
    }
}
