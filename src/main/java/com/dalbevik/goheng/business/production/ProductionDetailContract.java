/*
 * Pairs the product-detail screen with its presenter: the presenter fetches a product's specs by
 * id, and the view receives the result to show a spec picker.
 */
package com.dalbevik.goheng.business.production;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.ProductionSpecModel;

public interface ProductionDetailContract {
    interface Presenter extends BasePresenter {
        void getProductionSpec(int id);
    }
    interface View extends BaseView<Presenter> {
        void showProductionSpecSelection(ProductionSpecModel productionSpecModel);
    }
}
