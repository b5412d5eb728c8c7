/*
 * Blends two colour resources linearly, channel by channel, returning the ARGB colour at a given
 * fraction between them.
 */
package com.dalbevik.goheng.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * 说明：颜色工具类
 */
public class ColorUtil {

    /**
     * 按比例取两个颜色之间的过渡色
     *
     * @param fraction      0 为开始颜色，1 为结束颜色
     * @param startColorRes 开始颜色资源 id
     * @param endColorRes   结束颜色资源 id
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endColorRes) {
        int startColor = context.getResources().getColor(startColorRes);
        int endColor = context.getResources().getColor(endColorRes);
        // Each channel is start + (end - start) * fraction, truncated by the int cast. Example:
        // alpha 0 to 255 at fraction 0.5 gives 127.5, which becomes 127.
        int alpha = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        int red = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int green = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int blue = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
