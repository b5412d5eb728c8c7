/*
 * Screen listing vouchers in a vertical RecyclerView. onCreate inflates and binds the layout, then
 * creates a VouchersPresenter, whose constructor at once reads the member id and sends the
 * request. The loaded model arrives through showData, which passes its info list to the adapter,
 * and messages arrive through toastInfo as toasts.
 */
package com.dalbevik.goheng.business.vouchers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.VourchersAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.VouchersModel;
import com.dalbevik.goheng.utils.ToastUtil;

public class VouchersActivity extends BaseActivity implements VouchersContract.View {
    @BindView(R.id.vouchers_rv_list)
    RecyclerView vouchersRvList;

    private VourchersAdapter vourchersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        ButterKnife.bind(this);
        // The adapter is attached only after this line; a response observed on the main thread
        // stays queued until onCreate returns.
        new VouchersPresenter(this, this);
        setBaseBarDisplay(BaseActivity.BarDisplay.LM);
        vouchersRvList.setLayoutManager(new LinearLayoutManager(this));
        vourchersAdapter = new VourchersAdapter();
        vouchersRvList.setAdapter(vourchersAdapter);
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
    public void showData(VouchersModel detailsModel) {
        vourchersAdapter.setInfoBeen(detailsModel.getInfo());
    }

    @Override
    public void setPresenter(VouchersContract.Presenter presenter) {

    }
}
