/*
 * Robolectric tests that drive the signed-in main screen's data tab through its steps, rank and
 * scale pages, checking views against server answers, sensor events and simulated scale readings.
 * Each test builds MainActivity through main() and finds the visible DataFragment with dataTab.
 * The scale tests call scalePage, then measure, and only then report, because the report opens
 * from the score of a finished measurement. Most waiting goes through TestApp.waitFor polling a
 * condition, often idling the main looper inside it so posted UI work can run between checks.
 */
package com.dalbevik.goheng;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.frag_data.DataFragment;
import com.dalbevik.goheng.business.frag_data.frag_pedometer.PedometerFragment;
import com.dalbevik.goheng.business.frag_data.frag_scale.ReportBean;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.report.ReportBleActivity;
import com.dalbevik.goheng.custom.chart.BarChart;
import com.dalbevik.goheng.custom.chart.BarChartInfo;
import com.dalbevik.goheng.custom.step.service.StepService;
import com.dalbevik.goheng.model.RankModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data tab, pedometer, rank list and body scale. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /** The main screen after sign-in, with its middle tab's fragment. */
    private MainActivity main() throws Exception {
        TestApp.signIn();
        // setup() runs create, start and resume, so the fragments and their views exist when the
        // tests look them up.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Throws AssertionError rather than returning null, so a missing tab fails here and not later
     * as a NullPointerException.
     */
    private static DataFragment dataTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragment.isVisible needs the fragment added, not hidden and its view attached and
            // visible, so a DataFragment that is merely held by the manager is skipped.
            if (f instanceof DataFragment && f.isVisible()) return (DataFragment) f;
        }
        throw new AssertionError("data tab not shown");
    }

    /** The main screen opens on the data tab: steps, rank and scale pages under three tabs. */
    @Test
    public void dataTabShowsItsPages() throws Exception {
        MainActivity main = main();
        DataFragment data = dataTab(main);
        TabLayout tabs = (TabLayout) data.getView().findViewById(R.id.data_tl_tab);
        ViewPager pager = (ViewPager) data.getView().findViewById(R.id.data_vp_viewpage);
        assertEquals(3, tabs.getTabCount());
        assertEquals("体脂秤", tabs.getTabAt(2).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // 计步 page shows the user's trip summary once the server answers
        final PedometerFragment steps = (PedometerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Polls the rank text until it starts with "排名", which only happens once the server answer
        // has been applied to the page.
        TestApp.waitFor(() -> ((TextView) steps.getView().findViewById(R.id.txt_sport_rank)).getText().toString().startsWith("排名"));
        tabs.getTabAt(2).select();
        // The pager change is waited for rather than asserted at once, so a page switch applied
        // after select() returns still passes.
        TestApp.waitFor(() -> pager.getCurrentItem() == 2);
    }

    /**
     * On a phone with a step counter the app's start binds and starts StepService; the steps
     * it counts are stored, uploaded when the pedometer page opens, and the trip read back shows
     * them.
     */
    @Test
    public void pedometerCountsStoresAndUploadsSteps() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The counter is added before app.onCreate runs again below, so the app's start sees a
        // phone with a step counter.
        shadowOf(sensors).addSensor(counter);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Binding to StepService is routed to the instance built here, so the listener check below
        // looks at the same service the app binds to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.onBind(new Intent(app, StepService.class)));
        app.onCreate(); // the app's start, now with the sensor
        // getNextStartedService returns the earliest started-service intent not yet read, here the
        // one from the app start just above.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());
        // Idling the main looper runs posted work, so the service's sensor registration is done
        // before hasListener is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(sensors).hasListener(service));

        // the counter counts since boot: the service counts from its first reading
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{5000}).setTimestamp(1).build());
        // With 5000 as the baseline, this second reading gives 5042 − 5000 = 42 steps, the count
        // the pedometer page must show.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{5042}).setTimestamp(2).build());

        MainActivity main = main();
        final View page = dataTab(main).getView();
        TestApp.waitFor(() -> {
            // Each poll idles the looper for 100 ms, letting the upload and the read-back of the
            // trip reach the page between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return find(page, "你步行了42步") != null;
        });
    }

    /** The rank page puts the first three on the podium and the rest in the list. */
    @Test
    public void rankListShowsMembers() throws Exception {
        TestApp.signIn();
        TestApp.signIn();
        // signIn runs three times in all, twice above and once inside main().
        MainActivity main = main(); // three members at least
        DataFragment data = dataTab(main);
        ((TabLayout) data.getView().findViewById(R.id.data_tl_tab)).getTabAt(1).select();
        final View page = data.getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 8);
        // Sends the same request the rank page makes, type 8, and toBlocking().first() blocks
        // until the first answer, giving the expected order.
        List<RankModel.RankInfoBean> rank = NetWorkMaster.getMyOtherApi().getRank(RequestUtil.getParamString(map))
                .toBlocking().first().getInfo();
        TestApp.waitFor(() -> rank.get(0).getMemberName().equals(
                ((TextView) page.findViewById(R.id.rank_first_name)).getText().toString()));
        // Only the first name is waited for; once it shows, the second is read at once from the
        // same answer.
        assertEquals(rank.get(1).getMemberName(), ((TextView) page.findViewById(R.id.rank_second_name)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        // The list holds every member after the first three; Math.max keeps the expectation at
        // zero for short lists, e.g. 5 members give 2 rows and 2 members give 0.
        assertEquals(Math.max(0, rank.size() - 3), list.getAdapter().getItemCount());
    }

    /**
     * With Bluetooth off a scan asks to turn it on; then the scale is found, its measurement
     * shown, scored and uploaded, and the report lists each item with its bar chart.
     */
    @Test
    public void scaleMeasuresUploadsAndReports() throws Exception {
        MainActivity main = main();
        View page = scalePage(main);
        // Bluetooth is turned off before the click, so the scan takes the path that shows the
        // popup.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        page.findViewById(R.id.scale_scan_img).performClick();
        PopupWindow popu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popu.isShowing());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Turns the adapter on and broadcasts the STATE_ON change; the idle below delivers it, and
        // the popup must then be dismissed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(!popu.isShowing());

        measure(page, 65f);
        assertEquals("65.0kg", ((TextView) page.findViewById(R.id.scale_weight_tv)).getText().toString());
        assertEquals("49.0kg", ((TextView) page.findViewById(R.id.scale_muscle_tv)).getText().toString());

        List<String> shown = new ArrayList<>();
        View barRow = null;
        ReportBean barItem = null;
        // Walks the standard list, then the other list, collecting "name value" for each group
        // from views built straight from the adapter.
        for (ExpandableListView list : report(main, page)) {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                View group = adapter.getGroupView(i, true, null, list);
                shown.add(((TextView) group.findViewById(R.id.re_ex_p_name)).getText() + " "
                        + ((TextView) group.findViewById(R.id.re_ex_p_value)).getText());
                // Child 0 of each group is measured at 480 px wide, laid out and drawn, which sets
                // the BarChartInfo coordinates read further down.
                View child = adapter.getChildView(i, 0, true, null, list); // level bar and history chart
                child.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                child.layout(0, 0, 480, child.getMeasuredHeight());
                // Math.max keeps the bitmap height at least 1, because Bitmap.createBitmap throws
                // for a height of zero.
                child.draw(new Canvas(Bitmap.createBitmap(480, Math.max(1, child.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
                // Keeps the first row whose chart is visible, with its group's ReportBean, for the
                // touch checks below.
                if (barRow == null && child.findViewById(R.id.chart).getVisibility() == View.VISIBLE) {
                    barRow = child;
                    barItem = (ReportBean) adapter.getGroup(i);
                }
            }
        }
        // Twelve rows are expected across both lists, two more than the ten items measure sends.
        assertEquals(12, shown.size());
        // The list of rows is the failure message, so a mismatch shows every name and value.
        assertTrue(shown.toString(), shown.contains("体脂率 20.0%"));

        // the history chart, below the level bar: a tap on a bar picks it, a drag that ends on it does not
        BarChart chart = (BarChart) barRow.findViewById(R.id.chart);
        BarChartInfo bar = barItem.getListCharts().get(0);
        // x is the bar's horizontal middle, e.g. left 20 and right 60 give 40; y is one pixel
        // above its bottom, shifted by chart.getTop() because the touches go to barRow, not the
        // chart.
        float x = (bar.getLeft() + bar.getRight()) / 2, y = chart.getTop() + bar.getBottom() - 1;
        List<Integer> picked = new ArrayList<>();
        chart.setOnClickListener((BarChart.BarChartOnClickListener) picked::add);
        touch(barRow, MotionEvent.ACTION_DOWN, x, y);
        touch(barRow, MotionEvent.ACTION_UP, x, y);
        // A down and an up on the same spot is a tap, so bar index 0 is reported once.
        assertEquals(Arrays.asList(0), picked);
        touch(barRow, MotionEvent.ACTION_DOWN, x + 200, y);
        touch(barRow, MotionEvent.ACTION_MOVE, x, y);
        touch(barRow, MotionEvent.ACTION_UP, x, y);
        // The gesture started 200 px to the right and moved back, so ending on the bar is not a
        // tap and the list stays [0].
        assertEquals(Arrays.asList(0), picked);
    }

    /**
     * In the report, a history chart with more bars than fit flings on after a drag; a touch stops
     * the fling, and a tap after it flings nothing.
     */
    @Test
    public void reportChartFlingsOnlyAfterADrag() throws Exception {
        MainActivity main = main();
        View page = scalePage(main);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        for (int i = 0; i < 8; i++) {
            // Each measurement waits for the same toast text, so clearing the toasts first stops
            // the previous one from ending the next wait at once.
            ShadowToast.reset();
            // Eight readings, 60 to 67 kg, give the history more bars than the chart can show.
            measure(page, 60f + i);
        }
        ExpandableListView list = report(main, page).get(0);
        BarChart chart = null;
        int group = -1;
        while (chart == null) {
            // Expands groups from 0 upward, one at a time, until a visible chart turns up among
            // the list's current children.
            list.expandGroup(++group);
            ShadowLooper.idleMainLooper();
            for (int i = 0; chart == null && i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(R.id.chart);
                if (found != null && found.getVisibility() == View.VISIBLE) chart = (BarChart) found;
            }
        }
        final BarChart shown = chart;
        final BarChartInfo bar = ((ReportBean) list.getExpandableListAdapter().getGroup(group)).getListCharts().get(0);
        // The canvas matches the chart's size; each draw moves the bars, so start records the
        // first bar's left edge before any drag.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888));
        shown.draw(canvas);
        final float start = bar.getLeft();
        float y = bar.getBottom() - 1;
        touch(shown, MotionEvent.ACTION_DOWN, 200, y);
        touch(shown, MotionEvent.ACTION_MOVE, 180, y);
        // A 20 px drag to the left; the wait below wants the bar more than 60 px left of its
        // start, farther than the drag alone moves it, so the chart must keep going.
        touch(shown, MotionEvent.ACTION_UP, 180, y);
        TestApp.waitFor(() -> {
            shown.draw(canvas);
            return bar.getLeft() < start - 60;
        });
        // The fling runs on real time, so the test sleeps before idling the looper.
        Thread.sleep(500); // the fling ends
        ShadowLooper.idleMainLooper();
        touch(shown, MotionEvent.ACTION_DOWN, 100, y);
        touch(shown, MotionEvent.ACTION_MOVE, 120, y);
        touch(shown, MotionEvent.ACTION_UP, 120, y);
        // After a short drag to the right, a new down at 120 must stop that drag's motion; the
        // loop checks that the bar stays put.
        touch(shown, MotionEvent.ACTION_DOWN, 120, y);
        shown.draw(canvas);
        float stopped = bar.getLeft();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            shown.draw(canvas);
            // The first pass checks while the finger is down; the up sent after it makes a tap
            // with no movement, and the second pass checks that this tap flings nothing.
            assertEquals(stopped, bar.getLeft(), 0f);
            touch(shown, MotionEvent.ACTION_UP, 120, y);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and event times are 0 and meta state is 0; recycle returns the event to the pool
        // once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A weight just 10 % under the standard (60 kg at 170 cm, gender "1") is rated low. */
    @Test
    public void scaleRatesWeightAtBandEdge() throws Exception {
        MainActivity main = main();
        View page = scalePage(main);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // 54 kg is 60 kg × 0.9, exactly 10 % under the standard named above.
        measure(page, 54f);
        // Index 1 is the list of other items; its group 0 must be the weight row.
        ExpandableListView unusual = report(main, page).get(1);
        View weight = unusual.getExpandableListAdapter().getGroupView(0, false, null, unusual);
        assertEquals("体重", ((TextView) weight.findViewById(R.id.re_ex_p_name)).getText().toString());
        assertEquals("偏低", ((TextView) weight.findViewById(R.id.re_ex_p_result)).getText().toString());
    }

    /** The data tab's scale page. */
    private static View scalePage(MainActivity main) {
        DataFragment data = dataTab(main);
        ((TabLayout) data.getView().findViewById(R.id.data_tl_tab)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The idle lets the pager switch to the scale tab before its root view is looked up.
        return data.getView().findViewById(R.id.coor);
    }

    /** The scale reports this weight and a fixed set of other items; the app uploads them. */
    private static void measure(View page, float weight) throws Exception {
        // 体重 BMI 体脂率 体水分 基础代谢量 皮下脂肪率 内脏脂肪等级 骨骼肌率 骨量 蛋白质, in the upload's order
        int[] types = {2, 3, 4, 7, 12, 5, 6, 9, 10, 11};
        float[] values = {weight, 22.5f, 20f, 55f, 1500f, 15f, 5f, 45f, 3f, 18f};
        List<QNItemData> items = new ArrayList<>();
        for (int i = 0; i < types.length; i++) items.add(new QNItemData(types[i], values[i]));
        // The reading is tagged with the signed-in user's id as text.
        String userId = "" + SharedPreferencesUtil.getInstance().getLoginModel().getUserId();
        // The device and reading are handed to QNApiManager.simulate before the click that starts
        // the scan.
        QNApiManager.simulate(new QNBleDevice("C8:B2:1E:00:00:01", "QN-Scale"), new QNData(userId, items));
        page.findViewById(R.id.scale_scan_img).performClick();
        // Returns only after the upload-success toast, so callers may read the shown values and
        // open the report at once.
        TestApp.waitFor(() -> "上传成功测量数据已上传".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The report's two lists, standard items then the others. */
    private static List<ExpandableListView> report(MainActivity main, View page) throws Exception {
        page.findViewById(R.id.scale_score_tv).performClick();
        // Robolectric records an activity start instead of launching it, so the report is built
        // here from the intent TestApp.next gives for main.
        ReportBleActivity report = Robolectric.buildActivity(ReportBleActivity.class, TestApp.next(main)).setup().get();
        final ExpandableListView standard = (ExpandableListView) report.findViewById(R.id.evS);
        // The lists get adapters only after the report's data arrives, so the standard list's
        // adapter is waited for.
        TestApp.waitFor(() -> standard.getExpandableListAdapter() != null);
        // Both lists are returned with the standard one first; tests use index 0 and 1 in that
        // order.
        return Arrays.asList(standard, (ExpandableListView) report.findViewById(R.id.evU));
    }

    /**
     * The weight, fat and muscle pages under the scale list their news, also after the data
     * tab has paged away from the scale and back.
     */
    @Test
    public void scalePagesListNews() throws Exception {
        MainActivity main = main();
        DataFragment data = dataTab(main);
        TabLayout tabs = (TabLayout) data.getView().findViewById(R.id.data_tl_tab);
        tabs.getTabAt(2).select();
        news(data, "科学控制体重的五个习惯");
        tabs.getTabAt(0).select();
        // Paging to the steps tab and idling one second before coming back checks that the news is
        // shown again after the page has been away.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tabs.getTabAt(2).select();
        news(data, "科学控制体重的五个习惯");
        View page = data.getView().findViewById(R.id.coor);
        assertEquals(3, ((ViewPager) page.findViewById(R.id.scale_vp)).getAdapter().getCount());
        // The fat and muscle buttons switch the scale's inner pager, each page bringing its own
        // news title.
        page.findViewById(R.id.scale_fat_rb).performClick();
        news(data, "体脂率多少才算健康");
        page.findViewById(R.id.scale_muscle_rb).performClick();
        news(data, "增肌期的蛋白质怎么吃");
    }

    /** Waits until the scale page shows a news row with the given title. */
    private static void news(final DataFragment data, final String title) throws Exception {
        TestApp.waitFor(() -> {
            // Each poll idles the looper for 100 ms, so the news request can finish between
            // checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return find(data.getView().findViewById(R.id.coor), title) != null;
        });
    }

    /** The first visible TextView under v whose text contains the given text. */
    private static TextView find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under an invisible or
        // gone parent can match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The search is depth first and matches on contains, so "你步行了42步" also matches a longer
        // text that includes it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
