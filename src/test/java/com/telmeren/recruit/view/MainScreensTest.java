/*
 * Exercises the seeker's home, the recruiter's home and the profile tab against data built through
 * the controllers and the test server. Jobs and resumes are created first, then the screen is
 * started and its lists are read with texts. texts gathers one view's text from every shown row
 * that has that view, so loading and footer rows are skipped. The recruiter filters go through
 * pick, which opens a filter popup added to the content view, taps a chip through clickText and
 * confirms. Several checks rely on 16 items being one more than the first page of 15.
 */
package com.telmeren.recruit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.index.IndexFragment;
import com.telmeren.recruit.view.index.RecruitIndexFragment;
import com.telmeren.recruit.view.personal.PersonalFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The two main screens: the seeker's home (C1), the recruiter's home (D1) and the profile tab (B1). */
public class MainScreensTest extends AppTestBase {
    /** A recruiter fills in the company and publishes 职位1 to 职位16, one more than a page. */
    private void recruiterPublishesSixteenJobs() {
        register("13900000001", 2, null);
        setCompany(22.5, 113.9);
        for (int i = 1; i <= 16; i++) {
            addJob("职位" + i, "31", "深圳市", 1, "");
        }
    }

    @Test
    public void seekerHomeShowsBannerModulesAndPublishedJobsWithPaging() {
        recruiterPublishesSixteenJobs();
        // The first page of the home feed is read through the controller to get a job id for the
        // server to recommend.
        IndexBean.DataBeanX home = this.<IndexBean>call(cb -> new IndexController().getIndex(0, 1, "", "选择城市", owner(), cb)).getData();
        int recommended = home.getJob().getData().get(0).getId();
        server.recommendJob(recommended);
        // The stored login is cleared before the seeker home starts, so the recruiter who made the
        // jobs is not the stored user.
        UserUtil.getInstanse().clear(org.robolectric.RuntimeEnvironment.getApplication());

        MainActivity main = start(MainActivity.class);
        View index = fragmentView(main, IndexFragment.class);
        RecyclerView feed = index.findViewById(R.id.recyclerViewBottom);
        // The first page holds 15 of the 16 jobs.
        waitFor(() -> texts(feed, R.id.tvTitle).size() == 15);
        // the banner: a page showing and one indicator dot per banner of index/home
        ViewGroup banner = index.findViewById(R.id.banner_view);
        assertNotNull(banner.findViewById(R.id.banner_image));
        // The banner's second child holds the indicator, with two dots.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertEquals(Arrays.asList("小时工", "急招", "高薪", "应届生", "人才技能培训"), texts(index.findViewById(R.id.recyclerViewCenter), R.id.tv));
        // the recommended job shows its badge, the others don't
        List<View> rows = rows(feed);
        for (int i = 0; i < rows.size(); i++) {
            // Rows are matched to the recommended job by name, which is unique among 职位1 to 职位16.
            boolean isRecommended = ((TextView) rows.get(i).findViewById(R.id.tvTitle)).getText().toString()
                    .equals(home.getJob().getData().get(0).getName());
            assertEquals(isRecommended ? View.VISIBLE : View.GONE, rows.get(i).findViewById(R.id.ivRecommond).getVisibility());
        }

        // load-more brings page 2, refresh goes back to page 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View scroll = index.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 100000);
        waitFor(() -> texts(feed, R.id.tvTitle).size() == 16);
        ((SmartRefreshLayout) index.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor(() -> texts(feed, R.id.tvTitle).size() == 15);
    }

    @Test
    public void seekerHomeLoadsAFailedPageWhenAskedAgain() {
        recruiterPublishesSixteenJobs();
        UserUtil.getInstanse().clear(org.robolectric.RuntimeEnvironment.getApplication());
        View index = fragmentView(start(MainActivity.class), IndexFragment.class);
        RecyclerView feed = index.findViewById(R.id.recyclerViewBottom);
        // Paging here is driven through the scroll view, while the row count is read from the
        // feed.
        loadsAFailedPageWhenAskedAgain(index.findViewById(R.id.scrollView), () -> texts(feed, R.id.tvTitle).size());
    }

    @Test
    public void recruiterHomeListsTalentsWithFilters() {
        register("13900000002", 1, null);
        // salary, experience and degree each rule out one resume
        addResume("甲", "11", 2, "4000", "深圳市", "本科");
        // 乙 asks 9000, 丙 has 6 where the others have 2, and 丁 has 大专, so each filter drops exactly
        // one resume.
        addResume("乙", "11", 2, "9000", "深圳市", "本科");
        addResume("丙", "11", 6, "4000", "深圳市", "本科");
        addResume("丁", "11", 2, "4000", "深圳市", "大专");
        register("13900000003", 2, null);
        // With setIsAgreeYS(true), the splash screen opens RecruitMainActivity, which next takes.
        UserUtil.getInstanse().setIsAgreeYS(true);

        SplashActivity splash = start(SplashActivity.class);
        RecruitMainActivity main = next(splash, RecruitMainActivity.class);
        View home = fragmentView(main, RecruitIndexFragment.class);
        RecyclerView talents = home.findViewById(R.id.recyclerView);
        waitFor(() -> texts(talents, R.id.tvName).size() == 4);

        // The filters add up: after salary, experience and degree, only 甲 remains.
        pick(main, home, R.id.llSalary, "3000-5000");
        waitFor(() -> texts(talents, R.id.tvName).size() == 3 && !texts(talents, R.id.tvName).contains("乙"));
        pick(main, home, R.id.llExc, "1-3年");
        waitFor(() -> texts(talents, R.id.tvName).size() == 2 && !texts(talents, R.id.tvName).contains("丙"));
        pick(main, home, R.id.llEducation, "本科");
        waitFor(() -> texts(talents, R.id.tvName).equals(Arrays.asList("甲")));
    }

    @Test
    public void recruiterHomeFiltersStartFromTheFirstPage() {
        register("13900000002", 1, null);
        for (int i = 1; i <= 16; i++) {
            addResume("甲" + i, "11", 2, "4000", "深圳市", "本科");
        }
        register("13900000003", 2, null);
        RecruitMainActivity main = start(RecruitMainActivity.class);
        View home = fragmentView(main, RecruitIndexFragment.class);
        RecyclerView talents = home.findViewById(R.id.recyclerView);
        waitFor(() -> texts(talents, R.id.tvName).size() == 15);
        // each filter, picked after a second page, lists its first page alone
        int[] filters = {R.id.llSalary, R.id.llExc, R.id.llEducation, R.id.llSort};
        String[] chips = {"3000-5000", "1-3年", "本科", "最新"};
        for (int i = 0; i < filters.length; i++) {
            // Each round first loads page 2 so that 16 rows show; the chosen filter must then
            // bring the list back to one page.
            loadMore(talents);
            waitFor(() -> texts(talents, R.id.tvName).size() == 16);
            pick(main, home, filters[i], chips[i]);
            // Checking the adapter count as well as the shown rows makes sure no second-page items
            // stay in the adapter.
            waitFor(() -> talents.getAdapter().getItemCount() == 15 && texts(talents, R.id.tvName).size() == 15);
        }
    }

    @Test
    public void profileTabShowsUserInfoCountsAndUnreadDot() {
        int jobId = publishJob("13900000004", "店员");
        // The token stored after publishJob is kept as the recruiter's, for switching back later.
        String recruiter = UserUtil.getInstanse().getToken();

        RegisterBean.DataBean seeker = register("13900000005", 1, null);
        // The seeker names itself 张三, the name the profile tab must show.
        this.<BaseBean>call(cb -> new LoginController().setUserInfo("张三", "", owner(), cb));
        addResume("张三", "31", 2, "4000", "深圳市", "本科");
        int resumeId = this.<MyResumeListBean>call(cb -> new JobSeekerController().getResumeList(owner(), cb)).getData().get(0).getId();
        this.<BaseBean>call(cb -> new JobSeekerController().delivery(jobId, resumeId, owner(), cb));
        // The seeker's invitation code lets the third user register with it, and the profile then
        // shows one fan.
        String code = this.<PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb)).getData().getInvitation_code();
        register("13900000006", 1, code);
        // the recruiter reads the delivered resume: the seeker gets a message
        UserUtil.getInstanse().setToken(recruiter);
        // The delivery id comes from the recruiter's first resume-list page; reading that resume
        // is what must raise the seeker's unread dot.
        int deliveryId = this.<ResumeListBean>call(cb -> new RecruitController().resumeList(null, 0, 1, owner(), cb)).getData().getData().get(0).getId();
        this.<ResumeInfoBean>call(cb -> new RecruitController().getResumeInfo(deliveryId, false, true, owner(), cb));
        // storeLogin makes the seeker the stored user again before the profile tab opens.
        storeLogin(seeker, 1);

        View personal = fragmentView(profileTab(), PersonalFragment.class);
        waitFor(() -> text(personal, R.id.tvName).equals("张三"));
        assertEquals("1", text(personal, R.id.tvFans));
        assertEquals("0", text(personal, R.id.tvOrder));
        waitFor(() -> personal.findViewById(R.id.viewUnRead).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, personal.findViewById(R.id.rlEditResume).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a filter popup, picks a chip and confirms. */
    private static void pick(Activity activity, View home, int filter, String chip) {
        // The looper is idled before the tap so that earlier loads do not land after the popup
        // opens.
        idle();
        home.findViewById(filter).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The popup is the last child of the content view, and it is used once it is there and
        // shows the chip.
        waitFor(() -> content.getChildCount() > 1 && findText(content.getChildAt(content.getChildCount() - 1), chip) != null);
        View popup = content.getChildAt(content.getChildCount() - 1);
        clickText(popup, chip);
        // Confirming with tvDone and then idling the looper lets the filtered reload start before
        // the caller waits.
        popup.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Rows without the view are left out, so footers and loading rows don't count.
            if (row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        // The text view itself may have no listener, so the search climbs its parents to the first
        // one that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
