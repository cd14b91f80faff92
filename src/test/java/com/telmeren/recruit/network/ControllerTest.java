/*
 * Drives the app's controllers directly, the way screens call them, against the backend the tests
 * run on, and checks what reaches each onCallBack. Each test builds its own data through
 * AppTestBase helpers such as publishJob, register and addResume. Results come back through call,
 * which yields a success bean, or fail, which yields the failure message. Several tests switch
 * users by swapping the token held in UserUtil, so the order of those steps decides whose data a
 * call reads.
 */
package com.telmeren.recruit.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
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
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.login.AgreementActivity;
import com.telmeren.recruit.view.login.LoginActivity;

import org.junit.Test;

/** The controllers as the screens call them, against the backend replacement. */
public class ControllerTest extends AppTestBase {
    @Test
    public void unauthorizedAnswerOpensLoginAndSkipsCallback() {
        // AgreementActivity is only a host screen here: the controller needs a live activity to
        // start LoginActivity from when the answer is unauthorized.
        AgreementActivity screen = start(AgreementActivity.class, new Intent().putExtra("title", "服务协议").putExtra("type", 1));
        // A one-element array lets the anonymous callback set a flag that the test method can read
        // afterwards.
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
        // The lambda keeps the intent that ended the wait. getNextStartedActivity consumes what it
        // returns, so asking the shadow again would not give this intent.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Neither onSuccess nor onFail may run, because the unauthorized path ends at the login
        // screen alone.
        assertFalse(called[0]);
    }

    @Test
    public void failureMessageReachesOnFail() {
        LoginController login = new LoginController();
        // A code is requested for this number first, so the register call below is judged on the
        // code it sends.
        this.<BaseBean>call(cb -> login.getCode(1, "13800000002", owner(), cb));
        assertEquals("验证码错误", this.<RegisterBean>fail(cb -> login.register("13800000002", "", "000000x", 1, "", owner(), cb)));
        // The message for an unregistered number starts with its status number, just as the 404
        // check in the next test expects.
        assertEquals("409该手机号未注册", this.<LoginBean>fail(cb -> login.login("13800000003", "123456", 1, 1, owner(), cb)));
        // Port 1 on the loopback address has no server to answer, so checkPhone can only end in
        // onFail. Only a non-empty message is asserted because the wording comes from the
        // connection error. baseUrl is static and stays changed for the rest of this test.
        NetWorkLink.baseUrl = "http://127.0.0.1:1/";
        assertFalse(this.<CheckPhoneBean>fail(cb -> login.checkPhone("13800000002", owner(), cb)).isEmpty());
    }

    @Test
    public void recruitersJobShowsInFeedSearchAndDetailUntilClosed() {
        // publishJob returns the new job's id and leaves its recruiter logged in, and closeJob
        // below runs under that login.
        int jobId = publishJob("13900000000", "海港仓库管理员");
        IndexBean home = call(cb -> new IndexController().getIndex(0, 1, "", "", owner(), cb));
        // Only one job has been published, so it must be the first item in the feed.
        assertEquals(jobId, home.getData().getJob().getData().get(0).getId());
        SearchJobBean found = call(cb -> new IndexController().searchJob("海港", 0, 1, owner(), cb));
        assertEquals(jobId, found.getData().getData().get(0).getId());
        JobInfoBean info = call(cb -> new JobController().getJobInfo(jobId, owner(), cb));
        assertEquals("海港仓库管理员", info.getData().getName());
        assertEquals("星河科技", info.getData().getCompany().getName());

        // After closing, the job's detail fails with a message starting "404" and the search no
        // longer finds it.
        this.<BaseBean>call(cb -> new JobController().closeJob(jobId, owner(), cb));
        assertTrue(this.<JobInfoBean>fail(cb -> new JobController().getJobInfo(jobId, owner(), cb)).startsWith("404"));
        SearchJobBean after = call(cb -> new IndexController().searchJob("海港", 0, 1, owner(), cb));
        assertTrue(after.getData().getData().isEmpty());
    }

    @Test
    public void collectTogglesAndItsListFollows() {
        int jobId = publishJob("13900000000", "收银员");
        // register logs in a new seeker, whose token the collect calls then carry.
        register("13800000011", 1, null);
        JobController jobs = new JobController();
        // getCollect toggles: the first call gives status 1 and the second gives status 0, and the
        // collect list follows each state.
        CollectBean on = call(cb -> jobs.getCollect(jobId, owner(), cb));
        assertEquals(1, on.getData().getStatus());
        MyCollectJobBean list = call(cb -> new JobSeekerController().jobCollectList(1, owner(), cb));
        assertEquals(jobId, list.getData().getData().get(0).getJob().getId());
        CollectBean off = call(cb -> jobs.getCollect(jobId, owner(), cb));
        assertEquals(0, off.getData().getStatus());
        list = call(cb -> new JobSeekerController().jobCollectList(1, owner(), cb));
        assertTrue(list.getData().getData().isEmpty());
    }

    @Test
    public void deliveryShowsInSeekerRecordsAndRecruitersInbox() {
        int jobId = publishJob("13900000000", "快递员");
        // The recruiter token is saved here because register below replaces it with the seeker's.
        String recruiterToken = UserUtil.getInstanse().getToken();
        register("13800000021", 1, null);
        JobSeekerController seeker = new JobSeekerController();
        addResume("王芳", "41", 2, "5000-8000", "上海市", "大专");
        MyResumeListBean resumes = call(cb -> seeker.getResumeList(owner(), cb));
        // The seeker has exactly one resume, so the first entry is the one added above.
        int resumeId = resumes.getData().get(0).getId();
        this.<BaseBean>call(cb -> seeker.delivery(jobId, resumeId, owner(), cb));
        DeliveryLogBean records = call(cb -> seeker.deliveryLog(1, 0, owner(), cb));
        assertEquals("快递员", records.getData().getData().get(0).getJobDup().getJob_name());

        // Putting the recruiter's token back makes resumeList read the recruiter's inbox, which
        // holds the delivered resume under the name given to addResume.
        UserUtil.getInstanse().setToken(recruiterToken);
        ResumeListBean inbox = call(cb -> new RecruitController().resumeList("", 0, 1, owner(), cb));
        assertEquals("王芳", inbox.getData().getData().get(0).getRealname());
    }
}
