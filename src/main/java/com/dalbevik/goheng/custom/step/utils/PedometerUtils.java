/*
 * Connects a caller to StepService through Messengers and reports step counts as text. When the
 * device has a step sensor, a constructor builds a reply Messenger on a Handler that calls back
 * into this object, then binds and starts the service. Once connected it sends MSG_FROM_CLIENT
 * with replyTo set. Each MSG_FROM_SERVER reply is passed to the callback as the step count
 * followed by 步. onDestroy must be called to unbind. On a device without the sensor nothing is
 * bound, and the callback constructor reports the unsupported message instead.
 */
package com.dalbevik.goheng.custom.step.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dalbevik.goheng.custom.step.config.Constant;
import com.dalbevik.goheng.custom.step.service.StepService;

/**
 * 功能描述:计步
 */
public class PedometerUtils implements Handler.Callback{

    public interface PedometerCallBack {
        /**
         * 当计步的时候返回需要显示的内容
         * @param info 返回的信息
         */
        void setPedometer(String info);
    }

    private PedometerCallBack callBack;
    private Messenger messenger;//Activity与Service交互消息
    private Messenger mGetReplyMessenger;// Service与Activity交互消息
    private boolean isBind = false;
    private Context activity;

    public PedometerCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(PedometerCallBack callBack) {
        this.callBack = callBack;
    }



    public PedometerUtils(Context activity, PedometerCallBack callBack) {
        if (StepCountModeDispatcher.isSupportStepCountSensor(activity)) {
            this.activity = activity;
            this.callBack = callBack;
            // Handler(this) attaches to the constructing thread's Looper, so the constructor has
            // to run on a thread that has one, such as the main thread.
            mGetReplyMessenger = new Messenger(new Handler(this));
            // 绑定StepService服务
            Intent intent = new Intent(activity, StepService.class);
            // bindService's return value is kept so onDestroy unbinds only when the bind
            // succeeded.
            isBind = activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            // Starting the service as well as binding it keeps it running after this object
            // unbinds.
            activity.startService(intent);
            return;
        }
        if (callBack != null) {
            callBack.setPedometer("该设备不支持计步");
        }
    }

    /**
     * Takes no callback, so step updates are dropped by the null check in handleMessage until
     * setCallBack supplies one. Unlike the other constructor, it reports nothing on a device
     * without the sensor.
     */
    public PedometerUtils(Context activity) {
        if (StepCountModeDispatcher.isSupportStepCountSensor(activity)) {

            this.activity = activity;
            mGetReplyMessenger = new Messenger(new Handler(this));

            // 绑定StepService服务
            Intent intent = new Intent(activity, StepService.class);
            isBind = activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            activity.startService(intent);
        }

    }


    /**
     * 是否支持计步
     */
    public static boolean isSupportStepCountSensor(Context context) {
        return StepCountModeDispatcher.isSupportStepCountSensor(context);
    }

    ServiceConnection conn = new ServiceConnection() {
        /**
         * 在建立起于Service的连接时会调用该方法，目前Android是通过IBind机制实现与服务的连接。
         * @param name 实际所连接到的Service组件名称
         * @param service 返回的Ibind对象
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                messenger = new Messenger(service);
                Message msg = Message.obtain(null, Constant.MSG_FROM_CLIENT);
                // replyTo tells the service which Messenger to send step updates to.
                msg.replyTo = mGetReplyMessenger;
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * 当与Service之间的连接丢失的时候会调用该方法，
         * 这种情况经常发生在Service所在的进程崩溃或者被Kill的时候调用，
         * 此方法不会移除与Service的连接，当服务重新启动的时候仍然会调用 onServiceConnected()。
         * @param name 丢失连接的组件名称
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Clears the context after unbinding, so the instance cannot bind again afterwards.
     */
    public void onDestroy() {
        if (isBind) {
            activity.unbindService(conn);
        }
        activity = null;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case Constant.MSG_FROM_SERVER:
                // 更新步数
                if (callBack != null) {
                    // Bundle.getInt gives 0 when step is missing. For example, step 1234 reaches
                    // the callback as "1234步".
                    callBack.setPedometer(msg.getData().getInt("step") + "步");
                }
                break;
            default:
                break;
        }

        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }
}
