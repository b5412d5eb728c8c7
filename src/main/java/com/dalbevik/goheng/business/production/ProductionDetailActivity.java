/*
 * Shows one mall product. It reads the product passed in the launching Intent under "info", fills
 * the banner pager and the name, summary, price and monthly-sales views, and loads the product's
 * page into an embedded WebView. If no product arrives, it shows a toast and finishes. Tapping the
 * buy view asks ProductionDetailPresenter for the product's specs. The presenter calls back
 * showProductionSpecSelection, which opens SpecSelectionDialogFragment with those specs and the
 * same product. The info field is shared by the click handler and that callback, so both depend on
 * onCreate having found a product.
 */
package com.dalbevik.goheng.business.production;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.MallListModel;
import com.dalbevik.goheng.model.ProductionSpecModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

public class ProductionDetailActivity extends BaseActivity implements ProductionDetailContract.View {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.pd_vp)
    RollPagerView pdVp;
    @BindView(R.id.pd_name_tv)
    TextView pdNameTv;
    @BindView(R.id.pd_summary_tv)
    TextView pdSummaryTv;
    @BindView(R.id.pd_count_tv)
    TextView pdCountTv;
    @BindView(R.id.pd_price_tv)
    TextView pdPriceTv;
    @BindView(R.id.pd_webview)
    WebView pdWebview;
    @BindView(R.id.pd_buy_tv)
    TextView pdBuyTv;
    @BindView(R.id.activity_production_detail)
    LinearLayout activityProductionDetail;

    /**
     * Created in onCreate only when a product was received; it is the only source of spec requests
     * for the buy button.
     */
    private ProductionDetailPresenter productionDetailPresenter;

    /**
     * The product being shown, read from the Intent; null here means the activity finishes right
     * after onCreate.
     */
    private MallListModel.InfoBean info = null;

    private BannerAdapter bannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(R.layout.activity_production_detail);
        setBaseBarDisplay(BaseActivity.BarDisplay.LM);
        ButterKnife.bind(this);

        info = getValue();
        if (info != null) {
            productionDetailPresenter = new ProductionDetailPresenter(this);

            List<String> imgInfo = info.getImgInfo();
            //加载banner
            initBanner(imgInfo);

            setValue(info);
            initWeb();

            // The page URL is a fixed host prefix followed by the product's path. It is loaded
            // after initWeb so the settings and clients already apply to this first load.
            pdWebview.loadUrl("http://app.shop.example:9997/"+info.getPath());
        } else {
            ToastUtil.show(this, "商品错误，请返回重试");
            finish();
        }
    }

    private MallListModel.InfoBean getValue() {
        // Returns null when the extra is missing; a value of another type would make the cast
        // throw ClassCastException.
        MallListModel.InfoBean info = (MallListModel.InfoBean) getIntent().getSerializableExtra("info");
        return info;
    }

    //初始化banner
    private void initBanner(List<String> imgInfo) {
        // A new adapter is created on each call, and the images are handed over after it is
        // attached to the pager.
        bannerAdapter = new BannerAdapter();
        pdVp.setAdapter(bannerAdapter);
        bannerAdapter.setImgs(imgInfo);
    }

    private void setValue(MallListModel.InfoBean info) {
        pdNameTv.setText(info.getGoodsName());
        pdSummaryTv.setText(info.getSpecial());
        // The price is prefixed with a yuan sign, so a price of 12 shows as ¥12.
        pdPriceTv.setText("¥" + info.getGoodsPrice());
        pdCountTv.setText("月销售：" + info.getMonthsales());
    }

    //初始化webview
    private void initWeb() {
        // These settings are applied before onCreate calls loadUrl.
        WebSettings pdWebviewSettings = pdWebview.getSettings();
        pdWebviewSettings.setJavaScriptEnabled(true);
        pdWebviewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        pdWebviewSettings.setDomStorageEnabled(true);
        pdWebviewSettings.setDatabaseEnabled(true);
        pdWebviewSettings.setDomStorageEnabled(true);
        // This replaces the LOAD_DEFAULT mode set above, so this is the cache mode in effect for
        // loads.
        pdWebviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        pdWebviewSettings.setAllowFileAccess(true);
        pdWebviewSettings.setAppCacheEnabled(true);
        pdWebviewSettings.setGeolocationEnabled(true);

        // 设置支持缩放
        pdWebviewSettings.setSupportZoom(true);
        pdWebviewSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        pdWebviewSettings.setDisplayZoomControls(false);

        //设置webview自适应手机屏幕
        pdWebviewSettings.setUseWideViewPort(true);
        pdWebviewSettings.setLoadWithOverviewMode(true);

        // Both clients only log progress, titles and errors; the one exception is the SSL
        // callback, which cancels the load.
        pdWebview.setWebChromeClient(new MyWebChromeClient());
        pdWebview.setWebViewClient(new MyWebViewClient());
    }

    //商品规格选择
    @OnClick(R.id.pd_buy_tv)
    public void onClick() {
        // Sends the product id to the presenter; the reply arrives later, on the main thread,
        // through showProductionSpecSelection.
        productionDetailPresenter.getProductionSpec(info.getGoodsId());
    }

    @Override
    public void showProductionSpecSelection(ProductionSpecModel productionSpecModel) {
        // The dialog receives the spec reply together with the same product object shown on this
        // screen.
        SpecSelectionDialogFragment ssdf = SpecSelectionDialogFragment.newInstance(productionSpecModel, info);
        ssdf.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setPresenter(ProductionDetailContract.Presenter presenter) {

    }

    //网页加载进度与标题
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
            super.onProgressChanged(view, newProgress);
            // Only a fixed message is logged; the value of newProgress is not included.
            LogUtil.d("webview MyWebChromeClient loadPd.getProgress():");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {//接收网页标题
            super.onReceivedTitle(view, title);
            LogUtil.d("webview MyWebChromeClient web page title:" + title);
        }
    }

    //设置内嵌加载网页
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {//网页加载完成
            super.onPageFinished(view, url);
            LogUtil.d("webview " + "onPageFinished" + " end");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.d("webview " + "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.d("webview " + "onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.d("webview " + "onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }
}
