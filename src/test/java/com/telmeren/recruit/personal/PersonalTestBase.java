package com.telmeren.recruit.personal;

import androidx.fragment.app.FragmentActivity;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.personal.AboutUsActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Preconditions made through the app's own controllers: accounts, a company with a job, a resume. */
abstract class PersonalTestBase extends AppTestBase {

    /** Any started screen serves as the controllers' lifecycle owner. */
    FragmentActivity owner() {
        return start(AboutUsActivity.class);
    }

    <T> T call(java.util.function.Consumer<onCallBack<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new onCallBack<T>() {
            @Override
            public void onSuccess(T bean) {
                answer.set(bean);
            }

            @Override
            public void onFail(String msg) {
                answer.set(new AssertionError(msg));
            }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        @SuppressWarnings("unchecked") T t = (T) answer.get();
        return t;
    }

    /** Registers the phone with the given role (and inviter's code) and stores the login as the app does. */
    String[] login(String phone, int userType, String invitationCode) {
        FragmentActivity owner = owner();
        this.<BaseBean>call(cb -> new LoginController().getCode(1, phone, owner, cb));
        RegisterBean bean = call(cb -> new LoginController().register(phone, null, server.lastSmsCode(phone, 1), userType, invitationCode, owner, cb));
        String[] account = {bean.getData().getToken(), bean.getData().getUser_id(), String.valueOf(userType)};
        use(account);
        return account;
    }

    String[] login(String phone, int userType) {
        return login(phone, userType, null);
    }

    static void use(String[] account) {
        UserUtil.getInstanse().setToken(account[0]);
        UserUtil.getInstanse().setUserId(account[1]);
        UserUtil.getInstanse().setUserType(Integer.parseInt(account[2]));
    }

    /** A recruiter with a company and one open job; returns the job id. */
    int recruiterWithJob(String phone) {
        login(phone, 2);
        FragmentActivity owner = owner();
        RecruitController rc = new RecruitController();
        this.<BaseBean>call(cb -> rc.setCompany("星海科技", 0, 1, "广东省", "深圳市", "南山区", "科技园1号", 22.5, 113.9, "518000",
                "20-99人", "做软件", "", "", "", "", "", owner, cb));
        this.<BaseBean>call(cb -> rc.addJob("Java工程师", "2", "1", "1", "1", "写代码", 0, "", "广东省", "深圳市", "南山区", "科技园1号",
                1, 1, 1, 22.5, 113.9, "8000-12000", "", 0, owner, cb));
        JobManageBean jobs = call(cb -> rc.jobManage(1, 1, owner, cb));
        return jobs.getData().getData().get(0).getId();
    }

    /** A seeker resume saved through the controller as the resume steps save it. */
    void addResume(String realname) {
        FragmentActivity owner = owner();
        this.<BaseBean>call(cb -> new JobSeekerController().addResume(realname + "个人简历", realname, "男", "1995-01", 3, "13800000000",
                "wx123", "1", 1, "8000", "广东省", "深圳市", "本科", "Java工程师", 1, "认真负责", null, owner, cb));
    }

    /** The text of a view in a row of the screen's list, once the row is there. */
    static String rowText(android.app.Activity activity, int position, int id) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(com.telmeren.recruit.R.id.recyclerView);
        waitFor(() -> rv.getChildCount() > position && rv.getChildAt(position).findViewById(id) != null);
        return ((android.widget.TextView) rv.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** MainActivity as the start opens it, on its "我的" tab. */
    MainActivity profileTab() {
        MainActivity main = start(MainActivity.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(com.telmeren.recruit.R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> true);
        return main;
    }
}
