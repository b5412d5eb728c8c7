/*
 * Declares the mall screen's two sides: a presenter asked to fetch the product list, and a view
 * that receives its entries.
 */
package com.dalbevik.goheng.business.frag_mall;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.MallListModel;

import java.util.List;

public interface MallContract {
  interface Presenter extends BasePresenter {
    void getMallList();

  }

  interface View extends BaseView<Presenter> {
    void setVpData(List<MallListModel.InfoBean> list);
  }
}
