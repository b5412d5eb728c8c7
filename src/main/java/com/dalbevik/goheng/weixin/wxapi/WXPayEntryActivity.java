/*
 * Receives WeChat's reply intent, hands it through the app's IWXAPI to this activity's callbacks,
 * and finishes straight away without showing anything. Only a pay response is forwarded, as a
 * WXBean on the default EventBus carrying whether errCode was 0.
 */
package com.dalbevik.goheng.weixin.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.pay.wx.WXBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调；微信要求的名字是 包名.wxapi.WXPayEntryActivity（见清单）。
 * 结果经 EventBus 发给 PayController，由它向服务器确认订单。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the incoming intent to onReq or onResp of this handler before the activity
        // finishes.
        BaseApplication.getAppInstance().getIwxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode 0 counts as success; a cancel, an error or any other code posts false.
            EventBus.getDefault().post(new WXBean(resp.errCode == 0));
        }
    }
}
