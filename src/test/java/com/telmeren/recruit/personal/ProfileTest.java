/*
 * Exercises the profile screens end to end. Server-side state is built through controllers, then
 * screens are opened from the profile tab and their rows, dialogs, toasts and next screens are
 * checked. seekerSawJob fills jobId and recruiterToken, and deliver and several tests rely on
 * both, so seekerSawJob must run first. sixteenJobs gives lists sixteen entries for
 * loadsAFailedPageWhenAskedAgain to page through. The token held in UserUtil decides whose data
 * each call touches, and deliver puts the seeker's token back before any screen opens.
 */
package com.telmeren.recruit.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.CreateResumeActivity;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class ProfileTest extends AppTestBase {
    /**
     * Token of the recruiter who published jobId, saved before register swaps in the seeker;
     * deliver uses it to read the inbox as that recruiter.
     */
    private String recruiterToken;
    /**
     * Id of the job that seekerSawJob published; it is valid only after that helper has run.
     */
    private int jobId;

    /** A recruiter's open job, and a seeker with a resume who has opened that job; returns the job's company id. */
    private int seekerSawJob() {
        jobId = publishJob("13700000001", "Java工程师");
        recruiterToken = UserUtil.getInstanse().getToken();
        register("13700000002", 1, null);
        addResume("赵六", "1", 3, "8000", "深圳市", "本科");
        // This fetch is the seeker's only visit to the job before companiesIViewedOpenTheCompany
        // reads the viewed-companies log and expects the company there.
        JobInfoBean job = call(cb -> new JobController().getJobInfo(jobId, owner(), cb));
        return job.getData().getCompany().getId();
    }

    /** The seeker delivers the resume to the job; the recruiter then reads it when asked. */
    private void deliver(boolean recruiterReads) {
        JobSeekerController seeker = new JobSeekerController();
        MyResumeListBean mine = call(cb -> seeker.getResumeList(owner(), cb));
        // The seeker has a single resume, and that resume is the one delivered.
        this.<BaseBean>call(cb -> seeker.delivery(jobId, mine.getData().get(0).getId(), owner(), cb));
        if (recruiterReads) {
            // The seeker's token is saved so the seeker is logged in again after the recruiter's
            // read, because the tests open the seeker's screens next.
            String seekerToken = UserUtil.getInstanse().getToken();
            UserUtil.getInstanse().setToken(recruiterToken);
            RecruitController rc = new RecruitController();
            ResumeListBean inbox = call(cb -> rc.resumeList("", 0, 1, owner(), cb));
            // The recruiter's reading of the resume is what gives the seeker the unread message
            // that messagesReadClearsTheUnreadDot looks for.
            this.<ResumeInfoBean>call(cb -> rc.getResumeInfo(inbox.getData().getData().get(0).getId(), false, true, owner(), cb));
            UserUtil.getInstanse().setToken(seekerToken);
        }
    }

    private static void showPage(FragmentActivity activity, int item) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(item);
        // The condition is always true, so this call only lets the page switch settle before the
        // page's list is read.
        waitFor(() -> true);
    }

    /** The first row of the RecyclerView inside the given page of a ViewPager screen. */
    private static View firstRow(FragmentActivity activity, int item, int id) {
        // Fragments are looked up by position in the fragment manager, which assumes they were
        // added in the same order as the pager's pages.
        View page = activity.getSupportFragmentManager().getFragments().get(item).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // The wait looks for the given view inside the first row, so it ends only when the row is
        // bound, not merely present.
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(id) != null);
        return rv.getChildAt(0);
    }

    /** Sixteen recruiters each publish a job; a seeker with a resume then logs in. Returns the jobs' ids. */
    private int[] sixteenJobs() {
        int[] jobs = new int[16];
        for (int i = 0; i < jobs.length; i++) {
            // Each job needs its own recruiter, so the phone numbers differ in their last two
            // digits; for example, i = 7 gives 13600000007.
            jobs[i] = publishJob(String.format("136000000%02d", i), "Java工程师");
        }
        // The seeker registers last, so its token is the one in place for the calls the tests make
        // next.
        register("13700000002", 1, null);
        addResume("赵六", "1", 3, "8000", "深圳市", "本科");
        return jobs;
    }

    /** The list of a ViewPager screen's page. */
    private static RecyclerView pageList(FragmentActivity activity, int item) {
        // Unlike firstRow, this returns at once without waiting for any rows.
        return activity.getSupportFragmentManager().getFragments().get(item).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void applicationRecordsShowStatusAndOpenTheJob() {
        seekerSawJob();
        // deliver(false) leaves the resume unread, so the record shows the delivered status.
        deliver(false);
        MainActivity main = profileTab();
        click(main, R.id.rlLog);
        SignUpRecordActivity records = next(main, SignUpRecordActivity.class);
        View row = firstRow(records, 0, R.id.tvStatus);
        assertEquals("已投递", text(row, R.id.tvStatus));
        assertEquals("Java工程师", text(row, R.id.tvTitle));
        row.performClick();
        // The row starts the job detail with the job id as the "id" extra; -1 would mean the extra
        // is missing.
        assertEquals(jobId, next(records, JobDetailActivity.class).getIntent().getIntExtra("id", -1));
    }

    @Test
    public void applicationRecordsLoadAFailedPageWhenAskedAgain() {
        int[] jobs = sixteenJobs();
        JobSeekerController seeker = new JobSeekerController();
        MyResumeListBean mine = call(cb -> seeker.getResumeList(owner(), cb));
        // Sixteen deliveries give the records list sixteen entries.
        for (int job : jobs) {
            this.<BaseBean>call(cb -> seeker.delivery(job, mine.getData().get(0).getId(), owner(), cb));
        }
        MainActivity main = profileTab();
        click(main, R.id.rlLog);
        loadsAFailedPageWhenAskedAgain(pageList(next(main, SignUpRecordActivity.class), 0));
    }

    @Test
    public void messagesReadClearsTheUnreadDot() {
        seekerSawJob();
        deliver(true);
        MainActivity main = profileTab();
        // The tab's dot shows because the recruiter read the resume inside deliver(true).
        waitFor(() -> main.findViewById(R.id.viewUnRead).getVisibility() == View.VISIBLE);
        click(main, R.id.ivMsg);
        MsgActivity msg = next(main, MsgActivity.class);
        waitFor(() -> "简历被查看".equals(rowText(msg, R.id.recyclerView, 0, R.id.tvTitle)));
        assertEquals(View.VISIBLE, row(msg, R.id.recyclerView, 0).findViewById(R.id.viewUnRead).getVisibility());
        // Opening the message marks it read, after which both the row's dot and the tab's dot must
        // hide.
        row(msg, R.id.recyclerView, 0).performClick();
        waitFor(() -> main.findViewById(R.id.viewUnRead).getVisibility() != View.VISIBLE);
        waitFor(() -> row(msg, R.id.recyclerView, 0).findViewById(R.id.viewUnRead).getVisibility() != View.VISIBLE);
    }

    @Test
    public void collectionsListJobsAndCompaniesAndApplyFromARow() {
        int companyId = seekerSawJob();
        // The job is favourited here and its company followed below, so both pages of the
        // collection screen have a row.
        this.<CollectBean>call(cb -> new JobController().getCollect(jobId, owner(), cb));
        this.<CollectBean>call(cb -> new JobController().followCompany(companyId, owner(), cb));
        MainActivity main = profileTab();
        click(main, R.id.rlMyCollect);
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        View job = firstRow(collection, 0, R.id.tvTitle);
        assertEquals("Java工程师", text(job, R.id.tvTitle));
        // Applying from the row goes through two dialogs: first one closed by tv_Done, then a
        // confirmation closed by its right button. Only after both does the success toast appear.
        job.findViewById(R.id.tvSignUp).performClick();
        clickInDialog(R.id.tv_Done);
        clickInDialog(R.id.base_dialog_right);
        waitFor(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        // Followed companies are on the pager's second page.
        showPage(collection, 1);
        assertEquals("星河科技", text(firstRow(collection, 1, R.id.tvCorporateName), R.id.tvCorporateName));

        // The same follow must also show on the standalone followed-companies screen.
        FollowCorporateActivity follow = start(FollowCorporateActivity.class);
        waitFor(() -> "星河科技".equals(rowText(follow, R.id.recyclerView, 0, R.id.tvCorporateName)));
    }

    @Test
    public void collectedJobsAndCompaniesLoadAFailedPageWhenAskedAgain() {
        for (int job : sixteenJobs()) {
            // The job is fetched to get its company id; each job is then favourited and its
            // company followed, which fills both pages of the collection screen.
            JobInfoBean info = call(cb -> new JobController().getJobInfo(job, owner(), cb));
            this.<CollectBean>call(cb -> new JobController().getCollect(job, owner(), cb));
            this.<CollectBean>call(cb -> new JobController().followCompany(info.getData().getCompany().getId(), owner(), cb));
        }
        MainActivity main = profileTab();
        click(main, R.id.rlMyCollect);
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        loadsAFailedPageWhenAskedAgain(pageList(collection, 0));
        // The company page must be showing before its list is paged.
        showPage(collection, 1);
        loadsAFailedPageWhenAskedAgain(pageList(collection, 1));
    }

    @Test
    public void companiesIViewedOpenTheCompany() {
        int companyId = seekerSawJob();
        MainActivity main = profileTab();
        click(main, R.id.rlMySeeLog);
        MySeeLogActivity log = next(main, MySeeLogActivity.class);
        waitFor(() -> "星河科技".equals(rowText(log, R.id.recyclerView, 0, R.id.tvName)));
        clickRow(log, R.id.recyclerView, 0);
        assertEquals(companyId, next(log, CompanyDetailActivity.class).getIntent().getIntExtra("companyId", -1));
    }

    @Test
    public void companiesIViewedReloadAfterANetworkError() {
        seekerSawJob();
        MySeeLogActivity[] log = new MySeeLogActivity[1];
        // The screen is started inside offline, so its first load fails. The refresh click
        // afterwards must bring the company row in.
        offline(() -> log[0] = start(MySeeLogActivity.class));
        click(log[0], R.id.tvRefresh);
        waitFor(() -> "星河科技".equals(rowText(log[0], R.id.recyclerView, 0, R.id.tvName)));
    }

    @Test
    public void nicknameChangesAndMayBeCleared() {
        register("13700000003", 1, null);
        MainActivity main = profileTab();
        click(main, R.id.tvName);
        EditPersonalInfoActivity edit = next(main, EditPersonalInfoActivity.class);
        assertEquals("昵称", text(edit, R.id.tv_title));
        // The surrounding spaces check that the name is trimmed before it is saved and shown.
        type(edit, R.id.etContent, " 小明 ");
        click(edit, R.id.tv_right);
        // returnResult hands the edit screen's result back to main, which then shows the new name.
        returnResult(main, edit);
        waitFor(() -> "小明".equals(text(main, R.id.tvName)));
        PersonalInfoBean info = call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb));
        assertEquals("小明", info.getData().getRealname());

        click(main, R.id.tvName);
        EditPersonalInfoActivity again = next(main, EditPersonalInfoActivity.class);
        // An empty nickname is accepted: the field is left blank and shows its hint instead.
        type(again, R.id.etContent, "");
        click(again, R.id.tv_right);
        returnResult(main, again);
        waitFor(() -> text(main, R.id.tvName).isEmpty());
        assertEquals("未设置", ((TextView) main.findViewById(R.id.tvName)).getHint().toString());
    }

    @Test
    public void settingsClearCacheAndShowAbout() throws IOException {
        register("13700000004", 1, null);
        // A 4096-byte file in the cache directory gives the cache-size text something to count and
        // the clear action something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.tmp");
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
        // Only a change in the shown size is checked, not an exact value.
        assertFalse(before.equals(text(setting, R.id.tvCacheSize)));
        click(setting, R.id.rlAboutUs);
        // Only the label prefix is checked, because the version number follows it.
        assertTrue(text(next(setting, AboutUsActivity.class), R.id.tvVersion).startsWith("版本号："));
    }

    @Test
    public void visitorLogOpensTheInviteesResumeForARecruiter() {
        // The recruiter's login data is kept for storeLogin below, after two seekers have
        // registered with its invitation code.
        RegisterBean.DataBean recruiter = register("13700000005", 2, null);
        PersonalInfoBean me = call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb));
        register("13700000006", 1, me.getData().getInvitation_code());
        register("13700000007", 1, me.getData().getInvitation_code());
        // Only the second invitee has a resume; the test expects it as row 0 and the first
        // invitee, who has none, as row 1.
        addResume("孙七", "1", 3, "8000", "深圳市", "本科");
        storeLogin(recruiter, 2);
        MainActivity main = profileTab();
        click(main, R.id.rlVisitorLog);
        VisitorLogActivity log = next(main, VisitorLogActivity.class);
        // Waiting for row 1 ensures both invitees are listed before either row is clicked.
        waitFor(() -> rowText(log, R.id.recyclerView, 1, R.id.tvName) != null);
        clickRow(log, R.id.recyclerView, 1);
        // Clicking the invitee without a resume must start nothing.
        assertFalse(started(log));
        clickRow(log, R.id.recyclerView, 0);
        next(log, NiuPeopleDetailActivity.class);
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws IOException {
        register("13700000009", 1, null);
        MainActivity main = profileTab();
        click(main, R.id.ivPortrait);
        clickInDialog(R.id.tvAlbum);
        // Choosing the album asks for a file through ACTION_GET_CONTENT, and the test answers that
        // request with a file it writes itself.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File file = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 120x120 PNG, so the picked picture can be decoded and uploaded.
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        PersonalInfoBean info = call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb));
        assertTrue(info.getData().getImage().endsWith(".png"));
        ImageView portrait = main.findViewById(R.id.ivPortrait);
        // The portrait must stop showing the default head drawable once the uploaded image loads.
        waitFor(() -> shadowOf(portrait.getDrawable()).getCreatedFromResId() != R.drawable.img_defaulthead);

        // a large picture whose compressed copy cannot be written (the folder is taken by a file) ends the upload
        // with its error, and the spinner closes
        File target = new File(main.getFilesDir(), "Luban/image");
        // File.delete removes a directory only when it is empty, so this assert also checks that
        // the first upload left nothing in that folder.
        assertTrue(target.delete());
        Files.write(target.toPath(), new byte[0]);
        File large = new File(main.getCacheDir(), "large.png");
        // 200 * 1024 gives 204,800 zero bytes; only the file's size is meant to count here.
        Files.write(large.toPath(), new byte[200 * 1024]);
        // The first upload's pending work is run out before the second pick starts.
        idle();
        click(main, R.id.ivPortrait);
        clickInDialog(R.id.tvAlbum);
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(large)));
        // Any toast other than the success one ends the wait; its wording is not asserted.
        waitFor(() -> !"修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachedScreensOpenWhenStarted() {
        register("13700000008", 1, null);
        // Each screen is only checked to open without finishing.
        assertFalse(start(PersonalInfoActivity.class).isFinishing());
        assertFalse(start(CreateResumeActivity.class).isFinishing());
    }
}
