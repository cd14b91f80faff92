/*
 * Follows a recruiter through the talent screens: the locked talent detail, collecting, the
 * category drawer, the age shown, the inbox of delivered resumes, unlocking and paying, choosing a
 * city, and paging in the inbox and collection lists. prepare builds the shared data through the
 * controllers. It creates a seeker with one resume, then a recruiter with a company, and
 * optionally a job the seeker delivers to, switching the stored token between the two users as
 * each call needs. The backend hands out ids from one counter, so resumeId, jobId and the id
 * arithmetic in the paging test depend on exactly this order of creation. talentName reads a row's
 * name, or null where no such row exists.
 */
package com.telmeren.recruit.recruiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.CreateOrderBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.index.ChangeCityActivity;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;
import com.telmeren.recruit.view.index.OpeningServiceActivity;
import com.telmeren.recruit.view.personal.recruit.MyCollectionResumeActivity;
import com.telmeren.recruit.view.personal.recruit.ResumeListActivity;
import com.telmeren.recruit.view.personal.recruit.UnlockPeopleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TalentTest extends AppTestBase {
    /**
     * These hold the seeker's and recruiter's login tokens from prepare; one is put back into
     * UserUtil whenever calls must run as that user.
     */
    String seeker;
    String recruiter;

    /** The first talent of the recruiter's home, opened. */
    private static NiuPeopleDetailActivity openFirstTalent(RecruitMainActivity main) {
        // The list loads after the screen opens, so the test waits for the first row before
        // tapping it.
        waitFor(() -> "王小明".equals(talentName(main, 0)));
        clickRow(main, R.id.recyclerView, 0);
        return next(main, NiuPeopleDetailActivity.class);
    }

    @Test
    public void talentDetailIsLockedAndCollectedTalentIsListed() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        NiuPeopleDetailActivity detail = openFirstTalent(main);
        waitFor(() -> text(detail, R.id.tvName).equals("王小明"));
        // Without a paid unlock, the detail offers the 20元 unlock and keeps the contact block
        // hidden.
        assertEquals("解锁联系方式：20元", text(detail, R.id.tvNext));
        assertEquals(View.GONE, detail.findViewById(R.id.llConnect).getVisibility());

        ViewGroup header = detail.findViewById(R.id.ll_header);
        // The header's last child is the collect control; the toast confirms that the collect call
        // returned.
        header.getChildAt(header.getChildCount() - 1).performClick();
        waitFor(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        mineTab(main);
        click(main, R.id.rlMyCollect);
        MyCollectionResumeActivity collected = next(main, MyCollectionResumeActivity.class);
        waitFor(() -> "王小明".equals(talentName(collected, 0)));
    }

    @Test
    public void categoryDrawerFiltersTalentList() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> "王小明".equals(talentName(main, 0)));
        // The filter opens the category drawer, and its content list is used once it holds more
        // than one row.
        click(main, R.id.ivFilter);
        waitFor(() -> list(main, R.id.recyclerViewContent).getAdapter().getItemCount() > 1);
        // The second category matches no talent, so the list empties; the first category brings
        // 王小明 back.
        clickRow(main, R.id.recyclerViewContent, 1);
        click(main, R.id.tvConfirm);
        waitFor(() -> talentName(main, 0) == null);
        clickRow(main, R.id.recyclerViewContent, 0);
        click(main, R.id.tvConfirm);
        waitFor(() -> "王小明".equals(talentName(main, 0)));
    }

    @Test
    public void categoryDrawerLoadingRowTakesNoPickOrCancel() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> "王小明".equals(talentName(main, 0)));
        click(main, R.id.ivFilter);
        waitFor(() -> list(main, R.id.recyclerViewContent).getAdapter().getItemCount() > 1);
        // the loading row, tapped and cancelled before the second category's children come
        row(main, R.id.recyclerViewType, 1).performClick();
        row(main, R.id.recyclerViewContent, 0).performClick();
        click(main, R.id.tvCancel);
        // The drawer recovers: row 0 of the content list ends up holding a text again.
        waitFor(() -> rowText(main, R.id.recyclerViewContent, 0, R.id.tv) != null);
    }

    @Test
    public void talentAgeCountsWholeYears() {
        register("13900000001", 1, null);
        // born on the first of this month, 50 years ago
        String birthday = LocalDate.now().minusYears(50).format(DateTimeFormatter.ofPattern("yyyy-MM"));
        // The type argument to call is given explicitly because nothing else in the statement
        // fixes it.
        this.<BaseBean>call(cb -> new JobSeekerController().addResume("王小明个人简历", "王小明", "男", birthday, 3, "13900000001",
                "wx_xm", "11", 1, "6000", "广东省", "深圳市", "本科", "深圳大学", "烹饪工艺", "2013-09-01", "2017-06-01", "Java工程师", 2,
                "王小明的经历", null, owner(), cb));
        register("13800000021", 2, null);
        setCompany(22.54, 113.93);
        NiuPeopleDetailActivity detail = openFirstTalent(start(RecruitMainActivity.class));
        waitFor(() -> text(detail, R.id.tvName).equals("王小明"));
        assertEquals("Java工程师 | 男 | 50岁", text(detail, R.id.tvPosition));
    }

    @Test
    public void deliveredResumeInInboxShowsContactToCallAndCopy() {
        prepare(true);
        // The unread count is set for the stored user, the recruiter, so the badge beside the plus
        // button reads 1.
        UserUtil.getInstanse().setUnReadAddNumById(UserUtil.getInstanse().getUserId());
        RecruitMainActivity main = start(RecruitMainActivity.class);
        // the badge beside the "+" button (the mine tab holds another tvUnRead)
        TextView unRead = ((View) main.findViewById(R.id.ivAdd).getParent()).findViewById(R.id.tvUnRead);
        assertEquals("1", unRead.getText().toString());
        mineTab(main);
        click(main, R.id.rlResume);
        ResumeListActivity inbox = next(main, ResumeListActivity.class);
        // Opening the inbox broadcasts a badge update with count 0, and after idle the badge is
        // hidden.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .findFirst().get().getIntExtra("badge_count", -1));
        idle();
        assertEquals(View.INVISIBLE, unRead.getVisibility());
        waitFor(() -> "王小明".equals(talentName(inbox, 0)));
        // The left sign view lists nothing for this recruiter, and the right one lists the
        // delivered resume again.
        click(inbox, R.id.signViewLeft);
        waitFor(() -> talentName(inbox, 0) == null);
        click(inbox, R.id.signViewRight);
        waitFor(() -> "王小明".equals(talentName(inbox, 0)));

        clickRow(inbox, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = next(inbox, NiuPeopleDetailActivity.class);
        // A delivered resume shows its phone and WeChat id without an unlock.
        waitFor(() -> text(detail, R.id.tvPhone).equals("13900000001"));
        assertEquals("wx_xm", text(detail, R.id.tvWechat));
        click(detail, R.id.tvWechatCopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_xm", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // CALL_PHONE is granted first; the call button then starts an activity whose data is the
        // phone's tel: Uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.tvPhoneCall);
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unlockThroughTheScreensStaysUnpaid() {
        prepare(false);
        NiuPeopleDetailActivity detail = openFirstTalent(start(RecruitMainActivity.class));
        // The test waits for the price label so that the tap reaches a loaded detail.
        waitFor(() -> text(detail, R.id.tvNext).equals("解锁联系方式：20元"));
        click(detail, R.id.tvNext);
        OpeningServiceActivity unlock = next(detail, OpeningServiceActivity.class);
        assertEquals("解锁费用：20元", text(unlock, R.id.tvPrice));
        click(unlock, R.id.tvPay);
        // No payment is made, so paying ends on a toast and the unlock screen stays open.
        waitFor(() -> "支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(unlock.isFinishing());
    }

    @Test
    public void onlyPaidTalentIsUnlocked() {
        prepare(false);
        // An order is created for resume 2 but left unpaid, so the unlocked list must stay empty.
        CreateOrderBean order = call(cb -> new RecruitController().createOrder(resumeId(), owner(), cb));
        RecruitMainActivity main = start(RecruitMainActivity.class);
        mineTab(main);
        click(main, R.id.rlUnLock);
        UnlockPeopleActivity unlocked = next(main, UnlockPeopleActivity.class);
        idle();
        waitFor(() -> talentName(unlocked, 0) == null);

        // Marking the order paid on the test server and reopening the list makes the talent
        // appear, with the phone shown.
        server.markOrderPaid(order.getData().getOrder_sn());
        // The first list is finished and the looper idled before the same row opens a fresh list.
        unlocked.finish();
        idle();
        click(main, R.id.rlUnLock);
        UnlockPeopleActivity paid = next(main, UnlockPeopleActivity.class);
        waitFor(() -> "王小明".equals(talentName(paid, 0)));
        clickRow(paid, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = next(paid, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvPhone).equals("13900000001"));
    }

    @Test
    public void chosenCityReloadsTalentList() {
        prepare(false);
        register("13900000002", 1, null);
        // A second seeker adds a resume in 广州市, and the stored token is then set back to the
        // recruiter for the screens.
        addResume("李广州", "11", 2, "5000", "广州市", "本科");
        UserUtil.getInstanse().setToken(recruiter);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        // Before any city is chosen, both resumes are listed and the city label shows 选择城市.
        waitFor(() -> talentName(main, 1) != null);
        assertEquals("选择城市", text(main, R.id.tvCity));

        click(main, R.id.tvCity);
        ChangeCityActivity city = next(main, ChangeCityActivity.class);
        // The city list is the first child of the indexable layout; it is used once its adapter
        // holds more than one row.
        RecyclerView rows = (RecyclerView) ((ViewGroup) city.findViewById(R.id.indexableLayout)).getChildAt(0);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        type(city, R.id.et, "广州");
        // The first search result for 广州 closes the city screen, and its result is then handed to
        // main.
        clickRow(city, R.id.recyclerViewSearch, 0);
        assertTrue(city.isFinishing());
        returnResult(main, city);

        // The chosen city is stored in UserUtil and shown, and the list reloads to show 李广州 alone.
        assertEquals("广州市", UserUtil.getInstanse().getLocationCity());
        assertEquals("广州市", text(main, R.id.tvCity));
        waitFor(() -> "李广州".equals(talentName(main, 0)) && talentName(main, 1) == null);
    }

    @Test
    public void inboxAndCollectedLoadAFailedPageWhenAskedAgain() {
        prepare(false);
        UserUtil.getInstanse().setToken(seeker);
        // These fifteen resumes, plus the one from prepare, make 16 to collect, one more than a
        // page of 15.
        for (int i = 0; i < 15; i++) {
            addResume("王小明" + i, "11", 3, "6000", "深圳市", "本科");
        }
        UserUtil.getInstanse().setToken(recruiter);
        for (int i = 0; i < 16; i++) {
            addJob("销售代表" + i, "11", "深圳市", 1, "");
        }
        // after the company (4) come the seeker's 15 more resumes (5 to 19), then the 16 jobs (20 to 35)
        for (int i = 0; i < 16; i++) {
            // At i = 0 this collects resume 2 from prepare; i = 1 to 15 give ids 5 to 19, the
            // resumes added above.
            int resume = i == 0 ? resumeId() : 4 + i;
            this.<CollectBean>call(cb -> new RecruitController().getCollect(resume, owner(), cb));
        }
        UserUtil.getInstanse().setToken(seeker);
        for (int i = 0; i < 16; i++) {
            // The jobs are 20 to 35, so each of the 16 deliveries of resume 2 goes to a different
            // job, filling 16 inbox rows.
            int job = 20 + i;
            this.<BaseBean>call(cb -> new JobSeekerController().delivery(job, resumeId(), owner(), cb));
        }
        UserUtil.getInstanse().setToken(recruiter);
        // The inbox and the collection are checked in the same way, each on its own freshly
        // started screen.
        for (Activity screen : new Activity[]{start(ResumeListActivity.class), start(MyCollectionResumeActivity.class)}) {
            loadsAFailedPageWhenAskedAgain(screen.findViewById(R.id.recyclerView));
        }
    }

    /** A seeker with a resume, a recruiter with a company and a job; the seeker delivers when asked. */
    private void prepare(boolean deliver) {
        // register returns the account, and its token is kept so the test can switch users later.
        seeker = register("13900000001", 1, null).getToken();
        addResume("王小明", "11", 3, "6000", "深圳市", "本科");
        recruiter = register("13800000021", 2, null).getToken();
        setCompany(22.54, 113.93);
        // The delivery is made as the seeker, and the recruiter is stored again afterwards so
        // every test starts as the recruiter.
        if (deliver) {
            addJob("销售代表", "11", "深圳市", 1, "");
            UserUtil.getInstanse().setToken(seeker);
            this.<BaseBean>call(cb -> new JobSeekerController().delivery(jobId(), resumeId(), owner(), cb));
            UserUtil.getInstanse().setToken(recruiter);
        }
    }

    // ids follow the backend's one counter: seeker 1, resume 2, recruiter 3, company 4, job 5
    private static int resumeId() {
        return 2;
    }

    private static int jobId() {
        return 5;
    }

    private static String talentName(Activity activity, int position) {
        // Returns null when no row with a name sits at that position; the tests use this to check
        // that a list is empty or shorter.
        return rowText(activity, R.id.recyclerView, position, R.id.tvName);
    }
}
