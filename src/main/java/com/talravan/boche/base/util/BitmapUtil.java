/*
 * Image helpers: downscaled decoding of a photo file, which PictureUtil uses for uploads,
 * file-name extraction, a network image fetch, drawing a Drawable to a Bitmap and cropping a
 * Bitmap to a centred circle.
 */
package com.talravan.boche.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具类
 */
public class BitmapUtil {

	/**
	 * 读取照片并按2的倍数缩小，长边不超过800像素
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the size, so no pixel memory is allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		int be = 1;
		// Doubles the sample size until the long side fits: 3264x2448 tries 1, 2 and 4 (816 is
		// still over 800) and stops at 8, giving about 408x306.
		while (Math.max(opts.outWidth, opts.outHeight) / be > 800) {
			be *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = be;
		return BitmapFactory.decodeFile(srcPath, opts);
	}

	/**
	 * 路径中的文件名
	 */
	public static String getImageName(String path) {
		// With no '/', lastIndexOf gives -1 and the whole path is returned; '/sdcard/a/b.jpg'
		// gives 'b.jpg'.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * 下载网络图片，失败时返回null
	 */
	public static Drawable GetHttpImage(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return Drawable.createFromStream(is, "src");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 以短边为直径居中裁成圆形（头像）
	 */
	public static Bitmap CutoutToCircle(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The circle is drawn first as the destination; SRC_IN then keeps bitmap pixels only where
		// that circle is opaque.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Negative offsets centre the long side: 200x100 gives size 100 and an x offset of -50, so
		// the middle 100x100 is kept.
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f,
				(size - bitmap.getHeight()) / 2f, paint);
		return output;
	}
}
