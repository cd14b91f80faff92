package com.telmeren.recruit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CreateOrderBean;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.login.AgreementActivity;
import com.telmeren.recruit.view.login.InputPhoneCodeActivity;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.personal.SharePosterActivity;
import com.telmeren.recruit.view.personal.partner.FansActivity;
import com.telmeren.recruit.view.personal.partner.IncomeDetailsActivity;
import com.telmeren.recruit.view.personal.partner.MyBalanceActivity;
import com.telmeren.recruit.view.personal.partner.WithdrawalActivity;
import com.telmeren.recruit.view.personal.partner.WithdrawalChannelActivity;
import com.telmeren.recruit.view.personal.recruit.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

public class PartnerTest extends AppTestBase {
    private static final String PARTNER = "13700000001";
    private String code;
    private android.view.View me;

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<onCallBack<T>> request) {
        Object[] out = {null};
        request.accept(new onCallBack<T>() {
            public void onSuccess(T data) { out[0] = data; }
            public void onFail(String msg) { out[0] = new AssertionError(msg); }
        });
        waitFor(() -> out[0] != null);
        if (out[0] instanceof AssertionError) {
            throw (AssertionError) out[0];
        }
        return (T) out[0];
    }

    /** A partner, a recruiter who registered with the partner's code, and (if paid) the recruiter's paid unlock order. */
    private void partnerWithFan(boolean paid) {
        LoginActivity owner = start(LoginActivity.class);
        UserUtil.getInstanse().setToken(AccountTest.register(server, PARTNER, 3, "").getToken());
        code = this.<PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner, cb)).getData().getInvitation_code();
        String recruiter = AccountTest.register(server, "13700000002", 2, code).getToken();
        if (paid) {
            UserUtil.getInstanse().setToken(AccountTest.register(server, "13700000003", 1, "").getToken());
            this.<BaseBean>call(cb -> new JobSeekerController().addResume("李四个人简历", "李四", "男", "1996-01", 2, "13700000003",
                    "ls", "1", 1, "5000", "广东省", "深圳市", "本科", "文员", 2, "认真", null, owner, cb));
            int resume = this.<MyResumeBean>call(cb -> new JobSeekerController().myResume(1, owner, cb)).getData().getData().get(0).getId();
            UserUtil.getInstanse().setToken(recruiter);
            server.markOrderPaid(this.<CreateOrderBean>call(cb -> new RecruitController().createOrder(resume, owner, cb)).getData().getOrder_sn());
        }
        UserUtil.getInstanse().clear(owner);
    }

    /** The partner logs in with the code (choosing any role: a partner stays a partner) and lands in MainActivity. */
    private MainActivity partnerMain() {
        InputPhoneCodeActivity screen = AccountTest.codeScreen(PARTNER, R.id.tvUserType1);
        AccountTest.enterCode(screen, server.lastSmsCode(PARTNER, 2));
        AccountTest.waitStarted(screen);
        MainActivity main = next(screen, MainActivity.class);
        me = AccountTest.personal(main);
        waitFor(() -> invitationText().length() > 4);
        return main;
    }

    private String invitationText() {
        return ((android.widget.TextView) me.findViewById(R.id.tvInvatat_code)).getText().toString();
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        if (from instanceof MainActivity) {
            me.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return next(from, type);
        }
        click(from, id);
        return next(from, type);
    }

    /** The screen's list once its first row is an item holding the view (not the loading or empty row). */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(id) != null;
        });
        return list;
    }

    private static String row(Activity activity, int id) {
        return ((android.widget.TextView) list(activity, id).findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsInvitationCode() {
        partnerWithFan(false);
        partnerMain();
        assertEquals(3, UserUtil.getInstanse().getUserType());
        assertEquals("邀请码：" + code, invitationText());
    }

    @Test
    public void earningsWithRulesPage() {
        partnerWithFan(true);
        MyBalanceActivity balance = open(partnerMain(), R.id.ll3, MyBalanceActivity.class);
        waitFor(() -> text(balance, R.id.tvBalance).equals("2.00"));
        assertEquals("￥2.00", text(balance, R.id.tvAlldrawal));
        AgreementActivity rules = open(balance, R.id.tvAgree, AgreementActivity.class);
        assertEquals(3, rules.getIntent().getIntExtra("type", 0));
        click(balance, R.id.tvGetCode);
        assertEquals("请同意提现协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeDetailsListCommission() {
        partnerWithFan(true);
        MyBalanceActivity balance = open(partnerMain(), R.id.ll3, MyBalanceActivity.class);
        IncomeDetailsActivity income = open(balance, R.id.tv_right, IncomeDetailsActivity.class);
        assertEquals("+ 2", row(income, R.id.tvPrice));
    }

    @Test
    public void withdrawToWechatLowersBalance() {
        partnerWithFan(true);
        MainActivity main = partnerMain();
        MyBalanceActivity balance = open(main, R.id.ll3, MyBalanceActivity.class);
        waitFor(() -> text(balance, R.id.tvBalance).equals("2.00"));
        click(balance, R.id.ivCheck);
        WithdrawalActivity withdraw = open(balance, R.id.tvGetCode, WithdrawalActivity.class);
        type(withdraw, R.id.et0, "1.5");
        type(withdraw, R.id.etName, "王五");
        click(withdraw, R.id.tvSubmit);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        click(withdraw, R.id.tvGetCode);
        waitFor(() -> server.lastSmsCode(PARTNER, 3) != null && !withdraw.findViewById(R.id.tvGetCode).isEnabled());
        type(withdraw, R.id.etCode, server.lastSmsCode(PARTNER, 3));
        WithdrawalChannelActivity channel = open(withdraw, R.id.tvChannel, WithdrawalChannelActivity.class);
        click(channel, R.id.rbWeChat);
        type(channel, R.id.etWechat, "wx_wangwu");
        click(channel, R.id.tvGetCode);
        shadowOf(withdraw).receiveResult(channel.getIntent(), shadowOf(channel).getResultCode(),
                shadowOf(channel).getResultIntent());
        assertEquals("微信wx_wangwu", text(withdraw, R.id.tvChannel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(withdraw, R.id.tvSubmit);
        waitFor(withdraw::isFinishing);
        assertTrue(balance.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MyBalanceActivity after = open(main, R.id.ll3, MyBalanceActivity.class);
        waitFor(() -> text(after, R.id.tvBalance).equals("0.50"));
        assertEquals("￥1.50", text(after, R.id.tvWithdrawal));
    }

    @Test
    public void ordersOfFans() {
        partnerWithFan(true);
        OrderActivity orders = open(partnerMain(), R.id.ll4, OrderActivity.class);
        assertEquals("解锁简历：李四", row(orders, R.id.tvName));
    }

    @Test
    public void fansRegisteredWithMyCode() {
        partnerWithFan(false);
        FansActivity fans = open(partnerMain(), R.id.ll5, FansActivity.class);
        assertEquals(1, list(fans, R.id.tvName).getAdapter().getItemCount());
    }

    @Test
    public void posterWithQrCodeIsShared() {
        partnerWithFan(false);
        SharePosterActivity poster = open(partnerMain(), R.id.rlSharePoster, SharePosterActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        click(poster, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.llWechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains("imageData")));
    }
}
