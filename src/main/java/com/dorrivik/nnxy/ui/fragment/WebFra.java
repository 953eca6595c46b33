/*
 * Shows a web page inside NaviActivity. The "url" and "title" come from the fragment's arguments.
 * The page is a WebView created in code with JavaScript enabled.
 */
package com.dorrivik.nnxy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * 网页
 */
public class WebFra extends TitleFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(mContext);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // NaviActivity always supplies a Bundle, so getArguments() is non-null there; a missing
        // "url" leaves a blank page.
        String url = getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        rootView = webView;
        return rootView;
    }

    @Override
    public String getTitleName() {
        // Reads only arguments, which is required because this runs before attach; a missing title
        // yields "".
        String title = getArguments().getString("title");
        return title == null ? "" : title;
    }
}
