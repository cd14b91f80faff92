/*
 * Drives the recruiter's company profile screens end to end under Robolectric, using the
 * AppTestBase helpers to type, click, answer dialogs and pass activity results between screens.
 * The first test walks through step one's checks and the location picker, then step two's picture
 * slots and the final submit, and reopens the form in edit mode to read back what was saved. The
 * place-search test checks that only the latest keyword's pages reach the list, including after a
 * failed page load. pick is the shared way to answer the platform picker with a real image file.
 */
package com.telmeren.recruit.recruiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.poisearch.PoiSearch;

import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.personal.recruit.AddLocationActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoStep2Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompanyProfileTest extends AppTestBase {

    @Test
    public void recruiterCreatesCompanyThroughBothSteps() throws IOException {
        // Registers the company's owner with role value 2, the same value TalentTest.prepare uses
        // for its recruiter.
        register("13800000001", 2, null);
        // The toCompany extra makes the main screen start the first company step, which next then
        // picks up.
        RecruitMainActivity main = start(RecruitMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecruitMainActivity.class).putExtra("toCompany", true));
        CreateCompanyInfoActivity step1 = next(main, CreateCompanyInfoActivity.class);

        // Tapping next on the empty form must stop at the first required field, the company name.
        click(step1, R.id.tvNext);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.etName, "深蓝科技");
        click(step1, R.id.tvCompanyType);
        // Each picker is confirmed with its default choice; for the company type that default
        // shows as 已上市.
        clickInDialog(R.id.tv_Done);
        click(step1, R.id.tvTradeType);
        clickInDialog(R.id.tv_Done);
        assertEquals("已上市", text(step1, R.id.tvCompanyType));
        assertTrue(!text(step1, R.id.tvTradeType).isEmpty());

        click(step1, R.id.tvCity);
        AddLocationActivity location = next(step1, AddLocationActivity.class);
        idle();
        // The first nearby place fills both the city line and the address, which are checked
        // below.
        clickRow(location, R.id.recyclerView, 0);
        returnResult(step1, location);
        assertEquals("广东省深圳市南山区", text(step1, R.id.tvCity));
        assertEquals("附近地点路1号", text(step1, R.id.etAddr));
        // The address is typed over after the place fills it, so the edit-mode check further down
        // proves that the typed text was saved.
        type(step1, R.id.etAddr, "滨海大道88号冷库");
        type(step1, R.id.etSize, "50");
        type(step1, R.id.etContent, "做软件的");
        click(step1, R.id.tvNext);
        CreateCompanyInfoStep2Activity step2 = next(step1, CreateCompanyInfoStep2Activity.class);

        // With no pictures yet, done must stop at the storefront photo.
        click(step2, R.id.tvDone);
        assertEquals("请上传企业门面照", ShadowToast.getTextOfLatestToast());
        // Permissions are granted before the first pick, because that helper expects the album
        // choice to have started a GET_CONTENT request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pick(step2, () -> click(step2, R.id.ivLogo), "logo");
        pick(step2, () -> click(step2, R.id.ivLicense), "licence");
        // the album left without a choice: the add tile stays, and environment images are still asked for
        clickRow(step2, R.id.recyclerViewImg, 0);
        clickInDialog(R.id.tvAlbum);
        // Answers the album request as cancelled with no data; the add tile must stay, so the same
        // row 0 can be tapped again below.
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        click(step2, R.id.tvDone);
        assertEquals("请上传企业环境图片", ShadowToast.getTextOfLatestToast());
        pick(step2, () -> clickRow(step2, R.id.recyclerViewImg, 0), "office");
        click(step2, R.id.tvDone);
        // Submitting is asynchronous; once step two finishes, step one must also be finishing, so
        // neither form stays on the back stack.
        waitFor(step2::isFinishing);
        assertTrue(step1.isFinishing());

        // Edit mode loads the saved company asynchronously, so the test waits for a filled name
        // before it reads the fields.
        CreateCompanyInfoActivity edit = start(CreateCompanyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreateCompanyInfoActivity.class).putExtra("isEdit", true));
        waitFor(() -> !text(edit, R.id.etName).isEmpty());
        assertEquals("深蓝科技", text(edit, R.id.etName));
        assertEquals("滨海大道88号冷库", text(edit, R.id.etAddr));
        assertEquals("50", text(edit, R.id.etSize));
    }

    @Test
    public void placeSearchShowsTheLastKeywordsPagesOnly() {
        register("13800000003", 2, null);
        CreateCompanyInfoActivity step1 = start(CreateCompanyInfoActivity.class);
        click(step1, R.id.tvCity);
        AddLocationActivity location = next(step1, AddLocationActivity.class);
        idle();
        RecyclerView places = location.findViewById(R.id.recyclerView);
        // One extra page of nearby places brings the list to 15 rows.
        loadMore(places);
        assertEquals(15, places.getAdapter().getItemCount());

        // a nearby place still shown is tapped while a keyword is searched; a second keyword follows at once
        View shown = row(location, R.id.recyclerView, 0);
        // 科 is typed and a row of the old nearby results is then tapped while that search is
        // pending; the screen must stay open.
        type(location, R.id.et, "科");
        shown.performClick();
        assertFalse(location.isFinishing());
        type(location, R.id.et, "科技");
        idle();
        // Only the last keyword's first page shows: 10 rows starting with 科技1, with nothing from 科
        // or from the nearby list.
        assertEquals(10, places.getAdapter().getItemCount());
        assertEquals("科技1", rowText(location, R.id.recyclerView, 0, R.id.tvName));

        // the next page fails to come (no network), then is asked for again
        PoiSearch.answerCode = 1804;
        // The failure code is set back in finally, so even a thrown loadMore leaves later searches
        // answered normally.
        try {
            loadMore(places);
        } finally {
            PoiSearch.answerCode = 1000;
        }
        // The list is laid out again before the same page is asked for a second time.
        layout(places);
        loadMore(places);
        // The retried page adds five rows, the first being 科技11 at position 10, so the failed page
        // was neither skipped nor added twice.
        assertEquals(15, places.getAdapter().getItemCount());
        assertEquals("科技11", rowText(location, R.id.recyclerView, 10, R.id.tvName));
    }

    @Test
    public void editModeWithoutCompanyShowsEmptyForm() {
        register("13800000002", 2, null);
        CreateCompanyInfoActivity edit = start(CreateCompanyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreateCompanyInfoActivity.class).putExtra("isEdit", true));
        idle();
        // The form may not show until the empty lookup comes back, so the wait is on etName being
        // shown rather than on its text.
        waitFor(() -> edit.findViewById(R.id.etName).isShown());
        assertEquals("", text(edit, R.id.etName));
    }

    /** Taps the picture slot, chooses the album and answers the platform picker with a real image file. */
    private void pick(Activity activity, Runnable tap, String name) throws IOException {
        tap.run();
        clickInDialog(R.id.tvAlbum);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The file is a real 160 by 90 PNG in the cache directory, so whatever reads the returned
        // Uri gets decodable image data.
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer carries the file Uri as its data; idle lets the screen handle it
        // before the next tap.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
