/*
 * Fills one notification row with the entry's title, time and content, leaving row creation to
 * MyBaseAdapter. The layout id given to the constructor must contain TextViews with the ids title,
 * date and summary.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.NotificationBean;

import java.util.List;

public class NotifiAdapter  extends  MyBaseAdapter<NotificationBean.JpushEntity>{

    private List<NotificationBean.JpushEntity> list;
    private Context context;

    public NotifiAdapter(List<NotificationBean.JpushEntity> list, Context context, int layoutId) {
        super(list, context, layoutId);
        // Keeps its own reference to the same list passed to super, which setData indexes by
        // position.
        this.list = list;
        this.context = context;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        //根据布局设置内容

        NotificationBean.JpushEntity jpushEntity = list.get(position);


        TextView title = (TextView) viewHolder.findViewById(R.id.title);
        title.setText(jpushEntity.getTitle());

        TextView date = (TextView) viewHolder.findViewById(R.id.date);
        date.setText(jpushEntity.getTime());

        TextView summary = (TextView) viewHolder.findViewById(R.id.summary);
        summary.setText(jpushEntity.getContent());


    }
}
