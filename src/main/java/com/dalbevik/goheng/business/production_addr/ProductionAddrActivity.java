/*
 * Shows the order confirmation for one goods item and starts the order. getIntentValue reads the
 * goods, quantity, spec and an optional address from the launching Intent, fills the views and
 * computes the total. Tapping the address row opens the address list, and a picked address comes
 * back through onActivityResult and replaces the current one. isSetAddr and addrModel are set in
 * both of those places and read by onClick. The pay button hands everything to
 * ProductionAddrPresenter only when an address is set, and otherwise shows a toast.
 */
package com.dalbevik.goheng.business.production_addr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.addresslist.AddressListActivity;
import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.model.MallListModel;
import com.dalbevik.goheng.model.ProductionSpecModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;

public class ProductionAddrActivity extends BaseActivity implements ProductionAddrContract.View {
    @BindView(R.id.pa_name_tv)
    TextView paNameTv;
    @BindView(R.id.pa_phone_tv)
    TextView paPhoneTv;
    @BindView(R.id.pa_loc_tv)
    TextView paLocTv;
    @BindView(R.id.pa_addr_rl)
    RelativeLayout paAddrRl;
    @BindView(R.id.pa_pname_tv)
    TextView paPnameTv;
    @BindView(R.id.pa_spec_tv)
    TextView paSpecTv;
    @BindView(R.id.pa_count_tv)
    TextView paCountTv;
    @BindView(R.id.pa_price_tv)
    TextView paPriceTv;
    @BindView(R.id.pa_pay_tv)
    TextView paPayTv;
    @BindView(R.id.activity_production_addr)
    RelativeLayout activityProductionAddr;
    @BindView(R.id.pa_addr_ll)
    LinearLayout paAddrLl;
    private ProductionAddrPresenter productionAddrPresenter;

    @BindView(R.id.pa_newaddr_tv)
    TextView paNewaddrTv;

    private int buyNum;
    private String goodsStandards;
    private MallListModel.InfoBean info;
    private double totalPrice;//总计

    private AddressModel.InfoBean addrModel;
    /**
     * isSetAddr and addrModel travel together: isSetAddr is true only once addrModel holds a
     * non-null address, and onClick reads both before placing the order.
     */
    private boolean isSetAddr = false;

    /**
     * Request code for the address picker; onActivityResult only acts on a result carrying this
     * code.
     */
    public static final int REQ_ADDR = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_addr);
        setBaseBarDisplay(BarDisplay.LM);
        setBaseBarBackgroundColor(R.color.colorTitleBarWhite);
        // Binding must come before getIntentValue, which writes into the bound views through
        // setAddr and setText.
        ButterKnife.bind(this);

        getIntentValue();
        // The presenter gets this activity twice, as the Activity it uses for toasts and the pay
        // dialog and as its view.
        productionAddrPresenter = new ProductionAddrPresenter(this, this);
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        info = (MallListModel.InfoBean) intent.getSerializableExtra("info");//商品数据
        // Defaults to 0 when the extra is absent, which makes the total 0.
        buyNum = intent.getIntExtra("buyNum", 0);//购买的商品数量
        goodsStandards = intent.getStringExtra("goodsStandards");//购买的商品规格
        addrModel = (AddressModel.InfoBean) intent.getSerializableExtra("addrModel");//用户地址

        if (addrModel != null && addrModel.getAddress() != null) {
            isSetAddr = true;
        } else {
            isSetAddr = false;
        }
        setAddr(isSetAddr, addrModel);

        if (null != info) {
            // Unit price times quantity, e.g. 12.5 × 3 gives 37.5, shown as ¥37.5; the same value
            // is sent as totalMoney when paying.
            totalPrice = info.getGoodsPrice() * buyNum;
            paPnameTv.setText(info.getGoodsName());//商品名字
            paCountTv.setText(buyNum + "");//商品数量
            // An empty or missing spec only displays as 无; the raw goodsStandards value is what
            // goes into the order.
            paSpecTv.setText((goodsStandards != null && goodsStandards.length() > 0) ? goodsStandards : "无");//商品规格
            paPriceTv.setText("¥" + totalPrice);//总价
        }

    }

    /**
     * Left empty because the activity builds and holds its own presenter in onCreate.
     */
    @Override
    public void setPresenter(ProductionAddrContract.Presenter presenter) {

    }

    @Override
    public void showProductionSpecSelection(ProductionSpecModel productionSpecModel) {

    }

    @OnClick({R.id.pa_addr_rl, R.id.pa_pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pa_addr_rl:
                // Opens the address list with getAddr set to true and waits for a pick under
                // REQ_ADDR.
                Intent intent = new Intent(ProductionAddrActivity.this, AddressListActivity.class);
                intent.putExtra("getAddr", true);
                startActivityForResult(intent, REQ_ADDR);
                break;
            case R.id.pa_pay_tv:
                // Ordering requires an address, and info must be present here because its goods id
                // is sent as proTableId.
                if (isSetAddr) {
                    productionAddrPresenter.takeOrderProduction(addrModel, info.getGoodsId(), totalPrice, buyNum, goodsStandards);
                } else {
                    ToastUtil.show(BaseApplication.appInstance, "请选择收货地址");
                }
                break;
        }
    }

    /**
     * Switches between the filled address block and the new-address prompt; when isSetAddr is
     * true, addrModel must be non-null because its fields are read.
     */
    private void setAddr(boolean isSetAddr, AddressModel.InfoBean addrModel) {
        if (isSetAddr) {
            paAddrLl.setVisibility(View.VISIBLE);
            paNewaddrTv.setVisibility(View.GONE);
            paNameTv.setText("收件人：" + addrModel.getName());
            paPhoneTv.setText(addrModel.getMobilePhone());
            paLocTv.setText("收货地址：" + addrModel.getAddress());
        } else {
            paAddrLl.setVisibility(View.GONE);
            paNewaddrTv.setVisibility(View.VISIBLE);

        }
    }

    //地址列表回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current address and isSetAddr as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADDR:
                    // This local info is the picked address and shadows the goods field, which
                    // stays unchanged.
                    AddressModel.InfoBean info = (AddressModel.InfoBean) data.getSerializableExtra("info");
                    // A result without an address changes nothing.
                    if (null != info) {
                        isSetAddr = true;
                        addrModel = info;
                        setAddr(isSetAddr, info);
                    }
                    break;
                default:
                    LogUtil.d("");
                    break;
            }
        }
    }

}
