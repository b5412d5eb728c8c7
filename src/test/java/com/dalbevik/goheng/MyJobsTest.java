/*
 * Exercises the my tab after sign-in and each screen it leads to: profile editing with avatar
 * upload, coupons, delivery addresses, settings with cache clearing, logout, feedback, about and
 * pushed messages. myTab, open and click chain the screens together. A view is clicked, the main
 * looper idles, and the started intent is taken with TestApp.next and built into a set-up
 * ActivityController. Each open therefore consumes one launch and must follow the click that
 * caused it. Checks read screen text and SharedPreferencesUtil values, and the avatar upload is
 * confirmed by fetching it back over HTTP from TestApp.server().
 */
package com.dalbevik.goheng;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevik.goheng.business.about.AboutActivity;
import com.dalbevik.goheng.business.addAddress.AddAdderssActivity;
import com.dalbevik.goheng.business.addresslist.AddressListActivity;
import com.dalbevik.goheng.business.feedback.FeedBackActivity;
import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.message.MessageActivity;
import com.dalbevik.goheng.business.myinformation.MyInformationActivity;
import com.dalbevik.goheng.business.setting.SettingActivity;
import com.dalbevik.goheng.business.vouchers.VouchersActivity;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab and the screens it opens, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /** Signs in, opens the main screen and its my tab. */
    static MainActivity myTab() throws Exception {
        TestApp.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab4));
        // my_iv_setting belongs to the my tab's layout, so once it is found, that fragment's view
        // is in place.
        TestApp.waitFor(() -> main.findViewById(R.id.my_iv_setting) != null);
        return main;
    }

    /** A tap, then the main looper runs what it posted. */
    static void click(View v) {
        v.performClick();
        // Work the click posts, such as fragment changes or toasts, runs before the caller checks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view of from and starts the screen it opens. */
    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> screen) throws Exception {
        click(from.findViewById(id));
        Intent next = TestApp.next(from);
        // Asserting the target class catches a click that opened a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The controller is returned, not the activity, so tests can replay lifecycle steps on it.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The row view at pos, once the list has laid it out. */
    static View row(RecyclerView rv, int pos) {
        // EXACTLY specs give the list a definite 1080×1920 size, so layout binds the rows that fit
        // in it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out area, so
        // only positions on screen can be reached.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // -1 marks a list with no adapter yet, apart from an empty one at 0, so a wait for a row
        // count cannot pass early.
        return ad == null ? -1 : ad.getItemCount();
    }

    @Test
    public void myTabShowsUserDataAndOpensEntries() throws Exception {
        MainActivity main = myTab();
        String phone = SharedPreferencesUtil.getInstance().getString(SPKey.LOGIN_RESULT.mobilePhoneNo);
        // The vouchers figure comes with the user data, so waiting on it also covers the labels
        // checked next.
        TestApp.waitFor(() -> "3.0".equals(text(main, R.id.my_tv_vouchers)));
        assertEquals("0.0", text(main, R.id.my_tv_balance));
        assertEquals("5.0", text(main, R.id.my_tv_red_envelopes));
        // substring(7) of an 11-digit phone number keeps its last four digits, at indices 7 to 10.
        assertEquals("用户" + phone.substring(7), text(main, R.id.my_tv_name));
        // Each open consumes the one intent its click started, so these can run one after another
        // on the same main screen.
        open(main, R.id.my_iv_head, MyInformationActivity.class);
        open(main, R.id.my_ll_card, com.dalbevik.goheng.business.cardpackage.CardPackageActivity.class);
        open(main, R.id.my_ll_order, com.dalbevik.goheng.business.myorder.MyOrderActivity.class);
        open(main, R.id.my_ll_address, AddressListActivity.class);
        open(main, R.id.my_ll_vouchers, VouchersActivity.class);
        open(main, R.id.my_iv_setting, SettingActivity.class);
    }

    @Test
    public void myInformationSavesAndUploadsAvatar() throws Exception {
        MainActivity main = myTab();
        MyInformationActivity info = open(main, R.id.my_iv_head, MyInformationActivity.class).get();
        // 170 is the height already on the profile before editing.
        assertEquals("170", text(info, R.id.information_et_height));
        // With the camera permission granted, the avatar tap goes straight to the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info.findViewById(R.id.information_iv_avatar));
        // peek leaves the intent queued; it is needed only to address the result.
        Intent picker = shadowOf(info).peekNextStartedActivityForResult().intent;
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        // A temp file of known bytes becomes the picked photo, so the uploaded copy can be
        // compared byte for byte.
        File photo = File.createTempFile("avatar", ".png");
        byte[] bytes = "picked photo bytes".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // The picked file is handed back as a list of paths under SELECTED_PHOTOS.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        click(info.findViewById(R.id.information_tv_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the label reads 1995-06-20.
        date.updateDate(1995, 5, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-06-20", text(info, R.id.information_tv_birthday));
        type(info, R.id.information_et_nickname, "跑者小王");
        type(info, R.id.information_et_height, "181");
        click(info.findViewById(R.id.information_tv_save));
        TestApp.waitFor(info::isFinishing);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertEquals("跑者小王", sp.getString(SPKey.LOGIN_RESULT.nickName));
        assertEquals(181, sp.getInt(SPKey.LOGIN_RESULT.height));
        assertEquals("1995-06-20", sp.getString(SPKey.LOGIN_RESULT.birthday));
        // the gender shown (1, from the login) is the one saved
        assertEquals("1", sp.getString(SPKey.LOGIN_RESULT.gender));
        String path = sp.getString(SPKey.LOGIN_RESULT.imgpath);
        // Only a relative path is stored, and it is joined to the server's base URL to fetch the
        // file.
        assertTrue(path, path.startsWith("images/avatar/"));
        try (InputStream in = new URL(TestApp.server().baseUrl() + path).openStream()) {
            // One byte of spare room lets a longer upload show up as a length mismatch; copyOf
            // trims to the n bytes read.
            byte[] got = new byte[bytes.length + 1];
            int n = in.read(got);
            assertArrayEquals(bytes, Arrays.copyOf(got, n));
        }
    }

    @Test
    public void vouchersListsTheUsersCoupons() throws Exception {
        MainActivity main = myTab();
        VouchersActivity v = open(main, R.id.my_ll_vouchers, VouchersActivity.class).get();
        // The coupons load after the screen opens, and rows returns -1 until an adapter is set.
        TestApp.waitFor(() -> rows(v, R.id.vouchers_rv_list) == 3);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.vouchers_rv_list);
        assertEquals("代金券", ((TextView) row(rv, 0).findViewById(R.id.vouchers_tv_name)).getText().toString());
        assertEquals("折扣券", ((TextView) row(rv, 1).findViewById(R.id.vouchers_tv_name)).getText().toString());
        assertEquals("场馆券", ((TextView) row(rv, 1).findViewById(R.id.vouchers_tv_type)).getText().toString());
    }

    @Test
    public void addressesAddEditDeleteDefault() throws Exception {
        MainActivity main = myTab();
        ActivityController<AddressListActivity> listCtl = open(main, R.id.my_ll_address, AddressListActivity.class);
        AddressListActivity list = listCtl.get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.address_add_rv_list);
        for (String name : new String[]{"张三", "李四"}) {
            AddAdderssActivity add = open(list, R.id.add_btn, AddAdderssActivity.class).get();
            type(add, R.id.add_address_et_name, name);
            type(add, R.id.add_address_et_phone, "13812345678");
            click(add.findViewById(R.id.add_address_tv_save));
            // The first save, without an address, is refused with a toast and leaves the screen
            // open.
            assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
            type(add, R.id.add_address_et_address, name + "路1号");
            click(add.findViewById(R.id.add_address_tv_save));
            TestApp.waitFor(add::isFinishing);
        }
        // Pause through resume replays the return from the add screen, giving the list its chance
        // to reload.
        listCtl.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // the first address is the default: its row shows the mark
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.address_item_iv_choose).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.address_item_iv_choose).getVisibility());

        click(row(rv, 1).findViewById(R.id.address_item_iv_edit));
        // The edit button starts the same add screen, filled in with that row's data.
        AddAdderssActivity edit = Robolectric.buildActivity(AddAdderssActivity.class, TestApp.next(list)).setup().get();
        assertEquals("李四路1号", text(edit, R.id.add_address_et_address));
        type(edit, R.id.add_address_et_address, "李四路9号");
        click(edit.findViewById(R.id.add_address_tv_save));
        TestApp.waitFor(edit::isFinishing);
        listCtl.pause().stop().restart().start().resume();
        // The edited text appears only after the reload, so the wait is on the row's text.
        TestApp.waitFor(() -> "李四路9号".equals(((TextView) row(rv, 1).findViewById(R.id.address_item_tv_address)).getText().toString()));

        // Tapping the row itself makes it the default, and the mark moves from row 0 to row 1.
        click(row(rv, 1).findViewById(R.id.address_item_ll_layout));
        TestApp.waitFor(() -> row(rv, 1).findViewById(R.id.address_item_iv_choose).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.address_item_iv_choose).getVisibility());

        // Deleting row 0, the former default, leaves one address.
        click(row(rv, 0).findViewById(R.id.address_item_tv_delete));
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsClearsCacheAndLogsOut() throws Exception {
        MainActivity main = myTab();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // A 3 KB file makes the cache size non-zero before the settings screen measures it.
        Files.write(junk.toPath(), new byte[3 * 1024]);
        SettingActivity set = open(main, R.id.my_iv_setting, SettingActivity.class).get();
        assertNotEquals("0.00KB", text(set, R.id.setting_cache_tv));
        click(set.findViewById(R.id.setting_ll_clean_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing removes the cache files and resets the label to zero.
        assertEquals("0.00KB", text(set, R.id.setting_cache_tv));
        assertFalse(junk.exists());
        // This open takes the message screen's intent off the queue, so the next one read is the
        // logout's.
        open(set, R.id.setting_ll_message, MessageActivity.class);

        click(set.findViewById(R.id.setting_tv_exit_account));
        Intent exit = TestApp.next(set);
        // The stored login is already cleared when the exit intent is read, before any main screen
        // handles it.
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        // the intent reaches the main screen already running, whose onNewIntent reads "exit"
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(exit.getComponent(), 0).launchMode);
        // A main screen is built and the exit intent delivered through newIntent, as singleTask
        // routing would hand it to a running instance.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        mainCtl.newIntent(exit);
        assertEquals(LoginActivity.class.getName(), TestApp.next(mainCtl.get()).getComponent().getClassName());
        assertTrue(mainCtl.get().isFinishing());
    }

    @Test
    public void feedbackIsChecked() throws Exception {
        MainActivity main = myTab();
        SettingActivity set = open(main, R.id.my_iv_setting, SettingActivity.class).get();
        FeedBackActivity fb = open(set, R.id.setting_ll_feedback, FeedBackActivity.class).get();
        type(fb, R.id.feedback_et_phone, "13812345678");
        click(fb.findViewById(R.id.feedback_et_submit));
        // Content is checked before the phone: with only a phone typed, the empty-content message
        // shows.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.feedback_et_content, "希望多开瑜伽课");
        type(fb, R.id.feedback_et_phone, "123");
        click(fb.findViewById(R.id.feedback_et_submit));
        // A three-digit number fails the phone check even when content is present.
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.feedback_et_phone, "13812345678");
        click(fb.findViewById(R.id.feedback_et_submit));
        // Only a valid submission closes the screen, and the thanks toast follows.
        TestApp.waitFor(fb::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        MainActivity main = myTab();
        SettingActivity set = open(main, R.id.my_iv_setting, SettingActivity.class).get();
        AboutActivity about = open(set, R.id.setting_ll_about, AboutActivity.class).get();
        assertEquals("V1.0", text(about, R.id.about_tv_version));
    }

    /** Messages the push service hands the app's receiver are listed from settings. */
    @Test
    public void pushedMessagesListedFromSettings() throws Exception {
        MainActivity main = myTab();
        String pkg = main.getPackageName();
        // A custom message carries its text in cn.jpush.android.MESSAGE and a notification in
        // cn.jpush.android.ALERT; both must end up in the list.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(pkg)
                .putExtra("cn.jpush.android.MESSAGE", "本周六瑜伽课改到10点"));
        main.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(pkg)
                .putExtra("cn.jpush.android.ALERT", "新课程上线"));
        // Idling delivers both broadcasts before the message screen opens.
        ShadowLooper.idleMainLooper();
        SettingActivity set = open(main, R.id.my_iv_setting, SettingActivity.class).get();
        MessageActivity msg = open(set, R.id.setting_ll_message, MessageActivity.class).get();
        RecyclerView list = (RecyclerView) msg.findViewById(R.id.message_rv_content);
        // Two rows in the order received: the custom message, then the notification.
        assertEquals(2, rows(msg, R.id.message_rv_content));
        // getChildAt counts laid-out child views, which here line up with adapter positions 0 and
        // 1.
        assertEquals("本周六瑜伽课改到10点", TestApp.text(list.getChildAt(0), R.id.message_tv_content));
        assertEquals("新课程上线", TestApp.text(list.getChildAt(1), R.id.message_tv_content));
    }
}
