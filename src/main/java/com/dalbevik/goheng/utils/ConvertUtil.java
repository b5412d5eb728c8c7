/*
 * Stateless static helpers for formatting dates and money, rounding doubles, hashing strings with
 * MD5, and checking phone-number and password formats with regular expressions.
 */
package com.dalbevik.goheng.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 说明：数据转换、格式校验工具类
 */
public class ConvertUtil {

    /**
     * 日期转为 yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public static String getDateFormatString(Date date) {
        // A new SimpleDateFormat is built on each call, so no instance is shared between threads;
        // it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 字符串的 MD5 值（32 位小写）
     */
    public static String getDefaultMd5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0–255, so %02x always gives two hex digits;
                // 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable.
        return "";
    }

    /**
     * 金额格式化，保留两位小数
     */
    public static String format(double money) {
        // Pattern 0.00 always shows two decimals, e.g. 3.5 becomes "3.50"; DecimalFormat rounds
        // half-even by default.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 保留 scale 位小数
     *
     * @param roundingMode BigDecimal 的舍入方式，如 BigDecimal.ROUND_HALF_UP
     */
    public static double getDecimal(double value, int roundingMode, int scale) {
        // Going through Double.toString starts from the short decimal form: 2.675 with HALF_UP at
        // scale 2 gives 2.68, whereas new BigDecimal(2.675) starts from 2.67499... and gives 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
    }

    /**
     * 是否为手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // Eleven digits: 1, then 3–9, then nine more; null returns false.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 密码格式：6-16 位字母或数字
     */
    public static boolean isSecret(String password) {
        // Letters and digits only, in any mix, 6 to 16 characters; null returns false.
        return password != null && Pattern.matches("^[a-zA-Z0-9]{6,16}$", password);
    }
}
