/*
 * Checks the app's links to the push library, the splash deep links, the app update and sharing
 * under Robolectric. It checks that each main screen logs the user id as its push alias, that the
 * push actions resolve to MyReceiver and are logged, and that a deep link waits for privacy
 * consent and then opens the right screens. It also checks that a newer published version shows
 * the update dialog and downloads the whole APK, and that a job and its company are shared to
 * WeChat friends and Moments. Several checks read ShadowLog lines, so logged() is shared across
 * the tests.
 */
package com.telmeren.recruit.jgpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.SplashActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.personal.recruit.ResumeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Push alias and push intents, the Splash deep links, the app update and sharing. */
public class PushUpdateShareTest extends AppTestBase {
    private Application app;

    @Before
    public void application() {
        // Fetched before each test, since every test builds intents or grants permissions against
        // the application.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mainScreensSetAliasToUserId() {
        String seekerId = register("13800000031", 1, null).getUser_id();
        start(MainActivity.class, new Intent(app, MainActivity.class));
        // Idling the main looper runs queued work, so the alias log line exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("MainActivity", "Set tag and alias success   " + seekerId));

        String recruiterId = register("13800000032", 2, null).getUser_id();
        start(RecruitMainActivity.class, new Intent(app, RecruitMainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("RecruitMainActivity", "Set tag and alias success   " + recruiterId));
    }

    @Test
    public void pushIntentsReachMyReceiverWhichLogsThem() {
        String[] actions = {"cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.NOTIFICATION_OPENED",
                "cn.jpush.android.intent.CONNECTION"};
        for (String action : actions) {
            // The intent carries the app's package and its package name as a category, the same
            // shape send() uses, so the lookup matches what a broadcast would reach; MyReceiver
            // must be the first match for every action.
            Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
            assertEquals(MyReceiver.class.getName(),
                    app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        }
        // Four of the five actions are sent, each with the extra that its log line echoes back.
        send(actions[0], new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        send(actions[1], new Intent().putExtra("cn.jpush.android.MESSAGE", "您有新的简历"));
        send(actions[2], new Intent().putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        send(actions[4], new Intent().putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        String tag = "JIGUANG-Example";
        assertTrue(logged(tag, "[MyReceiver] 接收Registration Id : reg-1"));
        assertTrue(logged(tag, "[MyReceiver] 接收到推送下来的自定义消息: 您有新的简历"));
        assertTrue(logged(tag, "[MyReceiver] 接收到推送下来的通知的ID: 7"));
        assertTrue(logged(tag, "[MyReceiver]cn.jpush.android.intent.CONNECTION connected state change to true"));
    }

    @Test
    public void splashDeepLinksOpenInboxOrJobDetailBehindPrivacyConsent() {
        Activity from = owner();
        UserUtil.getInstanse().setUserType(2);
        // The splash screen must start nothing until the consent dialog's right button is tapped;
        // then it starts both the recruiter home and the resume list.
        SplashActivity.launch(from, 1);
        SplashActivity splash = start(SplashActivity.class, shadowOf(from).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        assertEquals(new HashSet<>(Arrays.asList(RecruitMainActivity.class.getName(), ResumeListActivity.class.getName())),
                startedBy(splash).keySet());

        UserUtil.getInstanse().setUserType(1);
        // This time no dialog is tapped and the screens still start, so the consent given above
        // carries over; the 42 passed to launch must arrive as the job detail's id.
        SplashActivity.launch(from, 2, 42);
        splash = start(SplashActivity.class, shadowOf(from).getNextStartedActivity());
        Map<String, Intent> started = startedBy(splash);
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), JobDetailActivity.class.getName())),
                started.keySet());
        assertEquals(42, started.get(JobDetailActivity.class.getName()).getIntExtra("id", 0));
    }

    /** Location is granted without background location, which a user of Android 11 or later cannot grant with it. */
    @Test
    public void newerVersionShowsDialogAndDownloadsApkAndEqualVersionShowsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The APK content does not matter; only its 50000-byte length is checked against the
        // progress bar.
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        server.publishVersion("V1.0.0", "当前版本", apk);
        start(MainActivity.class, new Intent(app, MainActivity.class));
        // Waiting for the parsed version log ensures the version check has run before the test
        // asserts that no dialog appeared for the equal version.
        waitFor(() -> logged("xing", "netVetsionArray = [1, 0, 0]"));
        assertNull(updateDialog());

        server.publishVersion("V1.1.0", "修复了已知问题", apk);
        start(RecruitMainActivity.class, new Intent(app, RecruitMainActivity.class));
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("最新版本：V1.1.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        dialog.findViewById(R.id.tvUpdata).performClick();
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // The dialog closes when the download ends, and by then both max and progress equal the
        // APK length.
        waitFor(() -> !dialog.isShowing());
        assertEquals(apk.length, progressBar.getMax());
        assertEquals(apk.length, progressBar.getProgress());
    }

    @Test
    public void jobAndCompanyAreSharedToWechatFriendsAndMoments() {
        int jobId = publishJob("13900000000", "海港叉车司机");
        JobDetailActivity job = start(JobDetailActivity.class, new Intent(app, JobDetailActivity.class).putExtra("id", jobId));
        waitFor(() -> text(job, R.id.tvJobName).equals("海港叉车司机"));
        share(job, R.id.llWechat);
        // The ShareSDK log line must start with the platform and hold the job title and the
        // company name.
        assertTrue(logged("ShareSDK", "Wechat {", "title=海港叉车司机", "text=星河科技"));

        click(job, R.id.clCompany);
        CompanyDetailActivity company = next(job, CompanyDetailActivity.class);
        waitFor(() -> text(company, R.id.tvCompanyName).equals("星河科技"));
        share(company, R.id.llMoments);
        assertTrue(logged("ShareSDK", "WechatMoments {", "title=星河科技"));
    }

    /** Taps the header's share icon (added just before the collect/follow icon), then the platform. */
    private void share(BaseActivity activity, int platform) {
        // Advancing the looper 1100 ms first runs anything the screen posted with a delay up to
        // that before the icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Second to last child: the share icon sits just before the collect or follow icon at the
        // end of the header bar.
        activity.ll_header.getChildAt(activity.ll_header.getChildCount() - 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(platform).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String action, Intent extras) {
        // The extras intent is reused as the broadcast itself, with the package and category set
        // as in the resolution check above.
        app.sendBroadcast(extras.setAction(action).setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any dialog that is still showing and contains tvUpdata counts as the update dialog;
            // null means none is open.
            if (dialog.isShowing() && dialog.findViewById(R.id.tvUpdata) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Map<String, Intent> startedBy(Activity activity) {
        Map<String, Intent> started = new HashMap<>();
        Intent intent;
        // The queue is drained, keyed by class name, so if one class is started twice only its
        // last intent is kept.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    /** True when a log line of the tag starts with the first text and holds the others. */
    private static boolean logged(String tag, String start, String... parts) {
        // Returns on the first line of the tag that matches; with no extra parts, a prefix match
        // alone is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start) && Arrays.stream(parts).allMatch(item.msg::contains)) {
                return true;
            }
        }
        return false;
    }
}
