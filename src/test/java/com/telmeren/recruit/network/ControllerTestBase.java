package com.telmeren.recruit.network;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.bean.LoginBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.login.AgreementActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Runs the app's controller requests one at a time and waits for their answers. */
public abstract class ControllerTestBase extends AppTestBase {
    /** The screen the requests are made from (their lifecycle owner). */
    protected LifecycleOwner screen;
    protected final LoginController login = new LoginController();

    @Before
    public void openScreen() {
        screen = start(AgreementActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("title", "服务协议").putExtra("type", 1));
    }

    /** Registers and logs in through LoginController, storing the login as the login screen does. */
    protected LoginBean signIn(String phone, int userType) {
        this.<BaseBean>ok(cb -> login.getCode(1, phone, screen, cb));
        this.<RegisterBean>ok(cb -> login.register(phone, "", server.lastSmsCode(phone, 1), userType, "", screen, cb));
        this.<BaseBean>ok(cb -> login.getCode(2, phone, screen, cb));
        LoginBean bean = ok(cb -> login.login(phone, server.lastSmsCode(phone, 2), 2, userType, screen, cb));
        UserUtil.getInstanse().setToken(bean.getData().getToken());
        UserUtil.getInstanse().setUserType(bean.getData().getUser_type());
        UserUtil.getInstanse().setUserId(bean.getData().getUser_id());
        return bean;
    }

    /** A recruiter fills in the company and adds one job; returns its id as the company's job list shows it. */
    protected int publishJob(String name) {
        signIn("13900000000", 2);
        RecruitController recruit = new RecruitController();
        this.<BaseBean>ok(cb -> recruit.setCompany("海港物流", 0, 4, "上海市", "上海市", "浦东新区", "港城路1号", 31.2, 121.5,
                "", "20-99人", "仓储与配送", "", "", "", "", "", screen, cb));
        this.<BaseBean>ok(cb -> recruit.addJob(name, "3", "41", "1-3年", "大专", "负责仓库与配送", 0, "", "上海市", "上海市",
                "浦东新区", "港城路1号", 1, 1, 1, 31.2, 121.5, "5000-8000", "1,2", 0, screen, cb));
        JobManageBean jobs = ok(cb -> recruit.jobManage(1, 1, screen, cb));
        return jobs.getData().getData().get(0).getId();
    }

    /** Runs one request and returns what reached onSuccess; fails on onFail. */
    @SuppressWarnings("unchecked")
    protected <T> T ok(Consumer<onCallBack<T>> request) {
        Object out = answer(request);
        if (out instanceof Failure) {
            throw new AssertionError("onFail: " + ((Failure) out).message);
        }
        return (T) out;
    }

    /** Runs one request and returns the message that reached onFail. */
    protected <T> String fail(Consumer<onCallBack<T>> request) {
        Object out = answer(request);
        assertTrue("expected onFail, got " + out, out instanceof Failure);
        return ((Failure) out).message;
    }

    private <T> Object answer(Consumer<onCallBack<T>> request) {
        Object[] out = new Object[1];
        request.accept(new onCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                out[0] = data;
            }

            @Override
            public void onFail(String msg) {
                out[0] = new Failure(msg);
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private static class Failure {
        final String message;

        Failure(String message) {
            this.message = message;
        }
    }
}
