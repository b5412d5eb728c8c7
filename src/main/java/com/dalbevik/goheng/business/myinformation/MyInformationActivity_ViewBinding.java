/*
 * Connects MyInformationActivity's fields to views in the source layout and sends clicks on the
 * avatar, birthday and save views to the activity's onClick. Each view is looked up by id and
 * cast, and the lookup fails with the quoted field description if the view is missing or of the
 * wrong type. The three clickable views are also kept here so unbind can remove their listeners,
 * after which the activity's view fields are null.
 */
package com.dalbevik.goheng.business.myinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevik.goheng.R;

public class MyInformationActivity_ViewBinding<T extends MyInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listeners. The activity's own fields are cleared
   * separately.
   */
  private View avatarView;
  private View birthdayView;
  private View saveView;

  @UiThread
  public MyInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.information_iv_avatar, "field 'informationIvAvatar' and method 'onClick'");
    target.informationIvAvatar = Utils.castView(view, R.id.information_iv_avatar, "field 'informationIvAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on save runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.informationEtNickname = Utils.findRequiredViewAsType(source, R.id.information_et_nickname, "field 'informationEtNickname'", EditText.class);
    target.informationRbMan = Utils.findRequiredViewAsType(source, R.id.information_rb_man, "field 'informationRbMan'", RadioButton.class);
    target.informationRbGirl = Utils.findRequiredViewAsType(source, R.id.information_rb_girl, "field 'informationRbGirl'", RadioButton.class);
    target.informationRgGender = Utils.findRequiredViewAsType(source, R.id.information_rg_gender, "field 'informationRgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.information_tv_birthday, "field 'informationTvBirthday' and method 'onClick'");
    target.informationTvBirthday = Utils.castView(view, R.id.information_tv_birthday, "field 'informationTvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_tv_save, "field 'informationTvSave' and method 'onClick'");
    target.informationTvSave = Utils.castView(view, R.id.information_tv_save, "field 'informationTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.informationEtHeight = Utils.findRequiredViewAsType(source, R.id.information_et_height, "field 'informationEtHeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationIvAvatar = null;
    target.informationEtNickname = null;
    target.informationRbMan = null;
    target.informationRbGirl = null;
    target.informationRgGender = null;
    target.informationTvBirthday = null;
    target.informationTvSave = null;
    target.informationEtHeight = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
