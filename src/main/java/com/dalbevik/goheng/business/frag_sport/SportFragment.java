/*
 * Builds the sport screen: after inflating and binding the layout, it creates its presenter, which
 * starts a banner-image request right away and later hands the images to the banner adapter
 * through setData. A four-page view pager holds three SportStudioFragment pages, numbered 0 to 2,
 * and a SportCoachFragment page at index 3. Two radio groups choose the page: one in the
 * navigation bar and one in the title area. The app bar offset listener decides which group is
 * showing, and each group's listener acts only in its own visibility state, mirroring its choice
 * into the other group. The QR-code icon and the search field open their own activities.
 */
package com.dalbevik.goheng.business.frag_sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.adapter.FragmentViewPageAdapter;
import com.dalbevik.goheng.business.frag_sport_coach.SportCoachFragment;
import com.dalbevik.goheng.business.frag_sport_studio.SportStudioFragment;
import com.dalbevik.goheng.business.search.SearchActivity;
import com.dalbevik.goheng.custom.CustomViewPager;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.zxing.android.CaptureActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

public class SportFragment extends Fragment implements SportContract.View {

    public static final String TAG = SportFragment.class.getSimpleName();

    /**
     * Host activity captured in onAttach and cleared in onDetach; it is the context for the
     * QR-code intent in onClick.
     */
    private Activity mContext;

    public static SportFragment newInstance() {
        SportFragment fragment = new SportFragment();
        return fragment;
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind; the listeners map the fitness, badminton, basketball and coach buttons of
     * each group to pager pages 0, 1, 2 and 3.
     */
    @BindView(R.id.sport_apl_appbar)
    AppBarLayout sportAplAppbar;
    @BindView(R.id.sport_vp_viewpage)
    CustomViewPager sportVpViewpage;
    @BindView(R.id.sport_rb_nav_fitness)
    RadioButton sportRbNavFitness;
    @BindView(R.id.sport_rb_nav_badminton)
    RadioButton sportRbNavBadminton;
    @BindView(R.id.sport_rb_nav_basketball)
    RadioButton sportRbNavBasketball;
    @BindView(R.id.sport_rb_nav_coach)
    RadioButton sportRbNavCoach;
    @BindView(R.id.sport_rg_nav)
    RadioGroup sportRgNav;
    @BindView(R.id.sport_rb_title_fitness)
    RadioButton sportRbTitleFitness;
    @BindView(R.id.sport_rb_title_coach)
    RadioButton sportRbTitleCoach;
    @BindView(R.id.sport_rb_title_basketball)
    RadioButton sportRbTitleBasketball;
    @BindView(R.id.sport_rb_title_badminton)
    RadioButton sportRbTitleBadminton;
    @BindView(R.id.sport_ctl_title)
    CollapsingToolbarLayout sportCtlTitle;
    @BindView(R.id.sport_rg_title)
    RadioGroup sportRgTitle;
    @BindView(R.id.sport_v_view)
    View sportVView;
    @BindView(R.id.sport_rpv_banner)
    RollPagerView sportRpvBanner;
    @BindView(R.id.sport_tb_toolbar)
    Toolbar sportTbToolbar;

    private FragmentViewPageAdapter pageAdapter;
    /**
     * Created in onCreateView and refilled by setData whenever the presenter delivers banner
     * images.
     */
    private BannerAdapter bannerAdapter;

    /**
     * Assigned through setPresenter, which the presenter's constructor calls.
     */
    private SportContract.Presenter mSportPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        // Binding must come first, because every later step in this method reads the bound view
        // fields.
        ButterKnife.bind(this,view);

        // The constructor registers itself through setPresenter and starts the request. The reply
        // is observed on the main thread, so it runs after this method returns, by the time
        // bannerAdapter below is assigned.
        new SportPresenter(this);

        // Listeners go on before the initial setChecked calls at the end, so those calls pass
        // through the same mirroring logic as user taps.
        setListener();

        pageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // i = 0, 1, 2 gives studio pages built with that index, and i = 3 gives the coach page;
        // this order must match the page numbers used in both radio listeners.
        for (int i=0;i<4;i++){
            if (i == 3){
                fragments.add(new SportCoachFragment());
            }else {
                fragments.add(SportStudioFragment.newInstance(i));
            }
        }
        pageAdapter.setFragments(fragments);
        sportVpViewpage.setScanScroll(false);
        sportVpViewpage.setAdapter(pageAdapter);

        sportRpvBanner.setHintView(new ColorPointHintView(getContext(), Color.WHITE, Color.GRAY));
        bannerAdapter = new BannerAdapter();
        sportRpvBanner.setAdapter(bannerAdapter);

        // Starts both groups on fitness; whichever group's listener is active selects page 0,
        // which is already the current page.
        sportRbNavFitness.setChecked(true);
        sportRbTitleFitness.setChecked(true);

        return view;
    }

    private void setListener() {

        // The offset is 0 when the bar is fully expanded and grows negative as it collapses, down
        // to minus the total scroll range.
        sportAplAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Example: with a scroll range of 600 and a toolbar height of 150, an offset of
                // -450 or beyond hides sportVView and shows the title group; an offset of -300
                // does the reverse.
                if (Math.abs(i) >= (appBarLayout.getTotalScrollRange() - sportTbToolbar.getHeight())){
                    // The visibility checks make the swap happen once, on crossing the threshold,
                    // rather than on every scroll step.
                    if (sportVView.getVisibility() == View.VISIBLE){
                        sportVView.setVisibility(View.GONE);
                        sportRgTitle.setVisibility(View.VISIBLE);
                    }
                }else if (Math.abs(i) <= (appBarLayout.getTotalScrollRange() - sportTbToolbar.getHeight())){
                    if (sportVView.getVisibility() == View.GONE){
                        sportVView.setVisibility(View.VISIBLE);
                        sportRgTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Acts only while the title group is visible. Checking the matching nav button fires the
        // nav listener, which does nothing because it requires the title group to be gone, so the
        // two groups cannot keep re-triggering each other.
        sportRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (sportRgTitle.getVisibility() == View.VISIBLE) {
                    switch (i) {
                        case R.id.sport_rb_title_fitness:
                            sportVpViewpage.setCurrentItem(0);
                            sportRbNavFitness.setChecked(true);
                            break;
                        case R.id.sport_rb_title_badminton:
                            sportVpViewpage.setCurrentItem(1);
                            sportRbNavBadminton.setChecked(true);
                            break;
                        case R.id.sport_rb_title_basketball:
                            sportVpViewpage.setCurrentItem(2);
                            sportRbNavBasketball.setChecked(true);
                            break;
                        case R.id.sport_rb_title_coach:
                            sportVpViewpage.setCurrentItem(3);
                            sportRbNavCoach.setChecked(true);
                            break;
                    }
                }
            }
        });
        // Mirror of the title listener: it acts only while the title group is gone, and the title
        // button it checks is then ignored by the title listener.
        sportRgNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (sportRgTitle.getVisibility() == View.GONE) {
                    switch (i) {
                        case R.id.sport_rb_nav_fitness:
                            sportVpViewpage.setCurrentItem(0);
                            sportRbTitleFitness.setChecked(true);
                            break;
                        case R.id.sport_rb_nav_badminton:
                            sportVpViewpage.setCurrentItem(1);
                            sportRbTitleBadminton.setChecked(true);
                            break;
                        case R.id.sport_rb_nav_basketball:
                            sportVpViewpage.setCurrentItem(2);
                            sportRbTitleBasketball.setChecked(true);
                            break;
                        case R.id.sport_rb_nav_coach:
                            sportVpViewpage.setCurrentItem(3);
                            sportRbTitleCoach.setChecked(true);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void setData(List<String> imgs) {
        // Replaces the banner's images with the list from the presenter's response.
        bannerAdapter.setImgs(imgs);
    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void setPresenter(SportContract.Presenter presenter) {
        mSportPresenter = presenter;
    }

    /**
     * Called through the binding class's debouncing click listeners on the two views named here.
     */
    @OnClick({R.id.sport_iv_code, R.id.sport_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sport_iv_code://  二维码
                // Relies on mContext, which is set only between onAttach and onDetach.
                startActivity(new Intent(mContext, CaptureActivity.class));
                break;
            case R.id.sport_tv_search://  跳转搜索
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }
}
