package com.telmeren.recruit.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartShowsPrivacyDialogThenMain() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_dialog_right).performClick();
        assertNotNull(next(splash, MainActivity.class));
    }
}
