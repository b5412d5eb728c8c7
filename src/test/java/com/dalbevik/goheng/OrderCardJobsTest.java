/*
 * Drives the signed-in app through its card package, its order list and its order details with
 * Robolectric, and checks what each screen shows after the server replies. Screens the app starts
 * are built by hand from the intent that `TestApp.next` returns, and every server-driven change is
 * polled with `TestApp.waitFor`. `orderTrialCard` leaves an order for the trial card with its pay
 * panel still open. One test pays it from an activated card's balance, and the other closes the
 * panel so an unpaid order reaches the orders screen. Dialogs are found by their fragment tags
 * through `dialog`.
 */
package com.dalbevik.goheng;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbevik.goheng.business.cardpackage.CardPackageActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.myorder.MyOrderActivity;
import com.dalbevik.goheng.business.myorderdetail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.dalbevik.goheng.TestApp.text;
import static com.dalbevik.goheng.MyJobsTest.click;
import static com.dalbevik.goheng.MyJobsTest.open;
import static com.dalbevik.goheng.MyJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders and order details, card package: signed in, from the my tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCardJobsTest {

    /**
     * Looks up a framework `DialogFragment` by its tag and returns its dialog, or null while no
     * fragment has that tag, so callers can poll it inside `waitFor`; a found fragment that has
     * not built its dialog yet also gives null.
     */
    private static Dialog dialog(android.app.Activity a, String tag) {
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** In the card package: add card, pick the 体验卡 (100), pay: the pay panel opens for its order. */
    private static Dialog orderTrialCard(CardPackageActivity cards) throws Exception {
        click(cards.findViewById(R.id.cardpackage_tv_add));
        Dialog add = dialog(cards, "添加");
        RecyclerView list = (RecyclerView) add.findViewById(R.id.addcard_dialog_rv_list);
        // The card types come from the server, so the list is polled until all three have arrived
        // before a row is clicked; the price check right after confirms that row 2 is the 100
        // card.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2));
        assertEquals("￥100", text(add.getWindow().getDecorView(), R.id.addcard_dialog_tv_price));
        click(add.findViewById(R.id.addcard_dialog_tv_pay));
        // The pay fragment is added only after the order request returns, so both its presence and
        // its showing state are polled; reading it once would race the reply.
        TestApp.waitFor(() -> dialog(cards, "pay") != null && dialog(cards, "pay").isShowing());
        // Choosing to pay dismisses the add-card dialog before the pay panel takes over.
        assertTrue(!add.isShowing());
        return dialog(cards, "pay");
    }

    /**
     * Binds a rejected code and then a good one, pays for the trial card from the resulting
     * balance, and finds the paid order in the orders screen.
     */
    @Test
    public void cardPackageActivatesAndBuysCards() throws Exception {
        MainActivity main = MyJobsTest.myTab();
        CardPackageActivity cards = open(main, R.id.my_ll_card, CardPackageActivity.class).get();
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.cardpackage_rv_list);
        // The empty-package image shows once the first card load has finished with no cards, so
        // binding starts only after that load cannot overwrite the list.
        TestApp.waitFor(() -> cards.findViewById(R.id.cardpackage_iv_null).getVisibility() == View.VISIBLE);

        click(cards.findViewById(R.id.cardpackage_tv_bind));
        Dialog bind = dialog(cards, "绑定");
        ((EditText) bind.findViewById(R.id.activation_et_code)).setText("GH2026NOPE000");
        click(bind.findViewById(R.id.activation_tv_bind));
        // A rejected code only raises a toast: the bind dialog must stay open for another try,
        // which the next assert checks.
        TestApp.waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isShowing());
        ((EditText) bind.findViewById(R.id.activation_et_code)).setText("GH2026MY00001");
        click(bind.findViewById(R.id.activation_tv_bind));
        TestApp.waitFor(() -> !bind.isShowing());
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());

        // the VIP card's 500 is now the balance: the trial card is paid from it
        Dialog pay = orderTrialCard(cards);
        ListView ways = (ListView) pay.findViewById(R.id.pp_lv);
        // The first payment way is picked through the adapter's own view, so the panel's item
        // listener runs without any layout.
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        click(pay.findViewById(R.id.pp_pay_tv));
        // Two cards (the activated one and the bought trial card) show only once payment has
        // succeeded and the list has reloaded, so this wait is the proof of payment.
        TestApp.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);

        // the paid order is listed under 可使用 as 已支付
        MyOrderActivity orders = open(main, R.id.my_ll_order, MyOrderActivity.class).get();
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.myorder_rv_list);
        ((TabLayout) orders.findViewById(R.id.myorder_tl_tab)).getTabAt(1).select();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1 && "已支付".equals(text(row(rv, 0), R.id.myorder_tv_status)));
    }

    /**
     * Leaves an order unpaid, opens its details, pays again from them, closes a second details
     * screen during a payment, and then cancels the order from the list.
     */
    @Test
    public void myOrdersAgainPayShareCancel() throws Exception {
        MainActivity main = MyJobsTest.myTab();
        CardPackageActivity cards = open(main, R.id.my_ll_card, CardPackageActivity.class).get();
        // Closing the pay panel keeps the order the server has already made, in its unpaid state.
        click(orderTrialCard(cards).findViewById(R.id.pp_close_img));

        MyOrderActivity orders = open(main, R.id.my_ll_order, MyOrderActivity.class).get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.myorder_rv_list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("待支付", text(row(list, 0), R.id.myorder_tv_status));
        assertEquals("体验卡", text(row(list, 0), R.id.myorder_tv_name));

        click(row(list, 0).findViewById(R.id.vOrderContent));
        // Robolectric does not launch the activity the orders screen starts, so the details screen
        // is built from the captured intent; the same intent is reused for the second screen
        // below.
        Intent open = TestApp.next(orders);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        TestApp.waitFor(() -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.txtPayStatus)));
        assertEquals("再次支付", text(detail.getWindow().getDecorView(), R.id.txtSubOrder));
        assertEquals("体验卡", text(detail.getWindow().getDecorView(), R.id.txtActivityName));
        // The share click is only expected not to throw.
        click(detail.findViewById(R.id.imgHeaderShare));
        click(detail.findViewById(R.id.txtSubOrder));
        // `ddd` is the tag the details screen gives its pay panel.
        TestApp.waitFor(() -> dialog(detail, "ddd") != null && dialog(detail, "ddd").isShowing());
        // closed while paying again: the late replies must not reach the closed screen
        ActivityController<OrderDetailActivity> closed = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        TestApp.waitFor(() -> "待支付".equals(text(closed.get().getWindow().getDecorView(), R.id.txtPayStatus)));
        // A one-element array lets the handler lambda record a crash, since a lambda cannot assign
        // a local variable.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // Pay is clicked and the screen is destroyed at once, before any reply; the one-second
            // sleep lets replies come back in the background, and idling the main looper then runs
            // the callbacks they posted against the destroyed screen.
            closed.get().findViewById(R.id.txtSubOrder).performClick();
            closed.pause().stop().destroy();
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
        } finally {
            // The previous handler is restored even if a step throws, so later tests do not report
            // into this array.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);

        // The cancel button shows only on an unpaid row and is gone once the order is cancelled,
        // as the last assert checks.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.myorder_tv_cancle).getVisibility());
        click(row(list, 0).findViewById(R.id.myorder_tv_cancle));
        // `row` builds and binds a fresh row on each poll, so the wait sees the adapter's current
        // data rather than a stale view.
        TestApp.waitFor(() -> "已取消".equals(text(row(list, 0), R.id.myorder_tv_status)));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.myorder_tv_cancle).getVisibility());
    }

    /** A failed order list (here the server knows no such member) ends the loading dialog and the refresh spinner. */
    @Test
    public void myOrdersEndLoadingWhenTheListFails() throws Exception {
        // The screen is built after `TestApp.fresh` with no sign-in step, so its first list
        // request fails as the test's comment describes.
        TestApp.fresh();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestApp.waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Seeing the server's message alone is not enough: the loading dialog opened for the
        // request must also be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) orders.findViewById(R.id.myorder_srl_refresh);
        // The spinner is turned on by hand so the test can see the next failing request turn it
        // off.
        refresh.setRefreshing(true);
        // Clearing the last toast means the wait below can only be met by the reply to the tab
        // change.
        ShadowToast.reset();
        ((TabLayout) orders.findViewById(R.id.myorder_tl_tab)).getTabAt(2).select();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh.isRefreshing());
    }
}
