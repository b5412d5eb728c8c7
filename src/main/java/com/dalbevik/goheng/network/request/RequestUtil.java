/*
 * Prepares request parameters for the server. getParams stamps a timestamp and app key into the
 * caller's map and signs it with generateParamsSign. getParamString instead serializes a map to
 * JSON with Gson and encrypts it with RSAUtils' public key; PayController here uses only this
 * second path, so its maps carry no sign.
 */
package com.dalbevik.goheng.network.request;

import android.util.Log;

import com.google.gson.Gson;
import com.dalbevik.goheng.network.RSAUtils;
import com.dalbevik.goheng.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class RequestUtil {
    private static final String SIGN = "sign";

    private static final String PARAM_SEPARATOR = "&";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * 获取带签名结果的参数列表
     */
    public static HashMap<String, Object> getParams(HashMap<String, Object> paramsMap) {
        /**
         * 基础参数
         */
        paramsMap.put("timeStamp", ConvertUtil.getDateFormatString(new Date(System.currentTimeMillis())));
        // getParams changes and returns the caller's own map; timeStamp and appKey go in before
        // signing so the sign covers them.
        paramsMap.put("appKey", APP_KEY);

        String sign = generateParamsSign(paramsMap);

        // The sign key is added after hashing, so a second getParams call on the same map would
        // hash the old sign along with everything else.
        paramsMap.put(SIGN, sign);

        return paramsMap;
    }

    /**
     * Only keys are lower-cased, and values are joined as text, so null becomes "null"; e.g.
     * {appKey=K, Type=0} gives "appkey=K&type=0", then the secret is appended and the MD5 digest
     * of the whole string is returned.
     */
    public static String generateParamsSign(HashMap<String, Object> map) {

        //得到请求集合的所有key，并放到一个arrayList中
        ArrayList<String> arrs = new ArrayList<>();
        Set<String> keySet = map.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();

            //将参数名转换成小写
            String lowerCaseKey = key.toLowerCase();
            arrs.add(lowerCaseKey + "=" + map.get(key));
        }

        //将参数集合按照ACSII的顺序进行排序
        Collections.sort(arrs);

        for (int i = 0; i < arrs.size(); i++) {
            Log.w("ww", "参数排序：" + arrs.get(i));
        }

        //遍历排序好的参数，以PARAM_SEPARATOR为分隔符拼接
        StringBuilder sb = new StringBuilder();
        for (String param : arrs) {
            if ("".equals(sb.toString())) {
                sb.append(param);
            } else {
                sb.append(PARAM_SEPARATOR + param);
            }
        }
        Log.w("ww", "参数拼装后：" + sb.toString());
        //最后拼接上AppSecret，取MD5作为sign
        String sign = ConvertUtil.getDefaultMd5(sb.toString() + APP_SECRET);
        Log.w("ww", "根据参数和App_SECRET生成的签名sign：" + sign);

        return sign;
    }


    public static String getParamString(HashMap<String, Object> paramsMap) {
        try {
            String paramObject_Json = new Gson().toJson(paramsMap);
            Log.i("yyy", "参数：" + paramObject_Json);
            // Any failure in serializing or encrypting is printed and null is returned, so callers
            // must handle null; PayController.request sends nothing in that case.
            return RSAUtils.encryptByPublicKey(paramObject_Json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
