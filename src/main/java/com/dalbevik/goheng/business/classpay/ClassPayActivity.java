/*
 * Shows the order form for a class: its name, time, address, unit price and a people count, with
 * minus, plus and pay buttons. onCreate binds the views, reads the details model passed in, and
 * creates a ClassPayPresenter that registers itself through setPresenter. Button clicks go to the
 * presenter, which calls back setNum and toastInfo.
 */
package com.dalbevik.goheng.business.classpay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.ClassDetailsModel;

public class ClassPayActivity extends BaseActivity implements ClassPayContract.View {

    @BindView(R.id.class_pay_tv_classname)
    TextView classPayTvClassname;
    @BindView(R.id.class_pay_tv_time)
    TextView classPayTvTime;
    @BindView(R.id.class_pay_tv_address)
    TextView classPayTvAddress;
    @BindView(R.id.class_pay_tv_price)
    TextView classPayTvPrice;
    @BindView(R.id.class_pay_tv_num)
    TextView classPayTvNum;
    private ClassPayContract.Presenter presenter;
    private ClassDetailsModel detailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_pay);
        setBaseBarDisplay(BarDisplay.LM);
        setBaseBarBackgroundColor(R.color.colorTitleBarRed);
        // Binding has to follow setContentView and come before the presenter is built, because the
        // presenter's start calls setNum on classPayTvNum.
        ButterKnife.bind(this);

        // Expects the model that ClassDetailsPresenter.signUp put under "data".
        detailsModel = (ClassDetailsModel) getIntent().getSerializableExtra("data");
        // The instance is not kept here; its constructor hands itself back through setPresenter.
        new ClassPayPresenter(this, this, detailsModel.getActiveId(), detailsModel.getActivePrice());
        classPayTvClassname.setText(detailsModel.getActiveName());
        // Builds date, a space, then start-end, for example "2017-05-01 09:00-10:00".
        classPayTvTime.setText(detailsModel.getActiveDate() + " " + detailsModel.getActiveStartTime() + "-" + detailsModel.getActiveEndTime());
        classPayTvAddress.setText(detailsModel.getActiveAddres());
        classPayTvPrice.setText("￥" + detailsModel.getActivePrice() + "/时");
    }

    /**
     * This and dismissProgressDialog do nothing on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNum(String num) {
        classPayTvNum.setText(num);
    }

    @Override
    public void setPresenter(ClassPayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * All three buttons share one handler, and the view id picks which presenter call to make.
     */
    @OnClick({R.id.class_pay_iv_less, R.id.class_pay_iv_add, R.id.class_pay_tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.class_pay_iv_less:
                presenter.lessNum();
                break;
            case R.id.class_pay_iv_add:
                presenter.addNum();
                break;
            case R.id.class_pay_tv_pay:
                presenter.reqpay();
                break;
        }
    }
}
