/*
 * Contract for the scale screen: the view shows short info messages, and the presenter adds
 * nothing beyond the base presenter.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface ScaleContract {
    interface View extends BaseView<Presenter> {

        void toastInfo(String info);
    }

    interface Presenter extends BasePresenter {
    }
}
