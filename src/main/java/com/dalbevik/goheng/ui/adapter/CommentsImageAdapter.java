/*
 * Backs a comment's image grid. Each cell takes one image name from the array, adds the server
 * path in front, and loads the result through Volley into an ImageView, with a loading placeholder
 * and an error image. The context must be an Activity owned by MyApplication, because the request
 * queue comes from it.
 */
package com.dalbevik.goheng.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.request.MyImageCache;

public class CommentsImageAdapter extends BaseAdapter {
    private String[] data;
    private LayoutInflater layoutInflater;
    private Context context;
    private RequestQueue requestQueue;

    public CommentsImageAdapter(Context context, String[] data) {
        this.data = data;
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        requestQueue = ((MyApplication) ((Activity) context).getApplication()).getmRequestQueue();
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the grid shows no cells.
        return null == data ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflates only when there is no view to reuse; in a reused cell the new request
            // replaces the old image.
            convertView = layoutInflater.inflate(R.layout.item_comments_image, null);
        }
        ImageView iv_comment_item = (ImageView) convertView.findViewById(R.id.iv_comment_item);
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(iv_comment_item,
                R.mipmap.studio_loading, R.mipmap.err);
        String url = "http://app.studio.example:8080/studioProject/" + data[position];
        // Asks for the image scaled to at most 140 by 140 pixels.
        imageLoader.get(url, imageListener, 140, 140);
        return convertView;
    }
}
