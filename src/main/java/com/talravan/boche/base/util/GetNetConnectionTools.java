/*
 * Answers whether the device has an active network that is connected.
 */
package com.talravan.boche.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接检查
 */
public class GetNetConnectionTools {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so null counts as offline.
		return info != null && info.isConnected();
	}
}
