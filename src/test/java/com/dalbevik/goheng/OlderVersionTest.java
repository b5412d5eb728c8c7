/*
 * Drives the app's screens under the ui package end to end under Robolectric, against a server
 * that TestApp exposes, through register, sign-in, studio and coach browsing, ordering and paying,
 * addresses, the personal center and the scale report. Each test first resets the signed-in state
 * with olderFresh or olderSignIn, then builds each screen from the intent the previous screen
 * started, as returned by TestApp.next, so the extras travel as the app passes them. Network
 * results arrive asynchronously, so every check that depends on a reply polls with TestApp.waitFor
 * instead of asserting at once. Tests share the application object, its user preferences and the
 * goheng.server system property, so each test must leave that property as it found it. Private
 * helpers find views by their text, count list items and lay out lists so that their rows exist as
 * children.
 */
package com.dalbevik.goheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbevik.goheng.business.vouchers.VouchersActivity;
import com.dalbevik.goheng.model.bean.UndoneBean;
import com.dalbevik.goheng.ui.activity.AboutActivity;
import com.dalbevik.goheng.ui.activity.AddrActivity;
import com.dalbevik.goheng.ui.activity.BodyFatMallActivity;
import com.dalbevik.goheng.ui.activity.ChangePswActivity;
import com.dalbevik.goheng.ui.activity.CheckBillActivity;
import com.dalbevik.goheng.ui.activity.ChooseScanActivity;
import com.dalbevik.goheng.ui.activity.CoachActivity;
import com.dalbevik.goheng.ui.activity.CommentsActivity;
import com.dalbevik.goheng.ui.activity.CommentsDatailActivity;
import com.dalbevik.goheng.ui.activity.ComplaintCoachActivity;
import com.dalbevik.goheng.ui.activity.CouponActivity;
import com.dalbevik.goheng.ui.activity.CourseCardActivity;
import com.dalbevik.goheng.ui.activity.CourseCardDetailActivity;
import com.dalbevik.goheng.ui.activity.DepthReportActivity;
import com.dalbevik.goheng.ui.activity.FeedbackActivity;
import com.dalbevik.goheng.ui.activity.ForgetPswActivity;
import com.dalbevik.goheng.ui.activity.GroupClassDetailActivity;
import com.dalbevik.goheng.ui.activity.LoginActivity;
import com.dalbevik.goheng.ui.activity.MainActivity;
import com.dalbevik.goheng.ui.activity.ManageFrequentAddrActivity;
import com.dalbevik.goheng.ui.activity.MsgActivity;
import com.dalbevik.goheng.ui.activity.MyCourseActivity;
import com.dalbevik.goheng.ui.activity.NetCommentActivity;
import com.dalbevik.goheng.ui.activity.NewAddrActivity;
import com.dalbevik.goheng.ui.activity.NotificationActivity;
import com.dalbevik.goheng.ui.activity.PayDetailActivity;
import com.dalbevik.goheng.ui.activity.PersonalCenterActivity;
import com.dalbevik.goheng.ui.activity.RegisterActivity;
import com.dalbevik.goheng.ui.activity.ReportBleActivity;
import com.dalbevik.goheng.ui.activity.SearchActivity;
import com.dalbevik.goheng.ui.activity.SendCommentActivity;
import com.dalbevik.goheng.ui.activity.SettingActivity;
import com.dalbevik.goheng.ui.activity.StudioActivity;
import com.dalbevik.goheng.ui.activity.TakeOrderActivity;
import com.dalbevik.goheng.ui.activity.VPImageShowActivity;
import com.dalbevik.goheng.ui.fragment.QNFragment;
import com.dalbevik.goheng.ui.view.siglecheck.CommentTagGroupView;
import com.dalbevik.goheng.ui.view.vp_img_view.ImagePagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import application.MyApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version (ui/): its screens from their manifest entries, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderVersionTest {

    /** The older screens subscribe to the static default EventBus: each test starts with a new one, without the last test's screens. */
    @Before
    public void newEventBus() throws Exception {
        // EventBus keeps its default in a static field, so the field is read by reflection and the
        // static-field form of set, with a null target, clears it; the next getDefault call then
        // builds a fresh bus with no subscribers.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Registers a new phone, checks the uploaded avatar and the stored phone, then changes the
     * password and checks that only the new one logs in.
     */
    @Test
    public void account() throws Exception {
        olderFresh();
        // A new phone per run keeps registration from colliding with users that other tests
        // created on the same server.
        final String phone = TestApp.newPhone();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.register_edit_phone)).setText(phone);
        reg.findViewById(R.id.register_btn_auth).performClick();
        // The SMS code is read from the server only after the sent toast, because lastSmsCode has
        // nothing for this phone until the request has been handled.
        TestApp.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.register_edit_auth)).setText(TestApp.server().lastSmsCode(phone));
        ((EditText) reg.findViewById(R.id.register_edit_psw)).setText("abc12345");
        ((EditText) reg.findViewById(R.id.register_edit_nickname)).setText("小明");
        // Each of the three rows opens a picker dialog; clicking its finish button keeps the
        // picker's preset value, so the form is filled without touching the wheels.
        for (int id : new int[]{R.id.register_rl_birthday, R.id.register_rl_height, R.id.register_rl_wh}) {
            reg.findViewById(id).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        }
        // Lets the dialogs' dismissals and the rows' updates posted to the main looper run before
        // the form is read.
        ShadowLooper.idleMainLooper();
        ((CheckBox) reg.findViewById(R.id.register_protocal_check)).setChecked(true);
        // The image is written to go/small.jpg on external storage before the result is delivered,
        // and the assertion below expects the uploaded avatar to equal these exact bytes, so the
        // screen must take its picture from this path.
        File small = new File(Environment.getExternalStorageDirectory(), "go/small.jpg");
        small.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 3 with an empty intent reports a finished photo pick; the data comes from
        // the file written above, not from the intent.
        shadowOf(reg).callOnActivityResult(3, Activity.RESULT_OK, new Intent());
        reg.findViewById(R.id.register_btn_confirm).performClick();
        // A successful registration goes on to MainActivity and leaves the phone stored as the
        // signed-in user.
        assertEquals(MainActivity.class.getName(), TestApp.next(reg).getComponent().getClassName());
        assertEquals(phone, app().getUserPhoneNum());
        // 注册时选的头像，按旧版读头像的地址取回
        assertArrayEquals(Files.readAllBytes(small.toPath()), get("http://app.fitness.example:8080/fitnessProject/" + app().getHeadUrl()));

        // 修改密码，旧密码不再能登录
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.changePsw_oldpsw)).setText("abc12345");
        ((EditText) change.findViewById(R.id.changePsw_newpsw)).setText("xyz12345");
        ((EditText) change.findViewById(R.id.changePsw_confirmpsw)).setText("xyz12345");
        // onRightClick is the title bar's save action; the screen finishes only after the server
        // accepts the change, which is what the wait relies on.
        change.onRightClick();
        TestApp.waitFor(change::isFinishing);
        // olderFresh signs everyone out, so the login below runs without a session left over from
        // registration.
        olderFresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.login_sms_tv).isShown()); // 共用布局里新版的控件
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        login.findViewById(R.id.login_btn_login).performClick();
        // An empty password is refused before any request, so the toast is already there without
        // waiting.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); // no request, no waiting
        ((EditText) login.findViewById(R.id.login_edit_psw)).setText("abc12345");
        login.findViewById(R.id.login_btn_login).performClick();
        // The old password must now fail, and the login flag must stay false after the failure.
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app().getUserLoginStatus());
        ((EditText) login.findViewById(R.id.login_edit_psw)).setText("xyz12345");
        login.findViewById(R.id.login_btn_login).performClick();
        // The new password signs in; the wait is on the login flag, which is set only when the
        // reply has been handled.
        TestApp.waitFor(() -> app().getUserLoginStatus());
        assertEquals(MainActivity.class.getName(), TestApp.next(login).getComponent().getClassName());
    }

    /**
     * Walks from the home list into a studio, its images, a coach and comments, books a group
     * class with a coupon, then checks search and the QR sign-in.
     */
    @Test
    public void studioAndCoach() throws Exception {
        // olderSignIn gives a new user with the password set, so the coupon checks below start
        // from that user's untouched coupons.
        olderSignIn("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.findViewById(R.id.tab1).isShown()); // 共用布局里新版的底部导航
        ListView list = (ListView) main.findViewById(R.id.home_mylistview);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = null;
        // Builds rows from index 0 until the one named after the studio turns up; there is no
        // upper bound, so the studio must be somewhere in the home list or getView runs past the
        // adapter's end.
        for (int n = 0; row == null || !"动力健身中心".equals(((TextView) row.findViewById(R.id.appointment_name)).getText().toString()); n++) {
            row = list.getAdapter().getView(n, null, list);
        }
        String name = "动力健身中心";
        // The click goes to the row's background view, which starts the studio screen; the row
        // built by getView works even though it is not attached to the list.
        row.findViewById(R.id.appointment_lv_bg).performClick();
        StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, TestApp.next(main)).setup().get();
        TestApp.waitFor(() -> name.equals(((TextView) studio.findViewById(R.id.studio_name)).getText().toString()));
        // 场馆图片：点开看大图
        ViewPager banner = (ViewPager) studio.findViewById(R.id.studioVp);
        // The pager has children only after its adapter has produced pages, so the click on child
        // 0 waits for both.
        TestApp.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        ImagePagerActivity images = Robolectric.buildActivity(ImagePagerActivity.class, TestApp.next(studio)).setup().get();
        // The studio has two images, and both reach the full-screen pager.
        assertEquals(2, ((ViewPager) images.findViewById(R.id.vpshow_vp)).getAdapter().getCount());
        RecyclerView coaches = (RecyclerView) studio.findViewById(R.id.recycleView);
        TestApp.waitFor(() -> coaches.getAdapter() != null && coaches.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its item views only during layout, so it is measured and laid out
        // by hand; without this getChildAt returns null.
        coaches.measure(0, 0);
        coaches.layout(0, 0, 1000, 1000);
        // Child 1 is the second coach in the studio's list, the one whose nickname is awaited
        // below.
        coaches.getChildAt(1).performClick();
        CoachActivity coach = Robolectric.buildActivity(CoachActivity.class, TestApp.next(studio)).setup().get();
        TestApp.waitFor(() -> "李教练".equals(((TextView) coach.findViewById(R.id.coach_nickname)).getText().toString()));

        coach.findViewById(R.id.check_comments).performClick();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, TestApp.next(coach)).setup().get();
        // This coach has no comments yet, so the screen shows its empty view.
        TestApp.waitFor(() -> comments.findViewById(R.id.emptyList).isShown());

        // 团课：场馆的课程表里预约，下单（支付宝/微信不会付款）
        ExpandableListView groups = (ExpandableListView) studio.findViewById(R.id.studio_expandlv);
        // The schedule's first child row is built straight from the adapter and its booking button
        // clicked, without expanding the group in the list.
        groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups).findViewById(R.id.studio_expand_child_appoint).performClick();
        GroupClassDetailActivity group = Robolectric.buildActivity(GroupClassDetailActivity.class, TestApp.next(studio)).setup().get();
        TestApp.waitFor(() -> ((TextView) group.findViewById(R.id.cardDetail_group_price)).getText().length() > 0);
        group.findViewById(R.id.cardDetail_buy).performClick();
        // The purchase asks for confirmation in a dialog; only its OK button starts the pay
        // screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        PayDetailActivity pay = Robolectric.buildActivity(PayDetailActivity.class, TestApp.next(group)).setup().get();
        useCoupon(pay);
        // useCoupon applies the 10.0 coupon, so 49.0 is the class price less those 10.
        assertEquals("49.0元", TestApp.text(pay.getWindow().getDecorView(), R.id.pay_detail_total));
        pay.findViewById(R.id.pay_detail_submit).performClick();
        // Submitting with a third-party payment method only places the order; the success toast
        // comes from the order reply.
        TestApp.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Type extras 4000 and "3" open the coupon list used here to count what the user still
        // holds.
        CouponActivity left = Robolectric.buildActivity(CouponActivity.class, new Intent(app(), CouponActivity.class)
                .putExtra("COUPON_DETAIL_TYPE", 4000).putExtra("COUPON_TYPE", "3")).setup().get();
        // countOf finds the first list with any items; one left means the spent general coupon is
        // gone and only the mall coupon remains.
        TestApp.waitFor(() -> countOf(left.getWindow().getDecorView()) == 1); // 用掉的通用券不在了，还有商城券

        // 搜索：热门地区里的场馆
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search results area stays hidden until an area or keyword is chosen.
        assertFalse(search.findViewById(R.id.search_sv_content).isShown());
        TestApp.waitFor(() -> withText(search.getWindow().getDecorView(), "南山区") != null);
        withText(search.getWindow().getDecorView(), "南山区").performClick();
        // Choosing an area opens a popup of studios in it; the wait checks the latest popup
        // because it is created asynchronously after the reply.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "动力健身中心") != null);

        // 扫码签到：选动力健身中心一节团课的时间，扫码；别的场馆的码不行
        ChooseScanActivity scan = Robolectric.buildActivity(ChooseScanActivity.class).setup().get();
        // The latest dialog at this point is the screen's loading dialog; its closing means the
        // class times have arrived.
        TestApp.waitFor(() -> !((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        // The time field opens a popup whose list is the drop_lv inside the latest popup window.
        scan.findViewById(R.id.ac_time).performClick();
        ListView times = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drop_lv);
        int at = 0;
        while (!((String) times.getAdapter().getItem(at)).endsWith("|动力健身中心")) at++;
        // performItemClick with a null view still reaches the list's item-click listener with this
        // position.
        times.performItemClick(null, at, at);
        scan.findViewById(R.id.ac_scan).performClick();
        // The scan button starts the barcode capture screen; the test skips it and hands the
        // result back itself.
        assertEquals(com.dalbevik.goheng.zxing.android.CaptureActivity.class.getName(), TestApp.next(scan).getComponent().getClassName());
        // Request code 8000 with codedContent mimics a finished scan; a code for studio 2 against
        // a class at studio 1 is refused.
        shadowOf(scan).callOnActivityResult(8000, Activity.RESULT_OK, new Intent().putExtra("codedContent", "goheng:studio:2"));
        TestApp.waitFor(() -> "签到失败：二维码或时间无效".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(scan).callOnActivityResult(8000, Activity.RESULT_OK, new Intent().putExtra("codedContent", "goheng:studio:1"));
        // The code for studio 1 matches the chosen class, so sign-in succeeds and the screen moves
        // on to MainActivity.
        TestApp.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), TestApp.next(scan).getComponent().getClassName());
    }

    /**
     * Orders private classes with coach 1, cancels one, confirms, pays and rates another, checks
     * bills, comment tags, course cards, vouchers and a request that fails after its screen is
     * gone.
     */
    @Test
    public void ordersAndCards() throws Exception {
        olderSignIn("abc12345");
        CoachActivity coach = Robolectric.buildActivity(CoachActivity.class,
                new Intent(app(), CoachActivity.class).putExtra("COACH_ID", "1")).setup().get();
        // The price is filled by the coach reply, so its non-empty text marks that the profile has
        // loaded.
        TestApp.waitFor(() -> ((TextView) coach.findViewById(R.id.coach_price)).getText().length() > 0);
        // Gender, weight and height sit in three views; joining them checks all three at once.
        assertEquals("男 75kg 180cm", TestApp.text(coach.getWindow().getDecorView(), R.id.coach_gender) + " " + TestApp.text(coach.getWindow().getDecorView(), R.id.coach_weight)
                + " " + TestApp.text(coach.getWindow().getDecorView(), R.id.coach_height));
        coach.findViewById(R.id.coach_order).performClick();
        TakeOrderActivity take = Robolectric.buildActivity(TakeOrderActivity.class, TestApp.next(coach)).setup().get();
        TestApp.waitFor(() -> "张教练".equals(((TextView) take.findViewById(R.id.takeOrder_coachName)).getText().toString()));
        View nine = withText(take.getWindow().getDecorView(), "9:00");
        // The 9:00 slot is still free for a new user, so it must be enabled before the click.
        assertTrue(nine.isEnabled());
        nine.performClick();
        // The slot click posts its state change, which must run before submit reads the chosen
        // time.
        ShadowLooper.idleMainLooper();
        take.findViewById(R.id.takeOrder_submit).performClick();
        PayDetailActivity pay = Robolectric.buildActivity(PayDetailActivity.class, TestApp.next(take)).setup().get();
        // 用通用券：200 元一节，付 190
        useCoupon(pay);
        assertEquals("190.0元", TestApp.text(pay.getWindow().getDecorView(), R.id.pay_detail_total));
        pay.findViewById(R.id.pay_detail_submit).performClick();
        // The pay screen finishes once the order reply arrives, which is what the wait relies on.
        TestApp.waitFor(pay::isFinishing);
        // 明天 10:00 的课，再取消
        ((RadioButton) take.findViewById(R.id.week_radio2)).setChecked(true);
        withText(take.getWindow().getDecorView(), "10:00").performClick();
        ShadowLooper.idleMainLooper();
        take.findViewById(R.id.takeOrder_submit).performClick();
        PayDetailActivity pay2 = Robolectric.buildActivity(PayDetailActivity.class, TestApp.next(take)).setup().get();
        // No coupon is applied this time; the one coupon was spent on the 9:00 order.
        pay2.findViewById(R.id.pay_detail_submit).performClick();
        TestApp.waitFor(pay2::isFinishing);

        MyCourseActivity course = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ListView waiting = ((PullToRefreshListView) course.findViewById(R.id.mCourse_frag_lv)).getRefreshableView();
        // 列表的第 0 行是下拉刷新的表头
        TestApp.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 2);
        assertEquals("10:00-11:00", ((TextView) waiting.getAdapter().getView(1, null, waiting).findViewById(R.id.time_tv)).getText().toString());
        // The bean behind row 1 is changed in place; each getView call builds a fresh row from it,
        // so the status change shows without a reload.
        UndoneBean.PrivateClassInfoEntity tomorrow = (UndoneBean.PrivateClassInfoEntity) waiting.getAdapter().getItem(1);
        tomorrow.setStatus("1"); // an order past "0" offers no cancel
        // With a status past "0" the cancel view is not clickable; setting "0" back restores it
        // for the real cancel.
        assertFalse(waiting.getAdapter().getView(1, null, waiting).findViewById(R.id.cancel_tv).isClickable());
        tomorrow.setStatus("0");
        waiting.getAdapter().getView(1, null, waiting).findViewById(R.id.cancel_tv).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A count of 1 leaves only the header, so the cancelled order has left the waiting list.
        TestApp.waitFor(() -> waiting.getAdapter().getCount() == 1);

        // 今天的课在“已上课”里：确认上课后，账单里有这节课
        course.findViewById(R.id.mCourse_done).performClick();
        ShadowLooper.idleMainLooper();
        // Fragment 1 of the manager is the done list that the tab click added; its
        // PullToRefreshListView is unwrapped to the inner ListView.
        ListView done = ((PullToRefreshListView) course.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mCourse_frag_lv)).getRefreshableView();
        // Header plus today's 9:00 class.
        TestApp.waitFor(() -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
        View row = done.getAdapter().getView(1, null, done);
        assertEquals("我已上课", ((TextView) row.findViewById(R.id.comment_tv)).getText().toString());
        row.findViewById(R.id.comment_tv).performClick();
        // The attendance confirmation toast confirms the server accepted it, after which the bill
        // is expected.
        TestApp.waitFor(() -> "已确认上课".equals(ShadowToast.getTextOfLatestToast()));
        CheckBillActivity bill = Robolectric.buildActivity(CheckBillActivity.class).setup().get();
        ListView bills = ((PullToRefreshListView) bill.findViewById(R.id.check_bill_lv)).getRefreshableView();
        TestApp.waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 2);
        // The bill row shows the amount paid, 190, after the 10 off from the coupon.
        assertEquals("张教练 190", TestApp.text(bills.getAdapter().getView(1, null, bills), R.id.check_bill_coachName_tv)
                + " " + TestApp.text(bills.getAdapter().getView(1, null, bills), R.id.price));

        // 评价和投诉这节课
        TestApp.waitFor(() -> "立即评价".equals(((TextView) done.getAdapter().getView(1, null, done).findViewById(R.id.comment_tv)).getText().toString()));
        done.getAdapter().getView(1, null, done).findViewById(R.id.comment_tv).performClick();
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, TestApp.next(course)).setup().get();
        ((RatingBar) send.findViewById(R.id.send_comment_rating)).setRating(5);
        ((EditText) send.findViewById(R.id.send_comment_content)).setText("教得好");
        send.findViewById(R.id.send_comment_submit).performClick();
        TestApp.waitFor(send::isFinishing);
        done.getAdapter().getView(1, null, done).findViewById(R.id.complain_tv).performClick();
        ComplaintCoachActivity complain = Robolectric.buildActivity(ComplaintCoachActivity.class, TestApp.next(course)).setup().get();
        ((EditText) complain.findViewById(R.id.complaint_editContent)).setText("迟到了");
        ((EditText) complain.findViewById(R.id.complaint_editPhone)).setText("13812345678");
        // complainClick is called directly with a null view; it reads only the form fields.
        complain.complainClick(null);
        TestApp.waitFor(complain::isFinishing);
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(app(), CommentsActivity.class).putExtra("coachId", "1")).setup().get();
        ListView cl = (ListView) comments.findViewById(R.id.prlv_comments_list);
        // The one comment is the one just sent, so item 0 opens its detail.
        TestApp.waitFor(() -> cl.getAdapter().getCount() == 1);
        cl.performItemClick(null, 0, 0);
        CommentsDatailActivity detail = Robolectric.buildActivity(CommentsDatailActivity.class, TestApp.next(comments)).setup().get();
        assertEquals("教得好", ((TextView) detail.findViewById(R.id.tv_comment_content)).getText().toString());

        // 评价标签：点一个标签，回调收到它的位置；空列表不加行
        NetCommentActivity net = Robolectric.buildActivity(NetCommentActivity.class).setup().get();
        CommentTagGroupView tags = (CommentTagGroupView) net.findViewById(R.id.comment_tag);
        // ShadowLog is cleared first so that entry 0 under the comment tag is the one this click
        // writes.
        ShadowLog.clear();
        ((ViewGroup) tags.getChildAt(0)).getChildAt(2).performClick();
        // The second index of the first row's children is 2, and the callback logs exactly that
        // position.
        assertEquals("点击了2", ShadowLog.getLogsForTag("comment").get(0).msg);
        // An empty tag array adds no tag rows, so only the one existing child stays.
        tags.initViews(new String[0], null);
        assertEquals(1, tags.getChildCount());

        // 课卡：买卡只下单（未付款），卡包里还没有
        take.findViewById(R.id.takeOrder_buyCard).performClick();
        CourseCardDetailActivity card = Robolectric.buildActivity(CourseCardDetailActivity.class, TestApp.next(take)).setup().get();
        TestApp.waitFor(() -> ((TextView) card.findViewById(R.id.cardDetail_private_price)).getText().length() > 0);
        card.findViewById(R.id.cardDetail_buy).performClick();
        PayDetailActivity payCard = Robolectric.buildActivity(PayDetailActivity.class, TestApp.next(card)).setup().get();
        // Submitting the card order with a third-party method only places the order without
        // paying, so no card is issued.
        payCard.findViewById(R.id.pay_detail_submit).performClick();
        TestApp.waitFor(payCard::isFinishing);
        CourseCardActivity cards = Robolectric.buildActivity(CourseCardActivity.class).setup().get();
        ListView cardList = (ListView) cards.findViewById(R.id.courseCard_lv);
        // The adapter is set once the reply arrives; an empty adapter then proves the unpaid card
        // is not in the wallet.
        TestApp.waitFor(() -> cardList.getAdapter() != null);
        assertEquals(0, cardList.getAdapter().getCount());

        // 优惠券：旧版用掉的通用券，在新版的券包里也是已使用
        VouchersActivity vouchers = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        RecyclerView vl = (RecyclerView) vouchers.findViewById(R.id.vouchers_rv_list);
        // The voucher list holds three items for this user, and the RecyclerView is laid out by
        // hand so its first rows exist as children.
        TestApp.waitFor(() -> vl.getAdapter() != null && vl.getAdapter().getItemCount() == 3);
        vl.measure(0, 0);
        vl.layout(0, 0, 1000, 2000);
        // Only the first row's unused-mark view is shown, so the first and second rows differ in
        // used state.
        assertTrue(vl.getChildAt(0).findViewById(R.id.vouchers_img_unuse).isShown());
        assertFalse(vl.getChildAt(1).findViewById(R.id.vouchers_img_unuse).isShown());

        // 已上课列表：请求失败之前已离开
        ActivityController<MyCourseActivity> left = Robolectric.buildActivity(MyCourseActivity.class).setup();
        // The server base is kept so that the finally block restores it; other tests read the same
        // system property.
        String base = System.getProperty("goheng.server");
        // Binding port 0 picks a free port and closing it leaves nothing listening there, so any
        // request to it is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("goheng.server", "http://localhost:" + closed.getLocalPort() + "/");
        try {
            left.get().findViewById(R.id.mCourse_done).performClick();
            left.get().getSupportFragmentManager().executePendingTransactions();
            // One second gives the refused request time to fail and queue its callback on the main
            // looper.
            Thread.sleep(1000); // 连接被拒，失败已在主线程排队
            // The screen is destroyed before the looper runs, so the queued failure is handled
            // after its screen is gone; the test passes if that raises nothing.
            left.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        } finally {
            System.setProperty("goheng.server", base);
        }
    }

    /**
     * Adds two frequent addresses, moves and then deletes the default, and picks the remaining one
     * on the home screen.
     */
    @Test
    public void addresses() throws Exception {
        olderSignIn("abc12345");
        ActivityController<ManageFrequentAddrActivity> manage = Robolectric.buildActivity(ManageFrequentAddrActivity.class).setup();
        ListView list = (ListView) manage.get().findViewById(R.id.manage_lv);
        TestApp.waitFor(() -> list.getAdapter() != null);
        for (String addr : new String[]{"科技园", "体育西路"}) {
            // manageClick with a null view opens the add screen, which is built from the intent it
            // started.
            manage.get().manageClick(null);
            ActivityController<NewAddrActivity> add = Robolectric.buildActivity(NewAddrActivity.class, TestApp.next(manage.get())).setup();
            ((EditText) add.get().findViewById(R.id.new_et)).setText(addr);
            // The save reads the focused view, so the address field is given focus as a typing
            // user would.
            shadowOf(add.get()).setCurrentFocus(add.get().findViewById(R.id.new_et)); // 输入地址时它有焦点
            add.get().onRightClick();
            TestApp.waitFor(add.get()::isFinishing);
            // The add screen is torn down and the manage screen paused and resumed, which reloads
            // the list before the next address is added.
            add.pause().stop().destroy();
            manage.pause().resume();
        }
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 shows the first address saved in its full form and is the default, since it was
        // added first.
        assertEquals("深圳市南山区科技园南路18号", ((TextView) row(list, 0).findViewById(R.id.lv_addr)).getText().toString());
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.lv_rb)).isChecked());
        // Picking row 1 moves the default there, so row 0's radio turns off once the reply is
        // handled.
        row(list, 1).findViewById(R.id.lv_rb).performClick();
        TestApp.waitFor(() -> !((RadioButton) row(list, 0).findViewById(R.id.lv_rb)).isChecked());
        // Row 1 is the default at this point, so deleting it removes the default address.
        row(list, 1).findViewById(R.id.lv_ll_delete).performClick();
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1);
        manage.pause().resume(); // 删掉默认地址后，剩下的成为默认
        TestApp.waitFor(() -> ((RadioButton) row(list, 0).findViewById(R.id.lv_rb)).isChecked());
        assertEquals("深圳市南山区科技园南路18号", ((TextView) row(list, 0).findViewById(R.id.lv_addr)).getText().toString());

        // 首页换地址：常用地址里选一个，首页按它找场馆
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The title area opens the address picker for a result; the intent is kept so that the
        // result can be matched to it.
        main.get().findViewById(R.id.appoint_ll_title).performClick();
        Intent toAddr = TestApp.next(main.get());
        AddrActivity addr = Robolectric.buildActivity(AddrActivity.class, toAddr).setup().get();
        ListView addrs = (ListView) addr.findViewById(R.id.addrsLv);
        TestApp.waitFor(() -> addrs.getAdapter() != null && addrs.getAdapter().getCount() == 1);
        // Picking an address sets the result and finishes the picker at once, without waiting on
        // the network.
        addrs.performItemClick(null, 0, 0);
        assertTrue(addr.isFinishing());
        // receiveResult hands the picker's result intent to MainActivity under the original
        // request, as the system would on return.
        shadowOf(main.get()).receiveResult(toAddr, Activity.RESULT_OK, shadowOf(addr).getResultIntent());
        TextView where = (TextView) main.get().findViewById(R.id.appoint_addr);
        TestApp.waitFor(() -> "深圳市南山区科技园南路18号".equals(where.getText().toString()));
        ListView home = (ListView) main.get().findViewById(R.id.home_mylistview);
        // The home list is reloaded for the new address and must lead with the studio near it.
        TestApp.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 0
                && "动力健身中心".equals(((TextView) home.getAdapter().getView(0, null, home).findViewById(R.id.appointment_name)).getText().toString()));
    }

    /**
     * Edits the profile with and without an avatar, sends feedback, checks for updates, opens a
     * notification and logs out.
     */
    @Test
    public void personal() throws Exception {
        olderSignIn("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_personal).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) main.findViewById(R.id.frag_personal_grid);
        // Grid position 0 is the personal center entry.
        grid.performItemClick(null, 0, 0);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, TestApp.next(main)).setup().get();
        EditText name = (EditText) center.findViewById(R.id.pCenter_name);
        // A new user's default nickname starts with the prefix the wait checks for, which shows
        // the profile has loaded.
        TestApp.waitFor(() -> name.getText().toString().startsWith("用户"));
        name.setText("老王");
        File small = new File(Environment.getExternalStorageDirectory(), "go/small.jpg"); // 之前选过的头像
        small.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(small)) {
            // A 9x9 image differs from the 8x8 one written in account, so the byte comparison can
            // tell a new upload from an old one.
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        center.onRightClick();
        TestApp.waitFor(center::isFinishing);
        // This avatar is read from a different base than in account; both are passed through
        // MyApplication.url before being fetched.
        assertArrayEquals(Files.readAllBytes(small.toPath()), get("http://api.example:8080/project/" + app().getHeadUrl()));
        PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestApp.waitFor(() -> "老王".equals(((EditText) again.findViewById(R.id.pCenter_name)).getText().toString()));
        // The picture is deleted first; saving must still succeed and finish the screen without
        // it.
        assertTrue(small.delete()); // 没选头像也能保存
        ((EditText) again.findViewById(R.id.pCenter_name)).setText("老李");
        again.onRightClick();
        TestApp.waitFor(again::isFinishing);

        // Positions 6, 7 and 8 of the same grid open feedback, about and settings; the grid stays
        // usable after each screen is built.
        grid.performItemClick(null, 6, 6);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, TestApp.next(main)).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit_content)).setText("很好用");
        ((EditText) feedback.findViewById(R.id.feedback_edit_phone)).setText("13812345678");
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        TestApp.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        grid.performItemClick(null, 7, 7);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, TestApp.next(main)).setup().get();
        about.findViewById(R.id.about_checkUpdate).performClick();
        TestApp.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The message badge lives on the appointment tab, so that tab is shown first and its
        // switch run on the looper.
        main.findViewById(R.id.home_appointment).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.msg_count_rl).performClick();
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, TestApp.next(main)).setup().get();
        msg.findViewById(R.id.rl_sys_notifi).performClick();
        NotificationActivity notes = Robolectric.buildActivity(NotificationActivity.class, TestApp.next(msg)).setup().get();
        ListView nl = ((PullToRefreshListView) notes.findViewById(R.id.notifi_lv)).getRefreshableView();
        TestApp.waitFor(() -> nl.getAdapter() != null && nl.getAdapter().getCount() > 1);
        nl.performItemClick(null, 1, 1); // 第一条通知（第 0 行是表头）
        String url = TestApp.next(notes).getStringExtra("url");
        // The notification links to a news page under the server's base URL, and the page it
        // serves carries the expected title.
        assertEquals(TestApp.server().baseUrl() + "images/html/news/1.html", url);
        assertTrue(new String(get(url), "UTF-8").contains("<title>科学控制体重的五个习惯</title>"));

        grid.performItemClick(null, 8, 8);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, TestApp.next(main)).setup().get();
        // The exit-account text is hidden; logout is a separate view, and clicking it clears the
        // login flag once the looper runs.
        assertFalse(setting.findViewById(R.id.setting_tv_exit_account).isShown());
        setting.findViewById(R.id.logout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app().getUserLoginStatus());
    }

    /**
     * Feeds a simulated scale reading into the body-fat tab and checks its figures, the report
     * screen and a few screens that only need to open.
     */
    @Test
    public void scale() throws Exception {
        String phone = olderSignIn("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Types and values are paired by index, so ten items are built in this order.
        int[] types = {2, 3, 4, 7, 12, 5, 6, 9, 10, 11};
        float[] values = {65f, 22.5f, 20f, 55f, 1500f, 15f, 5f, 45f, 3f, 18f};
        List<QNItemData> items = new ArrayList<>();
        for (int n = 0; n < types.length; n++) items.add(new QNItemData(types[n], values[n]));
        // The reading is tagged with the signed-in user's id from getUserId_2 and reported by a
        // simulated device, before the tab that listens for it opens.
        QNApiManager.simulate(new QNBleDevice("C8:B2:1E:00:00:01", "QN-Scale"), new QNData(app().getUserId_2(), items));
        main.findViewById(R.id.home_bodyfat).performClick();
        // The fragment is looked up by its tag qn and exists only after the tab click; the wait
        // also needs the weight text, which is set when the reading is shown.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("qn") != null
                && "65.0kg".equals(((TextView) main.getSupportFragmentManager().findFragmentByTag("qn").getView().findViewById(R.id.qn_weight)).getText().toString()));
        QNFragment qn = (QNFragment) main.getSupportFragmentManager().findFragmentByTag("qn");
        assertEquals("20.0%", ((TextView) qn.getView().findViewById(R.id.qn_fat)).getText().toString());
        // 分析报告：旧版的报告页，旧版登录的用户，12 项分为不达标、达标
        qn.getView().findViewById(R.id.qn_rl).performClick();
        Intent toReport = TestApp.next(main);
        assertEquals(ReportBleActivity.class.getName(), toReport.getComponent().getClassName());
        ReportBleActivity report = Robolectric.buildActivity(ReportBleActivity.class, toReport).setup().get();
        // The report's name field shows the phone returned by olderSignIn for this user.
        assertEquals(phone, TestApp.text(report.getWindow().getDecorView(), R.id.report_name));
        ExpandableListView bad = (ExpandableListView) report.findViewById(R.id.evU);
        ExpandableListView good = (ExpandableListView) report.findViewById(R.id.evS);
        // The report holds 12 groups in total, split between the not-met list and the met list.
        assertEquals(12, bad.getExpandableListAdapter().getGroupCount() + good.getExpandableListAdapter().getGroupCount());
        // itemU shows the not-met count as text, compared against that list's group count.
        assertEquals(TestApp.text(report.getWindow().getDecorView(), R.id.itemU), "" + bad.getExpandableListAdapter().getGroupCount());
        bad.getExpandableListAdapter().getGroupView(0, true, null, bad);
        // The first not-met group's child row carries a non-empty suggestion.
        View detail = bad.getExpandableListAdapter().getChildView(0, 0, true, null, bad);
        assertTrue(TestApp.text(detail, R.id.re_ex_child_suggestion).length() > 0);

        // These two screens are only set up, so the test fails only if creating them throws.
        Robolectric.buildActivity(DepthReportActivity.class).setup();
        Robolectric.buildActivity(BodyFatMallActivity.class).setup();
        String[] urls = new String[5];
        // Five image URLs are built as n runs from 0 to 4 and passed as a string array extra.
        for (int n = 0; n < 5; n++) urls[n] = "http://app.example:8080/appProject/images/studio/" + n + ".png";
        VPImageShowActivity images = Robolectric.buildActivity(VPImageShowActivity.class,
                new Intent(app(), VPImageShowActivity.class).putExtra("url", urls)).setup().get();
        assertTrue(((ViewPager) images.findViewById(R.id.vpshow_vp)).getAdapter().getCount() > 0);
    }

    /**
     * Robolectric's application is the app's MyApplication, so the cast gives access to the user
     * accessors.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** No one signed in, in the older version's preferences and the main version's. */
    private static void olderFresh() throws Exception {
        // TestApp.fresh is followed by clearing the user preferences that the ui screens read.
        TestApp.fresh();
        app().getSpUser().edit().clear().commit();
    }

    /** The bytes the stand-in serves at this older-version url. */
    private static byte[] get(String url) throws Exception {
        // The URL is passed through MyApplication.url before opening, and the stream is closed by
        // try-with-resources.
        try (InputStream in = new URL(MyApplication.url(url)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return out.toByteArray();
        }
    }

    /** Picks on the pay screen the one coupon offered, the general 10 元 one (the 场馆券 is a rate, which the older version doesn't know). */
    private static void useCoupon(PayDetailActivity pay) throws Exception {
        pay.findViewById(R.id.pay_detail_coupon).performClick();
        // The coupon screen is started for a result; its intent is reused below so that
        // receiveResult matches this request.
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        CouponActivity choose = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        ListView offers = (ListView) choose.findViewById(R.id.coupon_lv);
        // Exactly one offer is expected; a second offer would mean a coupon the pay screen should
        // not list.
        TestApp.waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 1);
        assertEquals("10.0", TestApp.text(offers.getAdapter().getView(0, null, offers), R.id.coupon_money));
        offers.performItemClick(null, 0, 0);
        // Choosing an offer asks for confirmation, and the result intent is set only after OK.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The chosen coupon's result is handed back to the pay screen, which then lowers its
        // total.
        shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** Clicks the view under root that shows this text. */
    private static void clickText(View root, String text) {
        // Depth-first over the tree; the search goes on after a match, so every view showing this
        // text is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
                clickText(((ViewGroup) root).getChildAt(n), text);
            }
        }
    }

    /** The view under root that shows this text. */
    private static View withText(View root, String text) {
        // Depth-first, returning the first match and null when no view shows the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            View v = withText(((ViewGroup) root).getChildAt(n), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Row n of the list as it lays it out. */
    private static View row(ListView list, int n) {
        // Exact specs of 480 by 2000 give the list room to lay out its first rows as children, so
        // getChildAt(n) works for small n.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(n);
    }

    /** Items of the first list under root. */
    private static int countOf(View root) {
        // An AdapterView returns its own count without searching inside it; a null adapter counts
        // as 0.
        if (root instanceof android.widget.AdapterView) {
            return ((android.widget.AdapterView<?>) root).getAdapter() == null ? 0 : ((android.widget.AdapterView<?>) root).getAdapter().getCount();
        }
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            int c = countOf(((ViewGroup) root).getChildAt(n));
            // A count of 0 does not stop the search, so the result is the first list in
            // depth-first order that has items, or 0 if none does.
            if (c > 0) return c;
        }
        return 0;
    }

    /** A new user signed in through the main login (SMS), given a password on the older forget screen, then signed in on the older login. */
    private static String olderSignIn(String password) throws Exception {
        // The user preferences are cleared before TestApp.signIn, so no earlier user's state is
        // left in them.
        app().getSpUser().edit().clear().commit();
        final String phone = TestApp.signIn();
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.forgetPsw_account)).setText(phone);
        // The auth button sends the SMS code; its label ends in s once a countdown shows, and only
        // then is the code read from the server.
        forget.findViewById(R.id.forgetPsw_btn_auth).performClick();
        TestApp.waitFor(() -> ((TextView) forget.findViewById(R.id.forgetPsw_btn_auth)).getText().toString().endsWith("s"));
        ((EditText) forget.findViewById(R.id.forgetPsw_authCode)).setText(TestApp.server().lastSmsCode(phone));
        ((EditText) forget.findViewById(R.id.forgetPsw_psw)).setText(password);
        ((EditText) forget.findViewById(R.id.forgetPsw_surePsw)).setText(password);
        // onRightClick submits the new password; the screen finishes when the server accepts it.
        forget.onRightClick();
        TestApp.waitFor(forget::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_psw)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        // Login status turns true only after the password login reply is handled, so the caller
        // starts signed in with this password.
        TestApp.waitFor(() -> ((MyApplication) RuntimeEnvironment.getApplication()).getUserLoginStatus());
        return phone;
    }
}
