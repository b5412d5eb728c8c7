/*
 * Shows the logged-in member's missions in a vertical list. onCreate binds the views, creates a
 * GroupLessonPresenter that registers itself through setPresenter and starts loading at once, and
 * then attaches the adapter. When the request finishes, the presenter calls showData, which hands
 * the model's info list to the adapter. Messages from the request are shown through toastInfo.
 */
package com.dalbevik.goheng.business.grouplesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.GroupLessonAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.MissionModel;
import com.dalbevik.goheng.utils.ToastUtil;

public class GroupLessonActivity extends BaseActivity implements GroupLessonContract.View {

    private GroupLessonContract.Presenter presenter;
    @BindView(R.id.group_rv_list)
    RecyclerView groupRvList;
    private GroupLessonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_lesson);
        // Binding must come after setContentView so that groupRvList exists when it is configured
        // below.
        ButterKnife.bind(this);
        setBaseBarDisplay(BarDisplay.LM);
        setBaseBarBackgroundColor(R.color.colorTitleBarRed);
        // The presenter delivers its result on the main thread, and onCreate also runs on that
        // thread. So showData cannot run until onCreate returns, by which time adapter is already
        // assigned.
        new GroupLessonPresenter(this, this);
        groupRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupLessonAdapter();
        groupRvList.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showData(MissionModel missionModel) {
        // The adapter receives only the info part of the model.
        adapter.setBeanList(missionModel.getInfo());
    }

    @Override
    public void setPresenter(GroupLessonContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
