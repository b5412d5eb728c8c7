/*
 * Shows a full-screen city picker. It first lists recently searched cities read from
 * SharedPreferences, replaces them with server results when the user submits a query, and reports
 * the tapped city's name to an OnSelectCityListener before dismissing. onCreateDialog calls
 * InitView and then InitData, and this order matters: InitData sets the adapter on the
 * RecyclerView that InitView found. mBodyDatas is the one list shared by the adapter, the
 * recent-city loading and the search callback, which each change it in place and then notify the
 * adapter. The running search request is held in mSearchSubscription and cancelled when the view
 * is destroyed.
 */
package com.dalbevik.goheng.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.SelectCityAdapter;
import com.dalbevik.goheng.model.SearchCityModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.SearchApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.adapter.OnItemClickListener;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择城市对话框
 */

public class SearchCityDialogFragment extends DialogFragment {
    /**
     * Set by either onAttach overload and cleared in onDetach. It is used for the layout manager,
     * the adapter and toasts.
     */
    private Context mContext;

    private View vHeaderBack;
    private SearchView mSearchCity;
    private RecyclerView rvCityList;

    private OnSelectCityListener onSelectCityListener;
    private List<SearchCityModel.CitysBean> mBodyDatas;
    private SelectCityAdapter mAdapter;
    /**
     * The latest search request. onDestroyView unsubscribes it so a late response does not touch
     * the list after the view is gone.
     */
    private Subscription mSearchSubscription;

    public OnSelectCityListener getOnSelectCityListener() {
        return onSelectCityListener;
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    public static SearchCityDialogFragment newInstance(OnSelectCityListener listener) {
        SearchCityDialogFragment f = new SearchCityDialogFragment();
        f.setOnSelectCityListener(listener);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
    }

    /**
     * 对话框创建
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.CustemDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_city);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions makes the dialog cover the whole window whatever its
        // gravity.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        InitView(dialog);
        InitData();
        return dialog;
    }

    private void InitView(Dialog dialog) {
        vHeaderBack = (View) dialog.findViewById(R.id.vHeaderBack);
        mSearchCity = (SearchView) dialog.findViewById(R.id.mSearchCity);
        rvCityList = (RecyclerView) dialog.findViewById(R.id.rvCityList);

        vHeaderBack.setOnClickListener(onClickListener);

        rvCityList.setLayoutManager(new LinearLayoutManager(mContext));

        // 调整 searchview 输入框的对齐、提示文字颜色和字号
        if (mSearchCity != null) {
            // Looks up the platform id of the SearchView's inner text field by name. If that
            // lookup finds no view, the styling is skipped.
            int id = mSearchCity.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) mSearchCity.findViewById(id);
            if (textView != null) {
                textView.setGravity(Gravity.BOTTOM);
                textView.setHintTextColor(Color.GRAY);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        mSearchCity.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                getSearchResult(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void InitData() {
        mBodyDatas = new ArrayList<>();
        mAdapter = new SelectCityAdapter(mContext, R.layout.activity_select_city_select_city, mBodyDatas);
        rvCityList.setAdapter(mAdapter);

        // 历史搜索城市
        int recentCityCount = SharedPreferencesUtil.getInstance().getInt("recentCityCount");
        // Reads recentCity keys from recentCityCount downward, wrapping from 0 back to 2. It stops
        // at the first empty entry or when it comes round to the starting index. For example, with
        // recentCityCount = 1 it reads recentCity1, recentCity0 and recentCity2, then i is 1 again
        // and the loop ends.
        for (int i = recentCityCount; ; ) {
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("recentCity" + i))) {
                SearchCityModel.CitysBean bean = new SearchCityModel.CitysBean();
                bean.setCity(SharedPreferencesUtil.getInstance().getString("recentCity" + i));
                mBodyDatas.add(bean);
            } else {
                break;
            }

            if (--i < 0) {
                i = 2;
            }
            if (i == recentCityCount) {
                break;
            }
        }
        // One notify after the loop redraws all the loaded recent cities at once.
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new OnItemClickListener<SearchCityModel.CitysBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SearchCityModel.CitysBean o, int position) {
                // If onSelectCityListener is set, the city is reported before the dialog closes.
                if (onSelectCityListener != null) {
                    onSelectCityListener.onResultCity(o.getCity());
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SearchCityModel.CitysBean o, int position) {
                return false;
            }
        });
    }

    private void getSearchResult(String query) {
        // Search results replace the whole list, including recent cities. The list is cleared
        // at once and redrawn again when a response arrives.
        mBodyDatas.clear();
        mAdapter.notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<>();
        // The request map carries type 6 and the query as cityName. RequestUtil turns the map into
        // the single parameter string that SearchCity takes.
        map.put("type", 6);
        map.put("cityName", query);
        String paramString = RequestUtil.getParamString(map);

        SearchApi searchApi = NetWorkMaster.getSearchApi();
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // onSuccess can change mBodyDatas and notify the adapter directly.
        mSearchSubscription = searchApi.SearchCity(paramString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseMaster<SearchCityModel>() {
            @Override
            public void onSuccess(SearchCityModel searchCityModel) {
                // Results are appended to the list that getSearchResult emptied when the search
                // started.
                mBodyDatas.addAll(searchCityModel.getCitys());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showToast(String msg) {
                // Error messages passed on by ResponseMaster are shown as a toast using mContext.
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * Receives only the city name of the tapped row, whether it came from the history or from a
     * search.
     */
    public interface OnSelectCityListener {
        void onResultCity(String city);
    }

    // 监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.vHeaderBack:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    };
}
