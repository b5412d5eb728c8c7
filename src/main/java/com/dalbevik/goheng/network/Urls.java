/*
 * Holds the server addresses and the relative endpoint paths used by the service interfaces, each
 * path grouped with int codes named for operations on it. HTML, IMG and PROJECT all read the
 * goheng.server system property, so setting it points all three at one host, while their defaults
 * differ in scheme and port.
 */
package com.dalbevik.goheng.network;

public interface Urls {

    /**
     * Evaluated once at class initialisation; changing the property later affects neither these
     * values nor SELF_CARD_EXPLAIN built from HTML.
     */
    String HTML = System.getProperty("goheng.server", "http://app.sportsclub.example:9997/");

    /* 图片服务器*/
    String IMG = System.getProperty("goheng.server", "http://app.sportsclub.example:9997/");

    /* 工程地址*/
    String PROJECT = System.getProperty("goheng.server", "https://app.sportsclub.example/");

    /*自带身体健康数据模板*/
    String SELF_CARD_EXPLAIN = HTML + "images/html/explain/selfCard.html";

    /*个人注册协议*/
    String SERVICEITEM_URL = "http://app.sportsclub.example:9996/images/html/explain/register.html";

    interface Login {
        String LOGIN_URL = "yundongjiaProject/ydj/user/userlogin";
        int TYPE_LOGIN_GET_CODE = 0;//获取验证码
        int TYPE_LOGIN_REGISTER = 1;//注册
        int TYPE_LOGIN_BY_PSW = 2;//密码登录
        int TYPE_LOGIN_BY_CODE = 3;//动态登录
        int TYPE_LOGIN_FIND = 4;//忘记密码
        int TYPE_LOGIN_MODIFY_PSW = 5;//修改密码
        /**
         * Value 6 is not used, so these codes do not form a contiguous range.
         */
        int TYPE_LOGIN_UPDATE = 7;//升级会员（账号登录）
    }

    interface Pay {
        String PAY_URL = "yundongjiaProject/ydj/user/pay";
        int TYPE_PAY_ORDER = 0;//提交订单
        int TYPE_PAY_ORDER_CHECK = 1;//校验付款状态
        int TYPE_PAY_ORDER_LOCAL = 2;
        int TYPE_PAY_ORDER_CANCLE = 3;
        int TYPE_PAY_ORDER_COUPON = 4;
        int TYPE_PAY_ORDER_AGAIN_PAY = 5;
        int TYPE_PAY_ORDER_SUBSCRIBE_CANCEL = 6;
    }


    interface Mine {
        String MINE_URL = "yundongjiaProject/ydj/user/my";

        int TYPE_MINE_ADDRESS_LIST = 1;
        int TYPE_MINE_ADDRESS_ADD = 2;
        int TYPE_MINE_ADDRESS_DELETE = 3;
        int TYPE_MINE_CARD = 4;
        int TYPE_MINE_CARD_ALL = 5;
        int TYPE_MINE_FEEDBACK = 6;
        int TYPE_MINE_HOME_DATA = 9;
        int TYPE_MINE_ADDRESS_EDIT = 10;
        int TYPE_MINE_ADDRESS_DEF = 11;

    }

    /* 以下为我的页面*/
    interface Information {
        /**
         * Two separate paths: URL serves the multipart upload with an image, URL_NO_AVATAR the
         * plain form post; both are used by MineApi.information.
         */
        String URL = "yundongjiaProject/ydj/user/savemyselfInfo";
        String URL_NO_AVATAR = "yundongjiaProject/ydj/user/savemyselfInformation";
    }

    interface MyOther {
        String URL = "yundongjiaProject/ydj/user/myorther";
        int TYPE_NEWS = 2;
        int TYPE_ACTIVITE = 1;//活动
        int TYPE_DATA = 3;
        int TYPE_BROWSE = 4;
        int TYPE_BROWSE_ALL = 5;
        int TYPE_TRIP = 6;//获取上次运动轨迹
        int TYPE_UPLOAD_STEP = 7;//上传步数
        int TYPE_RANK = 8;//排行榜
        int TYPE_UPLOAD_DATA = 0;//测量完成上传运动数据
        /**
         * The TYPE_NEWS_INFOTYPE_* codes reuse 0 to 2, overlapping TYPE_UPLOAD_DATA, TYPE_ACTIVITE
         * and TYPE_NEWS, so they form a separate code space from the operation codes above.
         */
        int TYPE_NEWS_INFOTYPE_WEIGHT = 0;
        int TYPE_NEWS_INFOTYPE_FAT = 1;
        int TYPE_NEWS_INFOTYPE_MUSCLE = 2;
    }
    /* 以上为我的页面*/

    interface Mall {
        String URL = "yundongjiaProject/ydj/user/shoppingmall";

        int TYPE_MALL_LIST = 0;
        int TYPE_MALL_SPEC = 1;
        int TYPE_MALL_ORDER = 2;
        int TYPE_MALL_PAY = 3;
    }

    interface Order {
        String URL = "yundongjiaProject/ydj/user/myorder";

        int TYPE_ORDER_MISSION = 0;
        int TYPE_ORDER_ME = 1;
        int TYPE_ORDER_DETAIL = 2;
    }

    interface Active {
        String URL = "yundongjiaProject/ydj/user/active";

        int TYPE_ACTIVE_LIST = 0;
        int TYPE_ACTIVE_DETAILS = 1;
    }

    interface Sport {
        String URL = "yundongjiaProject/ydj/user/sports";

        int TYPE_SPORT_HOME = 0;
        int TYPE_SPORT_SEARCH = 1;
        int TYPE_SPORT_VOUCHERS = 2;
        int TYPE_SPORT_STUDIO_DETAILS = 3;
        /**
         * Codes 4 and 6 are absent from this group.
         */
        int TYPE_SPORT_COACH = 5;//教练列表
        int TYPE_SPORT_COACH_DETAILS = 7;//教练详情
        int TYPE_SPORT_COACH_TIME = 8;//预约教练时间
        int TYPE_SPORT_RUNNING = 9;//教练运动
        int TYPE_SPORT_STOP = 10;//教练运动中途取消
        int TYPE_SPORT_HOME_BANNER = 11;//首页Banner
        int TYPE_SPORT_RESULT = 12;//运动结果
    }

    interface Search {
        String URL = "yundongjiaProject/ydj/user/search";

        int TYPE_SEARCH_TYPE = 0;
        int TYPE_SEARCH_NEAR = 1;
        int TYPE_SEARCH_STUDIOLIST_NEAR = 3;
        int TYPE_SEARCH_MAP = 5;
        int TYPE_SEARCH_CITY = 6;
    }
}
