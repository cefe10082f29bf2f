// Stand-in for the Weibo SDK's WeiboShareSDK: an IWeiboShareAPI that hands shares to the Weibo app by an ACTION_SEND intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WebpageObject;

public class WeiboShareSDK {

	/**
	 * The context argument is ignored in this stub, whereas the Weibo SDK's factory keeps it to
	 * reach the Weibo app.
	 */
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareAPI(appKey);
	}

	private static class WeiboShareAPI implements IWeiboShareAPI {
		private final String appKey;

		WeiboShareAPI(String appKey) {
			this.appKey = appKey;
		}

		/** 本替身无需向微博客户端登记 */
		@Override
		public boolean registerApp() {
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
			WebpageObject page = request.message.mediaObject;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage("com.sina.weibo");
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, page.actionUrl);
			intent.putExtra(Intent.EXTRA_SUBJECT, page.title);
			intent.putExtra("description", page.description);
			intent.putExtra("defaultText", page.defaultText);
			intent.putExtra("identify", page.identify);
			intent.putExtra("thumbData", page.thumbData);
			intent.putExtra("transaction", request.transaction);
			intent.putExtra("appKey", appKey);
			try {
				activity.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}

		/** 微博返回时以 errCode（int）、errMsg 两个 extra 带回结果 */
		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra("errCode")) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra("errCode", 0);
			response.errMsg = intent.getStringExtra("errMsg");
			handler.onResponse(response);
			return true;
		}
	}
}
