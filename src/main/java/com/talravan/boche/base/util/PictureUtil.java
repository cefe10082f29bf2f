/*
 * Turns a photo file into a single-line Base64 JPEG string for upload, shrinking it first with
 * BitmapUtil.getimage.
 */
package com.talravan.boche.base.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传用的照片编码
 */
public class PictureUtil {

	/**
	 * 缩小后的照片压缩为JPEG，再转成Base64字符串（不换行）
	 */
	public static String bitmapToString(String filePath) {
		Bitmap bm = BitmapUtil.getimage(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 60 on the 0 to 100 JPEG scale.
		bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}
}
