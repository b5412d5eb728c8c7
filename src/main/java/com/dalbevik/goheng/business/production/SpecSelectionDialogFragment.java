/*
 * A dialog anchored to the bottom of the screen that lets the user choose a product's colour, size
 * and quantity before ordering. It is created through newInstance with the spec reply and the
 * product, and it keeps both across recreation through the saved-state Bundle. onCreateDialog
 * builds the window and fills the views. The colour and size rows appear only when their spec
 * lists are non-empty, and taps on their grids report an index through onSpecClick. Confirming
 * joins the chosen options into one comma-separated string, fetches the member's address list, and
 * opens ProductionAddrActivity with the product, quantity, specs and any address whose status is
 * "0".
 */
package com.dalbevik.goheng.business.production;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.MallGridAdapter;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.production_addr.ProductionAddrActivity;
import com.dalbevik.goheng.custom.MyGridView;
import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.model.MallListModel;
import com.dalbevik.goheng.model.ProductionSpecModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择商品规格的弹窗
 */

public class SpecSelectionDialogFragment extends DialogFragment implements View.OnClickListener, MallGridAdapter.OnSpecClickListener {
    /**
     * Spec lists from the server; the chosen colour and size are read from these lists by index.
     */
    private ProductionSpecModel productionSpecModel;

    private MallListModel.InfoBean info;

    //商品名
    private TextView dm_name_tv;
    //价格
    private TextView dm_price_tv;
    //库存
    private TextView dm_amount_tv;
    //颜色选择
    private MyGridView dm_color_gv;
    //尺码选择
    private MyGridView dm_size_gv;
    //减号
    private ImageView dm_sub_iv;
    //商品选择数量
    private TextView dm_count_tv;
    //加号
    private ImageView dm_add_iv;
    //确定按钮
    private Button dm_confirm_btn;
    //商品小图
    private ImageView dm_production_img;
    private View dm_size_view;//size空格
    private View dm_color_view;//color字体下面的空格

    //尺码型号
    private LinearLayout dm_size_ll;
    //颜色选择
    private LinearLayout dm_color_ll;

    private MallGridAdapter colorAdapter;
    private MallGridAdapter sizeAdapter;

    /**
     * Each flag is true only when its list was non-empty in setValue; confirmProduction uses the
     * flags to decide which choices go into the spec string.
     */
    private boolean sizeAviailable = false;
    private boolean colorAviailable = false;

    /**
     * Indexes into the colour and size lists, set by onSpecClick. They start at 0, so the first
     * option counts as chosen if the user never taps one.
     */
    private int colorIndex = 0;
    private int sizeIndex = 0;

    /**
     * The quantity chosen; it starts at 1, and the plus button never lets it exceed the product's
     * stock.
     */
    private int count = 1;

    private ProgressDialog progressDialog;

    /**
     * The address request in flight; onDestroy unsubscribes it so its callbacks do not run after
     * the fragment is gone.
     */
    private Subscription addrSubscription;

    /**
     * The framework uses this no-argument constructor to recreate the fragment; the data fields
     * then come back from the saved Bundle in onCreate.
     */
    public SpecSelectionDialogFragment() {

    }


    /**
     * 获得SpecSelectionDialogFragment对象
     *
     * @return SpecSelectionDialogFragment对象
     */
    public static SpecSelectionDialogFragment newInstance(ProductionSpecModel productionSpecModel,
                                                          MallListModel.InfoBean info) {
        // The data is stored in plain fields rather than arguments, so onSaveInstanceState and
        // onCreate have to carry it across recreation.
        SpecSelectionDialogFragment f = new SpecSelectionDialogFragment();
        f.setProductionSpecModel(productionSpecModel);
        f.setInfoBean(info);
        return f;
    }

    private void setProductionSpecModel(ProductionSpecModel productionSpecModel) {
        this.productionSpecModel = productionSpecModel;
    }

    private void setInfoBean(MallListModel.InfoBean info) {
        this.info = info;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The Bundle is non-null only on recreation; the saved values then replace the null fields
        // left by the no-argument constructor.
        if (icicle != null) {
            productionSpecModel = (ProductionSpecModel) icicle.getSerializable("productionSpecModel");
            info = (MallListModel.InfoBean) icicle.getSerializable("info");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("productionSpecModel", productionSpecModel);
        outState.putSerializable("info", info);
    }

    @Override
    public void onDestroy() {
        // This stays null when confirm was never pressed.
        if (addrSubscription != null) {
            addrSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 创建dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.payBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mall);
        //设置点外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //设置宽度为屏宽
        Window window = dialog.getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.payBottomDialogAni);
        // Gravity at the bottom, full width and content height place the dialog along the bottom
        // edge of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Uses the fields, which newInstance set or onCreate restored before this method runs.
        initDialog(dialog, productionSpecModel, info);

        // Created here so that setAddr can show it while the address request runs.
        progressDialog = new ProgressDialog(getActivity());

        return dialog;
    }

    /**
     * 初始化dialog
     */
    private void initDialog(Dialog dialog, ProductionSpecModel productionSpecModel, MallListModel.InfoBean info) {
        dm_name_tv = (TextView) dialog.findViewById(R.id.dm_name_tv);
        dm_price_tv = (TextView) dialog.findViewById(R.id.dm_price_tv);
        dm_amount_tv = (TextView) dialog.findViewById(R.id.dm_amount_tv);
        dm_color_gv = (MyGridView) dialog.findViewById(R.id.dm_color_gv);
        dm_size_gv = (MyGridView) dialog.findViewById(R.id.dm_size_gv);
        dm_sub_iv = (ImageView) dialog.findViewById(R.id.dm_sub_iv);
        dm_count_tv = (TextView) dialog.findViewById(R.id.dm_count_tv);
        dm_add_iv = (ImageView) dialog.findViewById(R.id.dm_add_iv);
        dm_confirm_btn = (Button) dialog.findViewById(R.id.dm_confirm_btn);
        dm_production_img = (ImageView) dialog.findViewById(R.id.dm_production_img);
        //size不可用时，隐藏的布局
        dm_size_view = dialog.findViewById(R.id.dm_size_view);
        dm_color_view = dialog.findViewById(R.id.dm_color_view);
        dm_color_ll = (LinearLayout) dialog.findViewById(R.id.dm_color_ll);
        dm_size_ll = (LinearLayout) dialog.findViewById(R.id.dm_size_ll);

        setValue(productionSpecModel, info);

        dm_sub_iv.setOnClickListener(this);
        dm_add_iv.setOnClickListener(this);
        dm_confirm_btn.setOnClickListener(this);
    }

    private void setValue(ProductionSpecModel productionSpecModel, MallListModel.InfoBean info) {
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        dm_name_tv.setText(info.getGoodsName() + "");
        dm_price_tv.setText("¥" + info.getGoodsPrice());
        // The stock figure comes from the product, not from the spec reply.
        dm_amount_tv.setText("库存：" + info.getGcount());
        // The product image uses the same host prefix and path as the detail screen's web page.
        ImgLoadUtil.loadImg(BaseApplication.appInstance, "http://app.shop.example:9997/"+info.getPath(), dm_production_img);

        List<String> colors = productionSpecModel.getColor();
        // A null or empty colour list hides both the colour row and its spacer and clears
        // colorAviailable, so confirm then leaves colour out.
        if (null != colors && colors.size() > 0) {
            dm_color_view.setVisibility(View.VISIBLE);
            dm_color_ll.setVisibility(View.VISIBLE);
            // The adapter reports taps back to this fragment through onSpecClick.
            colorAdapter = new MallGridAdapter(productionSpecModel.getColor(),
                    MallGridAdapter.SpecType.Color, this);
            dm_color_gv.setAdapter(colorAdapter);
            colorAviailable = true;
        } else {
            dm_color_view.setVisibility(View.GONE);
            dm_color_ll.setVisibility(View.GONE);
            colorAviailable = false;
        }

        List<String> sizes = productionSpecModel.getSize();
        // Sizes follow the same rule as colours.
        if (null != sizes && sizes.size() > 0) {
            dm_size_view.setVisibility(View.VISIBLE);
            dm_size_ll.setVisibility(View.VISIBLE);
            sizeAdapter = new MallGridAdapter(productionSpecModel.getSize(),
                    MallGridAdapter.SpecType.Size, this);
            dm_size_gv.setAdapter(sizeAdapter);
            sizeAviailable = true;
        } else {
            dm_size_view.setVisibility(View.GONE);
            dm_size_ll.setVisibility(View.GONE);
            sizeAviailable = false;
        }
    }

    /**
     * dialog事件响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dm_sub_iv:
                if (count >= 1) {
                    count--;
                    dm_count_tv.setText("" + count);
                    // The price text shows the total for the current count rather than the unit
                    // price.
                    dm_price_tv.setText("¥" + info.getGoodsPrice() * count);
                }
                break;

            case R.id.dm_add_iv:
                // The count stops at the stock level: with 5 in stock it can rise to 5 but not to
                // 6.
                if (info.getGcount() > count) {
                    count++;
                    dm_count_tv.setText("" + count);
                    // For example, a unit price of 20 with a new count of 3 shows ¥60.
                    dm_price_tv.setText("¥" + info.getGoodsPrice() * count);
                }
                break;

            case R.id.dm_confirm_btn:
                // Confirm needs at least one item; otherwise a toast asks the user to choose a
                // quantity.
                if (count >= 1) {
                    //确认商品
                    confirmProduction(productionSpecModel, info, count);
                } else {
                    ToastUtil.show(BaseApplication.appInstance, "请选择商品数量");
                }
                break;
            default:
                break;
        }
    }

    private void confirmProduction(ProductionSpecModel productionSpecModel,
                                   MallListModel.InfoBean info, final int count) {
        // Each chosen option is appended with a trailing comma, which is trimmed off below.
        StringBuilder sb = new StringBuilder();
        String specStr;
        if (colorAviailable) {
            if (colorIndex < 0) {
                ToastUtil.show(BaseApplication.appInstance, "请选择颜色");
                return;
            }
            List<String> color = productionSpecModel.getColor();
            // The index comes from onSpecClick and must lie within the colour list, or get throws
            // IndexOutOfBoundsException.
            String s = color.get(colorIndex);
            sb.append(s).append(",");
        }

        if (sizeAviailable) {
            if (sizeIndex < 0) {
                ToastUtil.show(BaseApplication.appInstance, "请选择尺码");
                return;
            }
            List<String> size = productionSpecModel.getSize();
            String s = size.get(sizeIndex);
            sb.append(s).append(",");
        }
        // Drops the last comma: colour "red" with size "L" gives "red,L", "red" alone gives "red",
        // and with neither the string is empty.
        if (sb.length() > 0) {
            specStr = sb.substring(0, sb.length() - 1);
        } else {
            specStr = "";
        }

        setAddr(specStr, info, count);

    }

    private void setAddr(final String specStr, final MallListModel.InfoBean info,
                         final int count) {
        final Intent intent = new Intent(getActivity(), ProductionAddrActivity.class);
        // The member id comes from the saved login model.
        int memberId = SharedPreferencesUtil.getInstance().getLoginModel().getMemberId();

        MineApi mineApi = NetWorkMaster.getMineApi();

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("memberId", memberId);
        String param = RequestUtil.getParamString(params);

        // Shown before the request starts and dismissed in both callbacks.
        progressDialog.show();
        addrSubscription = mineApi.addressList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<AddressModel>() {
                    @Override
                    public void onSuccess(AddressModel baseResponse) {
                        progressDialog.dismiss();
                        List<AddressModel.InfoBean> addrs = baseResponse.getInfo();
                        // Takes the first address whose status string is "0". If none matches, or
                        // the list is null or empty, no addrModel extra is sent.
                        if (addrs != null && addrs.size() > 0) {
                            for (int i = 0; i < addrs.size(); i++) {
                                if ("0".equals(addrs.get(i).getAdressStatus())) {
                                    AddressModel.InfoBean addr = addrs.get(i);
                                    intent.putExtra("addrModel", addr);
                                    break;
                                }
                            }
                        }
                        // The order screen receives the product, quantity and spec string under
                        // these keys whether or not an address was found.
                        intent.putExtra("info", info);
                        intent.putExtra("buyNum", count);
                        intent.putExtra("goodsStandards", specStr);
                        startActivity(intent);
                        // Closes the picker after the next screen has been launched.
                        dismiss();
                    }

                    @Override
                    public void showToast(String msg) {
                        // Opens the order screen the same way as on success, but without an
                        // address extra.
                        progressDialog.dismiss();

                        intent.putExtra("info", info);
                        intent.putExtra("buyNum", count);
                        intent.putExtra("goodsStandards", specStr);
                        startActivity(intent);
                        dismiss();
                    }
                });
    }

    /*
        商品规格适配器中商品点击事件响应
     */
    @Override
    public void onSpecClick(MallGridAdapter.SpecType specType, int position) {
        // Positions are stored as given, so a later tap replaces an earlier one and the last tap
        // in each grid wins.
        switch (specType) {
            case Color:
                colorIndex = position;
                break;
            case Size:
                sizeIndex = position;
                break;
            default:
                break;
        }
    }
}
