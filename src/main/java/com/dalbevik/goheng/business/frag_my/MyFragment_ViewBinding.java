/*
 * Connects MyFragment to its layout. It stores a head image and four text views into the
 * fragment's fields, and it sends clicks from eight views, the head image among them, to the
 * fragment's onClick. Only the head image is both a field and a click source. unbind clears the
 * five fields, removes the eight listeners and marks the binding as spent.
 */
package com.dalbevik.goheng.business.frag_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

/**
 * Binds the fragment's annotated views and click handlers.
 * ButterKnife.bind finds this class by its name.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the eight view fields holds a clicked view so that unbind can detach its listener. All
   * of them except the head image have no other reference in this class.
   */
  private View viewMyIvHead;

  private View viewMyIvSetting;

  private View viewMyLlVouchers;

  private View viewMyLlCard;

  private View viewMyLlOrder;

  private View viewMyLlTeam;

  private View viewMyLlAddress;

  private View viewMyLlPsw;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same view fills myIvHead and also takes
    // clicks. castView throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.my_iv_head, "field 'myIvHead' and method 'onClick'");
    target.myIvHead = Utils.castView(view, R.id.my_iv_head, "field 'myIvHead'", ImageView.class);
    viewMyIvHead = view;
    // All eight listeners call the same onClick with the clicked view, so the fragment must tell
    // them apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only display data. They are found and stored, but get no listener.
    target.myTvName = Utils.findRequiredViewAsType(source, R.id.my_tv_name, "field 'myTvName'", TextView.class);
    target.myTvBalance = Utils.findRequiredViewAsType(source, R.id.my_tv_balance, "field 'myTvBalance'", TextView.class);
    target.myTvRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.my_tv_red_envelopes, "field 'myTvRedEnvelopes'", TextView.class);
    target.myTvVouchers = Utils.findRequiredViewAsType(source, R.id.my_tv_vouchers, "field 'myTvVouchers'", TextView.class);
    // This listener is debounced like the others. Because the flag in DebouncingOnClickListener is
    // shared, a tap here right after a tap on any other bound view is ignored until the main
    // thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.my_iv_setting, "method 'onClick'");
    viewMyIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_vouchers, "method 'onClick'");
    viewMyLlVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_card, "method 'onClick'");
    viewMyLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_order, "method 'onClick'");
    viewMyLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_team, "method 'onClick'");
    viewMyLlTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_address, "method 'onClick'");
    viewMyLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ll_psw, "method 'onClick'");
    viewMyLlPsw = view;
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
    // Throws on a second call, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myIvHead = null;
    target.myTvName = null;
    target.myTvBalance = null;
    target.myTvRedEnvelopes = null;
    target.myTvVouchers = null;

    // Each listener captures target, so without these removals a view that outlives the fragment
    // would keep the fragment reachable.
    viewMyIvHead.setOnClickListener(null);
    viewMyIvHead = null;
    viewMyIvSetting.setOnClickListener(null);
    viewMyIvSetting = null;
    viewMyLlVouchers.setOnClickListener(null);
    viewMyLlVouchers = null;
    viewMyLlCard.setOnClickListener(null);
    viewMyLlCard = null;
    viewMyLlOrder.setOnClickListener(null);
    viewMyLlOrder = null;
    viewMyLlTeam.setOnClickListener(null);
    viewMyLlTeam = null;
    viewMyLlAddress.setOnClickListener(null);
    viewMyLlAddress = null;
    viewMyLlPsw.setOnClickListener(null);
    viewMyLlPsw = null;

    this.target = null;
  }
}
