/*
 * Drives the account screens under Robolectric against a GohengServer reached through TestApp:
 * first and later launches, password and SMS-code login, the phone-number check on code buttons,
 * registration, finding and changing a password, and the update dialog. Most tests start from
 * TestApp.fresh(), directly or through register, and build each next activity from the Intent the
 * previous screen started, read with TestApp.next, so every flow follows the app's own order of
 * screens. click and type act on views by id; click also idles the main looper so posted work runs
 * before the next assertion.
 */
package com.dalbevik.goheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.business.WelcomeActivity;
import com.dalbevik.goheng.business.findpassword.FindPasswordActivity;
import com.dalbevik.goheng.business.locksmith.LocksmithActivity;
import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.registered.RegisteredActivity;
import com.dalbevik.goheng.business.setpsw.SetPswActivity;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.GohengServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, login, register, find and change password, update check; from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The first launch shows four guide pages and a tap opens login; later launches wait 2 s. */
    @Test
    public void launchShowsGuideOnceThenWelcome() throws Exception {
        // Starts from a fresh app state so the guide pages are expected.
        TestApp.fresh();
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager guide = (ViewPager) first.findViewById(R.id.welcomeVp);
        // Runs work posted during setup before the visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(4, guide.getAdapter().getCount());
        // Tapping the first guide page is enough to leave the guide and finish the activity.
        guide.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Built without calling fresh again, so the state left by the first launch makes this one
        // show the welcome image instead of the guide.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView welcome = (ImageView) later.findViewById(R.id.welcomeImg);
        assertTrue(welcome.isShown());
        assertNotNull(welcome.getDrawable());
        assertEquals(View.GONE, later.findViewById(R.id.welcomeVp).getVisibility());
        // 1900 ms and then 100 ms bracket the 2 s wait: nothing has started at 1.9 s, and login
        // has started at 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(later).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), TestApp.next(later).getComponent().getClassName());
    }

    /** Phone + password reaches MainActivity and keeps the user where the other screens read it; the checks answer first. */
    @Test
    public void passwordLoginReachesMain() throws Exception {
        String phone = register("abc123");
        TestApp.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches from the default code mode to password mode; smsCodeLogin types its code into
        // the same field without this click.
        click(login, R.id.login_psw_tv);
        // the shared layout's links of the older version (ui/) are not shown here
        assertFalse(login.findViewById(R.id.login_tv_forget).isShown());
        assertFalse(login.findViewById(R.id.login_registe).isShown());
        // With an empty phone field the first check refuses the account.
        click(login, R.id.login_btn_login);
        assertEquals("请您输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_phone, phone);
        // "abc" is refused on the screen itself: the toast is asserted right away, without waiting
        // for a server reply.
        type(login, R.id.login_edit_psw, "abc");
        click(login, R.id.login_btn_login);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_psw, "abc124");
        click(login, R.id.login_btn_login);
        // A wrong password reaches the server, so the test waits for the reply toast instead of
        // asserting at once.
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.login_edit_psw, "abc123");
        click(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), TestApp.next(login).getComponent().getClassName());
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertTrue(sp.isLogin());
        assertEquals(phone, sp.getString(SPKey.LOGIN_RESULT.mobilePhoneNo));
        // Both ids come from the same login reply, and the test expects memberId to equal userId.
        assertEquals(sp.getInt(SPKey.LOGIN_RESULT.userId), sp.getInt(SPKey.LOGIN_RESULT.memberId));
    }

    /** The code button counts down, the code sent by SMS logs the user in. */
    @Test
    public void smsCodeLogin() throws Exception {
        TestApp.fresh();
        // The server handle lets the test read the SMS code it sent for this phone.
        GohengServer server = TestApp.server();
        String phone = TestApp.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_edit_phone, phone);
        click(login, R.id.login_tv_code);
        // the app's own reply toast, so it cannot come after the wrong code's below
        TestApp.waitFor(() -> "返回成功：验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TextView button = (TextView) login.findViewById(R.id.login_tv_code);
        // Just after the reply the button is disabled and shows the start of the 60 s countdown.
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        String code = server.lastSmsCode(phone);
        // Picks a code that surely differs from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        type(login, R.id.login_edit_psw, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.login_btn_login);
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        type(login, R.id.login_edit_psw, code);
        click(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), TestApp.next(login).getComponent().getClassName());
        assertEquals(phone, SharedPreferencesUtil.getInstance().getString(SPKey.LOGIN_RESULT.mobilePhoneNo));
        // Advancing 60 s of looper time ends the countdown and restores the button's text and
        // state.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /** A malformed number asks for no code, so the login, register and find-password code buttons stay usable. */
    @Test
    public void codeButtonsWaitForAWellFormedNumber() throws Exception {
        TestApp.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Code mode is the default, so the login screen's own code button is checked first;
        // password mode then shows the register and forget links used below.
        assertCodeRefused(login, R.id.login_edit_phone, R.id.login_tv_code);
        click(login, R.id.login_psw_tv);
        click(login, R.id.login_registe_tv);
        assertCodeRefused(Robolectric.buildActivity(RegisteredActivity.class, TestApp.next(login)).setup().get(),
                R.id.registered_et_phone, R.id.registered_tv_code);
        click(login, R.id.login_forget_tv);
        assertCodeRefused(Robolectric.buildActivity(FindPasswordActivity.class, TestApp.next(login)).setup().get(),
                R.id.findpsw_et_phone, R.id.findpsw_btn_code);
    }

    private static void assertCodeRefused(Activity a, int phone, int code) {
        // A ten-digit number, one short of a mobile number, is refused before any code is
        // requested.
        type(a, phone, "1380013800");
        click(a, code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The button staying enabled shows that no countdown started.
        assertTrue(a.findViewById(code).isEnabled());
    }

    /** Register from the login screen's link: code, then a password, then the login screen. */
    @Test
    public void registerFromLogin() throws Exception {
        String phone = register("abc123");
        // register leaves this success toast as the latest one and the phone stored under
        // mobilePhoneNo.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, SharedPreferencesUtil.getInstance().getString(SPKey.LOGIN_RESULT.mobilePhoneNo));
    }

    /** Find password from login, a new password through SetPswActivity, then log in with it. */
    @Test
    public void findPasswordSetsNewOne() throws Exception {
        String phone = register("abc123");
        // App state is reset while the server keeps the account registered above.
        TestApp.fresh();
        GohengServer server = TestApp.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_psw_tv);
        click(login, R.id.login_forget_tv);
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, TestApp.next(login)).setup().get();
        type(find, R.id.findpsw_et_phone, phone);
        click(find, R.id.findpsw_btn_code);
        // Waits for the reply toast so the server has the code before it is read.
        TestApp.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.findpsw_et_code, server.lastSmsCode(phone));
        click(find, R.id.findpsw_btn_next);
        SetPswActivity set = Robolectric.buildActivity(SetPswActivity.class, TestApp.next(find)).setup().get();
        type(set, R.id.setpsw_et_psw, "xyz789");
        click(set, R.id.setpsw_bt_sure);
        Intent back = TestApp.next(set);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The Intent left by SetPswActivity must target login; assertPasswordLogin checks that,
        // then logs in with the new password.
        assertPasswordLogin(back, phone, "xyz789");
    }

    /** Change password (Locksmith): the password set from the My tab is the one the server then takes. */
    @Test
    public void changePasswordFromMyTab() throws Exception {
        String phone = register("abc123");
        // No reset after register, so MainActivity opens with the state registration left.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab4);
        click(main, R.id.my_ll_psw);
        LocksmithActivity lock = Robolectric.buildActivity(LocksmithActivity.class, TestApp.next(main)).setup().get();
        type(lock, R.id.locksmith_et_nowpsw, "abc123");
        type(lock, R.id.locksmith_et_newpsw, "new456");
        // The new password and its repeat differ, so saving is refused.
        type(lock, R.id.locksmith_et_reqpsw, "new457");
        click(lock, R.id.locksmith_tv_save);
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        // A matching pair with an underscore fails the format check.
        type(lock, R.id.locksmith_et_newpsw, "new_45");
        type(lock, R.id.locksmith_et_reqpsw, "new_45");
        click(lock, R.id.locksmith_tv_save);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        type(lock, R.id.locksmith_et_newpsw, "new456");
        type(lock, R.id.locksmith_et_reqpsw, "new456");
        click(lock, R.id.locksmith_tv_save);
        Intent back = TestApp.next(lock);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // App state is cleared so the login below depends on the server accepting new456.
        TestApp.fresh();
        assertPasswordLogin(back, phone, "new456");
    }

    /** MainActivity's start asks for the version and offers an update above the app's versionCode. */
    @Test
    public void updateDialogWhenServerIsNewer() throws Exception {
        // Starts with a signed-in user prepared by TestApp, so no login screens are walked
        // through.
        TestApp.signIn();
        GohengServer server = TestApp.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A filled Hot_Search value marks the start-up requests as answered, so no dialog at this
        // point means no update was offered for code 1.
        TestApp.waitFor(() -> !SharedPreferencesUtil.getInstance().getString(SPKey.Hot_Search).isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        // The server now reports version 2, and pausing and resuming MainActivity repeats the
        // version check.
        server.setAndroidCode(2);
        try {
            main.pause().resume();
            TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        } finally {
            // Restored in finally so later tests see version 1 even when an assertion above fails.
            server.setAndroidCode(1);
        }
    }

    // ---- helpers ----

    /** Registers a new phone with this password through login → register → set password. */
    private String register(String psw) throws Exception {
        // Each registration resets app state first and uses a new phone number from TestApp, so
        // accounts never collide.
        TestApp.fresh();
        final GohengServer server = TestApp.server();
        final String phone = TestApp.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_psw_tv);
        click(login, R.id.login_registe_tv);
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class, TestApp.next(login)).setup().get();
        type(reg, R.id.registered_et_phone, phone);
        click(reg, R.id.registered_tv_code);
        // Polls until the server has recorded an SMS code for this phone.
        TestApp.waitFor(() -> server.lastSmsCode(phone) != null);
        type(reg, R.id.registered_et_code, server.lastSmsCode(phone));
        click(reg, R.id.registered_btn_next);
        SetPswActivity set = Robolectric.buildActivity(SetPswActivity.class, TestApp.next(reg)).setup().get();
        type(set, R.id.setpsw_et_psw, psw);
        click(set, R.id.setpsw_bt_sure);
        // A finished registration leads back to the login screen.
        assertEquals(LoginActivity.class.getName(), TestApp.next(set).getComponent().getClassName());
        return phone;
    }

    /** Opens the login screen from this intent and logs in with phone and password. */
    private void assertPasswordLogin(Intent intent, String phone, String psw) throws Exception {
        // The Intent must target login before the screen is built from it.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login, R.id.login_psw_tv);
        type(login, R.id.login_edit_phone, phone);
        type(login, R.id.login_edit_psw, psw);
        click(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), TestApp.next(login).getComponent().getClassName());
    }

    /**
     * Asserts the view exists and is shown, so a hidden control fails the test instead of being
     * clicked unseen.
     */
    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        assertTrue(v.isShown());
        v.performClick();
        // Runs the work the click posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only sets the text; no looper time passes.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
