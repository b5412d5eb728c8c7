/*
 * Shows one comment in full, using the CommentsEntity passed under "entity". It loads the avatar
 * through a Volley ImageLoader backed by MyImageCache and fills the name, date, text and coach
 * score. The attached image paths go to a grid, and tapping a grid cell opens ImagePagerActivity
 * with every image URL and the tapped index. If the intent has no entity, the views stay as the
 * layout defines them.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CommentsBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.adapter.CommentsImageAdapter;
import com.dalbevik.goheng.custom.CircleImageView;
import com.dalbevik.goheng.custom.MyGridView;
import com.dalbevik.goheng.ui.view.vp_img_view.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 评论详情页面
 */
public class CommentsDatailActivity extends BaseActivity {

    private CircleImageView civ_comment_head;
    private TextView tv_comment_name;
    private TextView tv_comment_date;
    private TextView tv_comment_content;
    private RatingBar rb_comment_coach;
    private RequestQueue requestQueue;
    private MyGridView mgv_comment_image;
    /**
     * Holds the full image URLs for the pager. It is rebuilt on every grid tap.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_datail);
        setBaseBarContentVisiblity(1,1,0);
        setMyTitle("点评详情");

        initView();
    }

    private void initView() {
        // The ImageLoader below uses the application's shared queue for the avatar download.
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        civ_comment_head = (CircleImageView) findViewById(R.id.civ_comment_head);
        tv_comment_name = (TextView) findViewById(R.id.tv_comment_name);
        tv_comment_date = (TextView) findViewById(R.id.tv_comment_date);
        tv_comment_content = (TextView) findViewById(R.id.tv_comment_content);
        rb_comment_coach = (RatingBar) findViewById(R.id.rb_comment_coach);
        mgv_comment_image = (MyGridView) findViewById(R.id.mgv_comment_image);

        Intent intent = getIntent();
        CommentsBean.CommentsEntity entity = null;
        if (intent != null) {
            entity = (CommentsBean.CommentsEntity) intent.getSerializableExtra("entity");
        }

        if (entity != null) {
            // A new loader is made each time the screen is filled. Decoded bitmaps are shared
            // through the MyImageCache singleton.
            ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
            // studio_loading shows while the avatar downloads, and err replaces it if the load
            // fails.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(civ_comment_head, R.mipmap.studio_loading, R.mipmap.err);

            // The entity holds a path relative to the server base, so the base is prefixed here.
            String url = "http://app.fitness.example:8080/appProject/" + entity.getImage();

            // The 121 by 121 values are the maximum width and height passed to ImageLoader.get,
            // which scales the bitmap to fit within them.
            imageLoader.get(url, imageListener, 121, 121);
            tv_comment_name.setText(entity.getNickName());
            tv_comment_date.setText(entity.getCreateDate());
            tv_comment_content.setText(entity.getUserOpinion());
            // coachScore must be a numeric string. For example, "4.5" shows four and a half stars;
            // a non-numeric value makes parseFloat throw.
            float rating = Float.parseFloat(entity.getCoachScore());
            rb_comment_coach.setRating(rating);

           // imgArr is a comma-separated list of paths, so "a.jpg,b.jpg" yields two entries. The
           // empty check matters because "".split(",") returns one empty element, which would show
           // a broken cell.
           final String[] data = entity.getImgArr().isEmpty() ? new String[0] : entity.getImgArr().split(",");
            CommentsImageAdapter adapter = new CommentsImageAdapter(CommentsDatailActivity.this,data );
            mgv_comment_image.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            mgv_comment_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clearing first keeps repeated taps from appending the same URLs again.
                    urls.clear();
                    for (String imagePath : data) {
                        urls.add("http://app.fitness.example:8080/appProject/" + imagePath);
                    }
                    Intent intent = new Intent(CommentsDatailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    // The modulo keeps the start index within 0 to length-1. For example, tapping
                    // the third cell of three images sends 2.
                    intent.putExtra("image_index", position % data.length);
                    startActivity(intent);
                }
            });
        }
    }
}
