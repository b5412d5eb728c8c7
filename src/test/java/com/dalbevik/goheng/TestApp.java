package com.dalbevik.goheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevik.goheng.business.cardpackage.CardPackageActivity;
import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.GohengServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server stand-in, started once a run, and waiting on the app's replies. */
public final class TestApp {
    private static GohengServer backend;
    private static int phones = 0;

    private TestApp() {
    }

    /** Starts the stand-in once and points the app's base URLs at it. */
    public static synchronized GohengServer server() throws Exception {
        if (backend == null) {
            backend = GohengServer.start(0);
            System.setProperty("goheng.server", backend.baseUrl());
        }
        return backend;
    }

    /**
     * The app's preferences outlive a test in their singleton: each test starts with none. So does
     * ButterKnife's click switch, shut by a click whose test ended before the looper reopened it.
     */
    public static void fresh() throws Exception {
        server();
        SharedPreferencesUtil.getInstance().getSp().edit().clear().commit();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A phone number no test has used in this run. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Runs the main looper until the condition holds (replies arrive from the network thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The activity that a starts next, once it has asked for one. */
    public static Intent next(final Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Signs a new user in through the login screen with an SMS code, as a person would, and
     * returns the phone number; the login result is then stored where the app's screens read it.
     */
    public static String signIn() throws Exception {
        fresh();
        final String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        login.findViewById(R.id.login_tv_code).performClick();
        waitFor(() -> backend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_edit_psw)).setText(backend.lastSmsCode(phone));
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> SharedPreferencesUtil.getInstance().isLogin());
        // the main screen the login opened: a test starts its own
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        return phone;
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    public static void click(View v) {
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Activates a seeded card code through the card package screen of the my tab. */
    public static void activateCard(MainActivity main, String code) throws Exception {
        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.my_ll_card));
        CardPackageActivity c = Robolectric.buildActivity(CardPackageActivity.class, next(main)).setup().get();
        click(c.findViewById(R.id.cardpackage_tv_bind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.activation_et_code)).setText(code);
        click(dialog.findViewById(R.id.activation_tv_bind));
        waitFor(() -> !dialog.isShowing());
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
    }
}
