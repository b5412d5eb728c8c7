/*
 * Pages through a coach's attached images in a ViewPager that seems endless: getCount reports
 * Integer.MAX_VALUE and each page maps its position onto the real list with position % count. Each
 * page is a fresh ImageView loaded through Volley with a shared image cache. Tapping a page opens
 * ImagePagerActivity with every full URL and the tapped image's index. The count passed in must be
 * positive and no larger than the list size, or the modulo divides by zero or reads past the end.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CoachDetailBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.view.vp_img_view.ImagePagerActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CoachHeadPagerAdapter extends PagerAdapter {
    private Context context;
    private RequestQueue requestQueue;
    private List<CoachDetailBean.AttachInfoEntity> list;
    /**
     * Number of distinct images used as the wrap-around modulus; it comes from the caller and is
     * not checked against the list size.
     */
    private int count;
    /**
     * Full URLs built once in the constructor in list order, so the index sent on a tap lines up
     * with them.
     */
    private ArrayList<String> urls = new ArrayList();


    public CoachHeadPagerAdapter(List<CoachDetailBean.AttachInfoEntity> list, Context context, RequestQueue requestQueue, int count) {
        this.list = list;
        this.context = context;
        this.requestQueue = requestQueue;
        this.count = count;
        for (int i = 0; i < list.size(); i++) {
            urls.add("http://app.studio.example:8080/studioProject/" + list.get(i).getAttach());
        }
    }

    @Override
    public int getCount() {
        // A huge page count means swiping never reaches a last page; the image actually shown is
        // chosen by position % count.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, so matching is an identity check.
        return view ==object;
    }

    @Override
    public void destroyItem(ViewGroup vpg, int position, Object object) {
        LogUtil.i("vp---->","destroyItem--"+position);
        LogUtil.i("vp---->","destroyItem--container--"+vpg.getChildCount());
        // The key returned from instantiateItem is the ImageView, so it can be cast and removed
        // directly.
        vpg.removeView((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup vpg, final int position) {
        LogUtil.i("vp---->","instantiateItem--"+position);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        // A new ImageLoader is made for each page, but all of them share the request queue and the
        // MyImageCache cache, so a revisited image can come from memory.
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
                R.mipmap.coachloading, R.mipmap.err);
        // Example: with count 3, position 7 loads attachment 7 % 3 = 1.
        String url = "http://app.studio.example:8080/studioProject/" + list.get(position % count).getAttach();
        // Shows the loading image until the bitmap arrives, or the error image if the request
        // fails; the bitmap is scaled to at most 300 by 220 pixels.
        imageLoader.get(url, imageListener, 300, 220);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                // Sends the wrapped index, so position 7 with count 3 opens the gallery at image
                // 1.
                intent.putExtra("image_index", position % count);
                context.startActivity(intent);
            }
        });
        ((ViewPager) vpg).addView(imageView);
        return imageView;
    }
}
