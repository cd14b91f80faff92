/*
 * Walks the four-step resume wizard from the profile tab, both creating a new resume and editing
 * or deleting one made by addResume. The results are checked in the resume list and in a
 * recruiter's view. Choices in each step go through picker dialogs driven by pick, and each step
 * screen is reached through next from the one before it. The edit tests share editToStep4, which
 * asserts the pre-filled values from what addResume stored before it returns Step 4.
 */
package com.telmeren.recruit.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep1Activity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep2Activity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep3Activity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep4Activity;
import com.telmeren.recruit.view.personal.jobs.MyResumeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResumeTest extends AppTestBase {

    /** Clicks the picker dialog's Done, after choosing the given row of picker0 when asked. */
    private static void pick(int row) {
        // dialogWith finds the dialog holding a Done button.
        Dialog dialog = dialogWith(R.id.tv_Done);
        // A negative row keeps the picker's current value, so the choice already shown is taken.
        if (row >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.picker0)).setValue(row);
        }
        dialog.findViewById(R.id.tv_Done).performClick();
        // Waiting for the dialog to close ensures the next click opens a fresh dialog rather than
        // finding this one again.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void createResumeFromProfileTab() {
        register("13900000001", 1, null);
        MainActivity main = profileTab();
        click(main, R.id.rlEditResume);
        MyResumeListActivity list = next(main, MyResumeListActivity.class);
        clickInDialog(R.id.base_dialog_right);

        CreateResumeStep1Activity step1 = next(list, CreateResumeStep1Activity.class);
        click(step1, R.id.tvNext);
        // Clicking Next before anything is filled in must be refused with the name prompt.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.etName, "张三");
        click(step1, R.id.rbNan);
        click(step1, R.id.tvBirthday);
        pick(2);
        click(step1, R.id.tvEducation);
        pick(-1);
        click(step1, R.id.tvWorkYear);
        pick(2);
        type(step1, R.id.etPhone, "13800000000");
        type(step1, R.id.etWeChat, "zs_wx");
        click(step1, R.id.tvNext);

        CreateResumeStep2Activity step2 = next(step1, CreateResumeStep2Activity.class);
        // Job type is chosen on its own screen, and returnResult brings that choice back to Step
        // 2.
        click(step2, R.id.tvJobType);
        JobDirectionActivity direction = next(step2, JobDirectionActivity.class);
        // the empty-list row stands until the categories come back
        waitFor(() -> rowText(direction, R.id.recyclerViewContent, 0, R.id.tv) != null);
        clickRow(direction, R.id.recyclerViewContent, 0);
        click(direction, R.id.tvConfirm);
        returnResult(step2, direction);
        click(step2, R.id.tvWorkType);
        pick(-1);
        type(step2, R.id.etSalary, "9000");
        click(step2, R.id.tvCity);
        pick(-1);
        click(step2, R.id.tvNext);

        CreateResumeStep3Activity step3 = next(step2, CreateResumeStep3Activity.class);
        type(step3, R.id.etSchool, "深圳大学");
        click(step3, R.id.tvEducation);
        pick(-1);
        type(step3, R.id.etMajor, "烹饪工艺");
        click(step3, R.id.tvStartSchool);
        pick(0);
        click(step3, R.id.tvEndSchool);
        // The end-date dialog is kept so it can be tried again after the first Done is refused.
        Dialog end = ShadowDialog.getLatestDialog();
        // Accepting the default end date is refused with the toast below, because it falls before
        // the start date chosen by pick(0).
        end.findViewById(R.id.tv_Done).performClick();
        assertEquals("毕业时间不能早于入学时间", ShadowToast.getTextOfLatestToast());
        ((NumberPicker) end.findViewById(R.id.picker1)).setValue(5);
        end.findViewById(R.id.tv_Done).performClick();
        // substring(0, 5) keeps the year and its dash, so for a start of "2013-09-01" the expected
        // end date is "2013-06-01".
        assertEquals(text(step3, R.id.tvStartSchool).substring(0, 5) + "06-01", text(step3, R.id.tvEndSchool));
        click(step3, R.id.tvNext);

        CreateResumeStep4Activity step4 = next(step3, CreateResumeStep4Activity.class);
        type(step4, R.id.etPosition, "Java工程师");
        click(step4, R.id.tvLevel);
        pick(-1);
        type(step4, R.id.etContent, "认真负责");
        click(step4, R.id.tvDone);
        waitFor(step4::isFinishing);
        // Finishing Step 4 also closes all the earlier steps.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());

        // The list picks up the new resume once the wizard has closed.
        waitFor(() -> "张三".equals(rowText(list, R.id.recyclerView, 0, R.id.tvName)));

        // a recruiter sees the education in the talent's detail
        register("13800000021", 2, null);
        // The new recruiter gets a company at these coordinates before the recruiter home screen
        // is started.
        setCompany(22.54, 113.93);
        RecruitMainActivity recruit = start(RecruitMainActivity.class);
        waitFor(() -> "张三".equals(rowText(recruit, R.id.recyclerView, 0, R.id.tvName)));
        clickRow(recruit, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = next(recruit, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvEducationContent).equals("烹饪工艺"));
        // The detail shows the end date chosen in Step 3 followed by the graduation suffix.
        assertEquals(text(step3, R.id.tvEndSchool) + "毕业", text(detail, R.id.tvEducationTime));
    }

    /** Opens the first resume of the list and goes through its pre-filled steps to Step 4. */
    private CreateResumeStep4Activity editToStep4(MyResumeListActivity list, String newName) {
        // the empty-list row ("暂无数据") stands until the answer comes back
        waitFor(() -> rowText(list, R.id.recyclerView, 0, R.id.tvName) != null);
        clickRow(list, R.id.recyclerView, 0);
        CreateResumeStep1Activity step1 = next(list, CreateResumeStep1Activity.class);
        assertEquals("修改简历", text(step1, R.id.tv_title));
        // The gender stored by addResume shows as rbNv checked.
        assertTrue(((RadioButton) step1.findViewById(R.id.rbNv)).isChecked());
        type(step1, R.id.etName, newName);
        click(step1, R.id.tvNext);
        CreateResumeStep2Activity step2 = next(step1, CreateResumeStep2Activity.class);
        // The city "深圳市" given to addResume is shown with its province in front.
        assertEquals("广东省深圳市", text(step2, R.id.tvCity));
        click(step2, R.id.tvNext);
        CreateResumeStep3Activity step3 = next(step2, CreateResumeStep3Activity.class);
        assertEquals("本科", text(step3, R.id.tvEducation));
        assertEquals("深圳大学", text(step3, R.id.etSchool));
        assertEquals("烹饪工艺", text(step3, R.id.etMajor));
        // These dates are not passed to addResume, so they come from what addResume stores.
        assertEquals("2013-09-01", text(step3, R.id.tvStartSchool));
        assertEquals("2017-06-01", text(step3, R.id.tvEndSchool));
        click(step3, R.id.tvNext);
        return next(step3, CreateResumeStep4Activity.class);
    }

    @Test
    public void editResumeSavesChanges() {
        register("13900000002", 1, null);
        addResume("李四", "1", 3, "8000", "深圳市", "本科");
        MainActivity main = profileTab();
        click(main, R.id.rlEditResume);
        MyResumeListActivity list = next(main, MyResumeListActivity.class);
        CreateResumeStep4Activity step4 = editToStep4(list, "李五");
        assertEquals("Java工程师", text(step4, R.id.etPosition));
        click(step4, R.id.tvDone);
        waitFor(step4::isFinishing);
        waitFor(() -> "李五".equals(rowText(list, R.id.recyclerView, 0, R.id.tvName)));
        // The row joins work years, education and salary with " | "; for example, the 3 given to
        // addResume shows as "3年".
        assertEquals("3年 | 本科 | 8000", rowText(list, R.id.recyclerView, 0, R.id.tvDesc));
    }

    @Test
    public void deleteResumeFromStep4LeavesItAndPromptsToCreate() {
        register("13900000003", 1, null);
        addResume("王五", "1", 3, "8000", "深圳市", "本科");
        MainActivity main = profileTab();
        click(main, R.id.rlEditResume);
        MyResumeListActivity list = next(main, MyResumeListActivity.class);
        CreateResumeStep4Activity step4 = editToStep4(list, "王五");
        // tv_right on Step 4 opens the delete confirmation, whose text names the resume.
        click(step4, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除王五个人简历", ((android.widget.TextView) confirm.findViewById(R.id.base_dialog_content)).getText().toString());
        confirm.findViewById(R.id.base_dialog_right).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, a dialog other than the confirmation must be showing: the prompt to
        // create a resume, since the list is now empty.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您还没创建简历，现在去创建？", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_content)).getText().toString());
        assertTrue(step4.isFinishing());
    }
}
