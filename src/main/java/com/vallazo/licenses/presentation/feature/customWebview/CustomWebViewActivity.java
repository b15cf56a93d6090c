package com.vallazo.licenses.presentation.feature.customWebview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.di.licenses.PresenterModule;
import app.di.licenses.PresenterModule_ProvideWebViewPresenterFactory;

/**
 * Shows the page named by the "REQUEST_URL_KEY" extra (set by app.navigation.ActivityNavigator).
 */
public final class CustomWebViewActivity extends AppCompatActivity implements CustomWebViewView {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Links followed on the page stay in this web view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        PresenterModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(new PresenterModule())
                .attach(this, getIntent().getStringExtra("REQUEST_URL_KEY"));
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
