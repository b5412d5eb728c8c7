/*
 * Connects ClassPayActivity to its layout. The constructor looks up five text views by id and
 * writes them into the activity's fields, then wires three more views to the activity's single
 * onClick, which receives the clicked view. unbind undoes both steps and may run only once per
 * binding.
 */
package com.dalbevik.goheng.business.classpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the activity's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class ClassPayActivity_ViewBinding<T extends ClassPayActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the next two hold clickable views that have no field on the activity, so they
   * are the only way unbind can reach them to remove their listeners.
   */
  private View viewClassPayIvLess;

  private View viewClassPayIvAdd;

  private View viewClassPayTvPay;

  @UiThread
  public ClassPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a TextView, and the quoted text names the field in that message.
    target.classPayTvClassname = Utils.findRequiredViewAsType(source, R.id.class_pay_tv_classname, "field 'classPayTvClassname'", TextView.class);
    target.classPayTvTime = Utils.findRequiredViewAsType(source, R.id.class_pay_tv_time, "field 'classPayTvTime'", TextView.class);
    target.classPayTvAddress = Utils.findRequiredViewAsType(source, R.id.class_pay_tv_address, "field 'classPayTvAddress'", TextView.class);
    target.classPayTvPrice = Utils.findRequiredViewAsType(source, R.id.class_pay_tv_price, "field 'classPayTvPrice'", TextView.class);
    target.classPayTvNum = Utils.findRequiredViewAsType(source, R.id.class_pay_tv_num, "field 'classPayTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_pay_iv_less, "method 'onClick'");
    viewClassPayIvLess = view;
    // DebouncingOnClickListener uses one flag shared by every such listener, so a second click
    // that arrives before the main thread re-enables clicks is dropped, even when it lands on
    // another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_pay_iv_add, "method 'onClick'");
    viewClassPayIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_pay_tv_pay, "method 'onClick'");
    viewClassPayTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classPayTvClassname = null;
    target.classPayTvTime = null;
    target.classPayTvAddress = null;
    target.classPayTvPrice = null;
    target.classPayTvNum = null;

    // Each listener captures target, so leaving it on a view would keep the activity reachable
    // from any view that outlives it.
    viewClassPayIvLess.setOnClickListener(null);
    viewClassPayIvLess = null;
    viewClassPayIvAdd.setOnClickListener(null);
    viewClassPayIvAdd = null;
    viewClassPayTvPay.setOnClickListener(null);
    viewClassPayTvPay = null;

    this.target = null;
  }
}
