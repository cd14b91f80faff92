/*
 * Checks the job-direction picker reached from the home screen's add chip. Confirming with nothing
 * picked shows a toast and keeps the picker open. A pick becomes the feed's category chip, filters
 * the feed and is saved with its category_ids. The second test taps a row while the second
 * category's children are still loading, cancels, and the picker still fills its list afterwards.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JobDirectionTest extends FindTestBase {
    @Test
    public void chosenDirectionsBecomeTheFeedsChips() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""},
                new String[]{"厨师长", "22", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        click(main, R.id.tvAdd0);
        JobDirectionActivity direction = next(main, JobDirectionActivity.class);
        // Row 1 of the content list must read 电话销售 before any pick is made, since the test later
        // clicks that row.
        waitFor(() -> "电话销售".equals(rowText(direction, R.id.recyclerViewContent, 1, R.id.tv)));

        click(direction, R.id.tvConfirm);
        assertEquals("请选择期望职位", ShadowToast.getTextOfLatestToast());

        clickRow(direction, R.id.recyclerViewContent, 1);
        click(direction, R.id.tvConfirm);
        assertTrue(direction.isFinishing());
        // The picker has finished, and its result is handed to main by hand, which rebuilds the
        // chips and reloads the feed.
        returnResult(main, direction);
        waitFor(() -> "电话销售".equals(rowText(main, R.id.recyclerViewType, 0, R.id.tv))
                && "电话销售员".equals(rowText(main, R.id.recyclerViewBottom, 0, R.id.tvTitle)));
        assertEquals(1, list(main, R.id.recyclerViewBottom).getAdapter().getItemCount());
        // The saved direction is a JSON string, and the chosen category 12 must appear in it as
        // category_ids.
        assertTrue(UserUtil.getInstanse().getJobDirection().contains("\"category_ids\":\"12\""));
    }

    @Test
    public void loadingRowTakesNoPickOrCancel() {
        recruiterPublishes(22.54, 113.93, new String[]{"电话销售员", "12", "深圳市", "2", ""});
        seekerLogsIn();
        MainActivity main = startMain();
        click(main, R.id.tvAdd0);
        JobDirectionActivity direction = next(main, JobDirectionActivity.class);
        waitFor(() -> rowText(direction, R.id.recyclerViewContent, 1, R.id.tv) != null);
        // the loading row, tapped and cancelled before the second type's children come
        row(direction, R.id.recyclerViewType, 1).performClick();
        row(direction, R.id.recyclerViewContent, 0).performClick();
        click(direction, R.id.tvCancel);
        // The test passes when the content list still gets a first row after the taps on the
        // loading row and the cancel.
        waitFor(() -> rowText(direction, R.id.recyclerViewContent, 0, R.id.tv) != null);
    }
}
