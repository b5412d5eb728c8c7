/*
 * Pages through a list of image resources. It inflates a new page view for each position the
 * ViewPager asks for and forwards any tap on a page to one listener.
 */
package com.dalbevik.goheng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalbevik.goheng.R;

import java.util.List;

/**
 * Describe: 首次启动的引导页Adapter，每页一张图片，点击任一页回调IFlashClickListener
 */
public class FlashVpAdapter extends PagerAdapter {

    private List<Integer> imgResIds;
    private LayoutInflater inflater;
    private IFlashClickListener flashClickListener;

    public FlashVpAdapter(List<Integer> imgResIds, LayoutInflater inflater, IFlashClickListener flashClickListener) {
        this.imgResIds = imgResIds;
        this.inflater = inflater;
        this.flashClickListener = flashClickListener;
    }

    @Override
    public int getCount() {
        return imgResIds == null ? 0 : imgResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_flash_vp, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.flash_vp_img);
        img.setImageResource(imgResIds.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then taps do nothing.
                if (flashClickListener != null) {
                    flashClickListener.onFlashClickListener();
                }
            }
        });
        // The page has to be added to the container here; destroyItem later removes the same view
        // object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface IFlashClickListener {
        void onFlashClickListener();
    }
}
