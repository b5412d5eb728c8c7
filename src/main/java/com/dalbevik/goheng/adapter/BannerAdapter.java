/*
 * Supplies the pages of a rolling banner as ImageViews. Each page loads the image path at its
 * position, prefixed with a fixed server base address, and stretches it with FIT_XY. When there
 * are no paths, a single page shows the default drawable.
 */
package com.dalbevik.goheng.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

/**
 * 页面描述：BannerAdapter
 */
public class BannerAdapter extends StaticPagerAdapter {
    private List<String> imgs;

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (imgs != null && imgs.size() > 0) {
            ImgLoadUtil.loadImg(container.getContext(), "http://img.example:9997/" + imgs.get(position), imageView);
        } else {
            ImgLoadUtil.loadImgRes(container.getContext(), R.drawable.def_studio, imageView);
        }
        return imageView;
    }

    @Override
    public int getCount() {
        // The count falls back to 1 so the banner always keeps one placeholder page. A null or
        // empty list gives 1, and three paths give 3.
        return imgs != null && imgs.size() > 0 ? imgs.size() : 1;
    }
}
