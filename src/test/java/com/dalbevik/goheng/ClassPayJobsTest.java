/*
 * Drives the class tab, class details, class pay, group lessons, card package and the pay panel
 * under Robolectric, with a user signed in through TestApp.signIn. The helpers walk the app's own
 * path, from the main screen to the class list, the first row's details, sign-up, ClassPayActivity
 * and the pay panel dialog, building each screen from the Intent the previous one started. members
 * counts the first class's listed members before and after a payment, so a paid order is confirmed
 * by the server's member list, not by the panel alone. wechatAnswers sends a PayResp through the
 * WeChat SDK channel to WXPayEntryActivity.
 */
package com.dalbevik.goheng;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevik.goheng.app.MapActivity;
import com.dalbevik.goheng.business.cardpackage.CardPackageActivity;
import com.dalbevik.goheng.business.classdetails.ClassDetailsActivity;
import com.dalbevik.goheng.business.classpay.ClassPayActivity;
import com.dalbevik.goheng.business.grouplesson.GroupLessonActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.myorder.MyOrderActivity;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.business.timing.TimingActivity;
import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponActivity;
import com.dalbevik.goheng.weixin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dalbevik.goheng.TestApp.activateCard;
import static com.dalbevik.goheng.TestApp.text;
import static com.dalbevik.goheng.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class tab, class details, class pay, group lessons and the pay panel. */
@RunWith(RobolectricTestRunner.class)
public class ClassPayJobsTest {

    /** The class tab shows the banner, today's classes, and another day's on its tab. */
    @Test
    public void classTabShowsBannerAndDays() throws Exception {
        TestApp.signIn();
        RecyclerView list = classList(main());
        View root = (View) list.getParent();
        // The banner's first child is the ViewPager holding two banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.class_rpv_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.class_tv_saturday_date).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // The first day column, the one with saturday ids, shows today.
        assertEquals("周", text(root, R.id.class_tv_saturday_week));
        int weekday = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the substring picks today's
        // character; e.g. Wednesday, 4, gives "三".
        assertEquals("日一二三四五六".substring(weekday - 1, weekday), text(root, R.id.class_tv_saturday_day));
        // Today's first class name, kept to notice when another day's list has loaded.
        String today = text(row(list, 0), R.id.class_item_tv_name);
        assertTrue(text(row(list, 0), R.id.class_item_tv_price).startsWith("￥ "));

        click(root.findViewById(R.id.class_ll_sunday_layout));
        // The other day's classes load asynchronously, so the test waits until the first row's
        // name changes.
        TestApp.waitFor(() -> !today.equals(text(row(list, 0), R.id.class_item_tv_name)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.class_tv_sunday_date).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.class_tv_saturday_date).getVisibility());
    }

    /** Class details from the list: introduction fold, the studio's map, sign up. */
    @Test
    public void classDetailsFoldMapAndSignUp() throws Exception {
        TestApp.signIn();
        ClassDetailsActivity d = details(main());
        View part = d.findViewById(R.id.classdetails_ll_contant);
        View all = d.findViewById(R.id.classdetails_ll_contant_all);
        assertEquals(View.GONE, all.getVisibility());
        // Tapping the short introduction swaps in the full one; tapping the full one brings the
        // short one back.
        click(part);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.GONE, part.getVisibility());
        click(all);
        assertEquals(View.VISIBLE, part.getVisibility());

        click(d.findViewById(R.id.classdetails_lin_studioname));
        Intent map = TestApp.next(d);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // A positive latitude shows that the studio's coordinates reached the map Intent.
        assertTrue(map.getDoubleExtra("LAT", 0) > 0);

        click(d.findViewById(R.id.classdetails_tv_req));
        Intent pay = TestApp.next(d);
        assertEquals(ClassPayActivity.class.getName(), pay.getComponent().getClassName());
        ClassPayActivity p = Robolectric.buildActivity(ClassPayActivity.class, pay).setup().get();
        // The pay screen shows the same class time as the details it came from.
        assertEquals(text(d.getWindow().getDecorView(), R.id.classdetails_tv_time), text(p.getWindow().getDecorView(), R.id.class_pay_tv_time));
    }

    /** Sign up on a class whose details did not load (it is gone) opens no pay screen. */
    @Test
    public void signUpWaitsForTheDetails() throws Exception {
        TestApp.signIn();
        // activeId 9999 is not a class the server knows, so the details fail to load.
        ClassDetailsActivity d = Robolectric.buildActivity(ClassDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class).putExtra("activeId", 9999)).setup().get();
        TestApp.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(d.findViewById(R.id.classdetails_tv_req));
        // Sign-up without loaded details starts no activity.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** Class pay counts people (at least one) and orders them; the pay panel shows the total. */
    @Test
    public void classPayCountsPeopleAndOrders() throws Exception {
        TestApp.signIn();
        ClassPayActivity p = classPay(main());
        // The count starts at one, so reducing it is refused.
        click(p.findViewById(R.id.class_pay_iv_less));
        assertEquals("最少一人", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.class_pay_iv_add));
        assertEquals("2", text(p.getWindow().getDecorView(), R.id.class_pay_tv_num));
        // Keeps only the digits; e.g. "￥ 99" gives 99.
        int price = Integer.parseInt(text(p.getWindow().getDecorView(), R.id.class_pay_tv_price).replaceAll("\\D", ""));
        Dialog panel = payPanel(p);
        // The total is people times price as a double; two people at 99 show "共198.0元".
        assertEquals("共" + (2.0 * price) + "元", text(panel.getWindow().getDecorView(), R.id.pp_price_tv));
    }

    /**
     * The panel's coupon choice (PayCouponActivity), balance refused
     * while there is none, then paid by the balance of a card activated on the card package
     * screen; the class then lists the member.
     */
    @Test
    public void payPanelCouponThenBalance() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        // the general coupon asks for 50 元 after the red packet: Wednesday's class costs 99
        int[] days = {R.id.class_ll_saturday_layout, R.id.class_ll_sunday_layout, R.id.class_ll_monday_layout,
                R.id.class_ll_tuesday_layout, R.id.class_ll_wendnesday_layout, R.id.class_ll_thursday_layout, R.id.class_ll_friday_layout};
        // days[k] is the column k days after today, since the first column shows today.
        int weekday = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        RecyclerView classes = classList(main);
        // (WEDNESDAY - weekday + 7) % 7 is the number of days until Wednesday; e.g. on a Friday,
        // 6, it is (4 - 6 + 7) % 7 = 5, the sixth column, and on a Wednesday 0, today's column.
        click(main.findViewById(days[(java.util.Calendar.WEDNESDAY - weekday + 7) % 7]));
        TestApp.waitFor(() -> "成人游泳入门".equals(text(row(classes, 0), R.id.class_item_tv_name)));
        // Member count before any payment, compared at the end.
        int signed = members(main);
        ClassPayActivity p = classPay(main);
        Dialog panel = payPanel(p);
        ListView ways = (ListView) panel.findViewById(R.id.pp_lv);
        // The first way is the balance, which is still zero before a card is activated.
        ways.performItemClick(null, 0, 0); // 余额 0
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // Paying with no way chosen is refused.
        click(panel.findViewById(R.id.pp_pay_tv));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The panel is closed before a card is activated and a new pay screen opened.
        panel.findViewById(R.id.pp_close_img).performClick();

        // Activating a card on the card package screen gives the balance that pays below.
        activateCard(main, "GH2026CLS0001");
        p = classPay(main);
        panel = payPanel(p);
        View root = panel.getWindow().getDecorView();
        // Keeps digits and the point; e.g. "共99.0元" gives "99.0".
        String total = text(root, R.id.pp_price_tv).replaceAll("[^\\d.]", "");
        ((CheckBox) panel.findViewById(R.id.pp_redpacket_cb)).setChecked(true); // 新用户红包 5 元；重算时优惠券重选
        assertEquals("-¥5.0", text(root, R.id.pp_redpacket_tv));
        // Checking the red packet recalculates the price and clears any chosen coupon.
        assertEquals("请点击选择优惠券", text(root, R.id.pp_coupon_tv));
        click(panel.findViewById(R.id.pp_coupon_ll));
        Intent pick = TestApp.next(p);
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, pick).setup().get();
        RecyclerView rv = (RecyclerView) coupons.findViewById(R.id.p_coupon_rv);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Going back ends the coupon screen with its result, and receiveResult hands that result
        // to the pay screen as if it had returned there.
        coupons.onBackPressed();
        shadowOf(p).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        String off = text(root, R.id.pp_coupon_tv).replaceAll("[^\\d.]", "");
        // The due sum is total minus 5 minus the coupon; e.g. a total of 99.0 and a coupon of 10
        // give 84.0.
        double due = Double.parseDouble(total) - 5 - Double.parseDouble(off);
        assertEquals("确认支付" + due + "元", text(root, R.id.pp_pay_tv));

        ListView ways2 = (ListView) panel.findViewById(R.id.pp_lv);
        ways2.performItemClick(null, 0, 0);
        // The row is built again from the adapter to read its check box after the click.
        assertTrue(((CheckBox) ways2.getAdapter().getView(0, null, ways2).findViewById(R.id.pp_lv_cb)).isChecked());
        click(panel.findViewById(R.id.pp_pay_tv));
        Intent orders = TestApp.next(p);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // A balance payment opens the order list and closes the panel.
        assertFalse(panel.isShowing());

        // The server now lists one more member on the class.
        assertEquals(signed + 1, members(main));
    }

    /** A paid class shows among the group lessons of the my tab. */
    @Test
    public void groupLessonsListPaidClass() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        // A separate card code from the one used in payPanelCouponThenBalance.
        activateCard(main, "GH2026CLS0002");
        ClassPayActivity p = classPay(main);
        String name = text(p.getWindow().getDecorView(), R.id.class_pay_tv_classname);
        Dialog panel = payPanel(p);
        ((ListView) panel.findViewById(R.id.pp_lv)).performItemClick(null, 0, 0);
        // Pays from the balance, the first way.
        click(panel.findViewById(R.id.pp_pay_tv));
        // The panel closes once the payment succeeds.
        TestApp.waitFor(() -> !panel.isShowing());

        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.my_ll_team));
        Intent team = TestApp.next(main);
        GroupLessonActivity g = Robolectric.buildActivity(GroupLessonActivity.class, team).setup().get();
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.group_rv_list);
        // Exactly one group lesson: the class paid above.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(name, text(row(rv, 0), R.id.group_lesson_tv_name));
    }

    /**
     * Alipay (its stand-in cancels) and WeChat leave the order unpaid; WeChat's
     * answer that the user cancelled reaches the app's pay entry and checks nothing.
     */
    @Test
    public void alipayAndWechatStayUnpaid() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        int signed = members(main);
        ClassPayActivity p = classPay(main);
        Dialog panel = payPanel(p);
        ListView ways = (ListView) panel.findViewById(R.id.pp_lv);
        // The third way is Alipay; its failure toast appears and the panel stays open.
        ways.performItemClick(null, 2, 2); // 支付宝
        click(panel.findViewById(R.id.pp_pay_tv));
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(panel.isShowing());

        ways.performItemClick(null, 3, 3); // 微信
        click(panel.findViewById(R.id.pp_pay_tv));
        // The cancel answer is delivered the way WeChat itself would deliver it.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Real time and then looper time let any reply posted on EventBus arrive before the
        // checks.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(panel.isShowing());
        assertNull(shadowOf(p).getNextStartedActivity());

        // Neither payment added a member.
        assertEquals(signed, members(main));
    }

    /**
     * WeChat's paid answer makes the pay panel check the order with the server, which answers
     * from the order's state: WeChat's stand-in paid nothing, so the order stays unpaid.
     */
    @Test
    public void wechatPaidAnswerIsCheckedWithTheServer() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        int signed = members(main);
        ClassPayActivity p = classPay(main);
        Dialog panel = payPanel(p);
        ((ListView) panel.findViewById(R.id.pp_lv)).performItemClick(null, 3, 3); // 微信
        click(panel.findViewById(R.id.pp_pay_tv));
        // A success answer closes the panel and opens the order list, so only the member count
        // shows whether the server counted the order as paid.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        Intent orders = TestApp.next(p);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertFalse(panel.isShowing());

        // The server still lists no new member, so the order stayed unpaid.
        assertEquals(signed, members(main));
    }

    /**
     * An enterprise card pays a studio visit (the panel offers it only there), one use
     * taken off; the card package then shows the uses left.
     */
    @Test
    public void enterpriseCardPaysStudio() throws Exception {
        // the location stand-in's fix: Shenzhen, near the seed's studios
        System.setProperty("goheng.lat", "22.5410");
        System.setProperty("goheng.lng", "113.9440");
        System.setProperty("goheng.city", "深圳市");
        MainActivity main;
        // The properties are cleared in finally so they cannot leak into other tests even if the
        // wait fails.
        try {
            TestApp.signIn();
            main = main();
            click(main.findViewById(R.id.tab1));
            // Waits until the first row after the headers shows the studio named in the check.
            TestApp.waitFor(() -> {
                ListView l = (ListView) main.findViewById(R.id.listView);
                return l != null && l.getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount()
                        && has(l.getAdapter().getView(l.getHeaderViewsCount(), null, l), "动力健身中心");
            });
        } finally {
            System.clearProperty("goheng.lat");
            System.clearProperty("goheng.lng");
            System.clearProperty("goheng.city");
        }
        activateCard(main, "GH2026CLSE001");
        ListView studios = (ListView) main.findViewById(R.id.listView);
        // Opens the first studio of the list.
        studios.getAdapter().getView(studios.getHeaderViewsCount(), null, studios).performClick();
        StudioDetailsActivity studio = Robolectric.buildActivity(StudioDetailsActivity.class, TestApp.next(main)).setup().get();
        TestApp.waitFor(() -> text(studio.getWindow().getDecorView(), R.id.studio_details_tv_name).length() > 0);
        click(studio.findViewById(R.id.studio_details_ll_code));
        // The pay panel is open once the fragment tagged "Studio" exists.
        TestApp.waitFor(() -> studio.getFragmentManager().findFragmentByTag("Studio") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        ListView ways = (ListView) panel.findViewById(R.id.pp_lv);
        // The second way, at index 1, is the enterprise card here.
        View row = ways.getAdapter().getView(1, null, ways);
        assertEquals("企业卡支付", text(row, R.id.pp_lv_tv));
        // The row shows 20 uses left and 1 taken by this visit.
        assertEquals("剩余20次,本次扣除1次", text(row, R.id.pp_lv_hint));
        ways.performItemClick(null, 1, 1);
        click(panel.findViewById(R.id.pp_pay_tv));
        // A card payment opens TimingActivity.
        assertEquals(TimingActivity.class.getName(), TestApp.next(studio).getComponent().getClassName());

        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.my_ll_card));
        CardPackageActivity c = Robolectric.buildActivity(CardPackageActivity.class, TestApp.next(main)).setup().get();
        RecyclerView cards = (RecyclerView) c.findViewById(R.id.cardpackage_rv_list);
        TestApp.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        // 20 uses minus the one taken leaves 19.
        assertEquals("19次", text(row(cards, 0), R.id.enterprise_tv_price));
    }

    // ---- steps through the app's screens ----

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call pops one started Intent, so the loop drains the application's queue and
        // TestApp.next later sees only this test's Intents.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier screens' intents (the login's) are not this test's
        }
        return main;
    }

    private static RecyclerView classList(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tab2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.class_rv_lsit);
        // The list fills asynchronously, so the test waits for its first row.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static ClassDetailsActivity details(MainActivity main) throws Exception {
        click(row(classList(main), 0));
        ClassDetailsActivity d = Robolectric.buildActivity(ClassDetailsActivity.class, TestApp.next(main)).setup().get();
        // A filled price marks the details as loaded.
        TestApp.waitFor(() -> text(d.getWindow().getDecorView(), R.id.classdetails_tv_price).length() > 0);
        return d;
    }

    /** How many members today's first class lists (its paid sign-ups). */
    private static int members(MainActivity main) throws Exception {
        // Opens a new details screen on each call, so the count is read from the server's current
        // data.
        return ((RecyclerView) details(main).findViewById(R.id.classdetails_rv_userlist)).getAdapter().getItemCount();
    }

    private static ClassPayActivity classPay(MainActivity main) throws Exception {
        ClassDetailsActivity d = details(main);
        click(d.findViewById(R.id.classdetails_tv_req));
        return Robolectric.buildActivity(ClassPayActivity.class, TestApp.next(d)).setup().get();
    }

    private static Dialog payPanel(ClassPayActivity p) throws Exception {
        // The previous dialog is kept so the wait below notices a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(p.findViewById(R.id.class_pay_tv_pay));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** WeChat answers a pay request through its SDK's channel, to package.wxapi.WXPayEntryActivity. */
    private static void wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The package name followed by .wxapi.WXPayEntryActivity is the class WeChat's channel
        // addresses.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts the Intent on the application, and it is taken from there.
        Intent wx = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark
        // targetActivity is set when the name resolves through an activity-alias, so the
        // manifest's alias must lead to WXPayEntryActivity.
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().resolveActivity(wx, 0).activityInfo.targetActivity);
        // The entry activity finishes during onCreate after handling the answer.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get().isFinishing());
    }

    private static View row(RecyclerView list, int n) {
        // Measuring and laying out at 1080 x 1920 makes the layout manager create the rows;
        // findViewByPosition returns null for a row that was never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(n);
    }

    /** Whether a TextView under v shows this text. */
    private static boolean has(View v, String shown) {
        // Compares the exact text of a TextView and searches every child of a ViewGroup depth
        // first.
        if (v instanceof TextView) return shown.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }
}
