/*
 * Search screen: the user types a query, taps a hot-search tag or picks a history entry, and the
 * activity forwards the query to its SearchContract.Presenter, then renders whatever the presenter
 * calls back with. The layout has two panels that swap visibility: an index panel with hot tags
 * and history, and a results panel with a horizontal coach row and a vertical studio list. Views
 * are bound first and adapters built next; only then is the presenter created, because its
 * constructor at once pushes stored history into the history adapter. Tapping a coach or studio
 * opens its details screen and passes the id as an intent extra.
 */
package com.dalbevik.goheng.business.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.SearchCoachAdapter;
import com.dalbevik.goheng.adapter.SearchHistoryAdapter;
import com.dalbevik.goheng.adapter.SportStudioAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.coachdetails.CoachDetailsActivity;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.model.SearchModel;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity extends BaseActivity implements SearchContract.View {

    /**
     * Set through setPresenter when the presenter is constructed near the end of onCreate; the
     * listeners below read it only when an event fires, by which point it is set.
     */
    private SearchContract.Presenter presenter;

    @BindView(R.id.search_sv_content)
    SearchView searchSvContent;

    @BindView(R.id.search_tg_tag)
    TagGroup searchTgTag;

    @BindView(R.id.search_rv_history)
    RecyclerView searchRvHistory;

    @BindView(R.id.search_ll_index)
    LinearLayout searchLlIndex;

    @BindView(R.id.search_rv_coach)
    RecyclerView searchRvCoach;

    @BindView(R.id.search_rv_studio)
    RecyclerView searchRvStudio;

    @BindView(R.id.search_ll_results)
    LinearLayout searchLlResults;

    @BindView(R.id.search_ll_coach)
    LinearLayout searchLlCoach;

    private SearchHistoryAdapter adapter;
    private SearchCoachAdapter coachAdapter;
    private SportStudioAdapter studioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setBaseBarDisplay(BarDisplay.NON);

        // Must run before any bound field is touched, since the @BindView fields stay null until
        // then.
        ButterKnife.bind(this);
        // 布局与旧版 ui/ 搜索页共用：隐藏旧版的标题栏和清除记录（其 searchClick 不在本页）
        findViewById(R.id.search_ll_title).setVisibility(View.GONE);
        findViewById(R.id.search_rl_clickdelete).setVisibility(View.GONE);

        searchSvContent.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.getData(query);
                // Returning false lets SearchView also run its default submit handling, as the
                // listener contract defines.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // All history rows share this listener, and the clicked view's tag carries the history
        // string; the delete icon removes that entry, and any other view only fills the search
        // box.
        adapter = new SearchHistoryAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.history_iv_del){
                    presenter.del((String) view.getTag());
                }else {
                    // Passing false places the text without submitting it, so no search runs until
                    // the user submits.
                    searchSvContent.setQuery((String) view.getTag(),false);
                }
            }
        });

        searchRvHistory.setLayoutManager(new LinearLayoutManager(this));
        searchRvHistory.setAdapter(adapter);

        coachAdapter = new SearchCoachAdapter(this);
        searchRvCoach.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchRvCoach.setAdapter(coachAdapter);
        coachAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchActivity.this, CoachDetailsActivity.class);
                // The clicked view's tag is an Integer position into the adapter's current bean
                // list, so it indexes the list most recently passed in by showData.
                intent.putExtra("coachId", coachAdapter.getBeanList().get((Integer) view.getTag()).getCoachId());
                startActivity(intent);
            }
        });

        studioAdapter = new SportStudioAdapter(this);
        searchRvStudio.setLayoutManager(new LinearLayoutManager(this));
        searchRvStudio.setAdapter(studioAdapter);
        studioAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchActivity.this, StudioDetailsActivity.class);
                // As with coaches, the tag is a position, here resolved through getItem.
                intent.putExtra("studioId", studioAdapter.getItem((Integer) view.getTag()).getStudioId());
                startActivity(intent);
            }
        });

        // Restyles the SearchView's inner text field, found by its framework resource name; if
        // that lookup finds nothing, textView is null and the styling is skipped.
        if (searchSvContent != null) {
            // 通过searchview获取内部的控件id
            int id = searchSvContent.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            // 获取到文本框
            TextView textView = (TextView) searchSvContent.findViewById(id);
            if (textView != null) {
                // 文字靠底部对齐
                textView.setGravity(Gravity.BOTTOM);
                //修改提示信息文字的颜色
                textView.setHintTextColor(Color.GRAY);
                //设置字体大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        // The constructor calls setPresenter, starts a location fix and loads history into the
        // adapter, so it has to come after the adapter setup above.
        new SearchPresenter(this, this);

        // Hot searches are stored as one comma-separated string, so for example "yoga,swim"
        // becomes two tags; tapping a tag searches at once without filling the search box.
        String hotSearch = SharedPreferencesUtil.getInstance().getString(SPKey.Hot_Search);
        searchTgTag.setTags(hotSearch.split(","));
        searchTgTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String str) {
                presenter.getData(str);
            }
        });

    }

    /**
     * Cancel closes the screen; delete clears every stored history entry through the presenter.
     */
    @OnClick({R.id.search_tv_cancel, R.id.search_tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv_cancel:
                finish();
                break;
            case R.id.search_tv_delete:
                presenter.delAll();
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String s) {
        ToastUtil.show(this, s);
    }

    @Override
    public void showData(SearchModel searchModel) {
        // The panels swap on whether any result came back: when both lists are null or empty, the
        // index panel returns. For example, zero coaches and two studios shows the results panel
        // with the coach row hidden.
        if (!checkList(searchModel.getStudioInfo()) && !checkList(searchModel.getCoachInfo())) {
            searchLlResults.setVisibility(View.GONE);
            searchLlIndex.setVisibility(View.VISIBLE);
        } else {
            searchLlResults.setVisibility(View.VISIBLE);
            searchLlIndex.setVisibility(View.GONE);
        }

        // An empty section is hidden rather than cleared, so its adapter keeps the previous list
        // while invisible.
        if (checkList(searchModel.getCoachInfo())) {
            searchLlCoach.setVisibility(View.VISIBLE);
            coachAdapter.setBeanList(searchModel.getCoachInfo());
        } else {
            searchLlCoach.setVisibility(View.GONE);
        }

        if (checkList(searchModel.getStudioInfo())) {
            searchRvStudio.setVisibility(View.VISIBLE);
            studioAdapter.setBeanList(searchModel.getStudioInfo());
        } else {
            searchRvStudio.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private boolean checkList(List list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void showHistory(List<String> strings) {
        // Called with null after delete-all and with the stored list otherwise.
        adapter.setStrings(strings);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
