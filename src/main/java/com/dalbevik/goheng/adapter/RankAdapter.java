/*
 * Lists ranking entries in a RecyclerView with a single row layout. Each row shows a rank number,
 * a circular avatar, the member name, sport minutes and a step count. Rank numbers are worked out
 * from the row position with a fixed offset, and the list is set once at construction.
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
import com.dalbevik.goheng.model.RankModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<RankModel.RankInfoBean> list;

    public RankAdapter(Context mContext, List<RankModel.RankInfoBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_rank_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder vHolder=(ItemViewHolder)holder;
        // Rank labels start at 4: position 0 shows "4" and position 5 shows "9".
        vHolder.posText.setText(""+(position+4));
        // The avatar URL is a fixed server prefix followed by the entry's image path. It is loaded
        // as a circle, with header_icon passed for both fallback drawables.
        ImgLoadUtil.loadCircleImg(mContext, "http://app.example:9997/"+list.get(position).getImgPath(), vHolder.img,
                R.drawable.header_icon, R.drawable.header_icon);
        vHolder.txtItemName.setText(list.get(position).getMemberName());
        vHolder.txtItemTime.setText(list.get(position).getSportMinute());
        // A fixed step label is appended after the count.
        vHolder.txtItemStep.setText(list.get(position).getRouteNum()+"步数");

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list==null?0:list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtItemName,txtItemStep,txtItemTime;
        TextView posText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            posText = (TextView) itemView.findViewById(R.id.pos);
            txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
            txtItemStep = (TextView) itemView.findViewById(R.id.txtItemStep);
            txtItemTime = (TextView) itemView.findViewById(R.id.txtItemTime);
        }
    }
}
