/*
 * Lists the user's saved addresses, each row showing the address text, a radio button marking the
 * default address, and edit and delete controls. Both constructors cast the Context to
 * OnDeleteClickListener and OnSetDefaultClickListener, so the hosting component must implement
 * both interfaces. Delete and set-default only report the row position back to it, so the host
 * changes the list and refreshes the adapter. Edit opens NewAddrActivity, passing the address
 * fields as extras.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.AddrsBeanNew;
import com.dalbevik.goheng.ui.activity.NewAddrActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.List;

public class ManageAddrAdapter extends BaseAdapter {

    public interface OnDeleteClickListener{
        void onDeleteClick(int pos);
    }
    private OnDeleteClickListener deleteClickListener;

    public interface OnSetDefaultClickListener {
        void onSetDefaultClick(int pos);
    }
    private OnSetDefaultClickListener setDefaultClickListener;


    private List<AddrsBeanNew.AddrInfoEntity> list;
    private Context context;
    private LayoutInflater layoutInflater;
    private SparseBooleanArray sba;


    public ManageAddrAdapter(List<AddrsBeanNew.AddrInfoEntity> list, Context context) {
        this.context = context;

        // Throws ClassCastException unless context implements both listener interfaces.
        deleteClickListener = (OnDeleteClickListener) context;
        setDefaultClickListener = (OnSetDefaultClickListener) context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public ManageAddrAdapter(List<AddrsBeanNew.AddrInfoEntity> list, Context context,
                             SparseBooleanArray sba) {
        this.context = context;

        deleteClickListener = (OnDeleteClickListener) context;
        setDefaultClickListener = (OnSetDefaultClickListener) context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.sba = sba;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_lv_mag_addr, null);
            viewHolder = new ViewHolder();
            viewHolder.addr = (TextView) convertView.findViewById(R.id.lv_addr);
            viewHolder.rb = (RadioButton) convertView.findViewById(R.id.lv_rb);
            viewHolder.def = (LinearLayout) convertView.findViewById(R.id.lv_ll_def);
            viewHolder.edit = (LinearLayout) convertView.findViewById(R.id.lv_ll_edit);
            viewHolder.del = (LinearLayout) convertView.findViewById(R.id.lv_ll_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.addr.setText(list.get(position).getAddr());
        viewHolder.rb.setTag(position);
        // A recycled row still holds the listener bound to its earlier position; clearing it first
        // stops setChecked from reporting that old position.
        viewHolder.rb.setOnCheckedChangeListener(null);

        // A row is shown as checked when getIsDefault returns "0".
        boolean isCheck = "0".equals(list.get(position).getIsDefault());

        viewHolder.rb.setChecked(isCheck);

        // The listener is attached after setChecked above, so binding a row does not
        // report onSetDefaultClick.
        viewHolder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported; unchecking does nothing.
                if (isChecked){
                    setDefaultClickListener.onSetDefaultClick(position);
                }
            }
        });

        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.w("gh","addr delete");
                // Only the position is passed; removing the item and refreshing the adapter is up
                // to the listener.
                deleteClickListener.onDeleteClick(position);
            }
        });

        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends addr, addrId, lng, lat and isDefault exactly as the entry returns them, so
                // the edit screen starts from the stored values.
                Intent intent = new Intent(context, NewAddrActivity.class);
                intent.putExtra("addr", list.get(position).getAddr());
                intent.putExtra("addrId", list.get(position).getAddrId());
                intent.putExtra("lng", list.get(position).getLng());
                intent.putExtra("lat", list.get(position).getLat());
                intent.putExtra("isDefault", list.get(position).getIsDefault());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Cached in the row's tag so that recycled rows skip the findViewById lookups.
     */
    private final class ViewHolder {
        TextView addr;
        RadioButton rb;
        LinearLayout def;
        LinearLayout edit;
        LinearLayout del;
    }
}
