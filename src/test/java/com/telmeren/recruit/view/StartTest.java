/*
 * Drives the first-start privacy consent dialog. It opens the splash screen, follows both
 * agreement links in the dialog text, declines once and confirms the follow-up notice so that the
 * consent dialog returns, then accepts. Finally it checks that a second start goes straight on to
 * the main screen without a new dialog.
 */
package com.telmeren.recruit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.login.AgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A1: the privacy consent on the first start. */
public class StartTest extends AppTestBase {
    @Test
    public void privacyConsentShowsAgreementsAsksAgainAndIsRemembered() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // the two links open the agreements from index/agreement
        TextView content = privacy.findViewById(R.id.base_dialog_content);
        // The first span is expected to open the user agreement and the second the privacy policy,
        // as the titles asserted below show.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertAgreement(next(splash, AgreementActivity.class), "用户协议", "用户服务协议");
        links[1].onClick(content);
        assertAgreement(next(splash, AgreementActivity.class), "隐私政策", "未经您同意不会向第三方提供");

        // declining asks again; its confirm brings the privacy dialog back
        privacy.findViewById(R.id.base_dialog_left).performClick();
        // The decline closes the consent dialog before the notice opens, so the latest dialog read
        // next is the notice.
        assertFalse(privacy.isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) notice.findViewById(R.id.base_dialog_title)).getText().toString());
        notice.findViewById(R.id.base_dialog_right).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A different object proves a fresh consent dialog became the latest one, rather than the
        // notice staying on top.
        assertNotSame(notice, again);
        assertTrue(again.isShowing());

        // accepting opens the main screen and is remembered
        again.findViewById(R.id.base_dialog_right).performClick();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(UserUtil.getInstanse().getIsAgreeYS());

        SplashActivity second = start(SplashActivity.class);
        assertTrue(second.isFinishing());
        // The latest dialog is still the one from the first start, so the second start showed
        // none.
        assertEquals(again, ShadowDialog.getLatestDialog());
        next(second, MainActivity.class);
    }

    private void assertAgreement(AgreementActivity agreement, String title, String text) {
        assertEquals(title, text(agreement, R.id.tv_title));
        WebView web = agreement.findViewById(R.id.webView);
        // The WebView only records loaded data once the agreement text has come back, so the test
        // waits before checking that text.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
        assertFalse(agreement.loadingProgressBar.isShown());
    }
}
