// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI that hands shares to the WeChat app by an ACTION_SEND intent.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApi(context, appId);
	}

	private static class WXApi implements IWXAPI {
		private final Context context;
		private String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				// Here only the package's presence is checked, whereas the WeChat SDK's
				// isWXAppInstalled also verifies the installed app's signature.
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(WECHAT_PACKAGE);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, req.message.mediaObject.webpageUrl);
			intent.putExtra(Intent.EXTRA_SUBJECT, req.message.title);
			intent.putExtra("description", req.message.description);
			intent.putExtra("thumbData", req.message.thumbData);
			intent.putExtra("scene", req.scene);
			intent.putExtra("appId", appId);
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}
	}
}
