package com.telmeren.recruit.recruiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.SearchJobBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;
import com.telmeren.recruit.view.personal.recruit.AddLocationActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.personal.recruit.JobManageActivity;
import com.telmeren.recruit.view.personal.recruit.PublishJobActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class JobPublishTest extends RecruiterTestBase {

    @Test
    public void plusButtonAsksForCompanyThenPublishesJobSeekersFind() {
        register("13800000011", 2);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        click(main, R.id.ivAdd);
        assertEquals("公司信息未完善哦！完善公司信息即可发布职位",
                ((TextView) dialogWith(R.id.base_dialog_content).findViewById(R.id.base_dialog_content)).getText().toString());
        clickInDialog(R.id.base_dialog_confirm);
        open(main, CreateCompanyInfoActivity.class);

        setCompany();
        click(main, R.id.ivAdd);
        waitFor(() -> started(main));
        PublishJobActivity publish = open(main, PublishJobActivity.class);
        click(publish, R.id.tvPublish);
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());
        fillJob(publish, "Java工程师");
        type(publish, R.id.etNum, "0");
        click(publish, R.id.tvPublish);
        assertEquals("请输入招聘人数", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.etNum, "3");
        click(publish, R.id.tvPublish);
        waitFor(publish::isFinishing);

        AtomicReference<Object> feed = new AtomicReference<>();
        new IndexController().getIndex(0, 1, null, null, owner(), callback(feed));
        waitFor(() -> feed.get() != null);
        assertEquals("Java工程师", ((IndexBean) feed.get()).getData().getJob().getData().get(0).getName());
        AtomicReference<Object> found = new AtomicReference<>();
        new IndexController().searchJob("Java", 0, 1, owner(), callback(found));
        waitFor(() -> found.get() != null);
        assertEquals("Java工程师", ((SearchJobBean) found.get()).getData().getData().get(0).getName());
    }

    @Test
    public void manageEditAndCloseJob() {
        register("13800000012", 2);
        setCompany();
        RecruitMainActivity main = start(RecruitMainActivity.class);
        click(main, R.id.ivAdd);
        waitFor(() -> started(main));
        PublishJobActivity publish = open(main, PublishJobActivity.class);
        fillJob(publish, "前台");
        click(publish, R.id.tvPublish);
        waitFor(publish::isFinishing);

        mineTab(main);
        click(main, R.id.rlJob);
        JobManageActivity manage = open(main, JobManageActivity.class);
        waitFor(() -> rows(manage, 0) == 1);
        clickRow(tab(manage, 0), 0);
        waitFor(() -> started(manage));
        PublishJobActivity edit = open(manage, PublishJobActivity.class);
        waitFor(() -> text(edit, R.id.tvJobName).equals("前台"));
        assertEquals("编辑职位", text(edit, R.id.tv_title));
        assertEquals("关闭职位", text(edit, R.id.tv_right));
        type(edit, R.id.tvJobName, "前台接待");
        click(edit, R.id.tvPublish);
        waitFor(edit::isFinishing);
        waitFor(() -> rowText(manage, 0, R.id.tvTitle).equals("前台接待"));

        clickRow(tab(manage, 0), 0);
        waitFor(() -> started(manage));
        PublishJobActivity close = open(manage, PublishJobActivity.class);
        waitFor(() -> !text(close, R.id.tvJobName).isEmpty());
        click(close, R.id.tv_right);
        clickInDialog(R.id.base_dialog_right);
        waitFor(close::isFinishing);
        waitFor(() -> rows(manage, 0) == 0);
        ((XTabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).getTabView().performClick();
        waitFor(() -> rows(manage, 1) == 1);
        clickRow(tab(manage, 1), 0);
        assertEquals("职位已关闭", ShadowToast.getTextOfLatestToast());
    }

    private void setCompany() {
        AtomicReference<Object> done = new AtomicReference<>();
        new RecruitController().setCompany("深蓝科技", 2, 1, "广东省", "深圳市", "南山区", "科技园1号", 22.54, 113.93,
                "无", "20", "做软件的", "无", "无", "a.png", "b.png", "c.png", owner(), callback(done));
        waitFor(() -> done.get() != null);
    }

    /** Fills every field of the publish form through its own pickers. */
    private void fillJob(PublishJobActivity publish, String name) {
        type(publish, R.id.tvJobName, name);
        click(publish, R.id.tvJobType);
        Intent request = shadowOf(publish).peekNextStartedActivityForResult().intent;
        JobDirectionActivity direction = next(publish, JobDirectionActivity.class);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) direction.findViewById(R.id.recyclerViewContent))
                .getAdapter().getItemCount() > 1);
        clickRow(direction, R.id.recyclerViewContent, 0);
        click(direction, R.id.tvConfirm);
        answer(publish, request, shadowOf(direction).getResultCode(), shadowOf(direction).getResultIntent());
        for (int id : new int[]{R.id.tvJobLevel, R.id.tvExperience, R.id.tvEducation, R.id.tvJobModule}) {
            pickFirst(publish, id);
        }
        click(publish, R.id.rbAll);
        pickFirst(publish, R.id.tvSalary);
        type(publish, R.id.etNum, "2");
        click(publish, R.id.tvJobAddr);
        request = shadowOf(publish).peekNextStartedActivityForResult().intent;
        AddLocationActivity location = next(publish, AddLocationActivity.class);
        idle();
        clickRow(location, R.id.recyclerView, 0);
        answer(publish, request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        type(publish, R.id.etJobDesc, "负责开发");
    }

    private void pickFirst(Activity activity, int id) {
        click(activity, id);
        clickInDialog(R.id.tv_Done);
        assertTrue(!text(activity, id).isEmpty());
    }

    private static Fragment tab(JobManageActivity manage, int index) {
        return manage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == (index == 0 ? 1 : 4))
                .findFirst().get();
    }

    private static int rows(JobManageActivity manage, int index) {
        androidx.recyclerview.widget.RecyclerView list = layout(tab(manage, index).getView().findViewById(R.id.recyclerView));
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(R.id.tvTitle) != null ? 1 : 0;
        }
        return rows;
    }

    private static String rowText(JobManageActivity manage, int index, int id) {
        androidx.recyclerview.widget.RecyclerView list = tab(manage, index).getView().findViewById(R.id.recyclerView);
        return ((TextView) layout(list).findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(Fragment fragment, int position) {
        androidx.recyclerview.widget.RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
