/*
 * Maps each city bean to its item view in convert, setting the tvCity text to the bean's city
 * name. The layout id and the list pass unchanged to CommonAdapter.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.SearchCityModel;
import com.dalbevik.goheng.utils.adapter.CommonAdapter;
import com.dalbevik.goheng.utils.adapter.ViewHolder;

import java.util.List;

public class SelectCityAdapter extends CommonAdapter<SearchCityModel.CitysBean> {

    public SelectCityAdapter(Context context, int layoutId, List<SearchCityModel.CitysBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SearchCityModel.CitysBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
