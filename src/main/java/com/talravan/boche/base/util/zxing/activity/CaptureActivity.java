/*
 * Scans QR codes from the camera preview and hands the car over through AppointmentWsdl when one
 * matches the phone number passed in the intent. The camera is opened in onResume and released in
 * onPause, and hasSurface covers the surface being created before or after the camera opens. A
 * matching frame sets handing to stop decoding, shows a dialog and starts LoadingThread; its
 * result comes back through loadingmhandler, which either opens ParkingSuccessActivity or clears
 * handing so scanning resumes.
 */
package com.talravan.boche.base.util.zxing.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.zxing.IConfig;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.main.activitys.parking.ParkingSuccessActivity;

import java.io.IOException;

/**
 * 扫描泊车员的二维码交车
 */
public class CaptureActivity extends CommonActivity implements Camera.PreviewCallback,
		SurfaceHolder.Callback {
	private SurfaceView surfaceView;
	/** 预览画面是否已创建 */
	private boolean hasSurface = false;
	Camera camera;
	/** 泊车员手机号码 */
	private String bocheyuanTel;
	/** 上一个不匹配的二维码，避免每帧都提示 */
	private String lastText;
	/** 交车请求进行中，暂停解码 */
	private boolean handing = false;
	private QRCodeReader reader = new QRCodeReader();
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_qr);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.jiaoche));
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceView.getHolder().addCallback(this);
		bocheyuanTel = getIntent().getStringExtra(PARAM);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open(IConfig.cameraId);
		// Portrait rotates the preview by 90 degrees to match the screen; onPreviewFrame rotates
		// the frame data the same way before decoding.
		camera.setDisplayOrientation(IConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
		// 画面未创建时先开始预览，surfaceCreated 时再设置显示
		if (hasSurface) {
			setPreviewDisplay(surfaceView.getHolder());
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			setPreviewDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开页面时释放相机
		camera.setPreviewCallback(null);
		camera.stopPreview();
		// Released after the callback is removed and the preview stopped; nulling camera makes a
		// later surfaceCreated skip setPreviewDisplay until onResume opens the camera again.
		camera.release();
		camera = null;
	}

	/**
	 * 每一帧预览(NV21)取亮度平面(Y)解码二维码，解不出则继续扫描
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames keep arriving during the hand-over request; this guard skips them so only one
		// request runs.
		if (handing) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		int width = size.width, height = size.height;
		if (IConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏：亮度平面顺时针转90度，与屏幕上看到的一致
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixel (x, y) lands at row x, column height-1-y of an image that is height
					// pixels wide: for a 640x480 preview, (0,0) goes to index 479, the top-right
					// corner of the 480x640 result.
					rotated[x * height + height - 1 - y] = data[y * width + x];
				}
			}
			data = rotated;
			width = size.height;
			height = size.width;
		}
		// Reads only the first width*height bytes, the luminance plane, with no crop and no
		// horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				width, height, 0, 0, width, height, false);
		String text;
		try {
			text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return;
		} finally {
			// Reset in finally so the reader carries no state from this frame, whether it decoded
			// or not.
			reader.reset();
		}
		if (text.equals(bocheyuanTel)) {
			handing = true;
			mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.sending_request));
			mDialog.show();
			threadLoad = new LoadingThread();
			threadLoad.start();
		} else if (!text.equals(lastText)) {
			lastText = text;
			ToastText(getString(R.string.error_msg_08));
		}
	}

	public class LoadingThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
				AppointmentBean param = new AppointmentBean();
				param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
				message.obj = new AppointmentWsdl().handOverCar(param);
			} catch (Exception e) {
			}
			// Sent even after an exception, leaving obj null, so the handler always dismisses the
			// dialog.
			loadingmhandler.sendMessage(message);
		}
	}

	/**
	 * Created on the main thread with the no-argument constructor, so messages from LoadingThread
	 * are handled on the main thread, where the views and handing are touched.
	 */
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			AppointmentBean reBean = (AppointmentBean) msg.obj;
			if (reBean != null && SUCCESS.equals(reBean.getStateCode())) {
				startActivity(new Intent(CaptureActivity.this, ParkingSuccessActivity.class));
				finish();
			} else {
				// 交车失败，继续扫描
				if (reBean != null) {
					ToastText(reBean.getStateMsg());
				}
				handing = false;
			}
		}
	};
}
