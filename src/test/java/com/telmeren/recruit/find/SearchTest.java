/*
 * Covers search from the home screen: a search type must be chosen first, and company results lead
 * to the company page, which alone is enough to appear in the viewed log. The keyword is kept in
 * the history, and a tap on it with the job type reruns the search and opens a job. The other
 * tests check that a hardware Enter starts exactly one search and that job results still load more
 * after the first load failed offline.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.index.search.SearchActivity;
import com.telmeren.recruit.view.index.search.SearchJobFragment;
import com.telmeren.recruit.view.index.search.SearchResultActivity;
import com.telmeren.recruit.view.personal.jobs.MySeeLogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends FindTestBase {
    @Test
    public void searchCompaniesThenJobsFromTheHistory() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        click(main, R.id.llSearch);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et, "星河");
        click(search, R.id.tvSearch);
        // With a keyword but no type chosen, search only toasts and the screen stays open.
        assertEquals("请选择搜索类型", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        ((RadioButton) search.findViewById(R.id.rb0)).setChecked(true);
        idle();
        click(search, R.id.tvSearch);
        SearchResultActivity companies = next(search, SearchResultActivity.class);
        waitFor(() -> "星河科技".equals(rowText(companies, R.id.recyclerView, 0, R.id.tvCorporateName)));
        assertEquals("1个在招职位", rowText(companies, R.id.recyclerView, 0, R.id.tvJobCount));
        assertEquals("上市公司", rowText(companies, R.id.recyclerView, 0, R.id.tvIsList));
        clickRow(companies, R.id.recyclerView, 0);
        CompanyDetailActivity company = next(companies, CompanyDetailActivity.class);
        waitFor(() -> text(company, R.id.tvCompanyName).equals("星河科技"));
        // the company page alone, with none of its jobs opened, counts as viewed (我的 → 我看过的)
        mineTab(main);
        click(main, R.id.rlMySeeLog);
        MySeeLogActivity log = next(main, MySeeLogActivity.class);
        waitFor(() -> "星河科技".equals(rowText(log, R.id.recyclerView, 0, R.id.tvName)));

        // idle lets the viewed-log screen settle before the home screen opens search again.
        idle();
        click(main, R.id.llSearch);
        SearchActivity again = next(main, SearchActivity.class);
        // The history keeps the earlier keyword as row 0, and tapping it with rb1 checked reruns
        // it as a job search.
        assertEquals("星河", rowText(again, R.id.recyclerView, 0, R.id.tv));
        ((RadioButton) again.findViewById(R.id.rb1)).setChecked(true);
        clickRow(again, R.id.recyclerView, 0);
        SearchResultActivity jobs = next(again, SearchResultActivity.class);
        waitFor(() -> "电话销售员".equals(rowText(jobs, R.id.recyclerView, 0, R.id.tvTitle)));
        assertEquals("星河科技", rowText(jobs, R.id.recyclerView, 0, R.id.tvCorporateName));
        clickRow(jobs, R.id.recyclerView, 0);
        assertNotNull(next(jobs, JobDetailActivity.class));
    }

    @Test
    public void enterOnAHardwareKeyboardSearchesOnce() {
        SearchActivity search = start(SearchActivity.class);
        type(search, R.id.et, "星河");
        ((RadioButton) search.findViewById(R.id.rb0)).setChecked(true);
        View et = search.findViewById(R.id.et);
        // The down and up of the same Enter key are both dispatched. The key must start exactly
        // one result screen, so after one is taken the queue must be empty.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(next(search, SearchResultActivity.class));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void jobResultsLoadMoreAfterAFailedFirstLoad() {
        sixteenJobsThenSeekerLogsIn("电话销售员", "12", 2, "");
        SearchResultActivity[] result = new SearchResultActivity[1];
        // offline makes the first load fail. The one-element array carries the activity out of the
        // lambda, which cannot assign a local variable.
        offline(() -> result[0] = start(SearchResultActivity.class, new Intent().putExtra("keywords", "电话").putExtra("searchType", 1)));
        RecyclerView jobs = fragmentView(result[0], SearchJobFragment.class).findViewById(R.id.recyclerView);
        // a pull up on the short list (the stand-in loads more once its content is scrolled to the end)
        jobs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        jobs.layout(0, 0, 1080, 50);
        jobs.scrollBy(0, 1000);
        // After the scroll, the list must hold one item whose row 0 has a title.
        waitFor(() -> jobs.getAdapter().getItemCount() == 1 && rowText(result[0], R.id.recyclerView, 0, R.id.tvTitle) != null);
    }
}
