/*
 * Checks, under Robolectric, that the entry points outside apps and SDKs use reach the right app
 * components. A WeChat SDK share response must resolve through the manifest to WXEntryActivity. A
 * Weibo SDK action must resolve to an exported WBShareActivity, and a push broadcast must match
 * exactly one receiver. The QR test drives the real screens, opening CaptureActivity from the main
 * screen and from ChooseScanActivity. For each capture, the private scan helper answers the
 * screen's image-picker request with a generated QR PNG. Each test starts with TestApp.fresh or
 * TestApp.signIn, and launched intents are read back from Robolectric's shadows.
 */
package com.dalbevik.goheng;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.receiver.MyPushMsgReceicer;
import com.dalbevik.goheng.ui.activity.ChooseScanActivity;
import com.dalbevik.goheng.weixin.wxapi.WXEntryActivity;
import com.dalbevik.goheng.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What WeChat, Weibo, push and the QR scan call in the app. */
@RunWith(RobolectricTestRunner.class)
public class HostedJobsTest {

    /** WeChat calls back package.wxapi.WXEntryActivity, Weibo its share action; both run. */
    @Test
    public void wechatAndWeiboCallbacksRun() throws Exception {
        TestApp.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // WeChat answers a share with the SDK's own channel, aimed at this package
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // The errCode 0 response is packed into the bundle by the SDK's own toBundle, so
        // WXEntryActivity receives a share response to handle rather than an empty intent.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts an activity; Robolectric records that intent on the application, and
        // getNextStartedActivity takes it off the queue.
        Intent wx = shadowOf(app).getNextStartedActivity();
        ResolveInfo wxEntry = app.getPackageManager().resolveActivity(wx, 0);
        // targetActivity is filled only for an activity-alias, so this checks that the entry
        // WeChat resolves is an alias pointing at WXEntryActivity, whose class sits under
        // weixin.wxapi rather than directly in package.wxapi.
        assertEquals(WXEntryActivity.class.getName(), wxEntry.activityInfo.targetActivity);
        // setup runs create, start and resume; isFinishing being true shows the entry screen
        // handled the response and closed itself.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get().isFinishing());

        // Weibo returns to the app's share callback by its SDK action
        Intent wb = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app.getPackageName());
        // resolveActivity returns null when no manifest filter matches, so a missing filter fails
        // here with a NullPointerException before the name check.
        ActivityInfo wbShare = app.getPackageManager().resolveActivity(wb, 0).activityInfo;
        assertEquals(WBShareActivity.class.getName(), wbShare.name);
        // The Weibo app starts this screen from its own process, which the platform permits only
        // for exported activities.
        assertTrue(wbShare.exported);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, wb).setup().get().isFinishing());
    }

    /** The push SDK's broadcasts reach the app's push receiver. */
    @Test
    public void pushReceiverIsRegistered() throws Exception {
        TestApp.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // The push broadcast is addressed by action plus a category equal to the app's package, so
        // the receiver's filter must carry both.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        // Exactly one match is required, so a second receiver on the same filter would also fail
        // the test.
        assertEquals(1, receivers.size());
        assertEquals(MyPushMsgReceicer.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(push);
        // sendBroadcast only queues delivery; idling the main looper is what runs the receiver.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getReceiversForIntent(push).get(0) instanceof MyPushMsgReceicer);
    }

    /**
     * The sport tab's scan button opens the QR scan; it decodes the picked image and hands
     * the text back; the activity check-in screen reads it and sends it to the server.
     */
    @Test
    public void qrScanReturnsDecodedText() throws Exception {
        TestApp.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab1).performClick();
        // The scan button lives in the sport tab's header, which appears only with that tab's
        // fragment, so it is looked up once it exists.
        TestApp.waitFor(() -> main.findViewById(R.id.linHeaderScan) != null);
        main.findViewById(R.id.linHeaderScan).performClick();
        Intent scan = TestApp.next(main);
        CaptureActivity capture = scan(scan, "GOHENG-STUDIO-1");
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("GOHENG-STUDIO-1", shadowOf(capture).getResultIntent().getStringExtra(Constant.DECODED_CONTENT_KEY));

        ChooseScanActivity choose = Robolectric.buildActivity(ChooseScanActivity.class).setup().get();
        // The latest dialog is read right after setup, while the times are loading, and the
        // reference is kept because later dialogs would replace the latest one.
        Dialog loading = ShadowDialog.getLatestDialog(); // shown until the times arrive
        TestApp.waitFor(() -> !loading.isShowing());
        choose.findViewById(R.id.ac_time).performClick();
        // The time chooser is a PopupWindow, not a dialog, so it is found through the
        // application's shadow.
        PopupWindow times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) times.getContentView().findViewById(R.id.drop_lv);
        // An unattached row view from the adapter is passed to performItemClick, which calls the
        // list's item-click listener with position 0, the first time offered.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        choose.findViewById(R.id.ac_scan).performClick();
        // The scan is started for a result, and the recorded intent is kept so the result can be
        // routed back to this request.
        ShadowActivity.IntentForResult forResult = shadowOf(choose).getNextStartedActivityForResult();
        capture = scan(forResult.intent, "GOHENG-ACTIVE-1");
        // receiveResult matches forResult.intent to its request code and calls the screen's
        // onActivityResult with the capture's result code and data.
        shadowOf(choose).receiveResult(forResult.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The check-in reply comes later than the result, so the test waits for a toast beginning
        // with 签到 instead of asserting at once.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
    }

    /** Runs the scan screen from the given intent, handing its picker a QR PNG of the text. */
    private static CaptureActivity scan(Intent intent, String text) throws Exception {
        // Both callers pass intents the app built; this guards that they really open the scan
        // screen.
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The capture screen asks for an image with ACTION_GET_CONTENT as soon as it starts, and
        // the helper answers that request with its own file.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // encode returns a matrix of the requested 240 by 240 size, which the bitmap below copies
        // pixel for pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap png = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            // Set modules become black and all others white, giving the dark-on-light image a QR
            // decoder reads.
            for (int y = 0; y < m.getHeight(); y++) png.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(capture.getCacheDir(), "qr.png");
        // The stream is closed before the Uri is handed over, so the whole PNG is on disk when the
        // capture screen opens it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every module survives compression exactly; the quality argument
            // has no effect for PNG.
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply carries the image location as a file Uri in its data, as an image
        // picker's result would.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A finishing capture screen shows it has decoded the image and set its result, which
        // callers read from its shadow.
        assertTrue(capture.isFinishing());
        return capture;
    }
}
