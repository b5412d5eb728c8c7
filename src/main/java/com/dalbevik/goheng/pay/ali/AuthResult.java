/*
 * Parses the map returned by an Alipay authorisation call. It keeps resultStatus, result and memo,
 * then scans result for a result_code pair. The removeBrackets flag chooses whether that code's
 * surrounding quotes are stripped. Missing keys leave their fields null.
 */
package com.dalbevik.goheng.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 Map）。
 * result 为 "key=value&key=value" 形式，其中 result_code 为 "200" 表示授权成功。
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * @param removeBrackets 是否去掉 result 中各值两侧的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        // Only the three known keys are copied; any other key is ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        // Without a result string there is no result_code to find, so resultCode stays null.
        if (result == null) {
            return;
        }
        // Example: "success=true&result_code=200" splits into two pairs; in the second, '=' is at
        // index 11, the name is result_code, and the value is 200. If the name appears more than
        // once, the last value wins.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            // i > 0 skips pairs with no '=' and pairs that start with '=', so the name is never
            // empty.
            if (i > 0 && "result_code".equals(pair.substring(0, i))) {
                resultCode = removeBrackets ? removeBrackets(pair.substring(i + 1)) : pair.substring(i + 1);
            }
        }
    }

    /**
     * Removes at most one double quote from each end; for example, "\"200\"" becomes 200. Quotes
     * in the middle stay.
     */
    private String removeBrackets(String str) {
        if (str.startsWith("\"")) {
            str = str.substring(1);
        }
        if (str.endsWith("\"")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * The text leaves out resultCode; only the raw fields are shown.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
