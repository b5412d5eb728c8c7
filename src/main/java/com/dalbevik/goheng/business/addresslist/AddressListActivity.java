/*
 * Shows the member's saved addresses in a swipeable list and, when started with the getAddr extra,
 * returns an address to the caller on back. The activity builds the presenter, which registers
 * itself through setPresenter and loads the list at once. Row clicks go to the presenter as edit,
 * delete or reqDef requests, and each restart reloads the list from the server.
 */
package com.dalbevik.goheng.business.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.AddressListAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.AddressModel;

import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressListContract.View {


    @BindView(R.id.address_add_rv_list)
    RecyclerView addressAddRvList;
    private AddressListAdapter adapter;
    private AddressListContract.Presenter presenter;
    /**
     * Read from the getAddr intent extra; when true, leaving by back returns an address result
     * instead of normal back navigation.
     */
    private boolean getAddr = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setBaseBarDisplay(BarDisplay.LM);
        ButterKnife.bind(this);
        // The presenter's constructor calls setPresenter on this activity and starts the first
        // load, so the presenter field is usable only after this line. The load's result is
        // delivered on the main thread after onCreate returns, when the adapter already exists.
        new AddressListPersenter(this, this);
        addressAddRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter();
        adapter.setMode(Attributes.Mode.Single);
        addressAddRvList.setAdapter(adapter);
        adapter.setClick(new AddressListAdapter.onAddressClick() {
            @Override
            public void onclick(int position, int type) {
                // Type 1 edits the clicked entry and type 2 deletes it; any other value goes to
                // reqDef. Edit passes the entry itself, the other two only its position.
                if (type == 1) {
                    presenter.reqEdit(adapter.getInfoBeen().get(position));
                } else if (type == 2) {
                    presenter.reqDel(position);
                } else {
                    presenter.reqDef(position);
                }
            }
        });
        getAddr = getIntent().getBooleanExtra("getAddr", false);
    }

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
    public void setData(AddressModel data) {
        adapter.setInfoBeen(data.getInfo());
    }

    @Override
    public void setPresenter(AddressListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.add_btn)
    public void onClick() {
        presenter.reqadd();
    }

    @Override
    public void onBackPressed() {
        if (getAddr) {
            backAddr();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when getAddr is set, so backAddr runs here and onBackPressed
        // is not reached; anything else falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getAddr ) {
            backAddr();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the first entry whose status is "0" under the "info" extra with RESULT_OK; with no
     * match, or an empty or unloaded list, it finishes without a result. For statuses "1","0","0"
     * the second entry is returned.
     */
    private void backAddr() {
        List<AddressModel.InfoBean> infos = adapter.getInfoBeen();
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                AddressModel.InfoBean infoBean = infos.get(i);
                if ("0".equals(infoBean.getAdressStatus()) ){
                    Intent intent = new Intent();
                    intent.putExtra("info", infoBean);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return from another screen, such as the address form the presenter opens, so
        // the list shows its changes.
        presenter.getDataForHttp();
    }
}
