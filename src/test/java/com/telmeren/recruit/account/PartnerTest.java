/*
 * Tests the partner role, user type 3: the profile's invitation code, balance and its rules page,
 * income details, withdrawal, fans' orders, the fan list, the shared poster, and a profile that
 * fails to load. partnerWithFan() builds the accounts through the controllers and ends logged out.
 * partnerMain() then logs the partner in through the UI and opens the profile tab. The fields are
 * filled by these helpers: code by partnerWithFan and me by partnerMain, so the helpers must run
 * before they are read.
 */
package com.telmeren.recruit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CreateOrderBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.login.AgreementActivity;
import com.telmeren.recruit.view.login.InputPhoneCodeActivity;
import com.telmeren.recruit.view.personal.PersonalFragment;
import com.telmeren.recruit.view.personal.SharePosterActivity;
import com.telmeren.recruit.view.personal.partner.FansActivity;
import com.telmeren.recruit.view.personal.partner.IncomeDetailsActivity;
import com.telmeren.recruit.view.personal.partner.MyBalanceActivity;
import com.telmeren.recruit.view.personal.partner.WithdrawalActivity;
import com.telmeren.recruit.view.personal.partner.WithdrawalChannelActivity;
import com.telmeren.recruit.view.personal.recruit.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PartnerTest extends AppTestBase {
    private static final String PARTNER = "13700000001";
    /**
     * The partner's invitation code, set by partnerWithFan().
     */
    private String code;
    /**
     * The profile fragment's view, set by partnerMain().
     */
    private View me;

    /** A partner, a recruiter who registered with the partner's code, and the recruiter's paid unlock orders (of 李四's resumes). */
    private void partnerWithFan(int paid) {
        // The partner is registered first. Its code is read while it is logged in, then the
        // recruiter registers with that code and so becomes its fan.
        register(PARTNER, 3, null);
        code = this.<PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb)).getData().getInvitation_code();
        String recruiter = register("13700000002", 2, code).getToken();
        if (paid > 0) {
            // A seeker owns the resumes the recruiter unlocks; addResume runs under the seeker's
            // login.
            register("13700000003", 1, null);
            for (int i = 0; i < paid; i++) {
                addResume("李四", "1", 2, "5000", "深圳市", "本科");
            }
            // Switching to the recruiter's token makes the orders the recruiter's.
            UserUtil.getInstanse().setToken(recruiter);
            // ids follow the backend's one counter: partner 1, recruiter 2, seeker 3, then the resumes
            for (int i = 0; i < paid; i++) {
                // With paid 2, resumes 4 and 5 are unlocked, each through its own order marked
                // paid on the server.
                int resume = 4 + i;
                server.markOrderPaid(this.<CreateOrderBean>call(cb -> new RecruitController().createOrder(resume, owner(), cb)).getData().getOrder_sn());
            }
        }
        // Ends logged out so partnerMain() goes through the code login.
        UserUtil.getInstanse().clear(owner());
    }

    /** The partner logs in with the code (choosing any role: a partner stays a partner) and lands in MainActivity. */
    private MainActivity partnerMain() {
        // Role 1 is picked on purpose; the code is still read with login kind 2.
        InputPhoneCodeActivity screen = AccountTest.codeScreen(PARTNER, R.id.tvUserType1);
        AccountTest.enterCode(screen, server.lastSmsCode(PARTNER, 2));
        waitFor(() -> started(screen));
        MainActivity main = next(screen, MainActivity.class);
        mineTab(main);
        me = fragmentView(main, PersonalFragment.class);
        // The label alone is four characters, so a longer text means the profile loaded and its
        // code was appended.
        waitFor(() -> text(me, R.id.tvInvatat_code).length() > 4);
        return main;
    }

    /** Picks a channel on the withdrawal's channel screen, types its account and returns to the withdrawal. */
    private static void chooseChannel(WithdrawalActivity withdraw, int channelId, int accountId, String account) {
        WithdrawalChannelActivity channel = open(withdraw, R.id.tvChannel, WithdrawalChannelActivity.class);
        click(channel, channelId);
        type(channel, accountId, account);
        click(channel, R.id.tvGetCode);
        // Hands the channel screen's result back to the withdrawal.
        returnResult(withdraw, channel);
    }

    /**
     * Taps the view, then takes the activity that the tap started from that screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    @Test
    public void profileShowsInvitationCode() {
        partnerWithFan(0);
        partnerMain();
        assertEquals(3, UserUtil.getInstanse().getUserType());
        assertEquals("邀请码：" + code, text(me, R.id.tvInvatat_code));
    }

    @Test
    public void earningsWithRulesPage() {
        partnerWithFan(1);
        MyBalanceActivity balance = open(partnerMain(), R.id.ll3, MyBalanceActivity.class);
        // One paid order gives a balance of 2.00.
        waitFor(() -> text(balance, R.id.tvBalance).equals("2.00"));
        assertEquals("￥2.00", text(balance, R.id.tvAlldrawal));
        AgreementActivity rules = open(balance, R.id.tvAgree, AgreementActivity.class);
        // The rules page is opened with an int extra "type" of 3.
        assertEquals(3, rules.getIntent().getIntExtra("type", 0));
        // Without ticking the agreement first, withdrawing is refused with a toast.
        click(balance, R.id.tvGetCode);
        assertEquals("请同意提现协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeDetailsListCommission() {
        // Sixteen paid orders; each income row shows a commission of 2, as the first row is
        // checked for.
        partnerWithFan(16);
        MyBalanceActivity balance = open(partnerMain(), R.id.ll3, MyBalanceActivity.class);
        IncomeDetailsActivity income = open(balance, R.id.tv_right, IncomeDetailsActivity.class);
        waitFor(() -> "+ 2".equals(rowText(income, R.id.recyclerView, 0, R.id.tvPrice)));
        loadsAFailedPageWhenAskedAgain(income.findViewById(R.id.recyclerView));
    }

    @Test
    public void withdrawToWechatLowersBalance() {
        partnerWithFan(1);
        MainActivity main = partnerMain();
        MyBalanceActivity balance = open(main, R.id.ll3, MyBalanceActivity.class);
        waitFor(() -> text(balance, R.id.tvBalance).equals("2.00"));
        // Ticking the agreement here is what lets tvGetCode open the withdrawal, unlike
        // earningsWithRulesPage.
        click(balance, R.id.ivCheck);
        WithdrawalActivity withdraw = open(balance, R.id.tvGetCode, WithdrawalActivity.class);
        // A lone "." is rejected as an amount.
        type(withdraw, R.id.et0, ".");
        click(withdraw, R.id.tvSubmit);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        idle();
        type(withdraw, R.id.et0, "1.5");
        type(withdraw, R.id.etName, "王五");
        click(withdraw, R.id.tvSubmit);
        // Submitting before a code was requested is refused.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        click(withdraw, R.id.tvGetCode);
        // Waits until the server holds a code of kind 3 and the button is disabled by its
        // countdown.
        waitFor(() -> server.lastSmsCode(PARTNER, 3) != null && !withdraw.findViewById(R.id.tvGetCode).isEnabled());
        type(withdraw, R.id.etCode, server.lastSmsCode(PARTNER, 3));
        chooseChannel(withdraw, R.id.rbBankCard, R.id.etBankCard, "6222020000000001");
        assertEquals("银行卡6222020000000001", text(withdraw, R.id.tvChannel));
        // A second channel replaces the first in the summary.
        chooseChannel(withdraw, R.id.rbWeChat, R.id.etWechat, "wx_wangwu");
        assertEquals("微信wx_wangwu", text(withdraw, R.id.tvChannel));
        click(withdraw, R.id.tvSubmit);
        waitFor(withdraw::isFinishing);
        // Submitting also closes the balance screen, so it is opened again from the main screen to
        // read the new figures.
        assertTrue(balance.isFinishing());
        idle();
        MyBalanceActivity after = open(main, R.id.ll3, MyBalanceActivity.class);
        // 2.00 minus the 1.50 withdrawn leaves 0.50, and the withdrawn total shows 1.50.
        waitFor(() -> text(after, R.id.tvBalance).equals("0.50"));
        assertEquals("￥1.50", text(after, R.id.tvWithdrawal));
    }

    @Test
    public void ordersOfFans() {
        partnerWithFan(1);
        OrderActivity orders = open(partnerMain(), R.id.ll4, OrderActivity.class);
        // The fan's unlock order is listed with the unlocked resume's name.
        waitFor(() -> "解锁简历：李四".equals(rowText(orders, R.id.recyclerView, 0, R.id.tvName)));
    }

    @Test
    public void fansRegisteredWithMyCode() {
        partnerWithFan(0);
        FansActivity fans = open(partnerMain(), R.id.ll5, FansActivity.class);
        waitFor(() -> rowText(fans, R.id.recyclerView, 0, R.id.tvName) != null);
        // Exactly one fan, the recruiter that partnerWithFan registered with the code.
        assertEquals(1, list(fans, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void posterWithQrCodeIsShared() {
        partnerWithFan(0);
        SharePosterActivity poster = open(partnerMain(), R.id.rlSharePoster, SharePosterActivity.class);
        // The QR code image must have been drawn as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        click(poster, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.llWechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sharing to WeChat must log image data under the ShareSDK tag.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains("imageData")));
    }

    @Test
    public void posterShowsTheInvitersName() {
        // Another partner invites PARTNER, so PARTNER's poster shows the inviter's masked phone:
        // 13700000009 becomes 137****0009.
        register("13700000009", 3, null);
        String inviter = this.<PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb)).getData().getInvitation_code();
        register(PARTNER, 3, inviter);
        MainActivity main = profileTab();
        View mine = fragmentView(main, PersonalFragment.class);
        waitFor(() -> text(mine, R.id.tvInvatat_code).length() > 4);
        assertEquals("137****0009", text(open(main, R.id.rlSharePoster, SharePosterActivity.class), R.id.tvAreaName));
    }

    @Test
    public void profileThatFailedToLoadClosesItsSpinnerAndMakesNoPoster() {
        register(PARTNER, 3, null);
        // One-element arrays let the lambda hand its results out.
        MainActivity[] main = new MainActivity[1];
        Dialog[] loading = new Dialog[1];
        offline(() -> {
            main[0] = profileTab();
            // as a withdrawal posts it
            EventBus.getDefault().post(new MessageEvent("refresh_balance"));
            loading[0] = ShadowDialog.getLatestDialog();
        });
        assertNotNull(findText(loading[0].getWindow().getDecorView(), "正在加载"));
        // The spinner was shown with its loading text but is closed after the failed load.
        assertFalse(loading[0].isShowing());
        click(main[0], R.id.rlSharePoster);
        // With no profile loaded, tapping the poster starts no activity.
        assertFalse(started(main[0]));
    }
}
