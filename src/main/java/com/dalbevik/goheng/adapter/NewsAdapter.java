/*
 * Shows news items in a RecyclerView with four row layouts, picked by how many images an item has:
 * none, one, two, or three and more. getItemViewType maps the image count to a type, and
 * onCreateViewHolder inflates the matching layout and holder subclass. onBindViewHolder fills the
 * shared title, time and view count, then loads one to three images into that holder's image
 * views. Clicks on any row go through the base holder to the listener set with
 * setOnItemClickListener.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.NewsModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Held by reference from the constructor; getItemCount treats null or empty as zero rows.
     */
    private List<NewsModel.InfoBean> listData;

    /**
     * Each type value equals the number of images shown, capped at 3.
     */
    private static final int TYPE_ITEM0 = 0;
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_ITEM2 = 2;
    private static final int TYPE_ITEM3 = 3;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public NewsAdapter(List<NewsModel.InfoBean> listData, Context context) {
        this.listData = listData;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType only returns 0 to 3, so one branch below always assigns item.
        Item item = null;
        if (viewType == TYPE_ITEM0) {
            view = mLayoutInflater.inflate(R.layout.news_img_0, parent, false);
            item = new Item0(view);
        } else if (viewType == TYPE_ITEM1) {
            view = mLayoutInflater.inflate(R.layout.news_img_1, parent, false);
            item = new Item1(view);
        } else if (viewType == TYPE_ITEM2) {
            view = mLayoutInflater.inflate(R.layout.news_img_2, parent, false);
            item = new Item2(view);
        } else if (viewType == TYPE_ITEM3) {
            view = mLayoutInflater.inflate(R.layout.news_img_3, parent, false);
            item = new Item3(view);
        }
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this position's view type, so the cast to Item and the
        // subclass checks below agree with the item's image count.
        NewsModel.InfoBean infoBean = listData.get(position);
        Item item = (Item) holder;
        item.titleTv.setText(infoBean.getInfoTitle());
        item.timeTv.setText(infoBean.getBeforeDate());
        // Appending "" turns the view count into a String for setText.
        item.browseTv.setText(infoBean.getLookNum() + "");
        // Item0 rows are text-only and have no image views.
        if (holder instanceof Item0) {
            // no images to load
        } else if (holder instanceof Item1) {
            Item1 item1 = (Item1) holder;
            // Each image path from the item is appended to a fixed server prefix before loading.
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(0),
                    item1.img1,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
        } else if (holder instanceof Item2) {
            Item2 item2 = (Item2) holder;
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(0),
                    item2.img1,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(1),
                    item2.img2,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
        } else if (holder instanceof Item3) {
            // Items with three or more images load only the first three paths; any further paths
            // are not shown.
            Item3 item3 = (Item3) holder;
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(0),
                    item3.img1,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(1),
                    item3.img2,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
            ImgLoadUtil.loadImg(context,
                    "http://app.example:9997/" + infoBean.getImgInfo().get(2),
                    item3.img3,
                    R.mipmap.ic_launcher,
                    R.drawable.p_my_bg);
        }
    }

    @Override
    public int getItemCount() {
        // Behaves the same as a plain null check, since an empty list already has size zero.
        return listData != null && listData.size() > 0 ? listData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;

        // A null item or a null image list falls back to type 0, the text-only layout. For
        // example, an item with 5 paths has size 5, which is at least 3, so it gets type 3.
        NewsModel.InfoBean infoBean = listData.get(position);
        if (infoBean != null) {
            if (infoBean.getImgInfo() != null) {
                List<String> imgstr = infoBean.getImgInfo();
                int size = imgstr.size();
                if (size == 0) {
                    count = 0;
                } else if (size == 1) {
                    count = 1;
                } else if (size == 2) {
                    count = 2;
                } else if (size >= 3) {
                    count = 3;
                }
            }
        }
        return count;
    }

    /**
     * Base holder that finds the three text views shared by every layout and handles clicks on the
     * whole row itself. It is an inner class so it can reach the adapter's listener field.
     */
    class Item extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        TextView timeTv;
        TextView browseTv;

        public Item(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_title);
            timeTv = (TextView) itemView.findViewById(R.id.news_time);
            browseTv = (TextView) itemView.findViewById(R.id.news_browse);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // Logs the holder's layout, legacy, adapter and old positions side by side before
                // reporting getPosition() to the listener.
                LogUtil.d("getLayoutPosition:" + getLayoutPosition() + "--getPosition:" + getPosition() + "--getAdapterPosition:" + getAdapterPosition() + "--getOldPosition:" + getOldPosition());
                onRecyclerItemClickListener.onRecyclerItemClick(v, getPosition());
            }
        }
    }

    /**
     * Text-only row that needs nothing beyond the base views.
     */
    class Item0 extends Item {
        public Item0(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each image subclass looks up as many image views as its layout shows, using the shared ids
     * news_img1 to news_img3.
     */
    class Item1 extends Item {
        ImageView img1;

        public Item1(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.news_img1);
        }
    }

    class Item2 extends Item {
        ImageView img1;
        ImageView img2;

        public Item2(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.news_img1);
            img2 = (ImageView) itemView.findViewById(R.id.news_img2);
        }
    }

    class Item3 extends Item {
        ImageView img1;
        ImageView img2;
        ImageView img3;

        public Item3(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.news_img1);
            img2 = (ImageView) itemView.findViewById(R.id.news_img2);
            img3 = (ImageView) itemView.findViewById(R.id.news_img3);
        }
    }

    /**
     * Receives the clicked row view and its position in the list.
     */
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position);
    }
}
