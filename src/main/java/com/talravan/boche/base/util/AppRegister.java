/*
 * Registers the app with WeChat on every broadcast this receiver gets: an IWXAPI is built from the
 * context with a null app id, then registerApp is called.
 */
package com.talravan.boche.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 注册类
 * 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

}
