/*
 * Gathers shared constants and has no state or methods. It holds names of stored key-value files
 * (the *_SP values) and the keys read from them, string keys for values handed between screens,
 * and the codes that fill those keys. Keys and codes pair up: CARD_DETAIL_MODE names a slot, and
 * CARD_DETAIL_MODE_DISPLAY or CARD_DETAIL_MODE_BUY fills it. Each int code family sits in its own
 * thousand block (pay purposes 1000, card type 2000, card mode 3000, coupon mode 4000, complaint
 * target 5000, pay channel 6000, scan request 8000), so codes from different families never
 * compare equal. Every field is a constant variable, so javac copies its value into callers, and a
 * change reaches them only after they are recompiled.
 */
package com.dalbevik.goheng.common;

public class  Constant {
    /**
     * This is an int, while the default user id below is the String "1". Both carry the number 1,
     * so code comparing them must convert one side first.
     */
    public static final int SP_DEFAULT_MEMBER_ID=1;
    //默认登陆用户Id
    public static final String SP_DEFAULT_USER_ID="1";
    //默认用户年龄
    public static final String SP_DEFAULT_USER_AGE="20";
    //默认用户性别
    public static final String SP_DEFAULT_USER_GENDER="男";
    //默认用户电话
    public static final String SP_DEFAULT_USER_PHONE="";
    /**
     * Pay purpose codes. The default is -1000, outside the 1000 to 1003 range of the real
     * purposes, so matching it against any of them fails.
     */
    public static final int PAY_DEFAULT=-1000;
    public static final int PAY_USE_MONEY=1000;
    public static final int PAY_USE_PRIVATE=1001;
    public static final int PAY_BUY_GROUP=1002;
    public static final int PAY_BUY_PRIVATE=1003;
    //微信支付code
    public static final int WEIXIN_PAY=6001;
    //支付宝支付code
    public static final int ALI_PAY=6000;
    //头像图片文件名字
    public static final String HEAD_PHOTO_NAME="head.jpg";
    //头像缩略图文件名字
    public static final String SMALL_PHOTO_NAME="small.jpg";
    //体脂数据文件
    public static final String FAT_SP="FAT_SP";
    /**
     * F1 to F10 are ten keys whose strings equal their names. Changing a string moves the stored
     * key, so values already written under the old key are no longer found.
     */
    public static final String F1="F1";
    public static final String F2="F2";
    public static final String F3="F3";
    public static final String F4="F4";
    public static final String F5="F5";
    public static final String F6="F6";
    public static final String F7="F7";
    public static final String F8="F8";
    public static final String F9="F9";
    public static final String F10="F10";

    //定位文件
    public static final String LOCATION_SP="LOCATION_SP";
    //纬度
    public static final String SP_LAT="SP_LAT";
    //经度
    public static final String SP_LON="SP_LON";
    //user文件
    public static final String USER_SP="USER_SP";
    //城市
    public static final String SP_CITY="CITY";
    //获取登陆id
    public static final String SP_USER_ID="USER_ID";
    //获取登陆memberId
    public static final String SP_MEMBER_ID="MEMBER_ID";
    //登陆状态
    public static final String SP_LOGIN_STATUS="LOGIN_STATUS";
    //用户头像url
    public static final String SP_USER_HEAD="SP_USER_HEAD";
    //用户电话
    public static final String SP_USER_PHONE="SP_USER_PHONE";
    //用户性别
    public static final String SP_USER_GENDER="SP_USER_GENDER";
    //用户年龄
    public static final String SP_USER_AGE="SP_USER_AGE";
    //用户身高
    public static final String SP_USER_HEIGHT="SP_USER_HEIGHT";
    //用户信息是否有更改
    public static final String SP_USER_CHANGE_INFO="SP_USER_CHANGE_INFO";
    //用户头像是否展示过
    public static final String SP_USER_HEAD_SHOWED="SP_USER_HEAD_SHOWED";

    //开关文件
    public static final String SWITCH_SP="SWITCH_SP";
    public static final String SWITCH_STATE="SWITCH_STATE";
    public static final String REC_COUNT = "REC_COUNT";
    /**
     * Unlike most keys here, its value is not its own name. Anything matching on it must use this
     * constant, not the name written as a literal.
     */
    public static final String REC_ACTION="jieshouhoutaixiaoxi";
    //订单id
    public static final String ORDER_ID = "ORDER_ID";
    /**
     * Order kind codes are two-digit strings: ORDER_P is "00", ORDER_G is "01" and ORDER_M is
     * "02". They compare as text, so "0" would not equal ORDER_P.
     */
    public static final String ORDER_G = "01";
    public static final String ORDER_M = "02";
    public static final String ORDER_P = "00";
    public static final String PAY_AVAILABLE = "PAY_AVAILABLE";
    public static final String PAY_UN_AVAILABLE = "PAY_UN_AVAILABLE";
    //工作室id
    public static final String STUDIO_ID="STUDIO_ID";

    //CARD_DETAIL_MODE 展示卡详情还是购买卡
    public static final String CARD_DETAIL_MODE = "CARD_DETAIL_MODE";
    //CARD_DETAIL_MODE=3000 展示card详情页 =3001 card列表点击购买 进来
    public static final int CARD_DETAIL_MODE_DISPLAY=3000;
    public static final int CARD_DETAIL_MODE_BUY=3001;
    //COUPON_DISPLAY_TYPE 卡片展示页型号
    public static final String COUPON_DISPLAY_TYPE = "COUPON_DETAIL_TYPE";
    //COUPON_MEMBER_ID 展示卡型中存入各个页面使用的member_id
    public static final String COUPON_MEMBER_ID = "COUPON_MEMBER_ID";
    //优惠券类型
    public static final String COUPON_TYPE="COUPON_TYPE";
    //CARD_DETAIL_TYPE 团操课卡还是私教课卡
    public static final String CARD_DETAIL_TYPE = "CARD_DETAIL_TYPE";
    //CARD_DETAIL_TYPE=2000 展示团操课卡（大教练课卡） =2001 显示私教课卡
    public static final int CARD_DETAIL_TYPE_GROUP=2000;
    public static final int CARD_DETAIL_TYPE_PRIVATE=2001;
    /**
     * Coupon kind codes are strings, ordered opposite to the card types above. Here private is "1"
     * and group is "2", while among card types group is 2000 and private is 2001, so moving
     * between the two needs an explicit mapping. COUPON_ALL is "3".
     */
    public static final String COUPON_GROUP="2";
    public static final String COUPON_PRIVATE="1";
    public static final String COUPON_ALL="3";
    public static final int COUPON_SHOW=4000;
    public static final int COUPON_USE=4001;
    //COMPLAIN 投诉 教练、工作室
    public static final String COMPLAIN = "COMPLAIN";
    public static final int COMPLAIN_STUDIO=5000;
    public static final int COMPLAIN_COACH=5001;
    //COMPLAIN_SITE 投诉时传入的studio名称
    public static final String COMPLAIN_SITE = "COMPLAIN_SITE";
    public static final String COMPLAIN_TIME = "COMPLAIN_TIME";
    public static final String COMPLAIN_ORDER = "COMPLAIN_ORDER";
    public static final String COMPLAIN_ID="COMPLAIN_ID";
    //SCORE 评分
    public static final String SCORE = "SCORE";

    public static final String COACH_PRICE="COACH_PRICE";
    /**
     * GROUP_ keys each equal their constant name, so the code that stores a value and the code
     * that reads it must both use the same constant.
     */
    public static final String GROUP_STUDIO_NAME="GROUP_STUDIO_NAME";
    public static final String GROUP_STUDIO_ID="GROUP_STUDIO_ID";
    public static final String GROUP_LEAGUE_ID="GROUP_LEAGUE_ID";
    public static final String GROUP_CLASS_NAME="GROUP_CLASS_NAME";
    public static final String GROUP_DATE_TIME="GROUP_DATE_TIME";
    public static final String GROUP_HOUR="GROUP_HOUR";
    public static final String GROUP_ADDR="GROUP_ADDR";
    public static final String GROUP_PARCELABLE="GROUP_PARCELABLE";
    public static final String GROUP_TOTAL_PRICE="GROUP_TOTAL_PRICE";
    public static final String GROUP_DESC="GROUP_DESC";
    //coach
    public static final String COACH_ID="COACH_ID";
    public static final String COACH_SDUDIO_NAME="COACH_SDUDIO_NAME";
    //pay for show
    public static final String PAY_FOR_TYPE="PAY_FOR_TYPE";
    //支付是否使用vip
    public static final String PAY_IS_VIP="PAY_IS_VIP";
    //支付教练id
    public static final String PAY_COACH_ID="PAY_COACH_ID";
    //教练名字
    public static final String PAY_COACH_NAME="PAY_COACH_NAME";
    public static final String PAY_STUDIO_ADDR="PAY_STUDIO_ADDR";
    //工作室名字
    public static final String PAY_STUDIO_NAME="PAY_STUDIO_NAME";
    public static final String PAY_STUDIO_ID="PAY_STUDIO_ID";
    //时间
    public static final String PAY_DATE="PAY_DATE";
    //时间段
    public static final String PAY_TIME_SPAN="PAY_TIME_SPAN";
    //时间段
    public static final String PAY_TIME_INT="PAY_TIME_INT";
    //价格
    public static final String PAY_PRICE="PAY_PRICE";
    //课时
    public static final String PAY_PRIVATE_TOTAL_HOUR="PAY_PRIVATE_TOTAL_HOUR";
    //价格
    public static final String PAY_PRIVATE_TOTAL_PRICE="PAY_PRIVATE_TOTAL_PRICE";

    /**
     * Its key string is PAY_PRIVATE_HOUR rather than the constant's own name, so a value stored
     * through this constant is found only under that string.
     */
    public static final String PAY_PRIVATE_PRICE="PAY_PRIVATE_HOUR";
    //会员id
    public static final String PAY_MEMBER_ID="PAY_MEMBER_ID";
    //团课价格
    public static final String PAY_GROUP_PRICE="PAY_GROUP_PRICE";
    /**
     * Name and id keys that sit beside PAY_GROUP_PRICE. Each value equals its constant name.
     */
    public static final String PAY_GROUP_NAME="PAY_GROUP_NAME";
    public static final String PAY_GROUP_ID="PAY_GROUP_ID";


    //DECODED_CONTENT_KEY 二维码
    public static final String DECODED_CONTENT_KEY="codedContent";
    //扫码页面请求码
    public static final int REQUEST_CODE_SCAN_ACTIVITY=8000;
}
