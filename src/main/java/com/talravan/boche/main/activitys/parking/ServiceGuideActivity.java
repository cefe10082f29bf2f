/*
 * Displays the service guide in a WebView. A background LoadingThread asks AgreementWsdl for the
 * page address, and loadingmhandler loads that address into the WebView on the main thread.
 * onCreate must set sharedPreferences before calling loading, because loading reads the user type
 * from it.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AgreementBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.wsdl.AgreementWsdl;

public class ServiceGuideActivity extends CommonActivity {
	
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_guide);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.service_guide));
		
		 webView = (WebView) findViewById(R.id.webview);
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		loading();

	}
	
	public LoadingThread threadLoad;

	public void loading() {
		
		//判断是否是车主或者伯车员
		String type = sharedPreferences.getString(USER_TYPE, null);
		// For users whose type equals PAMAM_STR_ONE, the bocheyuan_login layout is hidden;
		// INVISIBLE still keeps its space in the layout.
		if (IConstant.PAMAM_STR_ONE.equals(type)) {
			LinearLayout bocheyuan_login = (LinearLayout) findViewById(R.id.bocheyuan_login);
			bocheyuan_login.setVisibility(View.INVISIBLE);
		}
		
		
		mDialog = DialogFactory.creatRequestDialog(ServiceGuideActivity.this,
				getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	public class LoadingThread extends Thread {

		@Override
		public void run() {
			Message message = new Message();

			try {
				AgreementWsdl wsdl = new AgreementWsdl();
				// If getHtml5Url throws, obj stays null and the catch still sends the message, so
				// the dialog always gets dismissed.
				message.obj = wsdl.getHtml5Url(IConstant.PAMAM_STR_TWO);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				loadingmhandler.sendMessage(message);
			}

		}

	}

	/**
	 * 返回组织必要的数据
	 */
	@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (ServiceGuideActivity.this.mDialog != null) {
				ServiceGuideActivity.this.mDialog.dismiss();
			}
			AgreementBean reBean = (AgreementBean) msg.obj;
			// A null result means the request failed; the handler returns without a toast and
			// leaves the WebView empty.
			if (reBean == null) {
				return;
			}

			if (SUCCESS.equals(reBean.getStateCode())) {
				// JavaScript is switched on only when a page address is returned, just before that
				// page loads.
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(reBean.getHtmlUrl());
				
			} else {
				ToastText(reBean.getStateMsg());
			}
		}
	};

}
