/*
 * Shows the signed-in member's profile page. The name and avatar come from stored login data.
 * Balance, red-envelope and voucher amounts are fetched by a MyPresenter created along with the
 * view. Taps on the header and menu rows go to the presenter, which opens the matching screen,
 * except vouchers, which the fragment opens itself. Showing the fragment again reloads data
 * through lazyLoad, which needs both a built view and visibility.
 */
package com.dalbevik.goheng.business.frag_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.business.vouchers.VouchersActivity;
import com.dalbevik.goheng.model.MineHomeModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

public class MyFragment extends Fragment implements MyContract.View {
  public static final String TAG = "SportFragment";
  @BindView(R.id.my_iv_head)
  ImageView myIvHead;
  @BindView(R.id.my_tv_name)
  TextView myTvName;
  @BindView(R.id.my_tv_balance)
  TextView myTvBalance;
  @BindView(R.id.my_tv_red_envelopes)
  TextView myTvRedEnvelopes;
  @BindView(R.id.my_tv_vouchers)
  TextView myTvVouchers;
  private MyPresenter presenter;

  /**
   * 是否对用户可见
   */
  private boolean isVisible = false;
  /**
   * 标志位，标志已经初始化完成
   */
  private boolean isPrepared = false;
  private boolean hasLoaded = false;
  private SharedPreferencesUtil sharedPreferencesUtil;

  public static MyFragment newInstance() {
    MyFragment fragment = new MyFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my, container, false);
    ButterKnife.bind(this, view);
    // Creating the presenter already requests the summary, because its constructor calls start and
    // start calls getData.
    presenter = new MyPresenter(this, getContext());
    isPrepared = true;
    // isVisible is still false here unless onHiddenChanged set it earlier, so this call normally
    // only logs. The first load comes from the presenter constructor above.
    lazyLoad();
    // onResume reads this field and runs after this method.
    sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
    return view;
  }
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only showing the fragment (hidden false) triggers a reload. Hiding just clears the flag.
    if (!hidden) {
      isVisible = true;
      lazyLoad();
    } else {
      isVisible = false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Name and avatar are read from stored login data rather than the network, so they refresh on
    // every resume.
    String name=sharedPreferencesUtil.getString(SPKey.LOGIN_RESULT.nickName);
    String head=sharedPreferencesUtil.getString(SPKey.LOGIN_RESULT.imgpath);
    myTvName.setText(name);
    // With no stored image path, the avatar keeps whatever it already shows.
    if (!TextUtils.isEmpty(head)) {
      ImgLoadUtil.loadCircleImg(getContext(),"http://media-host.example:9997/"+head,myIvHead);
    }
  }

  private void lazyLoad() {
    if (!isVisible || !isPrepared) {
      LogUtil.d("SportFragment不加载数据");
    } else {
      LogUtil.d("SportFragment准备加载数据");
      presenter.getData();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void setPresenter(MyContract.Presenter presenter) {

  }

  @Override
  public void showProgressDialog() {

  }

  @Override
  public void dismissProgressDialog() {

  }

  @Override
  public void showData(MineHomeModel.InfoBean bean) {
    // Concatenating with a string turns each amount into text. All three come from the single
    // entry the presenter passes in.
    myTvBalance.setText(""+bean.getBalance());
    myTvRedEnvelopes.setText(""+bean.getRedAmount());
    myTvVouchers.setText(""+bean.getCouponBalance());
  }

  @Override
  public void showLoadDataError() {

  }

  @Override
  public void toastInfo(String msg) {
    ToastUtil.show(getContext(), msg);
  }


  @OnClick({R.id.my_iv_head,
      R.id.my_iv_setting,
      R.id.my_ll_vouchers,
      R.id.my_ll_card,
      R.id.my_ll_order,
      R.id.my_ll_team,
      R.id.my_ll_address,
      R.id.my_ll_psw
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.my_iv_head:
        //个人信息
        presenter.reqHead();
        break;
      case R.id.my_iv_setting:
        //设置页面
        presenter.reqSetting();
        break;
      case R.id.my_ll_vouchers:
        //红包抵用卷页面
        Intent intent = new Intent(getContext(), VouchersActivity.class);
        startActivity(intent);
        break;
      case R.id.my_ll_card:
        //卡包
        presenter.reqCard();
        break;
      case R.id.my_ll_order:
        //我的订单
        presenter.reqOrder();
        break;
      case R.id.my_ll_team:
        //团课预约
        presenter.reqTeam();
        break;
      case R.id.my_ll_address:
        //地址管理
        presenter.reqAddress();
        break;
      case R.id.my_ll_psw:
        //锁柜密码
        presenter.reqPsw();
        break;
      default:
        break;
    }
  }
}
