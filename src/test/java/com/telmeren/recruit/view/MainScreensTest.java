package com.telmeren.recruit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.IndexFragment;
import com.telmeren.recruit.view.index.RecruitIndexFragment;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.personal.PersonalFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** The two main screens: the seeker's home (C1), the recruiter's home (D1) and the profile tab (B1). */
public class MainScreensTest extends AppTestBase {
    private final Owner owner = new Owner();

    @Test
    public void seekerHomeShowsBannerModulesAndPublishedJobsWithPaging() {
        registerAs("13900000001", 2);
        publishCompany();
        for (int i = 1; i <= 16; i++) {
            publishJob("职位" + i, "31");
        }
        IndexBean.DataBeanX home = this.<IndexBean>call(cb -> new IndexController().getIndex(0, 1, "", "选择城市", owner, cb)).getData();
        int recommended = home.getJob().getData().get(0).getId();
        server.recommendJob(recommended);
        UserUtil.getInstanse().clear(org.robolectric.RuntimeEnvironment.getApplication());

        MainActivity main = start(MainActivity.class);
        View index = fragment(main, IndexFragment.class).getView();
        RecyclerView feed = index.findViewById(R.id.recyclerViewBottom);
        waitFor(() -> texts(feed, R.id.tvTitle).size() == 15);
        // the banner: a page showing and one indicator dot per banner of index/home
        ViewGroup banner = index.findViewById(R.id.banner_view);
        assertNotNull(banner.findViewById(R.id.banner_image));
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertEquals(Arrays.asList("小时工", "急招", "高薪", "应届生", "人才技能培训"), texts(index.findViewById(R.id.recyclerViewCenter), R.id.tv));
        // the recommended job shows its badge, the others don't
        List<View> rows = rows(feed);
        for (int i = 0; i < rows.size(); i++) {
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
    public void recruiterHomeListsTalentsWithFiltersAndCategoryDrawer() {
        registerAs("13900000002", 1);
        // salary, experience, degree and category each rule out one resume
        saveResume("甲", "4000", 2, "本科", "11");
        saveResume("乙", "9000", 2, "本科", "11");
        saveResume("丙", "4000", 6, "本科", "11");
        saveResume("丁", "4000", 2, "大专", "11");
        saveResume("戊", "4000", 2, "本科", "22");
        registerAs("13900000003", 2);
        UserUtil.getInstanse().setIsAgreeYS(true);

        SplashActivity splash = start(SplashActivity.class);
        RecruitMainActivity main = next(splash, RecruitMainActivity.class);
        View home = fragment(main, RecruitIndexFragment.class).getView();
        RecyclerView talents = home.findViewById(R.id.recyclerView);
        waitFor(() -> texts(talents, R.id.tvName).size() == 5);

        pick(main, home, R.id.llSalary, "3000-5000");
        waitFor(() -> texts(talents, R.id.tvName).size() == 4 && !texts(talents, R.id.tvName).contains("乙"));
        pick(main, home, R.id.llExc, "1-3年");
        waitFor(() -> texts(talents, R.id.tvName).size() == 3 && !texts(talents, R.id.tvName).contains("丙"));
        pick(main, home, R.id.llEducation, "本科");
        waitFor(() -> texts(talents, R.id.tvName).size() == 2 && !texts(talents, R.id.tvName).contains("丁"));

        // the category drawer (opened by the filter icon): a category confirmed there filters the list
        settle();
        home.findViewById(R.id.ivFilter).performClick();
        View drawer = main.findViewById(R.id.fmIndex);
        waitFor(() -> findText(drawer, "销售代表") != null);
        clickText(drawer, "销售代表");
        drawer.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> texts(talents, R.id.tvName).equals(Arrays.asList("甲")));
    }

    @Test
    public void profileTabShowsUserInfoCountsAndUnreadDot() {
        registerAs("13900000004", 2);
        String recruiter = UserUtil.getInstanse().getToken();
        publishCompany();
        publishJob("店员", "31");
        int jobId = this.<IndexBean>call(cb -> new IndexController().getIndex(0, 1, "", "", owner, cb)).getData().getJob().getData().get(0).getId();

        registerAs("13900000005", 1);
        String seeker = UserUtil.getInstanse().getToken();
        String seekerId = UserUtil.getInstanse().getUserId();
        this.<BaseBean>call(cb -> new LoginController().setUserInfo("张三", "", owner, cb));
        saveResume("张三", "4000", 2, "本科", "31");
        int resumeId = this.<com.telmeren.recruit.bean.MyResumeListBean>call(cb -> new JobSeekerController().getResumeList(owner, cb)).getData().get(0).getId();
        this.<BaseBean>call(cb -> new JobSeekerController().delivery(jobId, resumeId, owner, cb));
        String code = this.<com.telmeren.recruit.bean.PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner, cb)).getData().getInvitation_code();
        register("13900000006", 1, code);
        // the recruiter reads the delivered resume: the seeker gets a message
        UserUtil.getInstanse().setToken(recruiter);
        int deliveryId = this.<com.telmeren.recruit.bean.ResumeListBean>call(cb -> new RecruitController().resumeList(null, 0, 1, owner, cb)).getData().getData().get(0).getId();
        this.<com.telmeren.recruit.bean.ResumeInfoBean>call(cb -> new RecruitController().getResumeInfo(deliveryId, false, true, owner, cb));
        UserUtil.getInstanse().setToken(seeker);
        UserUtil.getInstanse().setUserId(seekerId);
        UserUtil.getInstanse().setUserType(1);

        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        View personal = fragment(main, PersonalFragment.class).getView();
        waitFor(() -> text(personal, R.id.tvName).equals("张三"));
        assertEquals("1", text(personal, R.id.tvFans));
        assertEquals("0", text(personal, R.id.tvOrder));
        waitFor(() -> personal.findViewById(R.id.viewUnRead).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, personal.findViewById(R.id.rlEditResume).getVisibility());
    }

    @Test
    public void profileTabWithoutTokenOffersLogin() {
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        String login = LoginActivity.class.getName();
        waitFor(() -> {
            Intent intent = shadowOf(main).getNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(login);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Registers through the app's LoginController and stores the login as the register screen does. */
    private void registerAs(String phone, int type) {
        RegisterBean.DataBean data = register(phone, type, null);
        UserUtil.getInstanse().setToken(data.getToken());
        UserUtil.getInstanse().setUserId(data.getUser_id());
        UserUtil.getInstanse().setUserType(type);
    }

    private RegisterBean.DataBean register(String phone, int type, String invitation) {
        this.<BaseBean>call(cb -> new LoginController().getCode(1, phone, owner, cb));
        String code = server.lastSmsCode(phone, 1);
        return this.<RegisterBean>call(cb -> new LoginController().register(phone, null, code, type, invitation, owner, cb)).getData();
    }

    private void publishCompany() {
        this.<BaseBean>call(cb -> new RecruitController().setCompany("好运超市", 0, 3, "广东省", "深圳市", "南山区", "科技园1号",
                22.5, 113.9, "", "20-99人", "连锁超市", "", "", "", "", "", owner, cb));
    }

    private void publishJob(String name, String category) {
        this.<BaseBean>call(cb -> new RecruitController().addJob(name, "2", category, "1-3年", "高中", name + "的工作内容", 0, "",
                "广东省", "深圳市", "南山区", "科技园1号", 1, 1, 1, 22.5, 113.9, "3000-5000", "", 0, owner, cb));
    }

    private void saveResume(String name, String salary, int experience, String degree, String category) {
        this.<BaseBean>call(cb -> new JobSeekerController().addResume(null, name, "男", "1995-01-01", experience, "13700000000", "",
                category, 1, salary, "广东省", "深圳市", degree, "店员", 1, name + "的经历", null, owner, cb));
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<onCallBack<T>> request) {
        Object[] box = new Object[1];
        request.accept(new onCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFail(String msg) {
                box[0] = new AssertionError(msg);
            }
        });
        waitFor(() -> box[0] != null);
        if (box[0] instanceof AssertionError) {
            throw (AssertionError) box[0];
        }
        return (T) box[0];
    }

    /** Opens a filter popup, picks a chip and confirms. */
    private void pick(Activity activity, View home, int filter, String chip) {
        settle();
        home.findViewById(filter).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> content.getChildCount() > 1 && findText(content.getChildAt(content.getChildCount() - 1), chip) != null);
        View popup = content.getChildAt(content.getChildCount() - 1);
        clickText(popup, chip);
        popup.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row of a list as its adapter binds it. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Owner implements LifecycleOwner {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        Owner() {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
