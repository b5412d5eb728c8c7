/*
 * Converts objects to and from JSON with Gson for local storage, passing the string through a
 * private save step and a private read step.
 */
package com.dalbevik.goheng.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbevik.goheng.model.bean.ReportBean;

import java.util.ArrayList;

/**
 * @desc:对象转换保存
 */

public class ObjectLocalUtil {

    /**
     * 将实体对象转换成json字符串存储到本地
     */
    public static void getJsonStringByEntity(Context context, Object object) {
        Gson gson = new Gson();
        String strJson = gson.toJson(object);
        saveSharePlayList(context, strJson);
    }

    /**
     * 将json字符串转换成实体对象
     *
     * @param context
     * @return
     */
    public static ArrayList getfromJson(Context context) {

        ArrayList dataList = null;
        String result = readSharePlayList(context);
        // A null string yields null rather than an empty list. Otherwise the text must be a JSON
        // array of ReportBean, so only such a list saved by getJsonStringByEntity reads back.
        if (result != null) {
            Gson gson = new Gson();
             dataList = gson.fromJson(result, new TypeToken<ArrayList<ReportBean>>() {}.getType());
        }
        return dataList;
    }

    /**
     * 保存数据
     *
     * @param context
     * @param strJson
     */
    private static void saveSharePlayList(Context context, String strJson) {

    }

    /**
     * 获取数据
     *
     * @param context
     * @return
     */
    private static String readSharePlayList(Context context) {
        return null;
    }

}
