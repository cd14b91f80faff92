package com.telmeren.recruit.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.bean.CheckPhoneBean;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.DeliveryLogBean;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.LoginBean;
import com.telmeren.recruit.bean.MyCollectJobBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.bean.SearchJobBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.login.AgreementActivity;
import com.telmeren.recruit.view.login.LoginActivity;

import org.junit.Test;

/** The controllers as the screens call them, against the backend replacement. */
public class ControllerTest extends ControllerTestBase {
    @Test
    public void unauthorizedAnswerOpensLoginAndSkipsCallback() {
        boolean[] called = new boolean[1];
        new JobSeekerController().getPersonalInfo(screen, new onCallBack<PersonalInfoBean>() {
            @Override
            public void onSuccess(PersonalInfoBean data) {
                called[0] = true;
            }

            @Override
            public void onFail(String msg) {
                called[0] = true;
            }
        });
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf((AgreementActivity) screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(called[0]);
    }

    @Test
    public void registerThenLoginGivesTokenAndUserType() {
        LoginBean bean = signIn("13800000001", 2);
        assertFalse(bean.getData().getToken().isEmpty());
        assertEquals(2, bean.getData().getUser_type());
    }

    @Test
    public void failureMessageReachesOnFail() {
        this.<BaseBean>ok(cb -> login.getCode(1, "13800000002", screen, cb));
        assertEquals("验证码错误", this.<RegisterBean>fail(cb -> login.register("13800000002", "", "000000x", 1, "", screen, cb)));
        assertEquals("409该手机号未注册", this.<LoginBean>fail(cb -> login.login("13800000003", "123456", 1, 1, screen, cb)));
        NetWorkLink.baseUrl = "http://127.0.0.1:1/";
        assertFalse(this.<CheckPhoneBean>fail(cb -> login.checkPhone("13800000002", screen, cb)).isEmpty());
    }

    @Test
    public void recruitersJobShowsInFeedSearchAndDetailUntilClosed() {
        int jobId = publishJob("海港仓库管理员");
        IndexBean home = ok(cb -> new IndexController().getIndex(0, 1, "", "", screen, cb));
        assertEquals(jobId, home.getData().getJob().getData().get(0).getId());
        SearchJobBean found = ok(cb -> new IndexController().searchJob("海港", 0, 1, screen, cb));
        assertEquals(jobId, found.getData().getData().get(0).getId());
        JobInfoBean info = ok(cb -> new JobController().getJobInfo(jobId, screen, cb));
        assertEquals("海港仓库管理员", info.getData().getName());
        assertEquals("海港物流", info.getData().getCompany().getName());

        this.<BaseBean>ok(cb -> new JobController().closeJob(jobId, screen, cb));
        assertTrue(this.<JobInfoBean>fail(cb -> new JobController().getJobInfo(jobId, screen, cb)).startsWith("404"));
        SearchJobBean after = ok(cb -> new IndexController().searchJob("海港", 0, 1, screen, cb));
        assertTrue(after.getData().getData().isEmpty());
    }

    @Test
    public void collectTogglesAndItsListFollows() {
        int jobId = publishJob("收银员");
        signIn("13800000011", 1);
        JobController jobs = new JobController();
        CollectBean on = ok(cb -> jobs.getCollect(jobId, screen, cb));
        assertEquals(1, on.getData().getStatus());
        MyCollectJobBean list = ok(cb -> new JobSeekerController().jobCollectList(1, screen, cb));
        assertEquals(jobId, list.getData().getData().get(0).getJob().getId());
        CollectBean off = ok(cb -> jobs.getCollect(jobId, screen, cb));
        assertEquals(0, off.getData().getStatus());
        list = ok(cb -> new JobSeekerController().jobCollectList(1, screen, cb));
        assertTrue(list.getData().getData().isEmpty());
    }

    @Test
    public void deliveryShowsInSeekerRecordsAndRecruitersInbox() {
        int jobId = publishJob("快递员");
        String recruiterToken = UserUtil.getInstanse().getToken();
        signIn("13800000021", 1);
        JobSeekerController seeker = new JobSeekerController();
        this.<BaseBean>ok(cb -> seeker.addResume("", "王芳", "女", "1995-05-01", 2, "13800000021", "wf95", "41", 1,
                "5000-8000", "上海市", "上海市", "大专", "快递员", 1, "三年配送经验", null, screen, cb));
        MyResumeListBean resumes = ok(cb -> seeker.getResumeList(screen, cb));
        int resumeId = resumes.getData().get(0).getId();
        this.<BaseBean>ok(cb -> seeker.delivery(jobId, resumeId, screen, cb));
        DeliveryLogBean records = ok(cb -> seeker.deliveryLog(1, 0, screen, cb));
        assertEquals("快递员", records.getData().getData().get(0).getJobDup().getJob_name());

        UserUtil.getInstanse().setToken(recruiterToken);
        ResumeListBean inbox = ok(cb -> new RecruitController().resumeList("", 0, 1, screen, cb));
        assertEquals("王芳", inbox.getData().getData().get(0).getRealname());
    }
}
