/*
 * Pairs the timing screen with its presenter: the presenter submits the end of an exercise, and
 * the view receives success or failure through stop.
 */
package com.dalbevik.goheng.business.timing;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;

public interface TimingContract {
    interface View extends BaseView<Presenter>{
        void stop(boolean isSuccess);
    }

    interface Presenter extends BasePresenter{
        void stopExersice(int memberId,String showendtime,String totaltime);
    }
}
