/*
 * Shows the about-us page. On creation it reads the stored user type and hides the attendant-login
 * entry when an attendant is logged in. It then fetches a page URL through AgreementWsdl on
 * LoadingThread. loadingmhandler closes the loading dialog and either loads that URL into the
 * WebView with JavaScript on, or toasts the server's message.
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

/**
 * 关于我们
 */
public class AboutAsActivity extends CommonActivity {
	private WebView webView;
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		TextView textView = (TextView) findViewById(R.id.tv_title_text);
		textView.setText(getString(R.string.about_us));
		webView = (WebView) findViewById(R.id.webview);
		// This must be set before loading(), which reads USER_TYPE from it.
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		loading();
	}

	public void loading() {
		String type = sharedPreferences.getString(USER_TYPE, null);
		if (IConstant.PAMAM_STR_ONE.equals(type)) {
			// 停车员
			LinearLayout bocheyuan_login = (LinearLayout) findViewById(R.id.bocheyuan_login);
			// INVISIBLE hides the entry but keeps its space in the layout.
			bocheyuan_login.setVisibility(View.INVISIBLE);
		}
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
				// 0为关于我们协议
				message.obj = agreementWsdl.getHtml5Url(IConstant.PAMAM_STR_ZERO);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// obj stays null here, so the handler only closes the dialog and returns.
				loadingmhandler.sendMessage(message);
			}
		}
	}

	/**
	 * 关于我们协议
	 */
	@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed before the null check, so a failed request still clears it.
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
