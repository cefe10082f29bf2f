// Stand-in for the Weibo SDK's IWeiboHandler: the callback for the Weibo app's answer.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
