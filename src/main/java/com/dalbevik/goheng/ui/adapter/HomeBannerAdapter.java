/*
 * Pages banner images in an endless loop: getCount reports Integer.MAX_VALUE, and each page
 * position maps to a banner entry by position % count. instantiateItem creates an ImageView, loads
 * the entry's image from the server and adds the view to the pager container. destroyItem removes
 * the view again. Tapping a page opens GloabalWebActivity with that entry's link, if the link is
 * non-empty. count must be above zero and no larger than the list size.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.HomeBannerBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.activity.GloabalWebActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private Context context;
    private int count;
    private List<HomeBannerBean.RotationImgEntity> list;
    private RequestQueue requestQueue;

    public HomeBannerAdapter(List<HomeBannerBean.RotationImgEntity> list, Context context, RequestQueue requestQueue, int count) {
        this.list = list;
        this.context = context;
        this.requestQueue = requestQueue;
        this.count = count;

        // Copies each entry's link into urls in the same order as list, so the same index
        // addresses an entry and its link.
        for(int i=0; i<list.size(); i++) {
            urls.add(list.get(i).getUrl());
        }
    }

    /**
     * Field initializers run before the constructor body, so urls already exists when the loop
     * above fills it.
     */
    private ArrayList<String> urls = new ArrayList<String>();

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.i("vp---->", "destroyItem--" + position);
        LogUtil.i("vp---->", "destroyItem--container--" + container.getChildCount());
        container.removeView((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.i("vp---->", "instantiateItem--" + position);
        ImageView imageView = new ImageView(context);

        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener listener = imageLoader.getImageListener(imageView,
                R.mipmap.coachloading, R.mipmap.err);

        // For example, with count 3, page 7 maps to index 7 % 3 = 1, the second entry.
        final String url = "http://app.example:8080/project/" +
                list.get(position % count).getImg();
        imageLoader.get(url, listener, 300, 220);


        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when the page is tapped. A null or empty link does nothing.
                String url = urls.get(position % count);
                if(!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, GloabalWebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        });
        return imageView;
    }


}
