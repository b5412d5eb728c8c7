/*
 * Shows a strip of seven day tiles, a banner and a list of classes for the chosen day, as the View
 * of ClassContract. Tapping a tile stores its index in select, restyles the strip with showDate
 * and asks the presenter for that day; showData fills the list and the tile dates only when the
 * answer's position still equals select. Banner images come from the first answer and are kept in
 * imgs, so a recreated view reuses them. Tapping a class opens ClassDetailsActivity with its
 * activeId. setPresenter must run before onCreateView requests data.
 */
package com.dalbevik.goheng.business.frag_class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.adapter.ClassAdapter;
import com.dalbevik.goheng.business.classdetails.ClassDetailsActivity;
import com.dalbevik.goheng.model.ClassListModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.List;

/**
 * <pre>
 *     @desc :运动课的Fragment
 * </pre>
 */

public class ClassFragment extends Fragment implements ClassContract.View {

    public static final String TAG = "SportFragment";

    /**
     * Each day has four bound views: a week label, a day label, a date label and the tile layout
     * that takes the click. All are filled by ClassFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind.
     */
    @BindView(R.id.class_tv_saturday_week)
    TextView classTvSaturdayWeek;
    @BindView(R.id.class_tv_saturday_day)
    TextView classTvSaturdayDay;
    @BindView(R.id.class_tv_saturday_date)
    TextView classTvSaturdayDate;
    @BindView(R.id.class_ll_saturday_layout)
    LinearLayout classLlSaturdayLayout;
    @BindView(R.id.class_tv_sunday_week)
    TextView classTvSundayWeek;
    @BindView(R.id.class_tv_sunday_day)
    TextView classTvSundayDay;
    @BindView(R.id.class_tv_sunday_date)
    TextView classTvSundayDate;
    @BindView(R.id.class_ll_sunday_layout)
    LinearLayout classLlSundayLayout;
    @BindView(R.id.class_tv_monday_week)
    TextView classTvMondayWeek;
    @BindView(R.id.class_tv_monday_day)
    TextView classTvMondayDay;
    @BindView(R.id.class_tv_monday_date)
    TextView classTvMondayDate;
    @BindView(R.id.class_ll_monday_layout)
    LinearLayout classLlMondayLayout;
    @BindView(R.id.class_tv_tuesday_week)
    TextView classTvTuesdayWeek;
    @BindView(R.id.class_tv_tuesday_day)
    TextView classTvTuesdayDay;
    @BindView(R.id.class_tv_tuesday_date)
    TextView classTvTuesdayDate;
    @BindView(R.id.class_ll_tuesday_layout)
    LinearLayout classLlTuesdayLayout;
    @BindView(R.id.class_tv_wendnesday_week)
    TextView classTvWendnesdayWeek;
    @BindView(R.id.class_tv_wendnesday_day)
    TextView classTvWendnesdayDay;
    @BindView(R.id.class_tv_wendnesday_date)
    TextView classTvWendnesdayDate;
    @BindView(R.id.class_ll_wendnesday_layout)
    LinearLayout classLlWendnesdayLayout;
    @BindView(R.id.class_tv_thursday_week)
    TextView classTvThursdayWeek;
    @BindView(R.id.class_tv_thursday_day)
    TextView classTvThursdayDay;
    @BindView(R.id.class_tv_thursday_date)
    TextView classTvThursdayDate;
    @BindView(R.id.class_ll_thursday_layout)
    LinearLayout classLlThursdayLayout;
    @BindView(R.id.class_tv_friday_week)
    TextView classTvFridayWeek;
    @BindView(R.id.class_tv_friday_day)
    TextView classTvFridayDay;
    @BindView(R.id.class_tv_friday_date)
    TextView classTvFridayDate;
    @BindView(R.id.class_ll_friday_layout)
    LinearLayout classLlFridayLayout;
    /**
     * Shows the classes of the selected day. Its rows come from adapter, which showData replaces
     * on each matching answer.
     */
    @BindView(R.id.class_rv_lsit)
    RecyclerView classRvLsit;
    /**
     * The banner pager. Its images come from imgs through bannerAdapter.
     */
    @BindView(R.id.class_rpv_banner)
    RollPagerView classRpvBanner;

    /**
     * The host Activity, set in onAttach and cleared in onDetach. It is non-null between those
     * calls, which covers onCreateView and the click handlers.
     */
    private Activity context;

    /**
     * Keeps a reference to the presenter built in onCreateView. Calls to the presenter go through
     * presenter, which only setPresenter assigns.
     */
    private ClassPresenter mClassPresenter;
    private ClassContract.Presenter presenter;
    private ClassAdapter adapter;
    private ClassListModel.SevenDateBean sevenDateBean;
    /**
     * Index of the highlighted tile, 0 to 6, with 0 the Saturday tile. showDate takes select + 1,
     * and showData drops any answer whose position differs from it.
     */
    private int select = 0;//当前选中的天
    private BannerAdapter bannerAdapter;
    /**
     * Banner image list. It stays null until the first showData, then is reused for the life of
     * the fragment instance, across view recreation.
     */
    private List<String> imgs;


    /**
     * Creates the fragment with no arguments, because onCreateView loads everything itself.
     */
    public static ClassFragment newInstance() {
        ClassFragment fragment = new ClassFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        // Must run before any bound field is used. Every view field below is null until this call.
        ButterKnife.bind(this, view);
        // The presenter gets this view and the host Activity, which onAttach set before this
        // callback.
        mClassPresenter = new ClassPresenter(this, context);
        adapter = new ClassAdapter();
        classRvLsit.setLayoutManager(new LinearLayoutManager(context));
        classRvLsit.setAdapter(adapter);

        adapter.setItemClick(new ClassAdapter.onClassItemClick() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent(context, ClassDetailsActivity.class);
                // position indexes the adapter's current list, so the extra comes from the day
                // shown when the row was tapped.
                intent.putExtra("activeId", adapter.getModelList().get(position).getActiveId());
                context.startActivity(intent);
            }
        });

        // Resets the selection to Saturday on each view creation. The field survives when the view
        // is destroyed and rebuilt, and the new tiles start in their default look.
        select = 0;
        // Needs presenter set already. Otherwise this throws NullPointerException, because only
        // setPresenter assigns it.
        presenter.getData(0);
        // 1 is select + 1 for index 0, which highlights the Saturday tile and greys the other six.
        showDate(1);
        // Page dots are white for the current page and gray for the others.
        classRpvBanner.setHintView(new ColorPointHintView(getContext(), Color.WHITE, Color.GRAY));
        bannerAdapter = new BannerAdapter();
        classRpvBanner.setAdapter(bannerAdapter);
        // On a rebuilt view, imgs holds the images from an earlier answer. The new adapter gets
        // them here, because showData only loads images while imgs is null.
        if (imgs != null) {
            bannerAdapter.setImgs(imgs);
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be an Activity; any other Context throws ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the Activity.
        this.context = null;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {
    }


    /**
     * Receives the answer for the day index position.
     */
    @Override
    public void showData(ClassListModel classListModel,int position) {
        // An answer for a day that is no longer selected, for example after quick taps on two
        // tiles, does not replace the list or the dates.
        if (position==select){
            adapter.setModelList(classListModel.getList());
            initDate(classListModel.getSevenDate());
        }

        // Banner images are taken once, from whichever answer arrives first, whatever its
        // position.
        if (imgs==null) {
            imgs = classListModel.getImgs();
            bannerAdapter.setImgs(imgs);
        }
    }

    @Override
    public void showLoadDataError() {
        // Only logs. The list and tiles keep whatever showData last put there.
        LogUtil.d("ClassFragment showLoadDataError() 加载数据失败");
    }

    @Override
    public void toastInfo(String s) {
        // Uses getContext(), not the stored Activity, so it works from the fragment alone.
        ToastUtil.show(getContext(), s);
    }

    @Override
    public void setPresenter(ClassContract.Presenter presenter) {
        // The only place presenter is assigned; getData and the tile clicks depend on it.
        this.presenter = presenter;
    }

    /**
     * Every case follows the same order: set select, restyle the tiles, then request data. select
     * is updated before the request so the answer to that request passes the check in showData.
     */
    @OnClick({R.id.class_ll_saturday_layout, R.id.class_ll_sunday_layout, R.id.class_ll_monday_layout, R.id.class_ll_tuesday_layout, R.id.class_ll_wendnesday_layout, R.id.class_ll_thursday_layout, R.id.class_ll_friday_layout})
    public void onClick(View view) {
        // Example: tapping the Tuesday tile sets select to 3, calls showDate(4) to highlight
        // Tuesday, and requests day 3. An id outside these seven changes nothing.
        switch (view.getId()) {
            case R.id.class_ll_saturday_layout:
                select = 0;
                showDate(1);
                presenter.getData(0);
                break;
            case R.id.class_ll_sunday_layout:
                select = 1;
                showDate(2);
                presenter.getData(1);
                break;
            case R.id.class_ll_monday_layout:
                select = 2;
                showDate(3);
                presenter.getData(2);
                break;
            case R.id.class_ll_tuesday_layout:
                select = 3;
                showDate(4);
                presenter.getData(3);
                break;
            case R.id.class_ll_wendnesday_layout:
                select = 4;
                showDate(5);
                presenter.getData(4);
                break;
            case R.id.class_ll_thursday_layout:
                select = 5;
                showDate(6);
                presenter.getData(5);
                break;
            case R.id.class_ll_friday_layout:
                select = 6;
                showDate(7);
                presenter.getData(6);
                break;
        }
    }

    /**
     * time is select + 1, from 1 for the Saturday tile to 7 for the Friday tile. Every tile is
     * restyled on each call, so exactly one ends up highlighted, whatever was highlighted before.
     */
    private void showDate(int time) {
        if (time == 3) {
            chooseDate(classLlMondayLayout, classTvMondayWeek, classTvMondayDay, classTvMondayDate);
        } else {
            // The last argument picks one of two backgrounds for an unselected tile. Monday,
            // Wednesday, Friday and Saturday pass true; Tuesday, Thursday and Sunday pass false.
            closeDate(classLlMondayLayout, classTvMondayWeek, classTvMondayDay, classTvMondayDate, true);
        }

        if (time == 4) {
            chooseDate(classLlTuesdayLayout, classTvTuesdayWeek, classTvTuesdayDay, classTvTuesdayDate);
        } else {
            closeDate(classLlTuesdayLayout, classTvTuesdayWeek, classTvTuesdayDay, classTvTuesdayDate, false);
        }

        if (time == 5) {
            chooseDate(classLlWendnesdayLayout, classTvWendnesdayWeek, classTvWendnesdayDay, classTvWendnesdayDate);
        } else {
            closeDate(classLlWendnesdayLayout, classTvWendnesdayWeek, classTvWendnesdayDay, classTvWendnesdayDate, true);
        }

        if (time == 6) {
            chooseDate(classLlThursdayLayout, classTvThursdayWeek, classTvThursdayDay, classTvThursdayDate);
        } else {
            closeDate(classLlThursdayLayout, classTvThursdayWeek, classTvThursdayDay, classTvThursdayDate, false);
        }

        if (time == 7) {
            chooseDate(classLlFridayLayout, classTvFridayWeek, classTvFridayDay, classTvFridayDate);
        } else {
            closeDate(classLlFridayLayout, classTvFridayWeek, classTvFridayDay, classTvFridayDate, true);
        }

        if (time == 1) {
            chooseDate(classLlSaturdayLayout, classTvSaturdayWeek, classTvSaturdayDay, classTvSaturdayDate);
        } else {
            closeDate(classLlSaturdayLayout, classTvSaturdayWeek, classTvSaturdayDay, classTvSaturdayDate, true);
        }

        if (time == 2) {
            chooseDate(classLlSundayLayout, classTvSundayWeek, classTvSundayDay, classTvSundayDate);
        } else {
            closeDate(classLlSundayLayout, classTvSundayWeek, classTvSundayDay, classTvSundayDate, false);
        }
    }

    /**
     * Writes one day into each tile. Entry 0 of getValueN becomes the tile's day label through
     * convertWeek, and entry 1 becomes its date label with ':' swapped for '.', so "03:18" shows
     * as "03.18". getValue0 feeds Saturday and so on through getValue6 for Friday. Each list needs
     * at least two entries, or get(1) throws IndexOutOfBoundsException.
     */
    private void initDate(ClassListModel.SevenDateBean sevenDateBean) {
        //星期
        setDate(classTvSaturdayDay, classTvSaturdayDate, convertWeek(sevenDateBean.getValue0().get(0)), sevenDateBean.getValue0().get(1).replace(":", "."));
        setDate(classTvSundayDay, classTvSundayDate, convertWeek(sevenDateBean.getValue1().get(0)), sevenDateBean.getValue1().get(1).replace(":", "."));
        setDate(classTvMondayDay, classTvMondayDate, convertWeek(sevenDateBean.getValue2().get(0)), sevenDateBean.getValue2().get(1).replace(":", "."));
        setDate(classTvTuesdayDay, classTvTuesdayDate, convertWeek(sevenDateBean.getValue3().get(0)), sevenDateBean.getValue3().get(1).replace(":", "."));
        setDate(classTvWendnesdayDay, classTvWendnesdayDate, convertWeek(sevenDateBean.getValue4().get(0)), sevenDateBean.getValue4().get(1).replace(":", "."));
        setDate(classTvThursdayDay, classTvThursdayDate, convertWeek(sevenDateBean.getValue5().get(0)), sevenDateBean.getValue5().get(1).replace(":", "."));
        setDate(classTvFridayDay, classTvFridayDate, convertWeek(sevenDateBean.getValue6().get(0)), sevenDateBean.getValue6().get(1).replace(":", "."));

    }

    /**
     * Maps "1" to "6" to the Chinese numerals for one to six, and "7" to 日. Any other string
     * leaves the label empty, and a null number throws NullPointerException when the switch runs.
     */
    private String convertWeek(String number) {
        // Returned unchanged when no case matches.
        String week = "";
        switch (number) {
            case "1":
                week = "一";
                break;
            case "2":
                week = "二";
                break;
            case "3":
                week = "三";
                break;
            case "4":
                week = "四";
                break;
            case "5":
                week = "五";
                break;
            case "6":
                week = "六";
                break;
            case "7":
                week = "日";
                break;
        }

        return week;
    }

    /**
     * Sets only the day and date labels; the week labels are not changed.
     */
    private void setDate(TextView dayText, TextView dateText, String day, String date) {
        dayText.setText(day);
        dateText.setText(date);
    }

    /**
     * Marks a tile as selected. It gives the tile the selected background, colors both labels with
     * colorPrimary and shows the date.
     */
    private void chooseDate(LinearLayout dateLayout, TextView dateWeek, TextView dateDay, TextView dateNumber) {
        dateLayout.setBackgroundResource(R.drawable.p_date_bg3);
        dateWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
        dateDay.setTextColor(getResources().getColor(R.color.colorPrimary));
        dateNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses chooseDate for an unselected tile, and isDouble picks between p_date_bg1 and
     * p_date_bg2.
     */
    private void closeDate(LinearLayout dateLayout, TextView dateWeek, TextView dateDay, TextView dateNumber, boolean isDouble) {
        if (isDouble) {
            dateLayout.setBackgroundResource(R.drawable.p_date_bg1);
        } else {
            dateLayout.setBackgroundResource(R.drawable.p_date_bg2);
        }

        // Unselected labels use a fixed light grey, not a theme color.
        dateWeek.setTextColor(Color.parseColor("#f0f0f0"));
        dateDay.setTextColor(Color.parseColor("#f0f0f0"));
        // INVISIBLE, not GONE, keeps the date's space, so the tile keeps its size when selection
        // moves.
        dateNumber.setVisibility(View.INVISIBLE);
    }

}
