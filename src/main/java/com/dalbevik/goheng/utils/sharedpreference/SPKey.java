/*
 * String constants naming SharedPreferences keys: app-level flags and lists, plus a nested group
 * for fields saved from the login response.
 */
package com.dalbevik.goheng.utils.sharedpreference;

/**
 * SharedPreferences 中使用的 key
 */
public class SPKey {

    /**
     * 是否第一次启动（显示引导页）
     */
    public static final String First = "first";

    /**
     * 热门搜索关键字，逗号分隔
     */
    public static final String Hot_Search = "hot_search";

    /**
     * 推送收到的消息文字，JSON 数组，按收到的先后
     */
    public static final String Messages = "messages";

    /**
     * 登录返回的用户信息
     */
    public static class LOGIN_RESULT {
        public static final String memberId = "memberId";
        public static final String nickName = "nickName";
        public static final String userId = "userId";
        public static final String imgpath = "imgpath";
        public static final String mobilePhoneNo = "mobilePhoneNo";
        public static final String gender = "gender";
        public static final String autopragh = "autopragh";
        /**
         * 登录接口的 age 字段即出生日期（yyyy-MM-dd）
         */
        public static final String age = "age";
        /**
         * 出生日期，与 age 存在同一个 key 下
         */
        public static final String birthday = age;
        public static final String height = "height";
    }
}
