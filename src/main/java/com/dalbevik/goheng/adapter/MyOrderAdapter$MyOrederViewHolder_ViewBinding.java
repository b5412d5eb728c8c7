/*
 * Looks up every view of an order row by id and stores it in the matching field of the holder,
 * then clears those fields again in unbind. The constructor must run against the inflated row; a
 * missing id or a view of the wrong type makes the lookup fail with a message that names the
 * field. unbind may be called only once, because it sets target to null and a second call throws.
 */
package com.dalbevik.goheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class MyOrderAdapter$MyOrederViewHolder_ViewBinding<T extends MyOrderAdapter.MyOrederViewHolder> implements Unbinder {
    /**
     * Holder whose fields get filled; it becomes null after unbind, which marks this binding as
     * released.
     */
    protected T target;

    @UiThread
    public MyOrderAdapter$MyOrederViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // vOrderContent is stored as a plain View, so no type check applies; the remaining lookups
        // check for ImageView or TextView.
        target.vOrderContent = Utils.findRequiredView(source, R.id.vOrderContent, "field 'vOrderContent'");
        target.myorderIvIcon = Utils.findRequiredViewAsType(source, R.id.myorder_iv_icon, "field 'myorderIvIcon'", ImageView.class);
        target.myorderTvName = Utils.findRequiredViewAsType(source, R.id.myorder_tv_name, "field 'myorderTvName'", TextView.class);
        target.myorderTvAddress = Utils.findRequiredViewAsType(source, R.id.myorder_tv_address, "field 'myorderTvAddress'", TextView.class);
        target.myorderTvTime = Utils.findRequiredViewAsType(source, R.id.myorder_tv_time, "field 'myorderTvTime'", TextView.class);
        target.myorderTvStatus = Utils.findRequiredViewAsType(source, R.id.myorder_tv_status, "field 'myorderTvStatus'", TextView.class);
        target.myorderTvPrice = Utils.findRequiredViewAsType(source, R.id.myorder_tv_price, "field 'myorderTvPrice'", TextView.class);
        target.myorderTvShare = Utils.findRequiredViewAsType(source, R.id.myorder_tv_share, "field 'myorderTvShare'", TextView.class);
        target.myorderTvAgain = Utils.findRequiredViewAsType(source, R.id.myorder_tv_again, "field 'myorderTvAgain'", TextView.class);
        target.myorderTvComments = Utils.findRequiredViewAsType(source, R.id.myorder_tv_comments, "field 'myorderTvComments'", TextView.class);
        target.myorderTvCancle = Utils.findRequiredViewAsType(source, R.id.myorder_tv_cancle, "field 'myorderTvCancle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the holder's references to the row's views.
        target.vOrderContent = null;
        target.myorderIvIcon = null;
        target.myorderTvName = null;
        target.myorderTvAddress = null;
        target.myorderTvTime = null;
        target.myorderTvStatus = null;
        target.myorderTvPrice = null;
        target.myorderTvShare = null;
        target.myorderTvAgain = null;
        target.myorderTvComments = null;
        target.myorderTvCancle = null;

        // Cleared last, so the null check above rejects any later call.
        this.target = null;
    }
}
