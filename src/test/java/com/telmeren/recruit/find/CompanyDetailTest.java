/*
 * Reaches the company page from the first job of the home feed and checks its header, the
 * information tab, the jobs tab with its category filter, the follow toggle, paging after a failed
 * load, and the address tap. A tap on the address opens the driving guide when the company has
 * coordinates and shows an address error when they are 0,0. openCompany is the shared route, from
 * a job detail to the company card, and it can run twice in a test against the same home screen.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps2d.MapView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.index.company.CompanyInformationFragment;
import com.telmeren.recruit.view.index.company.LocationGuideActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CompanyDetailTest extends FindTestBase {
    /**
     * Kept across calls so that a second openCompany in the same test reuses the running home
     * screen rather than starting another.
     */
    private MainActivity main;

    /** From the home feed's first job, its company card. */
    private CompanyDetailActivity openCompany() {
        if (main == null) {
            main = startMain();
        }
        clickRow(main, R.id.recyclerViewBottom, 0);
        JobDetailActivity job = next(main, JobDetailActivity.class);
        waitFor(() -> !text(job, R.id.tvCompanyName).isEmpty());
        click(job, R.id.clCompany);
        CompanyDetailActivity company = next(job, CompanyDetailActivity.class);
        // Both conditions are needed: the name shows that the company loaded, and the fragment
        // view must exist because callers read CompanyInformationFragment's view right away.
        waitFor(() -> text(company, R.id.tvCompanyName).equals("星河科技") && fragmentView(company, CompanyInformationFragment.class) != null);
        return company;
    }

    private static int icon(CompanyDetailActivity company) {
        // The follow icon is taken as the last child of the header bar; the share icon sits just
        // before it, which PushUpdateShareTest.share relies on. getCreatedFromResId gives the
        // resource the drawable was built from, so callers compare it with the mipmap ids.
        ImageView follow = (ImageView) company.ll_header.getChildAt(company.ll_header.getChildCount() - 1);
        return shadowOf(follow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void companyInformationJobsByCategoryAndFollow() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""},
                new String[]{"厨师长", "22", "深圳市", "2", ""});
        seekerLogsIn();
        CompanyDetailActivity company = openCompany();
        assertEquals("上市公司/100-499/销售", text(company, R.id.tvAddr));
        View info = fragmentView(company, CompanyInformationFragment.class);
        assertEquals("　　做招聘的公司", text(info, R.id.tvContent));
        assertEquals("广东省深圳市南山区科技园一路", text(info, R.id.tvAddr));
        assertEquals(2, ((ViewPager) info.findViewById(R.id.view_page)).getAdapter().getCount());

        ((XTabLayout) company.findViewById(R.id.tabLayout)).getTabAt(1).getTabView().performClick();
        // The category list loads after the tab switch; row 1 having text shows that both
        // categories are in.
        waitFor(() -> rowText(company, R.id.recyclerViewType, 1, R.id.tv) != null);
        assertEquals(2, list(company, R.id.recyclerViewContent).getAdapter().getItemCount());
        // The test does not fix the order of the two category rows, so sales is the index of 电话销售
        // and 1 - sales is the other. For example, if row 0 reads 厨师, sales is 1 and row 0 must
        // read 厨师.
        int sales = "电话销售".equals(rowText(company, R.id.recyclerViewType, 0, R.id.tv)) ? 0 : 1;
        assertEquals("厨师", rowText(company, R.id.recyclerViewType, 1 - sales, R.id.tv));
        // Picking the sales category must narrow the jobs list from 2 items to the single 电话销售员
        // job.
        clickRow(company, R.id.recyclerViewType, sales);
        waitFor(() -> "电话销售员".equals(rowText(company, R.id.recyclerViewContent, 0, R.id.tvName)));
        assertEquals(1, list(company, R.id.recyclerViewContent).getAdapter().getItemCount());

        assertEquals(R.mipmap.icon_uncollect, icon(company));
        company.ll_header.getChildAt(company.ll_header.getChildCount() - 1).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collected, icon(company));
        // idle lets pending main-thread work from the follow finish before a fresh company page is
        // opened through the same home feed, which must also show the followed icon.
        idle();
        assertEquals(R.mipmap.icon_collected, icon(openCompany()));
    }

    @Test
    public void companyJobsLoadAFailedPageWhenAskedAgain() {
        sixteenJobsThenSeekerLogsIn("电话销售员", "12", 2, "");
        CompanyDetailActivity company = openCompany();
        ((XTabLayout) company.findViewById(R.id.tabLayout)).getTabAt(1).getTabView().performClick();
        loadsAFailedPageWhenAskedAgain(company.findViewById(R.id.recyclerViewContent));
    }

    @Test
    public void navigateToTheCompanyAlongADrivingRoute() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        CompanyDetailActivity company = openCompany();
        fragmentView(company, CompanyInformationFragment.class).findViewById(R.id.tvAddr).performClick();
        LocationGuideActivity guide = next(company, LocationGuideActivity.class);
        idle();
        MapView map = guide.findViewById(R.id.mapView);
        // The guide must place a my-location point once the looper is idle, with a latitude within
        // 1e-6 of the expected value.
        assertNotNull(map.getMap().getMyLocation());
        assertEquals(22.540503, map.getMap().getMyLocation().getLatitude(), 1e-6);
    }

    @Test
    public void aCompanyWithoutCoordinatesShowsAnAddressError() {
        // The company gets 0,0 coordinates, and with them the address tap shows the 地址异常 toast and
        // opens no guide.
        recruiterPublishes(0, 0, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        CompanyDetailActivity company = openCompany();
        fragmentView(company, CompanyInformationFragment.class).findViewById(R.id.tvAddr).performClick();
        assertEquals("地址异常", ShadowToast.getTextOfLatestToast());
    }
}
