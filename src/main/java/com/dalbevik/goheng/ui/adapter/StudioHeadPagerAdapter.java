/*
 * Feeds a ViewPager of studio photos that seems endless: the page count is Integer.MAX_VALUE, and
 * each position maps onto the photo list by position modulo count. Each page is a new ImageView
 * that asks a Volley ImageLoader, using the cache from MyImageCache, for its photo while a loading
 * image is shown. Tapping a page opens ImagePagerActivity with every photo URL and the tapped
 * index.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.StudioBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.view.vp_img_view.ImagePagerActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StudioHeadPagerAdapter extends PagerAdapter{

    private List<StudioBean.AttachInfoEntity> list;
    private Context context;
    private RequestQueue requestQueue;
    /**
     * The number of photos to cycle through; it must be above zero and at most list.size(). For
     * example, with count 3, position 7 maps to index 1.
     */
    private int count;
    /**
     * Holds the full URL of every attachment, built once in the constructor so the full-screen
     * viewer receives the whole set.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public StudioHeadPagerAdapter( List<StudioBean.AttachInfoEntity> list, Context context,
                                   RequestQueue requestQueue, int count) {
        this.list = list;
        this.context = context;
        this.requestQueue = requestQueue;
        this.count = count;

        for(int i = 0; i < list.size(); i++){
            urls.add("http://api.example:8080/appProject/" + list.get(i).getAttach());
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, since instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.i("vp---->","destroyItem--" + position);
        LogUtil.i("vp---->","destroyItem--container--"+container.getChildCount());
        // Removes the view created for this position; the cast matches the ImageView that
        // instantiateItem returns.
        container.removeView((ImageView)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LogUtil.i("vp---->","instantiateItem--" + position);
        final ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //构建一个LayoutParams
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        // A new loader is created for each page, with its cache taken from
        // MyImageCache.getMyImageCache().
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener imageListener =
                ImageLoader.getImageListener(imageView,R.mipmap.studio_loading, R.mipmap.err);
        String url = "http://api.example:8080/appProject/" + list.get(position % count).getAttach();
        // Limits the decoded bitmap to 300 by 220 pixels for each page.
        imageLoader.get(url, imageListener, 300, 220);

        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                // Uses the same modulo index as the image URL, so the viewer opens on the tapped
                // photo.
                intent.putExtra("image_index", position % count);
                context.startActivity(intent);

            }
        });

        // The returned view is the key that isViewFromObject compares against.
        return imageView;
    }




}
