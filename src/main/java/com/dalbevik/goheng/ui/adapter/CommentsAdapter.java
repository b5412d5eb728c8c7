/*
 * Renders comment rows for a list backed by BaseBaseAdapter. Each row shows the commenter's avatar
 * loaded through Volley, the name, date and coach rating, the text cut to 85 characters with a
 * "show all" view, and a grid of attached images. The grid gets its own CommentsImageAdapter built
 * from the comma-separated image names. Tapping a grid cell opens ImagePagerActivity over all of
 * that comment's images. The context must be an Activity whose application is MyApplication,
 * because the request queue is taken from it.
 */
package com.dalbevik.goheng.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CommentsBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.custom.CircleImageView;
import com.dalbevik.goheng.custom.MyGridView;
import com.dalbevik.goheng.ui.view.vp_img_view.ImagePagerActivity;

import java.util.ArrayList;

public class CommentsAdapter extends BaseBaseAdapter<CommentsBean.CommentsEntity> {
    /**
     * One list shared by all rows; it is cleared and refilled on each tap, so it holds only the
     * tapped comment's URLs.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private RequestQueue requestQueue;

    public CommentsAdapter(Context context) {
        super(context);
        // The casts assume an Activity context hosted by MyApplication; any other context throws
        // ClassCastException.
        requestQueue = ((MyApplication) ((Activity) context).getApplication()).getmRequestQueue();
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // View holder reuse: a new row is inflated and its children are looked up once, and later
        // reuses fetch them from the tag.
        if (null == view) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_comments_list, null);
            viewHolder.civ_comment_head = (CircleImageView) view.findViewById(R.id.civ_comment_head);
            viewHolder.tv_comment_name = (TextView) view.findViewById(R.id.tv_comment_name);
            viewHolder.tv_comment_date = (TextView) view.findViewById(R.id.tv_comment_date);
            viewHolder.rb_comment_coach = (RatingBar) view.findViewById(R.id.rb_comment_coach);
            viewHolder.tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
            viewHolder.tv_comment_all = (TextView) view.findViewById(R.id.tv_comment_all);
            viewHolder.mgv_comment_image = (MyGridView) view.findViewById(R.id.mgv_comment_image);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CommentsBean.CommentsEntity bean = getItem(i);


        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(viewHolder.civ_comment_head,
                R.mipmap.studio_loading, R.mipmap.err);
        String url = "http://app.studio.example:8080/studioProject/" + bean.getImage();
        // Requests the avatar scaled to at most 121 by 121 pixels, showing a loading image first
        // and an error image on failure.
        imageLoader.get(url, imageListener, 121, 121);
        viewHolder.tv_comment_name.setText(bean.getNickName());
        viewHolder.tv_comment_date.setText(bean.getCreateDate());
        // The score arrives as a string; text that is not a number makes parseFloat throw
        // NumberFormatException.
        float rating = Float.parseFloat(bean.getCoachScore());
        viewHolder.rb_comment_coach.setRating(rating);
        String text = bean.getUserOpinion();
        // Texts longer than 85 characters are cut to the first 85 plus "..." and the "all" view is
        // shown. Shorter texts hide it, so a reused row does not keep it visible. Example: a
        // 100-character text shows 85 characters and the ellipsis.
        if (text.length() > 85) {
            text = text.substring(0, 85) + "...";
            viewHolder.tv_comment_all.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_comment_all.setVisibility(View.GONE);
        }
        viewHolder.tv_comment_content.setText(text);

        // An empty image string gives no cells, since splitting it would return one empty name.
        // Example: "a.jpg,b.jpg" gives two cells.
        final String[] data = bean.getImgArr().isEmpty() ? new String[0] : bean.getImgArr().split(",");
        // A fresh grid adapter is made on every bind, so a reused row shows this comment's images
        // rather than the previous ones.
        CommentsImageAdapter commentsImage = new CommentsImageAdapter(context, data);
        viewHolder.mgv_comment_image.setAdapter(commentsImage);
        commentsImage.notifyDataSetChanged();
        // The listener captures this bind's data array, so it opens this comment's images, and the
        // listener is replaced when the row is rebound.
        viewHolder.mgv_comment_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                urls.clear();
                for (String str : data) {
                    urls.add("http://app.studio.example:8080/studioProject/" + str);
                }
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                // The grid has one cell per entry, so the position is always below data.length and
                // the modulo leaves it unchanged.
                intent.putExtra("image_index", position % data.length);
                context.startActivity(intent);

            }
        });
        return view;

    }

    /**
     * Holds one row's child views and is stored as the row's tag.
     */
    private static class ViewHolder {
        private CircleImageView civ_comment_head;
        private TextView tv_comment_name;
        private TextView tv_comment_date;
        private RatingBar rb_comment_coach;
        private TextView tv_comment_content;
        private TextView tv_comment_all;
        private MyGridView mgv_comment_image;
    }
}
