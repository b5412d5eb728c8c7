/*
 * Comment screen that fills a tag group with six fixed labels and logs the position of each tapped
 * tag.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.ui.view.siglecheck.CommentTagGroupView;
import com.dalbevik.goheng.ui.view.siglecheck.OnItemClick;
import com.dalbevik.goheng.utils.LogUtil;

public class NetCommentActivity extends BaseActivity {
    private CommentTagGroupView tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_comment);
        setBaseBarContentVisiblity(1,1,0);
        String[] stings = {"全部","好评","差评","急速减脂","不错","回头客"};
        tag = (CommentTagGroupView) findViewById(R.id.comment_tag);
        // A tap only logs the clicked position.
        tag.initViews(stings, new OnItemClick() {
            @Override
            public void onClick(int position) {
                LogUtil.w("comment","点击了"+position);
            }
        });
    }
}
