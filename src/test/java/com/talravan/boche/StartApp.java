/*
 * Boots the app from the manifest's launcher activity and lets it run for three seconds of
 * wall-clock time. It then prints the window's text and draws the decor view into a PNG; native
 * graphics mode is what lets that drawing produce real pixels.
 */
package com.talravan.boche;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the README says: the manifest's launcher activity, against the server at
 * boche.base.url; prints what the screen shows and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// Needs a launcher activity for this package in the manifest; its class is loaded by name,
		// so whichever activity that is gets started.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = start(type, launch);
		long end = System.currentTimeMillis() + 3000;
		waitUntil(() -> System.currentTimeMillis() > end);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + type.getSimpleName() + " ==\n" + screenText(root));
		try {
			// A window not yet laid out has zero size, which createBitmap rejects; catching
			// Throwable prints that, or a failed write, instead of failing the run.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: target/screen.png");
		} catch (Throwable e) {
			System.out.println("no screenshot: " + e);
		}
	}
}
