/*
 * Hands out one Retrofit-generated service per API interface. Each is created lazily on first
 * request and then kept in a static field for the life of the process. Every getter follows the
 * same check-create-store steps. When its field is null, it calls RetrofitManager.createInstance()
 * and then create with the interface class, so all services share the OkHttp client, converter and
 * call adapter configured there. Adding an API means adding a field and a getter in the same
 * shape.
 */
package com.dalbevik.goheng.network;

import com.dalbevik.goheng.network.api.ActiveApi;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.api.MallApi;
import com.dalbevik.goheng.network.api.MapModeApi;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.api.OrderApi;
import com.dalbevik.goheng.network.api.SearchApi;
import com.dalbevik.goheng.network.api.SportApi;
import com.dalbevik.goheng.pay.PayApi;

public class NetWorkMaster {

    /**
     * Cached services, one per interface; each stays null until its getter first runs, and none is
     * ever reset.
     */
    private static MapModeApi sMapModeApi;
    private static LoginApi loginApi;
    private static PayApi payApi;
    private static MineApi mineApi;
    private static MyOtherApi myOtherApi;
    private static OrderApi orderApi;
    private static ActiveApi activeApi;
    private static SportApi sportApi;
    private static MallApi mallApi;
    private static SearchApi searchApi;

    public static MapModeApi getMapModeApi() {
        if (sMapModeApi == null) {
            // createInstance builds a new Retrofit object on each call, so caching the service
            // here keeps it to one build per interface.
            sMapModeApi = RetrofitManager.createInstance().create(MapModeApi.class);
        }
        return sMapModeApi;
    }

    public static LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = RetrofitManager.createInstance().create(LoginApi.class);
        }
        return loginApi;
    }

    public static PayApi getPayApi() {
        if (payApi == null) {
            payApi = RetrofitManager.createInstance().create(PayApi.class);
        }
        return payApi;
    }

    public static MineApi getMineApi() {
        if (mineApi == null) {
            mineApi = RetrofitManager.createInstance().create(MineApi.class);
        }
        return mineApi;
    }

    public static MyOtherApi getMyOtherApi() {
        if (myOtherApi == null) {
            myOtherApi = RetrofitManager.createInstance().create(MyOtherApi.class);
        }
        return myOtherApi;
    }

    public static OrderApi getOrderApi() {
        if (orderApi == null) {
            orderApi = RetrofitManager.createInstance().create(OrderApi.class);
        }
        return orderApi;
    }

    public static ActiveApi getActiveApi() {
        if (activeApi == null) {
            activeApi = RetrofitManager.createInstance().create(ActiveApi.class);
        }
        return activeApi;
    }

    public static SportApi getSportApi() {
        if (sportApi == null) {
            sportApi = RetrofitManager.createInstance().create(SportApi.class);
        }
        return sportApi;
    }

    public static MallApi getMallApi() {
        if (mallApi == null) {
            mallApi = RetrofitManager.createInstance().create(MallApi.class);
        }
        return mallApi;
    }

    public static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = RetrofitManager.createInstance().create(SearchApi.class);
        }
        return searchApi;
    }


}
