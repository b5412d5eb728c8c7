/*
 * Fetches the spec options for a product and passes them to the detail view. getProductionSpec
 * builds a parameter string from type 1 and the goods id, then calls the mall API on an I/O
 * thread. The reply is delivered on the main thread to the productionSpecObserver field, which
 * calls showProductionSpecSelection.
 */
package com.dalbevik.goheng.business.production;

import com.dalbevik.goheng.model.ProductionSpecModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MallApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductionDetailPresenter implements ProductionDetailContract.Presenter {

    private ProductionDetailContract.View view;

    public ProductionDetailPresenter(ProductionDetailContract.View view) {
        // The view is held for the presenter's whole life and is called back when a spec reply
        // succeeds.
        this.view = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void getProductionSpec(int goodId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("goodsId", goodId);
        String param = RequestUtil.getParamString(params);

        MallApi mallApi = NetWorkMaster.getMallApi();
        mallApi.getProductionSpec(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productionSpecObserver);
    }

    /**
     * Successful replies go straight to the view; showToast is left empty, so any message given to
     * it is not displayed.
     */
    private ResponseMaster<ProductionSpecModel> productionSpecObserver = new ResponseMaster<ProductionSpecModel>() {
        @Override
        public void onSuccess(ProductionSpecModel baseResponse) {
            view.showProductionSpecSelection(baseResponse);
        }

        @Override
        public void showToast(String msg) {

        }
    };


}
