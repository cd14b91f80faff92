/*
 * Covers a recruiter publishing, editing and closing jobs through the same screens a user would.
 * Publishing first needs a company, so the first test meets the blocking dialog, then calls
 * setCompany and fills the form with fillJob. fillJob goes through each picker in turn and returns
 * results from the job-direction and location screens. sent captures the request bodies that
 * OkHttp logs through java.util.logging while a step runs, so the test can check what was posted.
 * The management helpers find a tab's fragment by its type argument, lay out its list, and count
 * or tap rows, while the seeker-side controllers confirm that job seekers can see the job.
 */
package com.telmeren.recruit.recruiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.SearchJobBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;
import com.telmeren.recruit.view.personal.recruit.AddLocationActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.personal.recruit.JobManageActivity;
import com.telmeren.recruit.view.personal.recruit.PublishJobActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public class JobPublishTest extends AppTestBase {

    @Test
    public void plusButtonAsksForCompanyThenPublishesJobSeekersFind() {
        register("13800000011", 2, null);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        // Without a company, the plus button shows a dialog instead of the publish form;
        // confirming the dialog opens the company form.
        click(main, R.id.ivAdd);
        assertEquals("公司信息未完善哦！完善公司信息即可发布职位",
                ((TextView) dialogWith(R.id.base_dialog_content).findViewById(R.id.base_dialog_content)).getText().toString());
        clickInDialog(R.id.base_dialog_confirm);
        next(main, CreateCompanyInfoActivity.class);

        setCompany(22.54, 113.93);
        click(main, R.id.ivAdd);
        // The company lookup after the tap is asynchronous, so the test waits until main has
        // started a screen before it takes that screen.
        waitFor(() -> started(main));
        PublishJobActivity publish = next(main, PublishJobActivity.class);
        click(publish, R.id.tvPublish);
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());
        fillJob(publish, "Java工程师");
        // A count of 0 is rejected in the same way as an empty count.
        type(publish, R.id.etNum, "0");
        click(publish, R.id.tvPublish);
        assertEquals("请输入招聘人数", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.etNum, "3");
        // hourly pay tried, then full time again: the picked range is sent as a range, not as negotiable
        click(publish, R.id.rbHour);
        click(publish, R.id.rbAll);
        // The capture spans publishing and the wait for the screen to close, so the posted request
        // falls inside it.
        String sent = sent(() -> {
            click(publish, R.id.tvPublish);
            waitFor(publish::isFinishing);
        });
        // The whole captured log is the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(sent, sent.contains("is_face=2"));

        // The seekers' home feed and a keyword search, called directly through the controllers,
        // both list the new job first.
        IndexBean feed = call(cb -> new IndexController().getIndex(0, 1, null, null, owner(), cb));
        assertEquals("Java工程师", feed.getData().getJob().getData().get(0).getName());
        SearchJobBean found = call(cb -> new IndexController().searchJob("Java", 0, 1, owner(), cb));
        assertEquals("Java工程师", found.getData().getData().get(0).getName());
    }

    @Test
    public void manageEditAndCloseJob() {
        register("13800000012", 2, null);
        setCompany(22.54, 113.93);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        click(main, R.id.ivAdd);
        waitFor(() -> started(main));
        PublishJobActivity publish = next(main, PublishJobActivity.class);
        fillJob(publish, "前台");
        click(publish, R.id.tvPublish);
        waitFor(publish::isFinishing);

        mineTab(main);
        click(main, R.id.rlJob);
        JobManageActivity manage = next(main, JobManageActivity.class);
        // Rows are counted from laid-out children that have a title, so a loading or empty row is
        // not taken for a job.
        waitFor(() -> rows(manage, 0) == 1);
        // the experience carries its own 年 ("1-3年"), as the form shows it
        String tag = text(tabList(manage, 0).findViewHolderForAdapterPosition(0).itemView, R.id.tvTag);
        // The tag starts with the experience exactly as the form showed it, followed by " | ".
        assertTrue(tag, tag.startsWith(text(publish, R.id.tvExperience) + " | "));
        clickFirstRow(manage, 0);
        waitFor(() -> started(manage));
        PublishJobActivity edit = next(manage, PublishJobActivity.class);
        waitFor(() -> text(edit, R.id.tvJobName).equals("前台"));
        // Opened from the list, the form is in edit mode: its title and its right-hand button
        // change.
        assertEquals("编辑职位", text(edit, R.id.tv_title));
        assertEquals("关闭职位", text(edit, R.id.tv_right));
        type(edit, R.id.tvJobName, "前台接待");
        click(edit, R.id.tvPublish);
        waitFor(edit::isFinishing);
        // After the edit, the open tab's first row shows the new title, so the list must be
        // refreshed on return.
        waitFor(() -> text(tabList(manage, 0).findViewHolderForAdapterPosition(0).itemView, R.id.tvTitle).equals("前台接待"));

        clickFirstRow(manage, 0);
        waitFor(() -> started(manage));
        PublishJobActivity close = next(manage, PublishJobActivity.class);
        waitFor(() -> !text(close, R.id.tvJobName).isEmpty());
        // Closing needs the dialog's right button to confirm it; the job then leaves the open tab.
        click(close, R.id.tv_right);
        clickInDialog(R.id.base_dialog_right);
        waitFor(close::isFinishing);
        waitFor(() -> rows(manage, 0) == 0);
        ((XTabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).getTabView().performClick();
        waitFor(() -> rows(manage, 1) == 1);
        clickFirstRow(manage, 1);
        // A closed job only answers with a toast and opens no form.
        assertEquals("职位已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jobManagementLoadsAFailedPageWhenAskedAgain() {
        register("13800000013", 2, null);
        setCompany(22.54, 113.93);
        // Sixteen jobs are one more than a first page of 15 rows, so a second page has to be
        // requested.
        for (int i = 0; i < 16; i++) {
            addJob("前台" + i, "41", "深圳市", 1, "");
        }
        JobManageActivity manage = start(JobManageActivity.class);
        loadsAFailedPageWhenAskedAgain(tabList(manage, 0));
    }

    /** The bodies of the requests that the app's HTTP log shows while the steps run. */
    private static String sent(Runnable steps) {
        // StringBuffer is synchronized, so it takes appends from whatever thread OkHttp logs on.
        StringBuffer bodies = new StringBuffer();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                bodies.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached to the logger named after OkHttpClient and removed in finally,
        // so nothing is captured after the steps, even when they throw.
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        log.addHandler(handler);
        try {
            steps.run();
        } finally {
            log.removeHandler(handler);
        }
        return bodies.toString();
    }

    /** Fills every field of the publish form through its own pickers. */
    private void fillJob(PublishJobActivity publish, String name) {
        type(publish, R.id.tvJobName, name);
        click(publish, R.id.tvJobType);
        JobDirectionActivity direction = next(publish, JobDirectionActivity.class);
        // The direction list is awaited until it has more than one row; its first entry is then
        // picked and confirmed.
        waitFor(() -> list(direction, R.id.recyclerViewContent).getAdapter().getItemCount() > 1);
        clickRow(direction, R.id.recyclerViewContent, 0);
        click(direction, R.id.tvConfirm);
        returnResult(publish, direction);
        // Level, experience, education and module are each accepted with their picker's default
        // value, in this order.
        for (int id : new int[]{R.id.tvJobLevel, R.id.tvExperience, R.id.tvEducation, R.id.tvJobModule}) {
            pickFirst(publish, id);
        }
        click(publish, R.id.rbAll);
        pickFirst(publish, R.id.tvSalary);
        // The count is set to 2, which passes the rule that rejects 0.
        type(publish, R.id.etNum, "2");
        click(publish, R.id.tvJobAddr);
        AddLocationActivity location = next(publish, AddLocationActivity.class);
        idle();
        clickRow(location, R.id.recyclerView, 0);
        returnResult(publish, location);
        type(publish, R.id.etJobDesc, "负责开发");
    }

    private void pickFirst(Activity activity, int id) {
        click(activity, id);
        clickInDialog(R.id.tv_Done);
        // Each picker must leave a value in its field.
        assertTrue(!text(activity, id).isEmpty());
    }

    /** The list of the job tab (0 open, 1 closed), laid out. */
    private static RecyclerView tabList(JobManageActivity manage, int index) {
        // Tab 0 holds the fragment whose type argument is 1, and tab 1 holds the one with 4;
        // findFirst().get() throws if no such fragment exists yet.
        Fragment tab = manage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == (index == 0 ? 1 : 4))
                .findFirst().get();
        // Laying the list out first gives it child views and view holders to read.
        return layout(tab.getView().findViewById(R.id.recyclerView));
    }

    private static int rows(JobManageActivity manage, int index) {
        RecyclerView list = tabList(manage, index);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(R.id.tvTitle) != null ? 1 : 0;
        }
        return rows;
    }

    private static void clickFirstRow(JobManageActivity manage, int index) {
        // The first row's view holder exists only because tabList has just laid out the list.
        tabList(manage, index).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }
}
