/*
 * Copies the three known entries from the map returned by an Alipay payment call into
 * resultStatus, result and memo. Other keys are ignored, and a null map or a missing key leaves
 * the field null.
 */
package com.dalbevik.goheng.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）
 */
public class PayResult {

    /**
     * 9000：支付成功；8000：处理中；其他：失败
     */
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // Returns early, so every getter then gives null.
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly with TextUtils.equals, so a key in a different case is not
        // picked up.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * Includes memo, which has no getter, so logging is the only place it is seen.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
