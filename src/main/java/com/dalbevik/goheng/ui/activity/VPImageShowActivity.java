/*
 * Builds an image pager from the string array passed under the "url" extra. It wraps the first
 * five URLs in ADBean objects with ids "0" to "4". It then hands them to VPImageForShow, together
 * with the pager from the layout and a text view and dot layout created only in code, and the
 * helper handles the display from there.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ADBean;
import com.dalbevik.goheng.utils.vpActivityShow.VPImageForShow;

import java.util.ArrayList;
import java.util.List;

public class VPImageShowActivity extends AppCompatActivity {
    private static final String TAG = "VP";
    private List<ADBean> listADbeans;
    private ViewPager vp;
    private VPImageForShow vp_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpimage_show);
        String[] urls = getIntent().getStringArrayExtra("url");
        vp = (ViewPager) findViewById(R.id.vpshow_vp);
        TextView tv_msg = new TextView(this);
        LinearLayout ll_dian = new LinearLayout(this);
        listADbeans = new ArrayList<ADBean>();
        // Reads exactly five entries, so the "url" array must hold at least five or this throws;
        // entries beyond the fifth are ignored.
        for (int i = 0; i < 5; i++) {
            ADBean bean = new ADBean();
            bean.setId(i + "");
            bean.setImgUrl(urls[i]);
            listADbeans.add(bean);
        }
        vp_image = new VPImageForShow(vp, tv_msg, ll_dian, this, listADbeans);
    }


}
