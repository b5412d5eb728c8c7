/*
 * RxJava observer base that turns a reply into callbacks: onNext parses the status and sends 0 to
 * the abstract onSuccess, the codes 1, -1 and -2 to showToast, and any other code to
 * onCustomError. Network errors in onError also end in showToast, so subclasses can treat
 * showToast as their single failure path.
 */
package com.dalbevik.goheng.network.response;

import android.util.Log;

import rx.Observer;

public abstract class ResponseMaster<T extends BaseResponse> implements Observer<T> {
    @Override
    public void onCompleted() {
        Log.w("ww", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {

        Log.w("ww", "onError：" + e.toString());
        showToast("网络错误，请重试");
    }

    @Override
    public void onNext(T baseResponse) {

        if (baseResponse == null) {
            showToast("服务器错误");
        } else {
            Log.w("ww", "onNext:----" + baseResponse.toString());
            // status must be an integer string; null or non-numeric text makes parseInt throw
            // NumberFormatException out of onNext. For example "0" reaches onSuccess and "5"
            // reaches onCustomError.
            int status = Integer.parseInt(baseResponse.status);
            switch (status) {
                case ResponseCode.HTTP_SUCCESS:
                    onSuccess(baseResponse);
                    break;
                case ResponseCode.HTTP_ERROR:
                    // Appending "" passes a null message on as the text "null" rather than as
                    // null.
                    showToast(baseResponse.getMessage() + "");
                    break;
                case ResponseCode.HTTP_ERROR_TOKEN:
                    showToast("签名错误");
                    break;
                case ResponseCode.HTTP_ERROR_METHOD:
                    showToast("方法错误");
                    break;
                default:
                    onCustomError(baseResponse);
                    break;
            }
        }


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
