/*
 * Tests the account flows against the test server: code login, registration with and without an
 * invitation code, a role the phone lacks, resending a code, password reset, logout and input
 * errors. The codeScreen and enterCode helpers drive LoginActivity and the code pad and are reused
 * by PartnerTest. Each test uses its own phone numbers. SMS codes come from
 * server.lastSmsCode(phone, n), where the tests pass 2 for a login code, 1 for a new registration
 * and 3 for a password reset.
 */
package com.telmeren.recruit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.login.InputPhoneCodeActivity;
import com.telmeren.recruit.view.login.InvitationActivity;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.login.LoginByPswActivity;
import com.telmeren.recruit.view.login.RegisterIdentityActivity;
import com.telmeren.recruit.view.login.ResetPswActivity;
import com.telmeren.recruit.view.personal.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTestBase {

    /** A phone registered through the app's LoginController, with no login stored (as on another device). */
    private RegisterBean.DataBean registered(String phone, int type) {
        // A null third argument registers with no invitation code. Clearing the stored login
        // afterwards makes the next screen start logged out.
        RegisterBean.DataBean account = register(phone, type, null);
        UserUtil.getInstanse().clear(RuntimeEnvironment.getApplication());
        return account;
    }

    /** LoginActivity: types the phone and asks for a code; a registered phone then picks a role in the dialog. */
    public static InputPhoneCodeActivity codeScreen(String phone, int roleId) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvGetCode);
        // roleId 0 is for an unregistered phone, where no role dialog is opened; any other id is
        // tapped in the dialog.
        if (roleId != 0) {
            clickInDialog(roleId);
        }
        // Waits until the code request has answered and LoginActivity has started the next screen,
        // so next() does not run too early.
        waitFor(() -> started(login));
        return next(login, InputPhoneCodeActivity.class);
    }

    /** Taps the digits on the code pad (positions 0-8 are 1-9, 10 is 0). */
    public static void enterCode(InputPhoneCodeActivity screen, String code) {
        RecyclerView pad = screen.findViewById(R.id.recyclerView);
        for (char c : code.toCharArray()) {
            // Maps each digit to a pad position: '1' to 0 and '9' to 8, while '0' goes to 10, so
            // position 9 is never tapped. "2580" taps 1, 4, 7, 10. A character outside 0-9 gives a
            // position the pad may not hold, and the null view holder then throws.
            int position = c == '0' ? 10 : c - '1';
            pad.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // Idling dispatches the check that the last digit sets off.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeLoginStoresSessionAndOpensMainOfThatType() {
        // Registered as type 2 and logging in with the matching role, so the session must be type
        // 2 and the app must open RecruitMainActivity.
        RegisterBean.DataBean recruiter = registered("13800000001", 2);
        InputPhoneCodeActivity screen = codeScreen("13800000001", R.id.tvUserType2);
        enterCode(screen, server.lastSmsCode("13800000001", 2));
        waitFor(() -> started(screen));
        next(screen, RecruitMainActivity.class);
        assertEquals(2, UserUtil.getInstanse().getUserType());
        assertEquals(recruiter.getUser_id(), UserUtil.getInstanse().getUserId());
        assertFalse(UserUtil.getInstanse().getToken().isEmpty());
    }

    @Test
    public void registerRecruiterWithInvitationCodeLandsInCompanyInfo() {
        // A seeker is registered only to read its invitation code. The login is then cleared so
        // the new phone goes through LoginActivity unregistered, with roleId 0.
        register("13800000012", 1, null);
        String code = this.<PersonalInfoBean>call(cb -> new JobSeekerController().getPersonalInfo(owner(), cb)).getData().getInvitation_code();
        UserUtil.getInstanse().clear(RuntimeEnvironment.getApplication());
        InputPhoneCodeActivity screen = codeScreen("13800000002", 0);
        enterCode(screen, server.lastSmsCode("13800000002", 1));
        RegisterIdentityActivity identity = next(screen, RegisterIdentityActivity.class);
        // Next stays disabled until a role is picked.
        assertFalse(identity.findViewById(R.id.tvNext).isEnabled());
        click(identity, R.id.clRecruiter);
        click(identity, R.id.tvNext);
        InvitationActivity invitation = next(identity, InvitationActivity.class);
        // a mistyped code is refused and, corrected on the same screen, registers with the same SMS code
        type(invitation, R.id.etPsw0, "000000");
        click(invitation, R.id.tvDone);
        // Stays on InvitationActivity after the refusal toast, so the correct code can be typed
        // into the same field.
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(invitation, R.id.etPsw0, code);
        click(invitation, R.id.tvDone);
        waitFor(() -> started(invitation));
        RecruitMainActivity main = next(invitation, RecruitMainActivity.class);
        // A newly registered recruiter is sent on from RecruitMainActivity to the company info
        // screen.
        next(main, CreateCompanyInfoActivity.class);
        assertEquals(2, UserUtil.getInstanse().getUserType());
        assertFalse(UserUtil.getInstanse().getUserId().isEmpty());
    }

    @Test
    public void unregisteredRoleAtLoginOffersRegistration() {
        // Registered only as type 1 but logging in with role 2. The server answers with the
        // dialog, and accepting it registers the new role on the same account, so the user id
        // stays the seeker's.
        RegisterBean.DataBean seeker = registered("13800000003", 1);
        InputPhoneCodeActivity screen = codeScreen("13800000003", R.id.tvUserType2);
        enterCode(screen, server.lastSmsCode("13800000003", 2));
        Dialog dialog = dialogWith(R.id.base_dialog_right);
        assertEquals("该手机号未注册此身份", ((TextView) dialog.findViewById(R.id.base_dialog_content)).getText().toString());
        dialog.findViewById(R.id.base_dialog_right).performClick();
        InvitationActivity invitation = next(screen, InvitationActivity.class);
        click(invitation, R.id.tvSkip);
        waitFor(() -> started(invitation));
        next(invitation, RecruitMainActivity.class);
        assertEquals(2, UserUtil.getInstanse().getUserType());
        assertEquals(seeker.getUser_id(), UserUtil.getInstanse().getUserId());
    }

    @Test
    public void resendCodeAfterCountdown() {
        registered("13800000004", 1);
        InputPhoneCodeActivity screen = codeScreen("13800000004", R.id.tvUserType1);
        assertFalse(screen.findViewById(R.id.tvReGet).isEnabled());
        // 61 seconds of looper time run the 60-second countdown out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(screen, R.id.tvReGet));
        click(screen, R.id.tvReGet);
        // Resending disables the button again and restarts the countdown at 60.
        waitFor(() -> !screen.findViewById(R.id.tvReGet).isEnabled());
        assertEquals("重新发送（60s)", text(screen, R.id.tvReGet));
        // The resent code replaces the first one and is looked up with the same login kind 2.
        String second = server.lastSmsCode("13800000004", 2);
        enterCode(screen, second);
        waitFor(() -> started(screen));
        // Role 1 leads to MainActivity and a stored user type 1.
        next(screen, MainActivity.class);
        assertEquals(1, UserUtil.getInstanse().getUserType());
    }

    @Test
    public void resetPasswordThenLoginWithIt() {
        RegisterBean.DataBean recruiter = registered("13800000005", 2);
        // a seeker logged out last on this phone: the stored user type is the seeker's
        register("13800000015", 1, null);
        // Opening the profile tab as the seeker is what allows the UI logout below.
        MainActivity main = profileTab();
        click(main, R.id.rlLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.tvPswLogin);
        LoginByPswActivity byPsw = next(login, LoginByPswActivity.class);
        click(byPsw, R.id.tvFindPsw);
        ResetPswActivity reset = next(byPsw, ResetPswActivity.class);
        type(reset, R.id.etPhone, "13800000005");
        click(reset, R.id.tv_get_code);
        // The countdown text shows the code request went through before a code is read.
        waitFor(() -> text(reset, R.id.tv_get_code).startsWith("重新获取("));
        type(reset, R.id.etCode, server.lastSmsCode("13800000005", 3));
        type(reset, R.id.etPsw, "abc123");
        type(reset, R.id.etConfirmPsw, "abc123");
        click(reset, R.id.tvReset);
        // A successful reset finishes its screen. LoginByPswActivity is still open beneath it, so
        // the test types there directly.
        waitFor(reset::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        type(byPsw, R.id.etPhone, "13800000005");
        type(byPsw, R.id.etPsw, "abc123");
        assertTrue(byPsw.findViewById(R.id.tvLogin).isEnabled());
        click(byPsw, R.id.tvLogin);
        waitFor(() -> started(byPsw));
        // Even though the stored type was the seeker's, the password login lands in
        // RecruitMainActivity as type 2, so the type comes from the account.
        next(byPsw, RecruitMainActivity.class);
        assertEquals(recruiter.getUser_id(), UserUtil.getInstanse().getUserId());
        assertEquals(2, UserUtil.getInstanse().getUserType());
    }

    @Test
    public void logoutClearsLoginAndSetsAliasLogout() {
        RegisterBean.DataBean seeker = register("13800000006", 1, null);
        MainActivity main = profileTab();
        click(main, R.id.rlLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        // The token is already empty right after the click, before any idling.
        assertTrue(android.text.TextUtils.isEmpty(UserUtil.getInstanse().getToken()));
        next(main, LoginActivity.class);
        // Idling lets the alias callback log under the RecruitMainActivity tag, which the
        // assertion reads.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("RecruitMainActivity").stream()
                .anyMatch(l -> l.msg.equals("Set tag and alias success   logout")));

        // Restoring the token logs in without the UI, to try the second logout path, from
        // SettingActivity. That screen also finishes itself.
        UserUtil.getInstanse().setToken(seeker.getToken());
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rlLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        assertTrue(android.text.TextUtils.isEmpty(UserUtil.getInstanse().getToken()));
        assertTrue(setting.isFinishing());
        next(setting, LoginActivity.class);
    }

    @Test
    public void harmlessMistakesAreCaught() {
        LoginActivity login = start(LoginActivity.class);
        // Seven digits, and an empty field, both leave the code button disabled.
        type(login, R.id.etPhone, "1380000");
        assertFalse(login.findViewById(R.id.tvGetCode).isEnabled());
        type(login, R.id.etPhone, "");
        assertFalse(login.findViewById(R.id.tvGetCode).isEnabled());

        registered("13800000007", 1);
        InputPhoneCodeActivity screen = codeScreen("13800000007", R.id.tvUserType1);
        String right = server.lastSmsCode("13800000007", 2);
        // Picks a four-digit code that surely differs from the right one.
        enterCode(screen, right.equals("1111") ? "2222" : "1111");
        waitFor(() -> "400验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code only shows a toast and leaves the code screen open.
        assertFalse(screen.isFinishing());

        ResetPswActivity reset = start(ResetPswActivity.class);
        type(reset, R.id.etPhone, "13800000007");
        click(reset, R.id.tv_get_code);
        waitFor(() -> text(reset, R.id.tv_get_code).startsWith("重新获取("));
        // Checked without waiting: the missing code is caught at once by a toast.
        click(reset, R.id.tvReset);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etCode, server.lastSmsCode("13800000007", 3));
        type(reset, R.id.etPsw, "abc123");
        // Passwords that differ are refused before anything is sent, and the screen stays open.
        type(reset, R.id.etConfirmPsw, "abc124");
        click(reset, R.id.tvReset);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
