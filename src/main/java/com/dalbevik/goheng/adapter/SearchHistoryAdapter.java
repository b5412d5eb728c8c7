/*
 * Lists past search strings, with each row showing the text and a delete icon. setStrings swaps in
 * a new list and redraws. onBindViewHolder tags both the row and its delete icon with the row's
 * string and gives both the single listener passed to the constructor.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every row and every delete icon. Both views carry the same tag, so the listener
     * can tell them apart only by which view was clicked.
     */
    private View.OnClickListener onClickListener;
    private List<String> strings;

    public SearchHistoryAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is the string itself, not the position, so the listener gets the text directly;
        // two equal strings give identical tags.
        final String s = strings.get(position);
        holder.itemView.setTag(s);
        holder.itemView.setOnClickListener(onClickListener);

        if (holder instanceof SearchHistoryViewHolder) {
            ((SearchHistoryViewHolder) holder).historyTvContent.setText(s);
            ((SearchHistoryViewHolder) holder).historyIvDel.setTag(s);
            ((SearchHistoryViewHolder) holder).historyIvDel.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero while strings is null, so binding never reads from a missing list.
        return strings == null ? 0 : strings.size();
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_tv_content)
        TextView historyTvContent;
        @BindView(R.id.history_iv_del)
        ImageView historyIvDel;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
