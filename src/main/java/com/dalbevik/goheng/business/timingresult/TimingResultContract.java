/*
 * Callbacks the presenter uses to show the result, show or hide progress, and show a message.
 */
package com.dalbevik.goheng.business.timingresult;

import com.dalbevik.goheng.model.TimingResultModel;

public interface TimingResultContract {

    void showData(TimingResultModel timingResultModel);

    void showProgressDialog();

    void dismissProgressDialog();

    void toastInfo(String s);

}
