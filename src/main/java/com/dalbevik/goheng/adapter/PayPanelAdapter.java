/*
 * Feeds a list of PayWays payment options into an AdapterView, drawing each option as a row with a
 * left icon, an optional hint and a checkbox. The checked row is the one whose position equals
 * selectedIndex. Constructors seed that index, and setSelectedIndex later changes it and triggers
 * a full redraw. Only BALANCE and ENTERPRISE rows show the caller-supplied hint strings. The
 * inflater and resources come from BaseApplication.appInstance, so that instance must exist before
 * any constructor runs.
 */
package com.dalbevik.goheng.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;

public class PayPanelAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    private ArrayList<PayWays> payWayses;
    private final Resources resources;
    /**
     * Position of the checked row. -2 matches no position, so with the constructor that takes no
     * index every checkbox stays unchecked until setSelectedIndex is called.
     */
    private int selectedIndex = -2;
    /**
     * Shown only on ENTERPRISE and BALANCE rows; a null hint is displayed as an empty string.
     */
    private String balanceHint, enterpriseHint;

    public PayPanelAdapter(ArrayList<PayWays> payWayses, int selectedIndex)
    {
        this.payWayses = payWayses;
        this.selectedIndex = selectedIndex;
        this.inflater = LayoutInflater.from(BaseApplication.appInstance);
        this.resources = BaseApplication.appInstance.getResources();
    }

    public PayPanelAdapter(ArrayList<PayWays> payWayses, int selectedIndex, String balanceHint, String enterpriseHint)
    {
        this.payWayses = payWayses;
        this.selectedIndex = selectedIndex;
        this.balanceHint = balanceHint;
        this.enterpriseHint= enterpriseHint;
        this.inflater = LayoutInflater.from(BaseApplication.appInstance);
        this.resources = BaseApplication.appInstance.getResources();
    }

    public PayPanelAdapter(ArrayList<PayWays> payWayses, String balanceHint, String enterpriseHint)
    {
        this.payWayses = payWayses;
        this.balanceHint = balanceHint;
        this.enterpriseHint= enterpriseHint;
        this.inflater = LayoutInflater.from(BaseApplication.appInstance);
        this.resources = BaseApplication.appInstance.getResources();
    }

    public PayPanelAdapter(ArrayList<PayWays> payWayses)
    {
        // Defaults the selection to the first option, row 0.
        this(payWayses,0);
    }
    @Override
    public int getCount()
    {
        return payWayses.size();
    }
    @Override
    public Object getItem(int position)
    {
        return payWayses.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Stores the new checked position and calls notifyDataSetChanged so each visible row rebinds;
     * for example, setSelectedIndex(1) leaves only row 1 checked. Any value outside 0 to count-1
     * leaves every checkbox unchecked.
     */
    public void setSelectedIndex(int selectedIndex)
    {
        LogUtil.d("setSelectedIndex");
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
        LogUtil.d("setSelectedIndex end");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a row only when no recycled view is offered, and caches its three child views
        // in a ViewHolder kept as the view tag so later binds skip findViewById.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_paypanel_lv,parent,false);
            ViewHolder holder = new ViewHolder();
            holder.tag = (TextView) convertView.findViewById(R.id.pp_lv_tv);
            holder.hint = (TextView) convertView.findViewById(R.id.pp_lv_hint);
            holder.cb = (CheckBox) convertView.findViewById(R.id.pp_lv_cb);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        PayWays payWay = payWayses.get(position);

        holder.tag.setText(payWay.getName());
        // Cleared first because a recycled row may still hold a balance or enterprise hint from
        // its previous position.
        holder.hint.setText("");

        //添加相应支付图标
        Drawable drawable = null;
        // A PayWays value with no case here keeps drawable null, which leaves that row without a
        // left icon.
        switch (payWay)
        {
            case ALI:
                drawable = resources.getDrawable(R.drawable.p_pay_icon_ali);
                break;
            case WX:
                drawable = resources.getDrawable(R.drawable.p_pay_icon_wx);
                break;
            case ENTERPRISE:
                holder.hint.setText(enterpriseHint == null ? "" : enterpriseHint);
                drawable = resources.getDrawable(R.drawable.p_pay_icon_enterprise);
                break;
            case BALANCE:
                holder.hint.setText(balanceHint == null ? "" : balanceHint);
                drawable = resources.getDrawable(R.drawable.p_pay_icon_ydj);
                break;
            case PINGAN:
                drawable = resources.getDrawable(R.drawable.p_pay_icon_pingan);
                break;
        }
        holder.tag.setCompoundDrawablesWithIntrinsicBounds( drawable, null, null, null);
        // The padding argument is in pixels, so the gap between icon and text does not scale with
        // screen density.
        holder.tag.setCompoundDrawablePadding(20);
        // The checked state is set on every bind so a recycled row does not carry over the
        // previous row's check.
        holder.cb.setChecked(selectedIndex == position);
        return convertView;
    }
    class ViewHolder
    {
        TextView tag;
        TextView hint;
        CheckBox cb;
    }
}
