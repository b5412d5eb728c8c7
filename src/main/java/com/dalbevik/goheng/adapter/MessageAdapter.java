/*
 * Shows message strings in a RecyclerView, one row per string; setData swaps in a new list and
 * redraws.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevik.goheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，每行一条推送收到的消息文字。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Starts empty so the list can be shown before any data arrives. getItemCount calls size()
     * with no null check, so setData must not be given null.
     */
    private List<String> messageList = new ArrayList<>();

    public void setData(List<String> messages) {
        messageList = messages;
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.tvContent.setText(messageList.get(position));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Keeps the text view found once per row for reuse on rebind.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        MessageViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.message_tv_content);
        }
    }
}
