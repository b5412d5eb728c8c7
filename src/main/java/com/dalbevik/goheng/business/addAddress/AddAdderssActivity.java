/*
 * Form for adding a new address or editing an existing one. The `isEdit` extra picks the mode. In
 * edit mode the serialized `bean` fills the fields and the gender radio. A radio group listener
 * keeps `gender` in step with the checked button. The save click passes the raw text to the
 * presenter's `reqSave` or `reqEdit`, and the presenter does the validation and the network call.
 */
package com.dalbevik.goheng.business.addAddress;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.AddressModel;

public class AddAdderssActivity extends BaseActivity implements AddAddressContract.View,
    RadioGroup.OnCheckedChangeListener {
  @BindView(R.id.add_address_et_name)
  EditText addAddressEtName;
  @BindView(R.id.add_address_rb_man)
  RadioButton addAddressRbMan;
  @BindView(R.id.add_address_rb_girl)
  RadioButton addAddressRbGirl;
  @BindView(R.id.add_address_rg_gender)
  RadioGroup addAddressRgGender;
  @BindView(R.id.add_address_et_phone)
  EditText addAddressEtPhone;
  @BindView(R.id.add_address_et_address)
  EditText addAddressEtAddress;

  /**
   * Set only by `onCheckedChanged`. It starts at 0, so an untouched form saves gender 0.
   */
  private int gender = 0;//0为先生，1为女士
  private boolean isEdit = false;//是否是修改地址
  /**
   * Kept for edit mode, where `reqEdit` needs its row id and status.
   */
  private AddressModel.InfoBean bean;
  private AddAddressContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_adderss);
    setBaseBarDisplay(BarDisplay.LM);
    ButterKnife.bind(this);
    // The presenter's constructor calls `setPresenter` on this view, so the `presenter` field is
    // filled even though the new object is not stored here.
    new AddAddressPersenter(this, this);
    // The listener is registered before the form is filled, so `setChecked` in edit mode also
    // updates `gender`. For example, a bean with gender 1 checks the girl button, and the listener
    // then sets `gender` to 1.
    addAddressRgGender.setOnCheckedChangeListener(this);
    Intent intent = getIntent();
    isEdit = intent.getBooleanExtra("isEdit", false);
    if (isEdit) {
      bean = (AddressModel.InfoBean) intent.getSerializableExtra("bean");
      if (bean != null) {
        addAddressEtName.setText(bean.getName());
        addAddressEtAddress.setText(bean.getAddress());
        addAddressEtPhone.setText(bean.getMobilePhone());
        // Any stored gender other than 0 is shown as the second button.
        if (bean.getGender() == 0) {
          addAddressRbMan.setChecked(true);
        } else {
          addAddressRbGirl.setChecked(true);
        }
      }
    }
  }

  /**
   * The progress hooks do nothing on this screen.
   */
  @Override
  public void showProgressDialog() {

  }

  @Override
  public void dismissProgressDialog() {

  }

  @Override
  public void toastInfo(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setPresenter(AddAddressContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @OnClick(R.id.add_address_tv_save)
  public void onClick() {
    // The text is passed as typed, without trimming.
    if (isEdit) {
      presenter.reqEdit(addAddressEtName.getText().toString(),
          addAddressEtAddress.getText().toString(),
          addAddressEtPhone.getText().toString(), gender,bean);
    } else {
      presenter.reqSave(addAddressEtName.getText().toString(),
          addAddressEtAddress.getText().toString(),
          addAddressEtPhone.getText().toString(), gender);
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int id) {
    // The default branch, such as -1 when the check is cleared, leaves the previous `gender`
    // value.
    switch (id) {
      case R.id.add_address_rb_man:
        gender = 0;
        break;
      case R.id.add_address_rb_girl:
        gender = 1;
        break;
      default:
        break;
    }
  }
}
