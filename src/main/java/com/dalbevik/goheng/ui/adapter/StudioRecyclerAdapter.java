/*
 * RecyclerView adapter for a venue's coaches, showing each coach's avatar and nickname in a row
 * layout whose tag and rating views are hidden. Avatars load through Volley's ImageLoader on the
 * given request queue with the shared MyImageCache. Taps go to an optional OnItemClickLitener that
 * is set after construction.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Urls;
import com.dalbevik.goheng.model.bean.StudioBean;
import com.dalbevik.goheng.request.MyImageCache;

import java.util.List;

/**
 * 场馆教练横向列表：头像 + 昵称，点击回调 OnItemClickLitener
 */
public class StudioRecyclerAdapter extends RecyclerView.Adapter<StudioRecyclerAdapter.CoachViewHolder> {
    private Context context;
    private List<StudioBean.CoachInfoEntity> list;
    private RequestQueue requestQueue;
    private OnItemClickLitener onItemClickLitener;

    public StudioRecyclerAdapter(Context context, List<StudioBean.CoachInfoEntity> list, RequestQueue requestQueue) {
        this.context = context;
        this.list = list;
        this.requestQueue = requestQueue;
    }

    /**
     * The listener may be set or replaced at any time, because clicks read the field when they
     * happen. While it is null, taps are ignored.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public CoachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_coach, parent, false);
        // 只用到头像和昵称，隐藏标签和评分
        view.findViewById(R.id.sc_tv_tag1).setVisibility(View.GONE);
        view.findViewById(R.id.sc_tv_tag2).setVisibility(View.GONE);
        view.findViewById(R.id.sc_rating_rank).setVisibility(View.GONE);
        return new CoachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoachViewHolder holder, int position) {
        StudioBean.CoachInfoEntity entity = list.get(position);
        holder.name.setText(entity.getNickName());
        // A new ImageLoader is built on every bind, but all of them share the MyImageCache
        // instance, so an avatar already in the cache is served from it. The 200, 200 arguments
        // cap the decoded size.
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.head,
                R.mipmap.register_head, R.mipmap.err);
        imageLoader.get(Urls.NET_IMG_PATH + entity.getImgpath(), listener, 200, 200);
        // The position is read at tap time through getAdapterPosition rather than captured at bind
        // time, so it follows later inserts or removals. It can be RecyclerView.NO_POSITION while
        // the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    static class CoachViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;

        CoachViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.sc_iv_img);
            name = (TextView) itemView.findViewById(R.id.sc_tv_name);
        }
    }
}
