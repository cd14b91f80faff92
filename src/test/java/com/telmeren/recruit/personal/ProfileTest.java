package com.telmeren.recruit.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.index.CreateResumeActivity;
import com.telmeren.recruit.view.personal.AboutUsActivity;
import com.telmeren.recruit.view.personal.EditPersonalInfoActivity;
import com.telmeren.recruit.view.personal.MsgActivity;
import com.telmeren.recruit.view.personal.PersonalInfoActivity;
import com.telmeren.recruit.view.personal.SettingActivity;
import com.telmeren.recruit.view.personal.VisitorLogActivity;
import com.telmeren.recruit.view.personal.jobs.FollowCorporateActivity;
import com.telmeren.recruit.view.personal.jobs.MySeeLogActivity;
import com.telmeren.recruit.view.personal.jobs.SignUpRecordActivity;
import com.telmeren.recruit.view.personal.jobs.collect.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

public class ProfileTest extends PersonalTestBase {
    String[] recruiter;
    String[] seeker;
    int jobId;

    /** A recruiter's open job, and a seeker with a resume who has opened that job. */
    private int seekerSawJob() {
        jobId = recruiterWithJob("13700000001");
        recruiter = new String[]{UserUtil.getInstanse().getToken(), UserUtil.getInstanse().getUserId(), "2"};
        seeker = login("13700000002", 1);
        addResume("赵六");
        FragmentActivity owner = owner();
        JobInfoBean job = call(cb -> new JobController().getJobInfo(jobId, owner, cb));
        return job.getData().getCompany().getId();
    }

    /** The seeker delivers the resume to the job; the recruiter then reads it when asked. */
    private void deliver(boolean recruiterReads) {
        FragmentActivity owner = owner();
        MyResumeListBean mine = call(cb -> new JobSeekerController().getResumeList(owner, cb));
        this.<BaseBean>call(cb -> new JobSeekerController().delivery(jobId, mine.getData().get(0).getId(), owner, cb));
        if (recruiterReads) {
            use(recruiter);
            RecruitController rc = new RecruitController();
            ResumeListBean inbox = call(cb -> rc.resumeList("", 0, 1, owner, cb));
            this.<ResumeInfoBean>call(cb -> rc.getResumeInfo(inbox.getData().getData().get(0).getId(), false, true, owner, cb));
            use(seeker);
        }
    }

    private static void showPage(FragmentActivity activity, int item) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(item);
        waitFor(() -> true);
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first row of the RecyclerView inside the given page of a ViewPager screen. */
    private static View firstRow(FragmentActivity activity, int item, int id) {
        View page = activity.getSupportFragmentManager().getFragments().get(item).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(id) != null);
        return rv.getChildAt(0);
    }

    @Test
    public void applicationRecordsShowStatusAndOpenTheJob() {
        seekerSawJob();
        deliver(false);
        MainActivity main = profileTab();
        click(main, R.id.rlLog);
        SignUpRecordActivity records = next(main, SignUpRecordActivity.class);
        View row = firstRow(records, 0, R.id.tvStatus);
        assertEquals("已投递", shown(row, R.id.tvStatus));
        assertEquals("Java工程师", shown(row, R.id.tvTitle));
        row.performClick();
        assertEquals(jobId, next(records, JobDetailActivity.class).getIntent().getIntExtra("id", -1));
    }

    @Test
    public void messagesReadClearsTheUnreadDot() {
        seekerSawJob();
        deliver(true);
        MainActivity main = profileTab();
        waitFor(() -> main.findViewById(R.id.viewUnRead).getVisibility() == View.VISIBLE);
        click(main, R.id.ivMsg);
        MsgActivity msg = next(main, MsgActivity.class);
        assertEquals("简历被查看", rowText(msg, 0, R.id.tvTitle));
        RecyclerView rv = msg.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.viewUnRead).getVisibility());
        rv.getChildAt(0).performClick();
        waitFor(() -> main.findViewById(R.id.viewUnRead).getVisibility() != View.VISIBLE);
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.viewUnRead).getVisibility() != View.VISIBLE);
    }

    @Test
    public void collectionsListJobsAndCompaniesAndApplyFromARow() {
        int companyId = seekerSawJob();
        FragmentActivity owner = owner();
        this.<CollectBean>call(cb -> new JobController().getCollect(jobId, owner, cb));
        this.<CollectBean>call(cb -> new JobController().followCompany(companyId, owner, cb));
        MainActivity main = profileTab();
        click(main, R.id.rlMyCollect);
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        View job = firstRow(collection, 0, R.id.tvTitle);
        assertEquals("Java工程师", shown(job, R.id.tvTitle));
        job.findViewById(R.id.tvSignUp).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Done) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Done).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        waitFor(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        showPage(collection, 1);
        assertEquals("星海科技", shown(firstRow(collection, 1, R.id.tvCorporateName), R.id.tvCorporateName));

        FollowCorporateActivity follow = start(FollowCorporateActivity.class);
        assertEquals("星海科技", rowText(follow, 0, R.id.tvCorporateName));
    }

    @Test
    public void companiesIViewedOpenTheCompany() {
        int companyId = seekerSawJob();
        MainActivity main = profileTab();
        click(main, R.id.rlMySeeLog);
        MySeeLogActivity log = next(main, MySeeLogActivity.class);
        assertEquals("星海科技", rowText(log, 0, R.id.tvName));
        ((RecyclerView) log.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals(companyId, next(log, CompanyDetailActivity.class).getIntent().getIntExtra("companyId", -1));
    }

    @Test
    public void nicknameChangesAndMayBeCleared() {
        login("13700000003", 1);
        MainActivity main = profileTab();
        click(main, R.id.tvName);
        Intent request = shadowOf(main).getNextStartedActivity();
        EditPersonalInfoActivity edit = start(EditPersonalInfoActivity.class, request);
        assertEquals("昵称", text(edit, R.id.tv_title));
        type(edit, R.id.etContent, " 小明 ");
        click(edit, R.id.tv_right);
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "小明".equals(text(main, R.id.tvName)));
        FragmentActivity owner = owner();
        PersonalInfoBean info = call(cb -> new JobSeekerController().getPersonalInfo(owner, cb));
        assertEquals("小明", info.getData().getRealname());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(main, R.id.tvName);
        request = shadowOf(main).getNextStartedActivity();
        edit = start(EditPersonalInfoActivity.class, request);
        type(edit, R.id.etContent, "");
        click(edit, R.id.tv_right);
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> text(main, R.id.tvName).isEmpty());
        assertEquals("未设置", ((TextView) main.findViewById(R.id.tvName)).getHint().toString());
    }

    @Test
    public void settingsClearCacheAboutAndLogout() throws IOException {
        login("13700000004", 1);
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "x.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MainActivity main = profileTab();
        click(main, R.id.rlSetting);
        SettingActivity setting = next(main, SettingActivity.class);
        String before = text(setting, R.id.tvCacheSize);
        click(setting, R.id.rlCache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertFalse(before.equals(text(setting, R.id.tvCacheSize)));
        click(setting, R.id.rlAboutUs);
        assertTrue(text(next(setting, AboutUsActivity.class), R.id.tvVersion).startsWith("版本号："));
        click(setting, R.id.rlLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        assertTrue(android.text.TextUtils.isEmpty(UserUtil.getInstanse().getToken()));
        next(setting, LoginActivity.class);
    }

    @Test
    public void visitorLogOpensTheInviteesResumeForARecruiter() {
        recruiter = login("13700000005", 2);
        FragmentActivity owner = owner();
        PersonalInfoBean me = call(cb -> new JobSeekerController().getPersonalInfo(owner, cb));
        login("13700000006", 1, me.getData().getInvitation_code());
        login("13700000007", 1, me.getData().getInvitation_code());
        addResume("孙七");
        use(recruiter);
        MainActivity main = profileTab();
        click(main, R.id.rlVisitorLog);
        VisitorLogActivity log = next(main, VisitorLogActivity.class);
        rowText(log, 1, R.id.tvName);
        RecyclerView rv = log.findViewById(R.id.recyclerView);
        while (shadowOf(log).getNextStartedActivity() != null) {
            // the start's permission request
        }
        rv.getChildAt(1).performClick();
        assertNull(shadowOf(log).getNextStartedActivity());
        rv.getChildAt(0).performClick();
        next(log, NiuPeopleDetailActivity.class);
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws IOException {
        login("13700000009", 1);
        MainActivity main = profileTab();
        click(main, R.id.ivPortrait);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File file = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        FragmentActivity owner = owner();
        PersonalInfoBean info = call(cb -> new JobSeekerController().getPersonalInfo(owner, cb));
        assertTrue(info.getData().getImage().endsWith(".png"));
        ImageView portrait = main.findViewById(R.id.ivPortrait);
        waitFor(() -> shadowOf(portrait.getDrawable()).getCreatedFromResId() != R.drawable.img_defaulthead);
    }

    @Test
    public void unreachedScreensOpenWhenStarted() {
        login("13700000008", 1);
        assertFalse(start(PersonalInfoActivity.class).isFinishing());
        assertFalse(start(CreateResumeActivity.class).isFinishing());
    }
}
