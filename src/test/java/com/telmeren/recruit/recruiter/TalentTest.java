package com.telmeren.recruit.recruiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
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

import java.util.concurrent.atomic.AtomicReference;

public class TalentTest extends RecruiterTestBase {
    String seeker;
    String recruiter;

    @Test
    public void talentDetailIsLockedAndCollectedTalentIsListed() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> rowName(main, 0).equals("王小明"));
        clickRow(main, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = open(main, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvName).equals("王小明"));
        assertEquals("解锁联系方式：20元", text(detail, R.id.tvNext));
        assertEquals(View.GONE, detail.findViewById(R.id.llConnect).getVisibility());

        ViewGroup header = detail.findViewById(R.id.ll_header);
        header.getChildAt(header.getChildCount() - 1).performClick();
        waitFor(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        mineTab(main);
        click(main, R.id.rlMyCollect);
        MyCollectionResumeActivity collected = open(main, MyCollectionResumeActivity.class);
        waitFor(() -> rowName(collected, 0).equals("王小明"));
    }

    @Test
    public void categoryDrawerFiltersTalentList() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> rowName(main, 0).equals("王小明"));
        click(main, R.id.ivFilter);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerViewContent))
                .getAdapter().getItemCount() > 1);
        clickRow(main, R.id.recyclerViewContent, 1);
        click(main, R.id.tvConfirm);
        waitFor(() -> rowName(main, 0).isEmpty());
        clickRow(main, R.id.recyclerViewContent, 0);
        click(main, R.id.tvConfirm);
        waitFor(() -> rowName(main, 0).equals("王小明"));
    }

    @Test
    public void deliveredResumeInInboxShowsContactToCallAndCopy() {
        prepare(true);
        UserUtil.getInstanse().setUnReadAddNumById(UserUtil.getInstanse().getUserId());
        RecruitMainActivity main = start(RecruitMainActivity.class);
        // the badge beside the "+" button (the mine tab holds another tvUnRead)
        TextView unRead = ((View) main.findViewById(R.id.ivAdd).getParent()).findViewById(R.id.tvUnRead);
        assertEquals("1", unRead.getText().toString());
        mineTab(main);
        click(main, R.id.rlResume);
        ResumeListActivity inbox = open(main, ResumeListActivity.class);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .findFirst().get().getIntExtra("badge_count", -1));
        idle();
        assertEquals(View.INVISIBLE, unRead.getVisibility());
        waitFor(() -> rowName(inbox, 0).equals("王小明"));
        click(inbox, R.id.signViewLeft);
        waitFor(() -> rowName(inbox, 0).isEmpty());
        click(inbox, R.id.signViewRight);
        waitFor(() -> rowName(inbox, 0).equals("王小明"));

        clickRow(inbox, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = open(inbox, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvPhone).equals("13900000001"));
        assertEquals("wx_xm", text(detail, R.id.tvWechat));
        click(detail, R.id.tvWechatCopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_xm", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.tvPhoneCall);
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unlockThroughTheScreensStaysUnpaid() {
        prepare(false);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> rowName(main, 0).equals("王小明"));
        clickRow(main, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = open(main, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvNext).equals("解锁联系方式：20元"));
        click(detail, R.id.tvNext);
        OpeningServiceActivity unlock = open(detail, OpeningServiceActivity.class);
        assertEquals("解锁费用：20元", text(unlock, R.id.tvPrice));
        click(unlock, R.id.tvPay);
        waitFor(() -> "支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(unlock.isFinishing());
    }

    @Test
    public void onlyPaidTalentIsUnlocked() {
        prepare(false);
        AtomicReference<Object> order = new AtomicReference<>();
        new RecruitController().createOrder(resumeId(), owner(), callback(order));
        waitFor(() -> order.get() != null);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        mineTab(main);
        click(main, R.id.rlUnLock);
        UnlockPeopleActivity unlocked = open(main, UnlockPeopleActivity.class);
        idle();
        waitFor(() -> rowName(unlocked, 0).isEmpty());

        server.markOrderPaid(((CreateOrderBean) order.get()).getData().getOrder_sn());
        unlocked.finish();
        idle();
        click(main, R.id.rlUnLock);
        UnlockPeopleActivity paid = open(main, UnlockPeopleActivity.class);
        waitFor(() -> rowName(paid, 0).equals("王小明"));
        clickRow(paid, R.id.recyclerView, 0);
        NiuPeopleDetailActivity detail = open(paid, NiuPeopleDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvPhone).equals("13900000001"));
    }

    @Test
    public void chosenCityReloadsTalentList() {
        prepare(false);
        register("13900000002", 1);
        AtomicReference<Object> resume = new AtomicReference<>();
        new JobSeekerController().addResume(null, "李广州", "女", "1996-03-01", 2, "13900000002", "wx_lgz", "11", 1,
                "5000", "广东省", "广州市", "本科", "销售代表", 2, "做过两年销售", null, owner(), callback(resume));
        waitFor(() -> resume.get() != null);
        UserUtil.getInstanse().setToken(recruiter);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        waitFor(() -> !rowName(main, 1).isEmpty());
        assertEquals("选择城市", text(main, R.id.tvCity));

        click(main, R.id.tvCity);
        ChangeCityActivity city = open(main, ChangeCityActivity.class);
        RecyclerView rows = (RecyclerView) ((ViewGroup) city.findViewById(R.id.indexableLayout)).getChildAt(0);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        type(city, R.id.et, "广州");
        clickRow(city, R.id.recyclerViewSearch, 0);
        assertTrue(city.isFinishing());
        answer(main, city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        assertEquals("广州市", UserUtil.getInstanse().getLocationCity());
        assertEquals("广州市", text(main, R.id.tvCity));
        waitFor(() -> rowName(main, 0).equals("李广州") && rowName(main, 1).isEmpty());
    }

    /** A seeker with a resume, a recruiter with a company and a job; the seeker delivers when asked. */
    private void prepare(boolean deliver) {
        seeker = register("13900000001", 1);
        AtomicReference<Object> resume = new AtomicReference<>();
        new JobSeekerController().addResume(null, "王小明", "男", "1995-06-01", 3, "13900000001", "wx_xm", "11", 1,
                "6000", "广东省", "深圳市", "本科", "销售代表", 2, "做过三年销售", null, owner(), callback(resume));
        waitFor(() -> resume.get() != null);
        recruiter = register("13800000021", 2);
        AtomicReference<Object> done = new AtomicReference<>();
        new RecruitController().setCompany("深蓝科技", 2, 1, "广东省", "深圳市", "南山区", "科技园1号", 22.54, 113.93,
                "无", "20", "做软件的", "无", "无", "a.png", "b.png", "c.png", owner(), callback(done));
        waitFor(() -> done.get() != null);
        if (deliver) {
            AtomicReference<Object> job = new AtomicReference<>();
            new RecruitController().addJob("销售代表", "2", "11", "1-3年", "本科", "卖软件", 2, "", "广东省", "深圳市", "南山区",
                    "科技园1号", 1, 1, 1, 22.54, 113.93, "5000-8000", "", 0, owner(), callback(job));
            waitFor(() -> job.get() != null);
            UserUtil.getInstanse().setToken(seeker);
            AtomicReference<Object> delivered = new AtomicReference<>();
            new JobSeekerController().delivery(jobId(), resumeId(), owner(), callback(delivered));
            waitFor(() -> delivered.get() != null);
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

    private static String rowName(Activity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = layout(activity.findViewById(R.id.recyclerView));
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tvName);
        return name == null ? "" : name.getText().toString();
    }
}
