/*
 * Follows a seeker from the home feed into a job detail, checks the requirement, welfare and
 * company texts, then collects the job and applies with a resume through two dialogs. A second
 * test closes the job as the recruiter between the tap and the screen opening, so the detail page
 * closes itself with a toast.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JobDetailTest extends FindTestBase {
    @Test
    public void collectAndApplyWithAResume() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        // The resume is added before the home screen opens, so the apply flow has a resume to
        // offer and to name in the confirmation.
        addResume("张三", "12", 3, "6000", "深圳市", "本科");
        MainActivity main = startMain();
        clickRow(main, R.id.recyclerViewBottom, 0);
        JobDetailActivity detail = next(main, JobDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvJobName).equals("电话销售员"));
        assertEquals("3人 | 1-3年工作经验 | 本科", text(detail, R.id.tvRequirement));
        assertEquals("五险一金,包吃", text(detail, R.id.tvWelfare));
        assertEquals("星河科技", text(detail, R.id.tvCompanyName));

        // The collect icon is the last child of the header bar, and its drawable must switch to
        // icon_collected after the success toast.
        ImageView collect = (ImageView) detail.ll_header.getChildAt(detail.ll_header.getChildCount() - 1);
        collect.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());

        click(detail, R.id.tvSignUp);
        // The first dialog is accepted with tv_Done, and a second confirmation then names the
        // resume; only its right button sends the application.
        clickInDialog(R.id.tv_Done);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认投递简历：张三个人简历？", ((TextView) confirm.findViewById(R.id.base_dialog_content)).getText().toString());
        clickInDialog(R.id.base_dialog_right);
        waitFor(() -> text(detail, R.id.tvSignUp).equals("已投递"));
        // Once the application is sent, the button reads 已投递 and is disabled, so the job cannot be
        // applied for twice from this screen.
        assertFalse(detail.findViewById(R.id.tvSignUp).isEnabled());
    }

    @Test
    public void aJobClosedMeanwhileShowsClosed() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        clickRow(main, R.id.recyclerViewBottom, 0);
        // Taking the queued intent keeps the detail from opening yet and supplies the job id from
        // its "id" extra.
        Intent open = shadowOf(main).getNextStartedActivity();

        // closeJob runs with the recruiter's token, and the seeker's token must be restored before
        // the detail starts, or the page would load as the recruiter.
        UserUtil.getInstanse().setToken(recruiterToken);
        this.<BaseBean>call(cb -> new JobController().closeJob(open.getIntExtra("id", 0), main, cb));
        UserUtil.getInstanse().setToken(seekerToken);
        JobDetailActivity detail = start(JobDetailActivity.class, open);
        // The detail finishes itself when the job it loads is closed; the toast says why.
        waitFor(detail::isFinishing);
        assertEquals("职位已关闭", ShadowToast.getTextOfLatestToast());
    }
}
