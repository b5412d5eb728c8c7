/*
 * Regex checks for phone numbers and passwords; null input returns false.
 */
package com.dalbevik.goheng.utils;

import java.util.regex.Pattern;

/**
 * 手机号与密码格式校验
 */
public class PhoneUtils {

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 6-16 位数字和字母组合（不能全为数字或全为字母）
     */
    public static boolean isSecret(String psw) {
        // The two lookaheads reject strings that are all digits or all letters: "abc123" passes,
        // while "123456" and "abcdef" fail.
        return psw != null && Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", psw);
    }
}
