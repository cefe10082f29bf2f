/*
 * Shows the user service agreement, which the login page opens through initServierPage. loading()
 * shows a dialog and starts LoadingThread, which asks AgreementWsdl for the page URL and posts the
 * result to loadingmhandler. The handler closes the dialog and loads the URL into the WebView.
 * When the state code is not SUCCESS, it toasts the server's message instead.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AgreementBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.wsdl.AgreementWsdl;

/**
 * 服务协议
 */
public class AgreementActivity extends CommonActivity {
	private WebView webView;
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		TextView textView = (TextView) findViewById(R.id.tv_title_text);
		textView.setText(getString(R.string.agreement));
		webView = (WebView) findViewById(R.id.webview);
		loading();
	}

	public void loading() {
		mDialog = DialogFactory.creatRequestDialog(this,
				getString(R.string.loading));
		mDialog.show();
		// 联网加载数据
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	public class LoadingThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				AgreementWsdl agreementWsdl = new AgreementWsdl();
				// 1为用户服务协议
				message.obj = agreementWsdl.getHtml5Url(IConstant.PAMAM_STR_ONE);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// obj stays null here, so the handler only closes the dialog and returns without
				// loading a page.
				loadingmhandler.sendMessage(message);
			}
		}
	}

	/**
	 * 接口请求返回结果，主要更新ui
	 */
	@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed first, so it goes away even when the request failed and obj is
			// null.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			AgreementBean reBean = (AgreementBean) msg.obj;
			// 请求异常时没有返回结果
			if (reBean == null) {
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(reBean.getHtmlUrl());
			} else {
				ToastText(reBean.getStateMsg());
			}
		}
	};
}
