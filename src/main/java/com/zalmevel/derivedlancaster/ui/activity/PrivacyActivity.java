/*
 * Shows the registration and privacy agreement. The title comes from the name extra and the body
 * from the Private.txt asset, read as UTF-8, with each *** replaced by
 * AppInfoUtils.getCompanyName() before loading into the WebView as HTML. onCreate configures the
 * WebView before loading, and the back icon finishes the screen.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;
import com.zalmevel.derivedlancaster.utils.AppInfoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.wv_agreement)
    WebView wvAgreement;

    /**
     * Reads line by line and appends \n after each line, so non-empty text always ends with a
     * newline and \r\n endings become \n. A read error is printed, and the text read up to that
     * point is returned.
     */
    private String readStream(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void loadAgreement() {
        // try-with-resources closes the asset stream even if reading or loading fails. A missing
        // asset is only printed and leaves the WebView empty.
        try (InputStream is = getAssets().open("Private.txt")) {
            String text = readStream(is);
            text = text.replace("***", AppInfoUtils.getCompanyName());
            wvAgreement.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupWebView() {

        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
        WebSettings webSettings = wvAgreement.getSettings();
        //允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setBlockNetworkImage(false);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        //禁用放缩
        webSettings.setSupportZoom(false);
        webSettings.setNeedInitialFocus(false);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);//缩放按钮
        // The second block sets the mode again on the same settings object, so ALWAYS_ALLOW is the
        // value in effect on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvAgreement.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        setupWebView();
        loadAgreement();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
