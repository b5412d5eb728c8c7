/*
 * Supplies the pages of a swipeable banner. getCount follows the size of the passed list, but
 * instantiateItem fills each page from fixed drawables chosen by position, not from the list
 * items. Each page is inflated fresh, added to the container and returned as its own key, so
 * isViewFromObject compares identity and destroyItem removes that same view. Taps on a page go to
 * the optional listener with the page position.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.MallListModel;

import java.util.List;

/**
 * Describe: mall界面的上面滑动条的Adapter
 */
public class MallVpAdapter extends PagerAdapter{

    private List<MallListModel.InfoBean> info;
    private Context context;
    private LayoutInflater inflater;
    private OnPageClickListener onPageClickListener;

    public MallVpAdapter(Context context, List<MallListModel.InfoBean> info,OnPageClickListener onPageClickListener) {
        this.context = context;
        this.info = info;
        inflater = LayoutInflater.from(context);
        this.onPageClickListener = onPageClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing.
        return info == null ? 0 : info.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so the layout root's own layout_ attributes from XML are not
        // applied.
        View view = inflater.inflate(R.layout.adapter_mall_vp, null);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.mall_vp_title_img);
        ImageView imgBg = (ImageView) view.findViewById(R.id.mall_vp_production_img);
        // Only positions 0 to 2 get images; any later page keeps whatever its layout defines.
        if (position == 0){
            imgTitle.setImageResource(R.drawable.p_mall_scale);
            imgBg.setImageResource(R.drawable.p_mall_scale_bg);
        }else if (position == 1){
            imgTitle.setImageResource(R.drawable.p_mall_qy);
            imgBg.setImageResource(R.drawable.p_mall_qy_bg1);
        }else if (position == 2){
            imgTitle.setImageResource(R.drawable.p_mall_js);
            imgBg.setImageResource(R.drawable.p_mall_js_bg);
        }
        // position is captured as final, so each page reports the index it was created for, even
        // after other pages are destroyed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPageClickListener != null){
                    onPageClickListener.onPageClick(position);
                }
            }
        });
        container.addView(view);//必须添加，否则无法展示
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so the cast always matches.
        container.removeView((View) object);
    }

    /**
     * Callback for taps on a banner page; it receives the zero-based page index.
     */
    public interface OnPageClickListener{
        void onPageClick(int position);
    }

}
