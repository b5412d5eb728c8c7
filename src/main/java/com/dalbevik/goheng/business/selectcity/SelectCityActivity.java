/*
 * Lets the user pick a city, either from a fixed list of hot cities in a RecyclerView or through a
 * search dialog, and returns the choice to the caller. Both paths end in onResultCity. It records
 * the city in a three-slot ring of recent cities in shared preferences, sets RESULT_OK with the
 * "city" extra, and finishes. The views exist only after ButterKnife.bind, so the list setup in
 * onCreate must come after it.
 */
package com.dalbevik.goheng.business.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.SelectCityAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.dialog.SearchCityDialogFragment;
import com.dalbevik.goheng.model.CityTopHeaderModel;
import com.dalbevik.goheng.model.SearchCityModel;
import com.dalbevik.goheng.utils.adapter.OnItemClickListener;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：热门城市列表，或点搜索框搜索城市。选中的城市以 "city" 返回给调用页面
 */
public class SelectCityActivity extends BaseActivity implements SearchCityDialogFragment.OnSelectCityListener {

    /**
     * 热门城市（与 AppUtils.CityToCode 支持的城市一致）
     */
    private static final String[] HOT_CITYS = {"深圳市", "广州市", "上海市", "北京市", "杭州市"};

    @BindView(R.id.select_city_tv_header)
    TextView selectCityTvHeader;
    @BindView(R.id.select_city_rv_list)
    RecyclerView selectCityRvList;

    private List<SearchCityModel.CitysBean> mDatas = new ArrayList<>();
    private SelectCityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setBaseBarDisplay(BarDisplay.LM);
        setMidTxt("选择城市");
        ButterKnife.bind(this);

        selectCityTvHeader.setText(new CityTopHeaderModel("热门城市").getTxt());
        // Each hot city becomes a CitysBean with only its city name set. The order of HOT_CITYS is
        // the order shown.
        for (String city : HOT_CITYS) {
            SearchCityModel.CitysBean bean = new SearchCityModel.CitysBean();
            bean.setCity(city);
            mDatas.add(bean);
        }
        selectCityRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectCityAdapter(this, R.layout.activity_select_city_select_city, mDatas);
        selectCityRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<SearchCityModel.CitysBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SearchCityModel.CitysBean o, int position) {
                // A tap returns the tapped city at once; long presses are not consumed.
                onResultCity(o.getCity());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SearchCityModel.CitysBean o, int position) {
                return false;
            }
        });
    }

    //搜索城市
    @OnClick(R.id.select_city_ll_search)
    public void onClick() {
        // The activity passes itself as the listener, so a city chosen in the dialog also arrives
        // in onResultCity.
        SearchCityDialogFragment.newInstance(this).show(getFragmentManager(), "searchCity");
    }

    @Override
    public void onResultCity(String city) {
        // Reached from both the list click and the search dialog. The caller reads the choice from
        // the "city" extra.
        saveRecentCity(city);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 最近访问城市：最多三个，recentCityCount 指向最近一个（SearchCityDialogFragment 从它开始倒序读取）
     */
    private void saveRecentCity(String city) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The pointer steps through slots 0, 1 and 2. A stored count of 2 gives (2 + 1) % 3 = 0,
        // so recentCity0, the oldest entry, is overwritten. Choosing the same city twice fills two
        // slots, because nothing checks for duplicates.
        int count = (sp.getInt("recentCityCount") + 1) % 3;
        sp.getSp().edit().putInt("recentCityCount", count).apply();
        sp.putString("recentCity" + count, city);
    }
}
