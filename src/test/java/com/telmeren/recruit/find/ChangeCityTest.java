/*
 * Exercises the city picker on top of the FindTestBase setup, where a recruiter publishes one job
 * in 深圳市 and one in 广州市. The first test reads every row of the picker in order and checks that the
 * current city comes first, that cities sit under their letter headers and that there is no "#"
 * section. It then taps 广州市 and checks that the picker closes, the city is saved and the home feed
 * reloads with only that city's job. The second test saves the city before the home screen starts,
 * so even the first feed load is filtered.
 */
package com.telmeren.recruit.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.index.ChangeCityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ChangeCityTest extends FindTestBase {
    @Test
    public void chosenCityIsStoredAndTheFeedReloads() {
        recruiterPublishes(22.54, 113.93, new String[]{"深圳店员", "31", "深圳市", "2", ""},
                new String[]{"广州店员", "31", "广州市", "2", ""});
        seekerLogsIn();
        // The grant happens before startMain, so the home screen starts with location and storage
        // access; the wait that follows expects the city label to read 深圳市.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        waitFor(() -> text(main, R.id.tvCity).equals("深圳市"));

        click(main, R.id.tvCity);
        ChangeCityActivity city = next(main, ChangeCityActivity.class);
        RecyclerView cities = (RecyclerView) ((ViewGroup) city.findViewById(R.id.indexableLayout)).getChildAt(0);
        // The index list fills asynchronously, so the test waits until it holds more than 38 items
        // before walking it; walking a partly built list would miss rows.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 38);
        List<String> texts = new ArrayList<>();
        for (View row : rows(cities)) {
            // Only on the first pass is texts empty, so the header row is read once, through
            // tvCurrentLocation. After that, a row that has tv_index is a section letter and any
            // other row is a city read through tv_name.
            TextView tv = row.findViewById(texts.isEmpty() ? R.id.tvCurrentLocation : row.findViewById(R.id.tv_index) != null ? R.id.tv_index : R.id.tv_name);
            texts.add(tv.getText().toString());
            if (tv.getText().toString().equals("广州市")) {
                // The for-each evaluated rows(cities) once, so after this click the loop still
                // reads the rest of the rows it started with; the click is what finishes the
                // picker below.
                row.performClick();
            }
        }
        assertEquals("深圳市", texts.get(0));
        // 北京市 must follow the B header directly, and 广州市 must lie between the G and H headers,
        // which checks both the grouping and the letter order.
        assertEquals(texts.indexOf("B") + 1, texts.indexOf("北京市"));
        assertTrue(texts.indexOf("G") < texts.indexOf("广州市") && texts.indexOf("广州市") < texts.indexOf("H"));
        assertFalse(texts.contains("#"));

        assertTrue(city.isFinishing());
        assertEquals("广州市", UserUtil.getInstanse().getLocationCity());
        // The feed reloads asynchronously after the picker closes, so the city label and the item
        // count are read only once the Guangzhou job is in row 0.
        waitFor(() -> "广州店员".equals(rowText(main, R.id.recyclerViewBottom, 0, R.id.tvTitle)));
        assertEquals("广州市", text(main, R.id.tvCity));
        assertEquals(1, list(main, R.id.recyclerViewBottom).getAdapter().getItemCount());
    }

    @Test
    public void savedCityFiltersTheFirstFeed() {
        recruiterPublishes(22.54, 113.93, new String[]{"深圳店员", "31", "深圳市", "2", ""},
                new String[]{"广州店员", "31", "广州市", "2", ""});
        seekerLogsIn();
        UserUtil.getInstanse().setLocationCity("广州市");
        MainActivity main = startMain();
        assertEquals("广州店员", rowText(main, R.id.recyclerViewBottom, 0, R.id.tvTitle));
        assertEquals(1, list(main, R.id.recyclerViewBottom).getAdapter().getItemCount());
    }
}
