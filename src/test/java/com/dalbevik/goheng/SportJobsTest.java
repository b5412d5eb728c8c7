/*
 * Drives the sport side of the app with Robolectric, starting from the signed-in main screen. It
 * covers the studio list and its filters, a channel's venue list and map, search with its saved
 * history, choosing a city, studio and coach details up to the pay panel, timing a workout, and
 * the sport page. Each test gets a fixed location from system properties that are set before it
 * and cleared after it. Screens the app starts are built from the intent that `TestApp.next`
 * returns, and screen results are handed back with `receiveResult`. Lists are read as flat lists
 * of visible texts made by the adapters themselves, so no layout is needed except where a click
 * reads its adapter position.
 */
package com.dalbevik.goheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dalbevik.goheng.app.MapActivity;
import com.dalbevik.goheng.business.appointment.AppointmentActivity;
import com.dalbevik.goheng.business.cardpackage.CardPackageActivity;
import com.dalbevik.goheng.business.coachdetails.CoachDetailsActivity;
import com.dalbevik.goheng.business.frag_home.HomeFragment;
import com.dalbevik.goheng.business.frag_sport.SportFragment;
import com.dalbevik.goheng.business.frag_sport_coach.SportCoachFragment;
import com.dalbevik.goheng.business.frag_sport_studio.SportStudioFragment;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.map_mode.MapModeActivity;
import com.dalbevik.goheng.business.search.SearchActivity;
import com.dalbevik.goheng.business.selectcity.SelectCityActivity;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.business.timing.TimingActivity;
import com.dalbevik.goheng.business.timingresult.TimingResultActivity;
import com.dalbevik.goheng.business.venue.VenueListActivity;
import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.FilterView;
import com.dalbevik.goheng.utils.AppUtils;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.dalbevik.goheng.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sport side, from the main screen's sport tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {

    @Before
    public void inShenzhen() {
        // The Baidu stand-in's fix: Shenzhen Nanshan, near the seed's studios.
        System.setProperty("goheng.lat", "22.5410");
        System.setProperty("goheng.lng", "113.9440");
        System.setProperty("goheng.city", "深圳市");
    }

    /**
     * Clearing all three properties keeps this location from leaking into other test classes run
     * in the same JVM.
     */
    @After
    public void backHome() {
        System.clearProperty("goheng.lat");
        System.clearProperty("goheng.lng");
        System.clearProperty("goheng.city");
    }

    /**
     * The sport tab lists the studios near the user; the type filter changes the list and
     * goes back to all types; an area's type filters by type within the area.
     */
    @Test
    public void sportTabListsStudiosNearUser() throws Exception {
        // Checks that the sport tab lists nearby studios, that the type filter narrows the list
        // and resets to all types, and that an area combined with a type filters within that area.
        MainActivity main = signedInMain();
        final View home = sportTab(main);
        final ListView list = (ListView) home.findViewById(R.id.listView);
        // `rows` flattens every row's texts into one list, so these five strings are the first
        // studio's name, distance and area, price per person, price and last field.
        assertEquals(Arrays.asList("动力健身中心", "151m【南山区】", "120/人", "¥58.00", "48"), rows(list).subList(0, 5));
        // The count is of strings, not rows; the first row alone accounts for five of them.
        assertEquals(20, rows(list).size());
        List<String> shown = texts(home);
        assertTrue(shown.containsAll(Arrays.asList("健身", "游泳", "高尔夫", "附近", "全部类型", "智能排序")));
        // The banner is found through the list because it sits in one of its header views.
        View banner = list.findViewById(R.id.vp_banner);
        assertEquals(3, ((ViewPager) banner).getAdapter().getCount());
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.txtHeaderCity)).getText().toString());
        // the type tab of the filter bar in the list: the bar sticks and opens its choices
        View fake = list.findViewById(R.id.fake_filterView);
        fake.findViewById(R.id.ll_sort).performClick();
        final FilterView real = (FilterView) home.findViewById(R.id.real_filterView);
        TestApp.waitFor(() -> real.isShowing());
        assertTrue(real.isShown());
        ListView types = (ListView) real.findViewById(R.id.lv_right);
        assertEquals("全部类型", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("游泳", ((TextView) types.getChildAt(2)).getText().toString());
        // Position 2 of the type choices is 游泳, as the assert above shows; the list is then polled
        // until the fitness centre drops out.
        types.performItemClick(types.getChildAt(2), 2, 2);
        TestApp.waitFor(() -> !rows(list).contains("动力健身中心"));
        assertEquals("蓝海游泳馆", rows(list).get(0));
        // Five strings make up a single studio row, so only the swimming hall is left.
        assertEquals(5, rows(list).size());
        assertTrue(texts(fake).contains("游泳"));
        real.findViewById(R.id.ll_sort).performClick(); // the bar sticks now: its own tabs
        TestApp.waitFor(() -> real.isShowing());
        // A null view is enough here because the click is handled by position; 0 is all types,
        // which brings back the full twenty strings.
        types.performItemClick(null, 0, 0); // 全部类型
        TestApp.waitFor(() -> rows(list).size() == 20);

        // the area tab: 福田区 › 游泳, the swimming hall 12 km away
        real.findViewById(R.id.ll_category).performClick();
        TestApp.waitFor(() -> real.isShowing());
        ((ListView) real.findViewById(R.id.lv_left)).performItemClick(null, 1, 1); // 福田区
        types.performItemClick(null, 2, 2); // 游泳
        TestApp.waitFor(() -> rows(list).size() == 5);
        assertEquals("蓝海游泳馆", rows(list).get(0));
    }

    /** A channel opens its venue list; its map shows the studios, the topic popup filters them. */
    @Test
    public void channelOpensVenueListAndMap() throws Exception {
        // Opens the swimming channel's venue list, switches type and pulls down to reset it, then
        // checks the map's markers and its topic popup.
        MainActivity main = signedInMain();
        View home = sportTab(main);
        GridView channels = (GridView) home.findViewById(R.id.gv_channel);
        // Channel 1 is checked by title before the click, so the venue list opened afterwards is
        // known to be the swimming one.
        assertEquals("游泳", ((ChannelEntity) channels.getAdapter().getItem(1)).getTitle());
        channels.performItemClick(channels.getChildAt(1), 1, 1);
        Intent toVenues = TestApp.next(main);
        VenueListActivity venues = Robolectric.buildActivity(VenueListActivity.class, toVenues).setup().get();
        final ListView list = (ListView) venues.findViewById(R.id.mListView);
        TestApp.waitFor(() -> rows(list).contains("蓝海游泳馆"));
        assertEquals(5, rows(list).size());
        FilterView filter = (FilterView) venues.findViewById(R.id.real_filterView);
        assertTrue(filter.isShown());
        assertTrue(texts(filter).contains("游泳"));
        // another type from the type tab: the list follows
        filter.findViewById(R.id.ll_sort).performClick();
        ((ListView) filter.findViewById(R.id.lv_right)).performItemClick(null, 1, 1); // 健身
        TestApp.waitFor(() -> rows(list).contains("动力健身中心"));
        // Again five strings make one row: after switching to 健身 the list holds only the fitness
        // centre.
        assertEquals(5, rows(list).size());
        // pulling down goes back to the channel's own type
        venues.onRefresh();
        TestApp.waitFor(() -> rows(list).contains("蓝海游泳馆") && !rows(list).contains("动力健身中心"));
        assertTrue(texts(filter).contains("游泳"));

        // map mode
        venues.findViewById(R.id.linHeaderMap).performClick();
        MapModeActivity map = Robolectric.buildActivity(MapModeActivity.class, TestApp.next(venues)).setup().get();
        final BaiduMap baidu = ((MapView) map.findViewById(R.id.mode_mapView)).getMap();
        // within 10 km of the user: the fitness centre and the badminton hall
        TestApp.waitFor(() -> baidu.getMarkers().size() == 2);
        map.findViewById(R.id.mode_rl_menu).performClick();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestApp.waitFor(() -> app.getLatestPopupWindow() != null);
        PopupWindow popup = app.getLatestPopupWindow();
        RecyclerView topics = (RecyclerView) popup.getContentView().findViewById(R.id.rv);
        // `shown` is used here because these rows read their adapter position when clicked, which
        // needs a laid-out holder.
        assertTrue(texts(shown(topics, 0)).contains("全部类型"));
        shown(topics, 1).performClick(); // 健身, a change from all types: its markers only
        TestApp.waitFor(() -> baidu.getMarkers().size() == 1);
        // The marker object is kept so the next wait can tell a new single marker from this one by
        // identity.
        Marker fitness = baidu.getMarkers().get(0);
        map.findViewById(R.id.mode_rl_menu).performClick();
        TestApp.waitFor(() -> app.getLatestPopupWindow().isShowing());
        topics = (RecyclerView) app.getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        View badminton = shown(topics, 3);
        assertTrue(texts(badminton).contains("羽毛球"));
        badminton.performClick();
        TestApp.waitFor(() -> baidu.getMarkers().size() == 1 && baidu.getMarkers().get(0) != fitness);
        assertTrue(texts(map.findViewById(R.id.mode_tv_menu_topic)).contains("羽毛球"));
        // `clickMarker` reports whether a marker listener handled the click; the detail panel then
        // fills in the hall's name.
        assertTrue(baidu.clickMarker(baidu.getMarkers().get(0)));
        TestApp.waitFor(() -> "飞羽羽毛球馆".equals(((TextView) map.findViewById(R.id.mode_tv_name)).getText().toString()));
        map.findViewById(R.id.mode_rl_detail).performClick();
        Intent toStudio = TestApp.next(map);
        assertEquals(StudioDetailsActivity.class.getName(), toStudio.getComponent().getClassName());
        // The detail button passes the studio's id as the `studioId` extra, which is 3 for the
        // badminton hall.
        assertEquals(3, toStudio.getIntExtra("studioId", 0));
    }

    /** Search by a hot key and by a typed word; the history is kept in SQLite and cleared on request. */
    @Test
    public void searchStudiosAndCoachesWithHistory() throws Exception {
        // Searches once by a hot key and once by a typed name, then checks that the history lasts
        // beyond the screen and can be cleared.
        MainActivity main = signedInMain();
        View home = sportTab(main);
        home.findViewById(R.id.vHomeSearch).performClick();
        Intent toSearch = TestApp.next(main);
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_tg_tag);
        assertEquals(Arrays.asList("游泳", "健身", "瑜伽", "羽毛球", "张教练"), texts(hot));
        // Clicking hot tag 0 (游泳) runs a search at once, and results show only when the results
        // block becomes visible.
        hot.getChildAt(0).performClick();
        final RecyclerView coaches = (RecyclerView) search.findViewById(R.id.search_rv_coach);
        final RecyclerView studios = (RecyclerView) search.findViewById(R.id.search_rv_studio);
        TestApp.waitFor(() -> search.findViewById(R.id.search_ll_results).getVisibility() == View.VISIBLE);
        assertTrue(texts(row(coaches, 0)).contains("王教练"));
        assertEquals(1, coaches.getAdapter().getItemCount());
        assertTrue(texts(row(studios, 0)).contains("蓝海游泳馆"));
        assertEquals(1, studios.getAdapter().getItemCount());
        // a typed word: the coach by name
        ((SearchView) search.findViewById(R.id.search_sv_content)).setQuery("李教练", true);
        TestApp.waitFor(() -> texts(row(coaches, 0)).contains("李教练"));
        // No studio matches the coach's name, so the studio results are hidden instead of being
        // shown empty.
        assertEquals(View.GONE, studios.getVisibility());
        row(coaches, 0).performClick();
        Intent toCoach = TestApp.next(search);
        assertEquals(CoachDetailsActivity.class.getName(), toCoach.getComponent().getClassName());
        assertEquals(2, toCoach.getIntExtra("coachId", 0));

        // the history outlives the screen: one entry deleted, then all cleared
        search.finish();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.search_rv_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(texts(row(history, 0)).contains("游泳"));
        row(history, 0).findViewById(R.id.history_iv_del).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(texts(row(history, 0)).contains("李教练"));
        again.findViewById(R.id.search_tv_delete).performClick();
        // Deleting one entry and clearing all both update the list at once, without any request.
        assertEquals(0, history.getAdapter().getItemCount());
        again.finish();
        // A new screen still shows no history, so the clear reached the saved store and not only
        // the adapter.
        again = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.search_rv_history)).getAdapter().getItemCount());
    }

    /** A hot city, then a searched one: the sport tab's list follows the chosen city. */
    @Test
    public void chosenCityDrivesTheList() throws Exception {
        // Picks a hot city and then a city found by pinyin, checking each time that the sport list
        // and header follow the chosen city.
        MainActivity main = signedInMain();
        View home = sportTab(main);
        final ListView list = (ListView) home.findViewById(R.id.listView);
        home.findViewById(R.id.linSelectCity).performClick();
        Intent toCities = TestApp.next(main);
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCities).setup().get();
        RecyclerView hot = (RecyclerView) cities.findViewById(R.id.select_city_rv_list);
        // Every offered hot city must map to a city code; `CityToCode` returns -1 for a name it
        // does not know.
        for (int i = 0; i < hot.getAdapter().getItemCount(); i++) {
            // each city offered is one the app has a code for
            assertTrue(AppUtils.CityToCode(texts(row(hot, i)).get(0)) != -1);
        }
        View shanghai = shown(hot, 2);
        assertEquals("上海市", texts(shanghai).get(0));
        shanghai.performClick();
        assertTrue(cities.isFinishing());
        // Robolectric does not return results between activities, so the picker's result code and
        // intent are fed to the main screen by hand.
        shadowOf(main).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TestApp.waitFor(() -> rows(list).contains("城市篮球公园"));
        // Five strings again mean one studio, the only one listed for that city.
        assertEquals(5, rows(list).size());
        assertEquals("上海市", ((TextView) home.findViewById(R.id.txtHeaderCity)).getText().toString());

        // searched by pinyin in the dialog; the recent city is offered there first
        home.findViewById(R.id.linSelectCity).performClick();
        toCities = TestApp.next(main);
        cities = Robolectric.buildActivity(SelectCityActivity.class, toCities).setup().get();
        cities.findViewById(R.id.select_city_ll_search).performClick();
        // The search dialog is shown through the main looper, so the looper is idled before the
        // latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView found = (RecyclerView) dialog.findViewById(R.id.rvCityList);
        // The city picked a moment ago heads the dialog's list before anything is typed.
        assertEquals("上海市", texts(shown(found, 0)).get(0));
        ((SearchView) dialog.findViewById(R.id.mSearchCity)).setQuery("guang", true);
        TestApp.waitFor(() -> found.getAdapter().getItemCount() == 1 && texts(shown(found, 0)).contains("广州市"));
        shown(found, 0).performClick();
        assertTrue(cities.isFinishing());
        // The picked city goes back in the `city` extra of the result intent.
        assertEquals("广州市", shadowOf(cities).getResultIntent().getStringExtra("city"));
        shadowOf(main).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TestApp.waitFor(() -> rows(list).contains("静心瑜伽工作室"));
        assertTrue(!rows(list).contains("城市篮球公园"));
    }

    /** A studio from the list: its facilities, coaches and comments; share; buying opens the pay panel. */
    @Test
    public void studioDetailsAndBuy() throws Exception {
        // Opens the first studio from the sport list, checks its details and map link, and checks
        // that buying opens the pay panel with the studio's price.
        MainActivity main = signedInMain();
        View home = sportTab(main);
        ListView list = (ListView) home.findViewById(R.id.listView);
        // Adapter positions include the list's headers, so the first studio sits just past them.
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first, null, list).performClick();
        final StudioDetailsActivity studio = Robolectric.buildActivity(StudioDetailsActivity.class, TestApp.next(main)).setup().get();
        TestApp.waitFor(() -> "动力健身中心".equals(text(studio, R.id.studio_details_tv_name)));
        assertEquals("深圳市南山区科技园南路18号", text(studio, R.id.studio_details_tv_address));
        assertEquals("07:00-22:00", text(studio, R.id.studio_details_tv_time));
        assertEquals("¥58.00", text(studio, R.id.studio_details_tv_price));
        RecyclerView facilities = (RecyclerView) studio.findViewById(R.id.studio_details_rv_facility);
        assertEquals(2, facilities.getAdapter().getItemCount());
        assertTrue(texts(row(facilities, 0)).contains("跑步机"));
        RecyclerView coaches = (RecyclerView) studio.findViewById(R.id.studio_details_rv_coach);
        assertEquals(2, coaches.getAdapter().getItemCount());
        assertTrue(texts(row(coaches, 1)).contains("李教练"));
        ListView comments = (ListView) studio.findViewById(R.id.studio_details_lv_comment);
        assertEquals(2, comments.getAdapter().getCount());
        assertTrue(texts(comments.getAdapter().getView(0, null, comments)).contains("环境好，器械新。"));
        click(studio.findViewById(R.id.studio_detail_lin_address));
        Intent toMap = TestApp.next(studio);
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // The address link passes the studio's latitude in the `LAT` extra, compared within 1e-6.
        assertEquals(22.54, toMap.getDoubleExtra("LAT", 0), 1e-6);
        // The share click is only expected not to throw.
        click(studio.findViewById(R.id.studio_details_iv_share));
        // buy a session: no workout is running, so the order is made and the pay panel opens
        click(studio.findViewById(R.id.studio_details_ll_code));
        // `Studio` is the tag the studio screen gives its pay panel; the order request has to
        // finish before it appears.
        TestApp.waitFor(() -> studio.getFragmentManager().findFragmentByTag("Studio") != null);
        assertTrue(studio.getFragmentManager().findFragmentByTag("Studio") instanceof PayPanelDialogFragment);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("共58.0元"));
    }

    /** A coach found by the hot key: banner, honours and classes; booking a time opens the pay panel. */
    @Test
    public void coachDetailsAndBooking() throws Exception {
        // Finds a coach through hot tag 4, checks the coach's details, then books two lessons and
        // checks the pay panel's total.
        MainActivity main = signedInMain();
        sportTab(main).findViewById(R.id.vHomeSearch).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestApp.next(main)).setup().get();
        ((ViewGroup) search.findViewById(R.id.search_tg_tag)).getChildAt(4).performClick(); // 张教练
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.search_rv_coach);
        TestApp.waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        final CoachDetailsActivity coach = Robolectric.buildActivity(CoachDetailsActivity.class, TestApp.next(search)).setup().get();
        TestApp.waitFor(() -> "张教练".equals(text(coach, R.id.coach_details_tv_name)));
        assertEquals("从业：6年", text(coach, R.id.coach_details_tv_worktime));
        assertEquals("动力健身中心", text(coach, R.id.coach_details_tv_studio));
        assertEquals("¥200.00", text(coach, R.id.coach_details_tv_price));
        // The banner's first child is its ViewPager, whose adapter holds one image for this coach.
        assertEquals(1, ((ViewPager) ((RollPagerView) coach.findViewById(R.id.coach_details_rpv_banner)).getChildAt(0)).getAdapter().getCount());
        RecyclerView honours = (RecyclerView) coach.findViewById(R.id.coach_details_rv_honor);
        assertEquals(Arrays.asList("国家一级健身指导员"), texts(row(honours, 0)));
        GridView classes = (GridView) coach.findViewById(R.id.coach_details_rv_class);
        assertEquals(2, classes.getAdapter().getCount());
        assertTrue(texts(classes.getAdapter().getView(1, null, classes)).contains("减脂"));
        assertEquals(Arrays.asList("增肌", "减脂", "私教"), texts(coach.findViewById(R.id.coach_details_tg_tag)));

        click(coach.findViewById(R.id.coach_details_ll_reservation));
        final AppointmentActivity booking = Robolectric.buildActivity(AppointmentActivity.class, TestApp.next(coach)).setup().get();
        final GridView slots = (GridView) booking.findViewById(R.id.appointment_gv_time);
        // the first day: 09:00 and 10:00 are free, two lessons in a row
        TestApp.waitFor(() -> !text(booking, R.id.class_tv_saturday_date).isEmpty());
        // the first day is tomorrow, with its real year
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)), text(booking, R.id.appointment_tv_year));
        // Slots 1 and 2 are picked, and the time reads as two lessons from 09:00 to 11:00; at 200
        // a lesson, the total is 2 × 200 = 400.
        slots.getAdapter().getView(1, null, slots).performClick();
        slots.getAdapter().getView(2, null, slots).performClick();
        assertEquals("09:00-11:00 2课时", text(booking, R.id.appointment_tv_time));
        assertEquals("￥400.00", text(booking, R.id.coach_details_tv_price));
        click(booking.findViewById(R.id.coach_details_ll_reservation));
        // `ddd` is the booking screen's pay panel tag; its presence means the order request
        // finished.
        TestApp.waitFor(() -> booking.getFragmentManager().findFragmentByTag("ddd") != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("共400.0元"));
    }

    /** A paid session starts the timing; sliding stops it; the result shows and is shared. */
    @Test
    public void timingAWorkout() throws Exception {
        // Funds a balance, pays for a studio session, checks that buying again goes back to the
        // running workout, then ends the workout and shares the result.
        MainActivity main = signedInMain();
        // a card with 500 on it, so the session can be paid from the balance
        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.my_ll_card));
        CardPackageActivity cards = Robolectric.buildActivity(CardPackageActivity.class, TestApp.next(main)).setup().get();
        click(cards.findViewById(R.id.cardpackage_tv_bind));
        final Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.activation_et_code)).setText("GH2026SPT0001");
        click(bind.findViewById(R.id.activation_tv_bind));
        TestApp.waitFor(() -> !bind.isShowing());

        ListView list = (ListView) sportTab(main).findViewById(R.id.listView);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        final StudioDetailsActivity studio = Robolectric.buildActivity(StudioDetailsActivity.class, TestApp.next(main)).setup().get();
        TestApp.waitFor(() -> "动力健身中心".equals(text(studio, R.id.studio_details_tv_name)));
        click(studio.findViewById(R.id.studio_details_ll_code));
        TestApp.waitFor(() -> studio.getFragmentManager().findFragmentByTag("Studio") != null);
        final Dialog panel = ShadowDialog.getLatestDialog();
        ListView ways = (ListView) panel.findViewById(R.id.pp_lv);
        assertTrue(texts(ways.getAdapter().getView(0, null, ways)).contains("余额支付"));
        // The first way is asserted to be balance payment just above, so the session is paid from
        // the card funded here.
        ways.performItemClick(ways.getChildAt(0), 0, 0);
        click(panel.findViewById(R.id.pp_pay_tv));
        Intent paid = TestApp.next(studio);
        assertEquals(TimingActivity.class.getName(), paid.getComponent().getClassName());
        // A successful payment opens the timing screen with `FIRST` set to true.
        assertTrue(paid.getBooleanExtra("FIRST", false));
        // buying again while the workout runs leads back to its timing instead
        click(studio.findViewById(R.id.studio_details_ll_code));
        // The new dialog must be one other than the pay panel, because a running workout now
        // blocks a second purchase.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != panel && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_positive));
        Intent toTiming = TestApp.next(studio);
        assertTrue(toTiming.getIntExtra("timeId", 0) > 0);
        final TimingActivity timing = Robolectric.buildActivity(TimingActivity.class, toTiming).setup().get();
        // The timer text stops being "00" once counting has started.
        TestApp.waitFor(() -> !"00".equals(text(timing, R.id.timging_ts_tv)));

        // slide to the end, then confirm: the workout ends on the server and the result opens
        View slide = timing.findViewById(R.id.timing_slide);
        // The slide check below needs a laid-out view that is wider than it is tall, because the
        // move runs along its width.
        assertTrue(slide.getWidth() > slide.getHeight());
        // Down near the left edge, a move to the full width and an up there make one complete
        // slide; the down and up alone would not end the workout.
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, slide.getWidth(), 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, slide.getWidth(), 1, 0));
        // The confirm dialog is posted, so the looper is idled before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否结束健身"));
        click(confirm.findViewById(R.id.hint_positive));
        Intent toResult = TestApp.next(timing);
        final TimingResultActivity result = Robolectric.buildActivity(TimingResultActivity.class, toResult).setup().get();
        TestApp.waitFor(() -> "动力健身中心".equals(text(result, R.id.txtSportAddr)));
        assertEquals("健身", text(result, R.id.txtSportKinds));
        assertTrue(text(result, R.id.txtSportTime).matches("\\d+min"));
        click(result.findViewById(R.id.vShare));
        // Sharing the result finishes the result screen, which is what the wait checks.
        TestApp.waitFor(() -> result.isFinishing());
    }

    /**
     * The sport page (nothing in the app shows it, so it is put in the main screen here):
     * studios near the user page by page, pull to refresh, the coach page and a coach's details.
     */
    @Test
    public void sportPageStudiosAndCoaches() throws Exception {
        // Adds the sport page to the main screen, pages and refreshes its studio list, then opens
        // a coach from its coach page.
        MainActivity main = signedInMain();
        SportFragment sport = SportFragment.newInstance();
        // `commitNow` adds the page at once, so its child fragments can be searched right after.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, sport).commitNow();
        final SportStudioFragment studios = page(sport.getChildFragmentManager(), SportStudioFragment.class);
        final RecyclerView list = (RecyclerView) studios.getView().findViewById(R.id.swipe_target);
        // The first page holds nine studios; loading more brings the count to ten and turns
        // load-more off, showing that the second page held a single studio.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertTrue(texts(row(list, 0)).contains("动力健身中心"));
        // swiping up at the end loads the next page
        final SwipeToLoadLayout more = (SwipeToLoadLayout) studios.getView().findViewById(R.id.sport_studio_stl_layout);
        more.setLoadingMore(true);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(list, 9)).contains("城市篮球公园"));
        assertTrue(!more.isLoadMoreEnabled());
        // pulling down starts again from the first page
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) studios.getView().findViewById(R.id.sport_studio_srl_layout);
        pull.setRefreshing(true);
        // `setRefreshing(true)` does not call the listener, so `onRefresh` is called directly; the
        // list drops back to the nine of the first page and load-more is turned on again.
        studios.onRefresh();
        TestApp.waitFor(() -> !pull.isRefreshing());
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(more.isLoadMoreEnabled());

        // The coach button's view is reached through the main screen because the sport page sits
        // inside it.
        main.findViewById(R.id.sport_rb_nav_coach).performClick();
        final SportCoachFragment coaches = page(sport.getChildFragmentManager(), SportCoachFragment.class);
        TestApp.waitFor(() -> coaches.getView() != null
                && ((RecyclerView) coaches.getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 9);
        RecyclerView coachList = (RecyclerView) coaches.getView().findViewById(R.id.swipe_target);
        assertTrue(texts(row(coachList, 0)).contains("张教练"));
        // Row 1 of the coach list opens the coach whose `coachId` is 2.
        row(coachList, 1).performClick();
        Intent toCoach = TestApp.next(main);
        assertEquals(CoachDetailsActivity.class.getName(), toCoach.getComponent().getClassName());
        assertEquals(2, toCoach.getIntExtra("coachId", 0));
    }

    /**
     * Polls the child fragments until one of the given type has a view, so pages that the pager
     * creates later can be awaited; the first instance of that type is then returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentManager pages, Class<T> type) throws Exception {
        TestApp.waitFor(() -> {
            for (Fragment f : pages.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : pages.getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /**
     * Signs in before the main screen is built, so its first requests already run as a signed-in
     * user.
     */
    private static MainActivity signedInMain() throws Exception {
        TestApp.signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the sport tab and returns its view once it lists studios. */
    private static View sportTab(MainActivity main) throws Exception {
        main.findViewById(R.id.tab1).performClick();
        // The home fragment exists only after the tab click, so both the fragment and its view are
        // polled.
        TestApp.waitFor(() -> home(main) != null && home(main).getView() != null);
        final ListView list = (ListView) home(main).getView().findViewById(R.id.listView);
        // The list counts as loaded once the fitness centre appears; callers rely on this before
        // reading rows.
        TestApp.waitFor(() -> rows(list).contains("动力健身中心"));
        return home(main).getView();
    }

    /**
     * Returns the first `HomeFragment` the support manager holds, or null while it has none yet.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view a RecyclerView lays out at this position (rows whose clicks read their adapter position). */
    private static View shown(RecyclerView rv, int position) {
        // Pending posts are run first so the adapter is up to date; the exact 480×2000 size then
        // lays out the rows, and only positions that fit in those 2000 pixels get a holder.
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row a RecyclerView shows at this position, as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // The holder is made and bound apart from the RecyclerView and never attached to it, which
        // is enough for reading texts but not for clicks that read the adapter position.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** Texts of the list's rows (below its headers), as the list makes them. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Headers and footers count in `getCount` and in positions; with one header, five items
        // and no footer, `i` runs from 1 to 5.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** Texts of the visible TextViews under v, depth first. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped along with its whole subtree, so hidden texts never
        // show up in the results.
        if (v.getVisibility() != View.VISIBLE) return;
        // Subclasses of `TextView` such as buttons and edit fields are collected too, before any
        // children they have.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
