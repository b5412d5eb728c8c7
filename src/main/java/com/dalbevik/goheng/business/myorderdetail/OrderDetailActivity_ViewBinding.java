/*
 * Binds the view fields of an OrderDetailActivity to views looked up by id under a source view,
 * and clears them again through Butterknife's Unbinder. The constructor fills each field once, and
 * unbind sets the same fields to null and then drops the target. The two field lists must stay in
 * step, or a field missed in unbind keeps its view reachable from the activity. Calling unbind a
 * second time throws, because target is already null by then.
 */
package com.dalbevik.goheng.business.myorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.ObservableScrollView;

/**
 * The type bound lets any OrderDetailActivity or subclass of it be passed as the target while
 * keeping its exact type.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null and then uses that null as
   * its sign that the bindings are gone.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtCancelOrder = Utils.findRequiredViewAsType(source, R.id.txtCancelOrder, "field 'txtCancelOrder'", TextView.class);
    target.txtSubOrder = Utils.findRequiredViewAsType(source, R.id.txtSubOrder, "field 'txtSubOrder'", TextView.class);
    // These section views are bound as plain View with no cast, so any widget class fits their
    // ids.
    target.vActivity = Utils.findRequiredView(source, R.id.vActivity, "field 'vActivity'");
    target.vAddress = Utils.findRequiredView(source, R.id.vAddress, "field 'vAddress'");
    target.vSubscribe = Utils.findRequiredView(source, R.id.vSubscribe, "field 'vSubscribe'");
    target.vOther = Utils.findRequiredView(source, R.id.vOther, "field 'vOther'");
    target.vActivityNumber = Utils.findRequiredView(source, R.id.vActivityNumber, "field 'vActivityNumber'");
    target.txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txtPayStatus, "field 'txtPayStatus'", TextView.class);
    target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txtPayMoney, "field 'txtPayMoney'", TextView.class);
    target.txtPayOrdreMoney = Utils.findRequiredViewAsType(source, R.id.txtPayOrdreMoney, "field 'txtPayOrdreMoney'", TextView.class);
    target.txtPayDiscountMoney = Utils.findRequiredViewAsType(source, R.id.txtPayDiscountMoney, "field 'txtPayDiscountMoney'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txtActivityName, "field 'txtActivityName'", TextView.class);
    target.txtActivityTime = Utils.findRequiredViewAsType(source, R.id.txtActivityTime, "field 'txtActivityTime'", TextView.class);
    target.txtActivityAddress = Utils.findRequiredViewAsType(source, R.id.txtActivityAddress, "field 'txtActivityAddress'", TextView.class);
    target.txtActivityNumber = Utils.findRequiredViewAsType(source, R.id.txtActivityNumber, "field 'txtActivityNumber'", TextView.class);
    target.txtActivityNameFlag = Utils.findRequiredViewAsType(source, R.id.txtActivityNameFlag, "field 'txtActivityNameFlag'", TextView.class);
    target.txtActivityTimeFlag = Utils.findRequiredViewAsType(source, R.id.txtActivityTimeFlag, "field 'txtActivityTimeFlag'", TextView.class);
    target.txtActivityAddressFlag = Utils.findRequiredViewAsType(source, R.id.txtActivityAddressFlag, "field 'txtActivityAddressFlag'", TextView.class);
    target.txtActivityNumberFlag = Utils.findRequiredViewAsType(source, R.id.txtActivityNumberFlag, "field 'txtActivityNumberFlag'", TextView.class);
    target.txtSubscribeName = Utils.findRequiredViewAsType(source, R.id.txtSubscribeName, "field 'txtSubscribeName'", TextView.class);
    target.txtSubscribePhone = Utils.findRequiredViewAsType(source, R.id.txtSubscribePhone, "field 'txtSubscribePhone'", TextView.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txtAddressName, "field 'txtAddressName'", TextView.class);
    target.txtAddressPhone = Utils.findRequiredViewAsType(source, R.id.txtAddressPhone, "field 'txtAddressPhone'", TextView.class);
    target.txtAddressAddr = Utils.findRequiredViewAsType(source, R.id.txtAddressAddr, "field 'txtAddressAddr'", TextView.class);
    target.txtAddressStatus = Utils.findRequiredViewAsType(source, R.id.txtAddressStatus, "field 'txtAddressStatus'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txtOrderId, "field 'txtOrderId'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class);
    // The view under svContent must be the app's ObservableScrollView; a plain ScrollView with
    // this id fails the cast during binding.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ObservableScrollView.class);
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    target.vHeaderLine = Utils.findRequiredView(source, R.id.vHeaderLine, "field 'vHeaderLine'");
    target.imgHeaderBack = Utils.findRequiredViewAsType(source, R.id.imgHeaderBack, "field 'imgHeaderBack'", ImageView.class);
    target.imgHeaderShare = Utils.findRequiredViewAsType(source, R.id.imgHeaderShare, "field 'imgHeaderShare'", ImageView.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass override to call this method, so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null stops the activity holding views after unbinding; this list has
    // to name every field the constructor set.
    target.txtCancelOrder = null;
    target.txtSubOrder = null;
    target.vActivity = null;
    target.vAddress = null;
    target.vSubscribe = null;
    target.vOther = null;
    target.vActivityNumber = null;
    target.txtPayStatus = null;
    target.txtPayMoney = null;
    target.txtPayOrdreMoney = null;
    target.txtPayDiscountMoney = null;
    target.txtActivityName = null;
    target.txtActivityTime = null;
    target.txtActivityAddress = null;
    target.txtActivityNumber = null;
    target.txtActivityNameFlag = null;
    target.txtActivityTimeFlag = null;
    target.txtActivityAddressFlag = null;
    target.txtActivityNumberFlag = null;
    target.txtSubscribeName = null;
    target.txtSubscribePhone = null;
    target.txtAddressName = null;
    target.txtAddressPhone = null;
    target.txtAddressAddr = null;
    target.txtAddressStatus = null;
    target.txtOrderId = null;
    target.txtOrderTime = null;
    target.svContent = null;
    target.vHeader = null;
    target.vHeaderLine = null;
    target.imgHeaderBack = null;
    target.imgHeaderShare = null;
    target.txtHeaderTitle = null;

    // Clearing target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
