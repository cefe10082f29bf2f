/*
 * Shows a QR code built from the stored phone number and polls the order status until the order
 * moves on. onResume starts a CheckOrderStatus thread that waits 3 seconds, queries the order and
 * hands the reply to mHandler. mHandler then either opens a result page or starts the next
 * checker. The exist flag, cleared in onPause and on navigation, and the shared checkOrderStatus
 * reference decide whether a reply is still acted on. The coordinates and order data from
 * PickCarActivity are only used when leaving the page.
 */
package com.talravan.boche.main.activitys.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.zxing.encoding.EncodingHandler;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.google.zxing.WriterException;

public class QrGenerationActivity extends CommonActivity {

	/**
	 * Filled in onCreate from USER_INFO; telNumbr, sessionId and orderId read from it identify the
	 * order for every status query.
	 */
	SharedPreferences sharedPreferences = null;
	private String telNumbr;
	private String sessionId;
	private String orderId;
	private ImageView qrImgImageView;
	/**
	 * Read by mHandler on the UI thread; it becomes false after onPause or once a result page is
	 * opened, which stops the next checker from being started.
	 */
	private boolean exist = true;
	private TakeCarOrderDetailWsdl orderDetailWsdl = new TakeCarOrderDetailWsdl();
	/**
	 * Latest checker, written on the UI thread and compared by each worker thread, hence volatile.
	 */
	volatile CheckOrderStatus checkOrderStatus = null;
	 TakeCarOrderDetailBean param = null;
	String czTel;
	String  latitude;
	String longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_ge);
		((TextView) findViewById(R.id.tv_title_text))
				.setText(getString(R.string.qr_code));
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		sessionId = sharedPreferences.getString(SESSION_ID, null);
		orderId = sharedPreferences.getString(ORDERI_ID, null);
		qrImgImageView = (ImageView) findViewById(R.id.iv_qr_image);
		// Runs before the Intent extras are read because it needs only telNumbr.
		erWeiMa();
		
		param = (TakeCarOrderDetailBean) getIntent().getSerializableExtra(
				PARAM);
		czTel =getIntent().getStringExtra(PARAM_1);
		latitude=getIntent().getStringExtra(PARAM_2);
		longitude=getIntent().getStringExtra(PARAM_3);
		// The empty bean keeps finishThisPage from putting a null order into the Intent.
		if (param == null) {
			 param =new TakeCarOrderDetailBean();
		 }
		 
	}

	@Override
	protected void onResume() {
		super.onResume();
		exist = true;
		// A fresh one-shot checker starts on every onResume; an older one still waiting ends
		// without sending.
		checkOrderStatus = new CheckOrderStatus();
		checkOrderStatus.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.exist = false;
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The reply comes from getOrderInfo; a state code other than SUCCESS ends the polling
			// with no retry.
			TakeCarOrderDetailBean reBean = (TakeCarOrderDetailBean) msg.obj;
			// Status two goes to ParkingAttSuccessActivity and three to StopCarSuccessActivity.
			// Any other status starts another checker, so the status is polled about every 3
			// seconds. A state code other than "0", a pause or leaving the page ends the polling.
			if (exist && SUCCESS.equals(reBean.getStateCode())) {
				String orderStatus = reBean.getOrderInfo().get("orderStatus");
				if (IConstant.PAMAM_STR_TWO.equals(orderStatus)) {
					exist = false;
					nextPage(null);
				} else if (IConstant.PAMAM_STR_THREE.equals(orderStatus)) {
					exist = false;
					Intent intent = new Intent(QrGenerationActivity.this,
							StopCarSuccessActivity.class);
					startActivity(intent);
					finish();
				}else{
					checkOrderStatus=new CheckOrderStatus();
					checkOrderStatus.start();
				}
			}

		}
	};

	/**
	 * 检查订单状态的线程，等待3秒后查询一次订单状态并交给mHandler处理
	 */
	private class CheckOrderStatus extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			TakeCarOrderDetailBean orderDetailBean = new TakeCarOrderDetailBean();
			orderDetailBean.setOrderID(orderId);
			orderDetailBean.setTelNumber(telNumbr);
			orderDetailBean.setSessionID(sessionId);
			orderDetailBean.setTaskType(IConstant.PAMAM_STR_ZERO);
			// Queried on this worker thread with task type PAMAM_STR_ZERO, even when the sleep was
			// interrupted.
			message.obj = orderDetailWsdl.getOrderInfo(orderDetailBean);
			// Only the current checker reports, so a reply from a thread replaced by a later
			// onResume or handler restart is dropped.
			if (this == checkOrderStatus) {
				mHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Encodes telNumbr as a 350-pixel QR bitmap. When checkString rejects it, a toast reports the
	 * failure and the image is left unchanged, and an encoding error is only printed.
	 */
	private void erWeiMa() {
		try {
			if (checkString(telNumbr)) {
				Bitmap qrCodeBitmap = EncodingHandler.createQRCode(telNumbr, 350);
				qrImgImageView.setImageBitmap(qrCodeBitmap);
			} else {
				ToastText("二维码生成失败");
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	public void qrCode(View view) {
		erWeiMa();
	}

	/**
	 * Passes on only the coordinate strings received from PickCarActivity.
	 */
	public void nextPage(View view) {
		Intent intent = new Intent(this, ParkingAttSuccessActivity.class);
		intent.putExtra(PARAM_2, this.latitude);
		intent.putExtra(PARAM_3, this.longitude);
		startActivity(intent);
		finish();
	}

	/**
	 * Returns to the pickup map with the order and owner phone; no coordinates go back, since
	 * PickCarActivity takes them from new location fixes.
	 */
	@Override
	public void finishThisPage(View view) {
		Intent intent = new Intent(this, PickCarActivity.class);
		intent.putExtra(PARAM, param);
		intent.putExtra(PARAM_1, czTel);
		startActivity(intent);
		finish();
	}
}
