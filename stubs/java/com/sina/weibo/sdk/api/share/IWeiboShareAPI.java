// Stand-in for the Weibo SDK's IWeiboShareAPI: handing a share to the Weibo app and reading its answer.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
	boolean registerApp();

	/** 把分享交给微博客户端；无法交出时返回 false */
	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

	/** intent 带有微博的应答时调用 handler.onResponse 并返回 true，否则返回 false */
	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
