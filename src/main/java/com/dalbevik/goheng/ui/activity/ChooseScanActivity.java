/*
 * Loads the list of selectable activity times from the server, lets the user pick one from a
 * drop-down popup under the time button, then opens the QR scanner and posts the scanned code with
 * the user id and chosen time. Results come back through EventBus, and the parameter type picks
 * which onEventMainThread overload runs. isTimeBtnCanClick and the time button's text together
 * decide whether the scanner may open. Both requests share the application's RequestQueue and one
 * ProgressDialog, which each response handler dismisses.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CheckActivityVisiableTime;
import com.dalbevik.goheng.model.bean.QRScanResultBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.zxing.android.CaptureActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 活动时间选择及二维码扫描
 */

public class ChooseScanActivity extends BaseActivity {
    private Button timeBtn;
    private Button scanBtn;
    private TextView ac_addr;
    /**
     * Set from the scanner's "codedContent" extra and sent as the "qrcode" field.
     */
    private String qr_decode_content = null;
    private String userId = null;
    /**
     * Date part of the picked "date|address" entry. It stays null until a pick succeeds and must
     * match the pattern in onActivityResult before anything is posted.
     */
    private String upTime = null;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    private ListView lvPopup;
    private PopupWindow pop;
    /**
     * Holds only "date|address" entries whose two parts are both non-empty. It is appended to and
     * never cleared.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Becomes true only when the time-list response has status "16". Both buttons check it before
     * doing anything.
     */
    private boolean isTimeBtnCanClick = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_scan);
        //初始化顶部topbar
        setBaseBarContentVisiblity(1, 1, 1);
        setRightTxt("关闭");

        timeBtn = (Button) findViewById(R.id.ac_time);
        scanBtn = (Button) findViewById(R.id.ac_scan);
        ac_addr = (TextView) findViewById(R.id.ac_addr);
        MyApplication myApplication = (MyApplication) getApplication();
        userId = myApplication.getUserId_2();

        // Registered before the request is queued so the response bean cannot arrive before a
        // subscriber exists.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        // The dialog stays up until onEventMainThread(CheckActivityVisiableTime) dismisses it.
        pd.show();

        // The empty CheckActivityVisiableTime passed in decides which of the two subscriber
        // methods handles this response.
        StringRequest stringRequest = new MyStringReqeust("http://app.fitness.example:8080/appProject/checklogin/aTime.html", new CheckActivityVisiableTime(), this);
        requestQueue.add(stringRequest);
        requestQueue.start();

    }

    @Subscribe
    public void onEventMainThread(CheckActivityVisiableTime vis) {
        pd.dismiss();

        String status = vis.getStatus();

        // Any other status, including null, leaves timeList unchanged and blocks both buttons.
        // Example: content ["A|B", "C"] adds only "A|B", because "C" has no address part.
        if ("16".equals(status)) {
            isTimeBtnCanClick = true;
            List<String> content = vis.getContent();
            for (int i = 0; i < content.size(); i++) {
                String item = getDateAndAddrFromStr(content.get(i));
                if (item != null) {
                    timeList.add(item);
                }
            }
        } else {
            isTimeBtnCanClick = false;
            Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRightClick() {
        // Starts MainActivity but does not call finish here.
        Intent this_intent = new Intent(ChooseScanActivity.this, MainActivity.class);
        ChooseScanActivity.this.startActivity(this_intent);
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    public void chooseScanClick(View v) {
        switch (v.getId()) {
            case R.id.ac_time:
                if (isTimeBtnCanClick) {
                    showWindow(timeBtn, timeList);
                } else {
                    Toast.makeText(this, "请求失败请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ac_scan:
                if (!isTimeBtnCanClick) {
                    Toast.makeText(this, "无可选活动日期", Toast.LENGTH_SHORT).show();
                } else {
                    String timeChoose = timeBtn.getText().toString();
                    // The scanner opens only after a pick has replaced the button's placeholder
                    // label. The comparison is against that exact literal.
                    if (!"请点击选择时间".equals(timeChoose)) {
                        Intent intent = new Intent(ChooseScanActivity.this, CaptureActivity.class);
                        // Request code 8000 must match the check in onActivityResult.
                        startActivityForResult(intent, 8000);
                    } else {
                        Toast.makeText(this, "请先选择时间", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the form fields for the QR comparison POST. Any field still null is put into the map
     * as null.
     */
    private Map<String,String> getParams_2(){
        LogUtil.w("qr","提交的qrcode"+qr_decode_content);
        Map <String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("qrcode",qr_decode_content);
        map.put("upTime",upTime);
        return map;
    }

    /**
     * 上传扫描二维码得到的结果 到服务器
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a different request code does nothing.
        if (requestCode == 8000 && resultCode == RESULT_OK) {
            if (data != null) {
                qr_decode_content = data.getStringExtra("codedContent");
                // Dismissed either by the QRScanResultBean handler or by the format-error branch
                // below.
                pd.show();
                LogUtil.w("qr", "扫码后的qr" + qr_decode_content);
                // Accepts exactly four digits, dash, two digits, dash, two digits, dash, two
                // digits, colon, two digits. Anything else is rejected before any request is sent.
                Pattern p = Pattern.compile("\\d{4}-\\d{2}-\\d{2}-\\d{2}:\\d{2}");
                Matcher m = p.matcher(upTime);
                if(m.matches()){
                    StringRequest request = new MyStringReqeust(Request.Method.POST,
                            "http://app.fitness.example:8080/appProject/checklogin/compareQr.html",new QRScanResultBean(),getParams_2(),this);
                    requestQueue.add(request);
                }else {
                    pd.dismiss();
                    Toast.makeText(this,"时间格式错误",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    @Subscribe
    public void onEventMainThread(QRScanResultBean qrCode){
        pd.dismiss();
        String status = qrCode.getStatus();
        // Only status "10" navigates away. The server's message is toasted in every case.
        if("10".equals(status)){
            Intent intent = new Intent(ChooseScanActivity.this,MainActivity.class);
            startActivity(intent);
        }
        Toast.makeText(
                ChooseScanActivity.this,
                qrCode.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Popupwindow选择时间
     */
    public void showWindow(View v, final List<String> list) {
        // A new popup and adapter are built on each click, bound to the list passed in.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popu_lv, null);
        lvPopup = (ListView) contentView.findViewById(R.id.drop_lv);
        //绑定listview
        TimeAdapter timeAdapter = new TimeAdapter(list, this);
        lvPopup.setAdapter(timeAdapter);
        pop = new PopupWindow();
        pop.setWidth(v.getWidth());
        // The width follows the anchor button and the height is fixed at 350 pixels.
        pop.setHeight(350);
        // With a background set and outside touch enabled, a tap outside the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setContentView(contentView);
        pop.showAsDropDown(v, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        lvPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //用于扫描提交服务器的时间
                upTime = getDateFromStr(list.get(position));
                if(upTime != null){
                    scanBtn.setClickable(true);
                    ((Button)v).setText(upTime);
                    ac_addr.setText(getAddrFromStr(list.get(position)));
                }else {
                    ((Button)v).setText("请重新点击选择时间");
                    scanBtn.setClickable(false);
                }
                pop.dismiss();
            }
        });
    }


    /**
     * 分割服务器返回的时间和地址
     *
     * @param str 时间|地址
     * @return
     */
    public String getDateAndAddrFromStr(String str) {
        // The regex escape is needed because split takes a pattern and "|" alone means
        // alternation.
        String[] strs = str.split("\\|");
        for(int i = 0; i < strs.length; i++){
            LogUtil.w("qr","--->>>"+strs[i]);
        }
        // "A|B|C" gives "A|B". "A|" gives null because split drops the trailing empty part. "|B"
        // gives null because the first part is empty.
        if (strs.length > 1 && strs[0] != null && strs[0].length() > 0 && strs[1] != null && strs[1].length() > 0) {
            return strs[0] + "|" + strs[1];
        } else {
            return null;
        }
    }


    /**
     * Returns the text before the first "|". "A|B" gives "A", and an empty input gives null.
     */
    public String getDateFromStr(String str){
        String[] strings = str.split("\\|");
        for(int i = 0; i < strings.length; i++){
            LogUtil.w("qr","--->>>"+strings[i]);
        }
        if (strings[0] != null && strings[0].length() > 0 ) {
            return strings[0];
        } else {
            return null;
        }
    }

    public String getAddrFromStr(String str){
        String[] strs = str.split("\\|");
        // Needs at least two segments. Entries taken from timeList always have them.
        if (strs[1] != null && strs[1].length() > 0 ) {
            return strs[1];
        } else {
            return null;
        }
    }


    /**
     * Shows each time entry as one row of the popup list.
     */
    private class TimeAdapter extends BaseAdapter {

        private List<String> list;
        private Context context;

        public TimeAdapter(List<String> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null or empty list reports zero rows.
            return list != null && list.size() > 0 ? list.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New row views are inflated once and get a ViewHolder tag. Recycled rows reuse the
            // TextView stored in that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popu_time_choose, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.item_popu_c_fina_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //绑定数据
            viewHolder.tv.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv;
        }
    }

}
