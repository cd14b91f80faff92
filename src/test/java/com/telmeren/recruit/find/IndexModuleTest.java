/*
 * Covers the module grid of the home screen. The hourly-work list shows the per-hour price and
 * other modules show a salary range. The module list loads a failed page again when asked. The
 * skill-training sign-up checks its fields one by one before it succeeds. Jobs are published with
 * module ids 1 and 2 so each lands in the matching list.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.JobListActivity;
import com.telmeren.recruit.view.index.SkillSubmitSuccessActivity;
import com.telmeren.recruit.view.index.SkillTrainingActivity;
import com.telmeren.recruit.view.index.SkillTrainingInputActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IndexModuleTest extends FindTestBase {
    @Test
    public void moduleListShowsHourlyPayOnlyForHourlyWork() {
        recruiterPublishes(22.54, 113.93, new String[]{"理货小时工", "41", "深圳市", "1", "25"},
                new String[]{"急招快递员", "42", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        assertEquals("小时工", rowText(main, R.id.recyclerViewCenter, 0, R.id.tv));
        clickRow(main, R.id.recyclerViewCenter, 0);
        JobListActivity hourly = next(main, JobListActivity.class);
        waitFor(() -> "理货小时工".equals(rowText(hourly, R.id.recyclerView, 0, R.id.tvTitle)));
        // The module-1 job carries an hour_salary of 25 and shows "25元/小时", while the module-2 job
        // below has an empty hour_salary and shows a salary range instead.
        assertEquals("25元/小时", rowText(hourly, R.id.recyclerView, 0, R.id.tvPrice));
        assertEquals(1, list(hourly, R.id.recyclerView).getAdapter().getItemCount());

        // The home screen is still usable after the first list opened, so the second module row is
        // tapped from the same main.
        clickRow(main, R.id.recyclerViewCenter, 1);
        JobListActivity urgent = next(main, JobListActivity.class);
        waitFor(() -> "急招快递员".equals(rowText(urgent, R.id.recyclerView, 0, R.id.tvTitle)));
        assertEquals("5000-8000元", rowText(urgent, R.id.recyclerView, 0, R.id.tvPrice));
    }

    @Test
    public void moduleListLoadsAFailedPageWhenAskedAgain() {
        sixteenJobsThenSeekerLogsIn("理货小时工", "41", 1, "25");
        // Started directly, with the same name and id 1 that the hourly module row passes, so the
        // paging test needs no home screen.
        JobListActivity hourly = start(JobListActivity.class, new Intent().putExtra("name", "小时工").putExtra("id", 1));
        loadsAFailedPageWhenAskedAgain(hourly.findViewById(R.id.recyclerView));
    }

    @Test
    public void skillTrainingSignUpChecksEachFieldThenSucceeds() {
        recruiterPublishes(22.54, 113.93, new String[]{"焊工", "51", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        assertEquals("人才技能培训", rowText(main, R.id.recyclerViewCenter, 4, R.id.tv));
        clickRow(main, R.id.recyclerViewCenter, 4);
        SkillTrainingActivity training = next(main, SkillTrainingActivity.class);
        WebView web = training.findViewById(R.id.webView);
        // The training page is loaded through loadDataWithBaseURL, which arrives asynchronously;
        // the body must mention 技能培训.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("技能培训"));

        click(training, R.id.tvSignUp);
        SkillTrainingInputActivity input = next(training, SkillTrainingInputActivity.class);
        // Each step holds the toast expected while that field is still empty, the field's id name
        // and the value to type. Submit is tapped before each field is filled, so the order must
        // match the order in which the screen checks its fields.
        String[][] steps = {{"请输入姓名", "etName", "李四"}, {"请输入正确的手机号码", "etPhone", "13912345678"},
                {"请输入年龄", "etAge", "28"}, {"请输入职位", "etJob", "电工"}};
        for (String[] step : steps) {
            click(input, R.id.tvSubmit);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // getIdentifier turns the id name from the table into a resource id at run time.
            type(input, input.getResources().getIdentifier(step[1], "id", input.getPackageName()), step[2]);
        }
        click(input, R.id.tvSubmit);
        // With every field filled, submit must finish the input screen and open the success
        // screen, whose back button finishes it as well.
        waitFor(input::isFinishing);
        SkillSubmitSuccessActivity done = next(input, SkillSubmitSuccessActivity.class);
        click(done, R.id.tvBack);
        assertTrue(done.isFinishing());
    }
}
