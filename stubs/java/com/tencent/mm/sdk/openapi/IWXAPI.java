// Stand-in for the WeChat SDK's IWXAPI: registering the app, checking for WeChat, and handing it a share.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** 仅当安装了微信（com.tencent.mm）时为 true */
	boolean isWXAppInstalled();

	/** 把分享交给微信；微信无法接收时返回 false */
	boolean sendReq(SendMessageToWX.Req req);
}
