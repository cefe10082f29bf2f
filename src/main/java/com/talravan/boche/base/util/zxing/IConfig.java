/*
 * Holds shared, mutable camera settings, defaulting to portrait orientation and camera 0.
 */
package com.talravan.boche.base.util.zxing;

import android.content.res.Configuration;

public class IConfig { // 配置文件
	// 屏幕方向
	public static int orientation = Configuration.ORIENTATION_PORTRAIT;// 竖屏

	// 相机ID,前置:1,后置:0
	public static int cameraId = 0;
}
