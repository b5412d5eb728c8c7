/*
 * Shows one round avatar per signed-up member in a RecyclerView. setModellist swaps the list and
 * redraws, and onBindViewHolder builds each image address from the member's relative image path.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.ClassDetailsModel;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

/**
 * 活动详情页已报名会员的头像列表
 */
public class ClassDetailsUserAdapter extends RecyclerView.Adapter<ClassDetailsUserAdapter.UserViewHolder> {

    private Context context;
    /**
     * Null until setModellist is called; getItemCount treats that as an empty list, so no row is
     * bound.
     */
    private List<ClassDetailsModel.MemberBean> modellist;

    public ClassDetailsUserAdapter(Context context) {
        this.context = context;
    }

    public void setModellist(List<ClassDetailsModel.MemberBean> modellist) {
        this.modellist = modellist;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_class_details_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // 头像为服务器相对路径
        ImgLoadUtil.loadCircleImg(context, "http://app.example:9997/" + modellist.get(position).getImgpath(), holder.ivAvatar, R.drawable.def_header, R.drawable.def_header);
    }

    @Override
    public int getItemCount() {
        return modellist == null ? 0 : modellist.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        UserViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.class_details_user_iv_avatar);
        }
    }
}
