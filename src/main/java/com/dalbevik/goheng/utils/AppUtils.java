/*
 * Static helpers that start app screens, convert between dp and pixels, read the screen size and
 * map names to numeric codes. Each navigation helper builds an explicit Intent, puts its extras
 * under fixed string keys and starts the screen from the given context. Only the city picker is
 * started for a result, under request code 1100. No state is kept between calls.
 */
package com.dalbevik.goheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.dalbevik.goheng.app.MapActivity;
import com.dalbevik.goheng.app.webview.BaseWebActivity;
import com.dalbevik.goheng.business.map_mode.MapModeActivity;
import com.dalbevik.goheng.business.search.SearchActivity;
import com.dalbevik.goheng.business.selectcity.SelectCityActivity;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.business.venue.VenueListActivity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.zxing.android.CaptureActivity;

import java.util.List;

public class AppUtils {

    public static void Activity_BaseMap_TO(Context context, String lat, String lon) {
        Intent intentMap = new Intent(context, MapActivity.class);
        // parseDouble throws before any screen starts: NumberFormatException for non-numeric text,
        // NullPointerException for null. The values travel as double extras.
        intentMap.putExtra("LAT", Double.parseDouble(lat));
        intentMap.putExtra("LON", Double.parseDouble(lon));
        context.startActivity(intentMap);
    }

    public static void Activity_BaseWeb_TO(Context context, String url) {
        // Passes an empty title rather than null, so the title extra is always a non-null string.
        Activity_BaseWeb_TO(context, url, "");
    }

    public static void Activity_BaseWeb_TO(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 跳转工作室页面
     *
     * @param context
     * @param city    城市
     * @param typeId  工作室类型ID
     * @param Name    工作室类型名称
     */
    public static void Activity_VenueList_TO(Activity context, String city, int typeId, String Name) {
        Intent intent = new Intent(context, VenueListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeName", Name);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    /**
     * 跳转搜索工作页面
     *
     * @param context
     */
    public static void Activity_Search_TO(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转二维码扫描页面
     *
     * @param context
     */
    public static void Activity_Capture_TO(Activity context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转地图模式页面
     *
     * @param context
     */
    public static void Activity_MapMode_TO(Activity context) {
        Intent intent = new Intent(context, MapModeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转选择城市页面
     *
     * @param context
     */
    public static void Activity_SelectCity_TO(Activity context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        // The result arrives in the calling activity's onActivityResult, tagged with request code
        // 1100.
        context.startActivityForResult(intent, 1100);
    }

    /**
     * 跳转工作室详情页
     *
     * @param context
     */
    public static void Activity_StudioDetails_TO(Context context, int studioId) {
        Intent intent = new Intent(context, StudioDetailsActivity.class);
        intent.putExtra("studioId", studioId);
        context.startActivity(intent);
    }

    /**
     * 根据手机的分辨率将dip 的单位 转成为px(像素)
     */
    public static int dip2px(Context mContext, float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将px(像素) 转成为 dip 的单位
     */
    public static int px2dip(Context mContext, float pxValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 5 px at density 1.5 gives 3.33 + 0.5 = 3.83, which
        // casts to 3.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机分辨率之宽度
     *
     * @param context
     * @return
     */
    public static int getWindowWidth(Activity context) {
        DisplayMetrics methics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display; widthPixels is in raw pixels, not
        // dp.
        context.getWindowManager().getDefaultDisplay().getMetrics(methics);
        return methics.widthPixels;
    }

    /**
     * 获取手机分辨率之高度
     *
     * @param activity
     * @return
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics methics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(methics);
        return methics.heightPixels;
    }

    public static int CityToCode(String city) {
        int cityCode = 440000;
        // A null name throws NullPointerException, and a name must match exactly, including its
        // suffix. Two cities share 440000, and any unlisted name gives -1, so the initial value is
        // always overwritten.
        switch (city) {
            case "深圳市":
            case "广州市":
                cityCode = 440000;
                break;
            case "上海市":
                cityCode = 310000;
                break;
            case "北京市":
                cityCode = 110000;
                break;
            case "杭州市":
                cityCode = 330000;
                break;
            case "山东省":
                cityCode = 370000;
                break;
            default:
                cityCode = -1;
        }
        return cityCode;
    }

    public static int ChannelEntityToTypeId(ChannelEntity c, List<FilterEntity.TypesBean> temp) {
        // Returns the id of the first type whose name equals the channel title, in list order. If
        // nothing matches, or the list is empty, it falls back to the channel's tips value. With a
        // non-empty list, a null title throws NullPointerException.
        for (int i = 0; i < temp.size(); i++) {
            FilterEntity.TypesBean item = temp.get(i);
            if (c.getTitle().equals(item.getTypeName())) {
                return item.getTypeId();
            }
        }
        return c.getTips();
    }
}
