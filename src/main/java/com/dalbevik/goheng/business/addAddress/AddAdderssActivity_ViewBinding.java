/*
 * ButterKnife binding for `AddAdderssActivity`. The constructor finds each view in `source`,
 * assigns it to the matching field on `target`, and wires the save view's click to
 * `target.onClick()`. `unbind` clears those fields and the click listener, and can only run once.
 */
package com.dalbevik.goheng.business.addAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class AddAdderssActivity_ViewBinding<T extends AddAdderssActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind`. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so `unbind` can detach the click listener.
   */
  private View addTvSaveView;

  @UiThread
  public AddAdderssActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type. The string names the field in
    // that error.
    target.addAddressEtName = Utils.findRequiredViewAsType(source, R.id.add_address_et_name, "field 'addAddressEtName'", EditText.class);
    target.addAddressRbMan = Utils.findRequiredViewAsType(source, R.id.add_address_rb_man, "field 'addAddressRbMan'", RadioButton.class);
    target.addAddressRbGirl = Utils.findRequiredViewAsType(source, R.id.add_address_rb_girl, "field 'addAddressRbGirl'", RadioButton.class);
    target.addAddressRgGender = Utils.findRequiredViewAsType(source, R.id.add_address_rg_gender, "field 'addAddressRgGender'", RadioGroup.class);
    target.addAddressEtPhone = Utils.findRequiredViewAsType(source, R.id.add_address_et_phone, "field 'addAddressEtPhone'", EditText.class);
    target.addAddressEtAddress = Utils.findRequiredViewAsType(source, R.id.add_address_et_address, "field 'addAddressEtAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_address_tv_save, "method 'onClick'");
    addTvSaveView = view;
    // The debouncing listener ignores clicks that come in rapid succession, so one tap does not
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.addAddressEtName = null;
    target.addAddressRbMan = null;
    target.addAddressRbGirl = null;
    target.addAddressRgGender = null;
    target.addAddressEtPhone = null;
    target.addAddressEtAddress = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    addTvSaveView.setOnClickListener(null);
    addTvSaveView = null;

    this.target = null;
  }
}
