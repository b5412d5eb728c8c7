/*
 * Walks the mall flow under Robolectric, starting from the main screen's third tab. It pages
 * through products in the ViewPager, opens a product's details, and chooses spec and quantity in a
 * dialog. It then picks a delivery address and a coupon through their own screens and pays. Each
 * screen is built from the intent the previous one started, and results go back through
 * receiveResult, so every step needs the launch queue to hold only this test's intents; main()
 * drains it for that reason. Dialogs are told apart by reference, since getLatestDialog keeps
 * returning the last one shown.
 */
package com.dalbevik.goheng;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalbevik.goheng.business.addAddress.AddAdderssActivity;
import com.dalbevik.goheng.business.addresslist.AddressListActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.myorder.MyOrderActivity;
import com.dalbevik.goheng.business.production.ProductionDetailActivity;
import com.dalbevik.goheng.business.production_addr.ProductionAddrActivity;
import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dalbevik.goheng.TestApp.activateCard;
import static com.dalbevik.goheng.TestApp.text;
import static com.dalbevik.goheng.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab, product details, spec choice, delivery address, order and pay. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /** The mall tab pages through the products with arrows and dots; a page opens its details. */
    @Test
    public void mallTabPagesProducts() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        ViewPager vp = mall(main);
        assertEquals(3, vp.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.mall_in1).isSelected());
        // The arrows move one page at a time, and the dot indicators follow the current item.
        click(main.findViewById(R.id.mall_next_img));
        assertEquals(1, vp.getCurrentItem());
        assertTrue(main.findViewById(R.id.mall_in2).isSelected());
        assertFalse(main.findViewById(R.id.mall_in1).isSelected());
        click(main.findViewById(R.id.mall_pre_img));
        assertEquals(0, vp.getCurrentItem());

        // Page index 1 is the second product, whose name and price the details screen must show.
        ProductionDetailActivity d = details(main, vp, 1);
        assertEquals("速干运动T恤", text(d.getWindow().getDecorView(), R.id.pd_name_tv));
        assertEquals("¥89.0", text(d.getWindow().getDecorView(), R.id.pd_price_tv));
    }

    /**
     * Spec choice (second colour, two pieces), the address step (none yet: the app's own
     * message; then one added through the address picker), the order and its pay panel (no
     * enterprise card for goods), paid by card balance; the stock then shows two fewer, and the
     * next order starts with the address added.
     */
    @Test
    public void productSpecAddressOrderAndPay() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        // A card is activated first, as the payment at the end is made from card balance.
        activateCard(main, "GH2026MAL0001");
        ViewPager vp = mall(main);
        ProductionDetailActivity d = details(main, vp, 1);
        click(d.findViewById(R.id.pd_buy_tv));
        // The spec dialog shows only after a delay, hence the wait for it to be showing.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog spec = ShadowDialog.getLatestDialog();
        View sroot = spec.getWindow().getDecorView();
        // Non-digits are stripped from the stock label, e.g. 库存：120 becomes 120; after two pieces
        // are bought the label must read 库存：118.
        int stock = Integer.parseInt(text(sroot, R.id.dm_amount_tv).replaceAll("\\D", ""));
        GridView colors = (GridView) spec.findViewById(R.id.dm_color_gv);
        assertEquals(3, colors.getAdapter().getCount());
        // getView builds an unattached row, and clicking its spec_tv still reaches the listener
        // the adapter set, choosing index 1, the second colour.
        View blue = colors.getAdapter().getView(1, null, colors);
        click(blue.findViewById(R.id.spec_tv));
        GridView sizes = (GridView) spec.findViewById(R.id.dm_size_gv);
        // Index 2 of the sizes, which the address step later shows as L.
        click(sizes.getAdapter().getView(2, null, sizes).findViewById(R.id.spec_tv));
        // One tap on the plus makes two pieces, so the price becomes 2 × 89.0 = 178.0.
        click(spec.findViewById(R.id.dm_add_iv));
        assertEquals("¥178.0", text(sroot, R.id.dm_price_tv));
        click(spec.findViewById(R.id.dm_confirm_btn));

        Intent addrIntent = TestApp.next(d);
        assertEquals(ProductionAddrActivity.class.getName(), addrIntent.getComponent().getClassName());
        ProductionAddrActivity a = Robolectric.buildActivity(ProductionAddrActivity.class, addrIntent).setup().get();
        View aroot = a.getWindow().getDecorView();
        // The chosen colour and size are joined by a comma.
        assertEquals("蓝色,L", text(aroot, R.id.pa_spec_tv));
        assertEquals("¥178.0", text(aroot, R.id.pa_price_tv));
        click(a.findViewById(R.id.pa_pay_tv));
        // Paying with no address stops at this toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // 收货地址：从地址列表新增一个，返回时带回默认地址
        click(a.findViewById(R.id.pa_addr_rl));
        Intent pick = TestApp.next(a);
        // The controller is kept so the list's lifecycle can be replayed after the add screen
        // closes.
        ActivityController<AddressListActivity> listC = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        AddressListActivity list = listC.get();
        click(list.findViewById(R.id.add_btn));
        AddAdderssActivity add = Robolectric.buildActivity(AddAdderssActivity.class, TestApp.next(list)).setup().get();
        ((EditText) add.findViewById(R.id.add_address_et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.add_address_et_phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.add_address_et_address)).setText("深圳市南山区科技园1号");
        click(add.findViewById(R.id.add_address_tv_save));
        TestApp.waitFor(add::isFinishing);
        // Pause through resume replays the return from the add screen, giving the list its chance
        // to reload its rows.
        listC.pause().stop().restart().start().resume();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.address_add_rv_list);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // onBackPressed is where the list sets its result, and receiveResult needs the same pick
        // intent to find the request code.
        list.onBackPressed();
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("收货地址：深圳市南山区科技园1号", text(aroot, R.id.pa_loc_tv));

        click(a.findViewById(R.id.pa_pay_tv));
        // The spec dialog stays the latest until the pay panel shows, so the wait skips it by
        // reference.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != spec && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        View proot = panel.getWindow().getDecorView();
        assertEquals("-¥20.0", text(proot, R.id.pp_coupon_tv)); // 最优的商城券
        click(panel.findViewById(R.id.pp_coupon_ll));
        Intent pickCoupon = TestApp.next(a);
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, pickCoupon).setup().get();
        RecyclerView crv = (RecyclerView) coupons.findViewById(R.id.p_coupon_rv);
        TestApp.waitFor(() -> crv.getAdapter().getItemCount() == 2);
        // Rows exist as views only after a layout pass; without measure and layout,
        // findViewByPosition returns null.
        crv.measure(0, 0);
        crv.layout(0, 0, 1080, 1920);
        click(crv.getLayoutManager().findViewByPosition(1)); // 通用券 10 元
        // Going back returns the chosen coupon as the picker's result.
        coupons.onBackPressed();
        shadowOf(a).receiveResult(pickCoupon, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-¥10.0", text(proot, R.id.pp_coupon_tv));
        // 178.0 less the 10.0 coupon leaves 168.0 to pay.
        assertEquals("确认支付168.0元", text(proot, R.id.pp_pay_tv));
        ListView ways = (ListView) panel.findViewById(R.id.pp_lv);
        assertEquals(3, ways.getAdapter().getCount());
        assertEquals(PayWays.BALANCE, ways.getAdapter().getItem(0));
        // Position 0, balance, is selected; no row view is passed with the click.
        ways.performItemClick(null, 0, 0);
        click(panel.findViewById(R.id.pp_pay_tv));
        // A paid order opens the order list, whose intent is taken from the address screen.
        Intent orders = TestApp.next(a);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());

        // A fresh main screen and product page start the second purchase.
        ProductionDetailActivity again = details(main(), mall(main()), 1);
        click(again.findViewById(R.id.pd_buy_tv));
        // The wait skips the earlier pay panel by reference, since it was the latest dialog until
        // now.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != panel && ShadowDialog.getLatestDialog().isShowing());
        Dialog spec2 = ShadowDialog.getLatestDialog();
        assertEquals("库存：" + (stock - 2), text(spec2.getWindow().getDecorView(), R.id.dm_amount_tv));
        // 再次购买：默认地址已带上
        click(spec2.findViewById(R.id.dm_confirm_btn));
        ProductionAddrActivity a2 = Robolectric.buildActivity(ProductionAddrActivity.class, TestApp.next(again)).setup().get();
        assertEquals("收货地址：深圳市南山区科技园1号", text(a2.getWindow().getDecorView(), R.id.pa_loc_tv));
    }

    /** The spec choice, open when the product screen is rebuilt (a turn of the phone), shows the product again. */
    @Test
    public void specChoiceSurvivesRebuild() throws Exception {
        TestApp.signIn();
        MainActivity main = main();
        Intent product = details(main, mall(main), 1).getIntent();
        // details returns only the activity, so a new controller is built from its intent to be
        // able to call recreate.
        ActivityController<ProductionDetailActivity> c = Robolectric.buildActivity(ProductionDetailActivity.class, product).setup();
        click(c.get().findViewById(R.id.pd_buy_tv));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String name = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dm_name_tv);
        Dialog before = ShadowDialog.getLatestDialog();
        // recreate destroys the screen and builds a new instance, as a configuration change does.
        c.recreate();
        Dialog after = ShadowDialog.getLatestDialog();
        // A different dialog object must be showing, put up by the rebuilt screen.
        assertTrue(after != before && after.isShowing());
        assertEquals(name, text(after.getWindow().getDecorView(), R.id.dm_name_tv));
    }

    // ---- steps through the app's screens ----

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity pops one intent per call, so this loop empties the queue; all the
        // work is in the condition.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier screens' intents (the login's) are not this test's
        }
        return main;
    }

    private static ViewPager mall(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tab3));
        ViewPager vp = (ViewPager) main.findViewById(R.id.mall_vp);
        // The pager has no pages until the products load after the tab opens.
        TestApp.waitFor(() -> vp.getAdapter().getCount() > 0);
        return vp;
    }

    private static ProductionDetailActivity details(MainActivity main, ViewPager vp, int page) throws Exception {
        // The jump is made without animation, so the scroll position reaches the target page at
        // once.
        vp.setCurrentItem(page, false);
        vp.measure(0, 0);
        // Laid out 1080 wide, page n sits at left n × 1080, and the pager scrolls to that offset,
        // e.g. page 1 gives scrollX 1080, which is how the loop finds the shown page.
        vp.layout(0, 0, 1080, 1200);
        ShadowLooper.idleMainLooper();
        View shown = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View c = vp.getChildAt(i);
            if (c.getLeft() == vp.getScrollX()) shown = c; // the page in view
        }
        // If no child matched, shown stays null and the click throws.
        click(shown);
        Intent i = TestApp.next(main);
        assertEquals(ProductionDetailActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ProductionDetailActivity.class, i).setup().get();
    }
}
