/*
 * Runs under AppTestBase's per-test backend and checks three things. Login fields are kept through
 * PreferenceManager and wiped by clear. Only certain phone numbers pass and can be pulled from
 * free text. AgreementActivity's frame moves from loading to a retry view and back through a
 * retry.
 */
package com.eb.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.util.PreferenceManager;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.util.Util;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.view.login.AgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the base library rests on. */
public class BaseRulesTest extends AppTestBase {
    @Test
    public void loginStateIsKeptInPreferencesAndCleared() {
        // Empty because AppTestBase clears the stored login before every test.
        assertEquals("", UserUtil.getInstanse().getToken());
        UserUtil.getInstanse().setToken("t1");
        UserUtil.getInstanse().setUserId("7");
        UserUtil.getInstanse().setUserType(2);
        UserUtil.getInstanse().setIsAgreeYS(true);
        assertEquals("t1", PreferenceManager.getInstance().spLoadString("token"));
        assertEquals("7", UserUtil.getInstanse().getUserId());
        assertEquals(2, UserUtil.getInstanse().getUserType());

        // clear resets every field set above, including the agreement flag that was true.
        UserUtil.getInstanse().clear(RuntimeEnvironment.getApplication());
        assertEquals("", UserUtil.getInstanse().getToken());
        assertEquals("", UserUtil.getInstanse().getUserId());
        assertFalse(UserUtil.getInstanse().getIsAgreeYS());
    }

    @Test
    public void phoneRule() {
        assertTrue(PhoneUtil.isPhone("13912345678"));
        assertTrue(PhoneUtil.isPhone("19912345678"));
        // A second digit of 2 fails where 3, 7 and 9 pass; the ten- and twelve-digit cases pin the
        // length to eleven.
        assertFalse(PhoneUtil.isPhone("12912345678"));
        assertFalse(PhoneUtil.isPhone("1391234567"));
        assertFalse(PhoneUtil.isPhone("139123456789"));
        assertFalse(PhoneUtil.isPhone(""));
        // Each number found comes back in text order, joined by commas, with the words and
        // punctuation around them dropped.
        assertEquals("13912345678,17712345678,19912345678", Util.getTelnum("联系13912345678或17712345678、19912345678"));
    }

    /** AgreementActivity in the base frame: its title, the loading view, then the network-error view and its retry. */
    @Test
    public void baseFrameShowsTitleLoadingAndNetworkError() {
        // Points the app somewhere its first load fails, so the retry view shows while the
        // progress bar is gone.
        NetWorkLink.baseUrl = "http://127.0.0.1:1/";
        AgreementActivity agreement = start(AgreementActivity.class,
                new Intent().putExtra("title", "隐私政策").putExtra("type", 5));
        assertEquals("隐私政策", text(agreement, R.id.tv_title));
        waitFor(() -> agreement.tvRefresh.isShown());
        assertFalse(agreement.loadingProgressBar.isShown());

        // Repointing at the live backend before the retry click lets the second load succeed and
        // hide both the bar and the retry view.
        NetWorkLink.baseUrl = server.baseUrl();
        agreement.tvRefresh.performClick();
        assertTrue(agreement.loadingProgressBar.isShown());
        waitFor(() -> !agreement.loadingProgressBar.isShown());
        assertFalse(agreement.tvRefresh.isShown());
    }
}
