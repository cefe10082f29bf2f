// Stand-in for the AMap SDK's OfflineMapManager: there is no offline map data to download, so a download starts nothing.
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;

public class OfflineMapManager {

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
	}

	public void downloadByCityName(String cityName) throws AMapException {
	}

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String name);

		void onCheckUpdate(boolean hasNew, String name);

		void onRemove(boolean success, String name, String describe);
	}
}
