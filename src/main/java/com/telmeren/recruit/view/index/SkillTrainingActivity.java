/*
 * Shows server-provided HTML in a WebView and offers a sign-up button that leads to the input
 * form. initData and refreshNet both go through getData, which reuses one IndexController to
 * request agreement type 4. On success the loading layout is hidden and setData wraps the returned
 * content in a styled div before loading it. On failure the base class's network error view is
 * shown instead. ButterKnife binds the WebView and button in onCreate.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.AgreementBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.onCallBack;

public class SkillTrainingActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;

    /**
     * Created on the first getData call and kept, so a retry through refreshNet reuses the same
     * controller.
     */
    IndexController indexController;

    public static void launch(Context context){
        context.startActivity(new Intent(context, SkillTrainingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_training);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "星河人才库";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        getData();
        // Tapping sign-up opens the input form and finishes this screen, so pressing back from the
        // form does not come back here.
        tvSignUp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SkillTrainingInputActivity.launch(SkillTrainingActivity.this);
                finish();
            }
        });
    }

    private void getData(){
        if(indexController==null){
            indexController = new IndexController();
        }
        indexController.getAgreement(4, this, new onCallBack<AgreementBean>(){
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                hideLoadingLayout();
                // The loading layout is hidden before rendering so that the web content is not
                // covered.
                setData(agreementBean.getData());
            }

            @Override
            public void onFail(String msg) {
                showNetException(msg);
            }
        });
    }

    private void setData(AgreementBean.DataBean data){
        String content = data.getInfo().getContent();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // A plain WebViewClient keeps navigation from links inside this WebView instead of handing
        // it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Null content loads an empty page, which clears anything previously shown instead of
        // leaving stale content.
        if (content != null) {
            // The rule scales every image inside a paragraph of the desc div to the page width.
            // For example, "<p><img src=a.png></p>" becomes "<div class="desc">\n
            // <style>…</style><p><img src=a.png></p></div>".
            String cssString = "<style>.desc p img{width: 100%}</style>";
            String div = "<div class=\"desc\">";
            String end = "</div>";
            webView.loadDataWithBaseURL(null, div + "\n    " + cssString + content + end, "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and the field is nulled so the destroyed
        // view is not touched again. The null check covers a field that is already cleared.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }
}
