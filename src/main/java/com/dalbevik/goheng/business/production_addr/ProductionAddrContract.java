/*
 * Pairs the order screen's presenter, which places an order for one goods item with a delivery
 * address, with its view, which extends BaseView and adds a spec-selection callback.
 */
package com.dalbevik.goheng.business.production_addr;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.model.ProductionSpecModel;

public interface ProductionAddrContract {
    interface Presenter extends BasePresenter {
        void takeOrderProduction(AddressModel.InfoBean addrModel, int proId, double totalPrice, int buyNum, String goodsStandards);
    }

    interface View extends BaseView<Presenter> {
        void showProductionSpecSelection(ProductionSpecModel productionSpecModel);
    }
}
