/*
 * Shows the web page whose URL arrives in the PARAM intent extra, with JavaScript enabled.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;

/**
 * 优惠券兑换页面
 */
public class ExchangeDetailActivity extends CommonActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.exchange));
		WebView webView = (WebView) findViewById(R.id.webview);
		// The SuppressLint annotation on onCreate silences the lint warning this call raises.
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接留在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(PARAM));
	}
}
