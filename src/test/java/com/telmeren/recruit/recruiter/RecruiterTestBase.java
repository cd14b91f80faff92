package com.telmeren.recruit.recruiter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers shared by the recruiter tests: an account made through the app's LoginController, list rows, dialogs. */
abstract class RecruiterTestBase extends AppTestBase {
    FragmentActivity owner;

    FragmentActivity owner() {
        if (owner == null) {
            owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        return owner;
    }

    /** Registers through LoginController and stores the login as the app does; returns the token. */
    String register(String phone, int userType) {
        LoginController login = new LoginController();
        AtomicReference<Object> sent = new AtomicReference<>();
        login.getCode(1, phone, owner(), callback(sent));
        waitFor(() -> sent.get() != null);
        AtomicReference<Object> reg = new AtomicReference<>();
        login.register(phone, "", server.lastSmsCode(phone, 1), userType, null, owner(), callback(reg));
        waitFor(() -> reg.get() != null);
        RegisterBean.DataBean data = ((RegisterBean) reg.get()).getData();
        UserUtil.getInstanse().setToken(data.getToken());
        UserUtil.getInstanse().setUserId(data.getUser_id());
        UserUtil.getInstanse().setUserType(userType);
        return data.getToken();
    }

    static <T> onCallBack<T> callback(AtomicReference<Object> into) {
        return new onCallBack<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onFail(String message) {
                into.set("fail:" + message);
            }
        };
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        idle();
    }

    /** The dialog now showing that holds the view, once it is up. */
    static Dialog dialogWith(int id) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Starts the activity of the given type that the given one started last, passing over platform requests (permissions). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        started(from);
        return next(from, type);
    }

    /** Shows the "mine" tab of RecruitMainActivity through its bottom bar. */
    static void mineTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        idle();
    }

    /** True once the activity has started one of the app's screens; platform requests (permissions) are passed over. */
    static boolean started(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent != null;
    }

    /** Hands the result back to the activity that started the last request, as the system would. */
    static void answer(Activity from, Intent request, int resultCode, Intent data) {
        shadowOf(from).receiveResult(request, resultCode, data);
        idle();
    }
}
