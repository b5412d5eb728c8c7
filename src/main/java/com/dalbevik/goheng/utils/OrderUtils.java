/*
 * Builds an order number string from a type prefix, the current time to the second, an id and a
 * random suffix.
 */
package com.dalbevik.goheng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 订单号生成
 */
public class OrderUtils {

    /**
     * 订单号 = 类型(00 私教 / 01 团课 / 02 商城) + 时间(yyyyMMddHHmmss) + id + 4 位随机数
     */
    public static String generateOrderId(String id, String type) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // nextInt(9000) + 1000 is always 1000–9999, so the suffix has exactly four digits.
        int random = new Random().nextInt(9000) + 1000;
        return type + time + id + random;
    }
}
