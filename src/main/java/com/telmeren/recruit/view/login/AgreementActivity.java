/*
 * Shows an agreement document fetched from the server in a WebView. initData reads the "type"
 * extra and calls getData, which asks IndexController for the agreement of that type. On success,
 * setData configures the WebView and loads the returned HTML after getNewContent resizes its
 * images. On failure, the base class's network-error state is shown, and refreshNet repeats the
 * same request. The screen title comes from the "title" extra through setTitleText.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.AgreementBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.onCallBack;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Agreement kind sent to getAgreement; it is 0 when the launching intent has no "type" extra.
     */
    int type;
    String title;
    /**
     * Created on the first getData call and reused when refreshNet retries.
     */
    IndexController indexController;

    /**
     * Puts the title and type into the extras that setTitleText and initData read.
     */
    public static void launch(Context context, String title, int type) {
        context.startActivity(new Intent(context, AgreementActivity.class)
                .putExtra("title", title)
                .putExtra("type", type)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        getData();
    }

    private void getData() {
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getAgreement(type, this, new onCallBack<AgreementBean>() {
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                hideLoadingLayout();
                setData(agreementBean.getData());
            }

            @Override
            public void onFail(String msg) {
                showNetException(msg);
            }
        });
    }

    private void setData(AgreementBean.DataBean data) {
        String content = data.getInfo().getContent();

        // setData runs once per successful response, so these settings are applied again before
        // each load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.setWebViewClient(new WebViewClient());

        // A null content loads an empty page instead of being passed to getNewContent.
        if (content != null) {
            webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        }
    }


    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img element, so
     * images scale to the WebView's width. It returns the whole serialized document, so a fragment
     * comes back wrapped in html, head and body elements. For example, <img src="a.png"> becomes
     * <img src="a.png" width="100%" height="auto"> inside a full document.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");

        }
        return doc.toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is destroyed after super.onDestroy and then set to null.
        if (webView != null)
            webView.destroy();
        webView = null;
    }

}
