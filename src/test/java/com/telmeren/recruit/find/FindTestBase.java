package com.telmeren.recruit.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** A recruiter's company and jobs made through the app's own controllers, a job seeker logged in, list and dialog helpers. */
abstract class FindTestBase extends AppTestBase {
    private FragmentActivity owner;
    String recruiterToken;
    String seekerToken;

    /** A recruiter registers, fills in the company and publishes the jobs {name, category_id, city, module_id, hour_salary}. */
    void recruiterPublishes(String lat, String lng, String[]... jobs) {
        recruiterToken = register("13800000001", 2);
        RecruitController recruit = new RecruitController();
        call(cb -> recruit.setCompany("星河科技", 1, 1, "广东省", "深圳市", "南山区", "科技园一路", Double.parseDouble(lat),
                Double.parseDouble(lng), "518000", "100-499", "做招聘的公司", "", "", "logo.png", "", "p1.png,p2.png", owner(), cb));
        for (String[] job : jobs) {
            call(cb -> recruit.addJob(job[0], "3", job[1], "1-3年", "本科", job[0] + "的工作", 0, job[4], "广东省", job[2],
                    "南山区", "科技园", Integer.parseInt(job[3]), 1, 1, 22.5, 113.9, "5000-8000", "1,2", 0, owner(), cb));
        }
    }

    /** A job seeker registers and is logged in, as the account screens leave it. */
    void seekerLogsIn() {
        seekerToken = register("13900000002", 1);
    }

    void seekerHasResume() {
        call(cb -> new JobSeekerController().addResume("张三个人简历", "张三", "男", "1995-05", 3, "13900000002", "zs",
                "12", 1, "6000", "广东省", "深圳市", "本科", "销售", 1, "踏实", null, owner(), cb));
    }

    MainActivity startMain() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("toResume", false));
        waitFor(() -> list(main, R.id.recyclerViewBottom).getAdapter().getItemCount() > 0
                && rowText(main, R.id.recyclerViewBottom, 0, R.id.tvTitle) != null);
        return main;
    }

    private String register(String phone, int userType) {
        LoginController login = new LoginController();
        call(cb -> login.getCode(1, phone, owner(), cb));
        RegisterBean.DataBean data = ((RegisterBean) call(cb -> login.register(phone, "", server.lastSmsCode(phone, 1),
                userType, null, owner(), cb))).getData();
        UserUtil.getInstanse().setToken(data.getToken());
        UserUtil.getInstanse().setUserId(data.getUser_id());
        UserUtil.getInstanse().setUserType(userType);
        return data.getToken();
    }

    private FragmentActivity owner() {
        if (owner == null) {
            owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        return owner;
    }

    @SuppressWarnings("rawtypes")
    interface Call {
        void run(onCallBack cb);
    }

    /** Runs a controller call and waits for its answer; a failure fails the test. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object call(Call call) {
        AtomicReference<Object> into = new AtomicReference<>();
        call.run(new onCallBack() {
            @Override
            public void onSuccess(Object result) {
                into.set(result);
            }

            @Override
            public void onFail(String message) {
                into.set(new AssertionError(message));
            }
        });
        waitFor(() -> into.get() != null);
        if (into.get() instanceof AssertionError) {
            throw (AssertionError) into.get();
        }
        return into.get();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView.ViewHolder holder = list(activity, listId).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in a row, or null while the row is not there. */
    static String rowText(Activity activity, int listId, int position, int id) {
        View row = row(activity, listId, position);
        TextView tv = row == null ? null : row.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    static void clickRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        idle();
    }

    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
