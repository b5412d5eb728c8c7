/*
 * Builds each server endpoint address as a string constant. All but NET_IMG_PATH are made by
 * appending a path under fitProject to the HOST base. Every value is a constant expression, so the
 * joins happen at compile time and callers hold copies; a change to HOST takes effect in them only
 * after they are recompiled. All paths end in .html except the user agreement page, which ends in
 * .htm.
 */
package com.dalbevik.goheng.common;

public class Urls {
    /**
     * Ends in a slash, so every path joined to it starts without one. For example, HOST plus
     * "fitProject/x.html" yields the host, port 8080 and /fitProject/x.html.
     */
    public static final String HOST="http://app.fitstudio.example:8080/";
    public static final String REGISTER=HOST+"fitProject/appUser/registerUser.html";
    /**
     * Login and registration both use actions under appUser, as do the password-change and
     * verification-code addresses.
     */
    public static final String LOGIN=HOST+"fitProject/appUser/checkAppLogin.html";
    public static final String HOME=HOST+"fitProject/appMemberStudio/getStudioInfoByNameAndLonLat.html";
    public static final String HOME_BANANER=HOST+"fitProject/AppRotationImgAction/listRotationImg.html";
    public static final String GET_VERIFY_CODE=HOST+"fitProject/appUser/createVerfiy.html";
    /**
     * Same address as FORGET_PSW below, so both constants reach one server action, and a change to
     * that path must be made in both.
     */
    public static final String VERIFY_CODE=HOST+"fitProject/appUser/findBackPassword.html";
    public static final String FORGET_PSW=HOST+"fitProject/appUser/findBackPassword.html";
    public static final String HOT_ADDR=HOST+"fitProject/appMemberInfo/listHotPlaceArea.html";
    public static final String STUDIO=HOST+"fitProject/appMemberStudio/getStudioInfoAndLeagueCourseByStudioId.html";
    public static final String GET_INFO=HOST+"fitProject/appMemberInfo/listMemberInfoByMemberId.html";
    /**
     * EXIST and EXIST_VERIFY_CODE call different actions. Only the second one's path names a send
     * step after the existence check.
     */
    public static final String EXIST=HOST+"fitProject/appUser/checkExistUser.html";
    public static final String EXIST_VERIFY_CODE=HOST+"fitProject/appUser/checkExistUserAndSend.html";
    public static final String GET_DEF_ADDR=HOST+"fitProject/appMemberInfo/listOftenAddByUserId.html";
    public static final String NEW_ADDR=HOST+"fitProject/appMemberInfo/insertOftenAddr.html";
    public static final String SET_DEFAULT_ADDR=HOST+"fitProject/appMemberInfo/settingDefaultAddr.html";
    public static final String EDIT_ADDR=HOST+"fitProject/appMemberInfo/updateOftenAddr.html";
    public static final String CHANGE_PSW=HOST+"fitProject/appUser/changePassword.html";
    public static final String EDIT_INFO=HOST+"fitProject/appMemberInfo/updateMemberInfoByMemberId.html";
    public static final String UPDATE_VERSION=HOST+"fitProject/studioCoachVersionUpdateAction/userversion.html";
    public static final String FEED_BACK=HOST+"fitProject/appSuggestion/addSuggestion.html";
    public static final String GROUP_DETAILE=HOST+"fitProject/appLeague/getLeagueClassByStudioIdAndCardInfoId.html";
    public static final String GROUP_CLASS_ORDER=HOST+"fitProject/appLeagueOrder/createLeagueClassOrder.html";
    public static final String COACH_DETAIL=HOST+"fitProject/appMemberCoach/getCoachDetailInfoByCoachId.html";
    public static final String WAIT_CLASS=HOST+"fitProject/appPrivateClassOrder/listMyWaitClass.html";
    public static final String PRIVATE_CLASS_ORDER=HOST+"fitProject/appPrivateClassOrder/createPrivateClassOrder.html";
    public static final String CARD_INFO=HOST+"fitProject/appPrivateClass/getCardInfo.html";
    public static final String PRIVATE_CARD_ORDER=HOST+"fitProject//appPrivateClass/createClassCard.html";
    public static final String HAVED_CLASS=HOST+"fitProject/appPrivateClassOrder/listMyHavedClass.html";
    public static final String CARD=HOST+"fitProject/appVipCard/listMyVipCardByMemberId.html";

    public static final String COUPON=HOST+"fitProject/appCoupon/getCouponInfoByMemberId.html";
    public static final String COMPLAIN=HOST+"fitProject/appSuggestion/addMemberComplain.html";
    public static final String DONE_CLASS=HOST+"fitProject/AppMemberPaymentAction/memberpayment.html";
    public static final String SEND_COMMENT=HOST+"fitProject/appScoreInfo/createMemberScoreInfo.html";
    public static final String COMMENT_LIST=HOST+"fitProject/userCommentAction/recordUserComment.html";
    public static final String PAY_BY_CARD=HOST+"fitProject/appPrivateClass/payBycard.html";

    public static final String QR_CODE=HOST+"fitProject/checklogin/compareQr.html";
    public static final String CANCEL_PRIVATE_ORDER=HOST+"fitProject/appPrivateClassOrder/cancelPrivateClassOrder.html";
    public static final String SEND_COMMENT_PIC=HOST+"fitProject/userCommentAction/listUserComment.html";
    public static final String DELETE_ADDR=HOST+"fitProject/appMemberInfo/deleteOftenAddr.html";
    public static final String CHECK_BILLS=HOST+"fitProject/appBill/listBillInfoByMemberId.html";
    public static final String NOTIFICATION=HOST+"fitProject/checklogin/returnJpushInfo.html";
    /**
     * Written out in full rather than built from HOST, though its text equals HOST followed by
     * fitProject/. It therefore keeps the old host if only HOST is edited.
     */
    public static final String NET_IMG_PATH="http://app.fitstudio.example:8080/fitProject/";
    //获取活动可显时间
    public static final String ACTIVITY_VISIABLE_TIME=HOST+"fitProject/checklogin/aTime.html";
    /**
     * A single address covers both the available and the unavailable time spans of a coach, as its
     * path names both.
     */
    public static final String TAKE_ORDER=HOST+"fitProject/appMemberCoach/getCoachAvailableAndUnAvailableTimeSpan.html";
    //地址搜索关键字查询
    public static final String BD_KEY_WORD_ADDS=HOST+"fitProject/appMemberStudio/listBaiduSearchResult.html";
    //根据经纬度获取最近工作室
    public static final String ADDR_TO_STUDIO=HOST+"fitProject/appMemberStudio/searchStudioInfoByAddr.html";
    //用户协议
    public static final String USER_AGREEMENT=HOST+"fitProject/userAgreement/userAgreement.htm";




    /**
     * Ends in .html like every path here except USER_AGREEMENT. It carries no query string, so any
     * data has to go in the request the caller sends.
     */
    public static final String FAT_SUBMIT=HOST+"fitProject/BodyfatAction/bodyfatdate.html";                          //提交体脂仪数据

}
