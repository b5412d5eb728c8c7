/*
 * Observer skeleton for ShitBean streams with the same callback shape as ResponseMaster; onError
 * reports the throwable's text, behind a fixed label, to both onExceptionError and showToast.
 */
package com.dalbevik.goheng.network.response;

import android.util.Log;

import rx.Observer;

public abstract class ResponseMaster2<T extends BaseResponse> implements Observer<ShitBean> {
    private T baseResponse = null;

    @Override
    public void onCompleted() {
        Log.w("ww", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {

        Log.w("ww", "onError");
        onExceptionError("请求错误："+e.toString());
        showToast("请求错误："+e.toString());
    }

    @Override
    public void onNext(ShitBean shitBean) {
    }

    public void onExceptionError(String error) {
        Log.w("ww", "--onExceptionError");
    }

    public abstract void onSuccess(T baseResponse);

    public void onCustomError(T baseResponse) {
        Log.w("ww", "--onCustomError");

    }

    public abstract void showToast(String msg);
}
