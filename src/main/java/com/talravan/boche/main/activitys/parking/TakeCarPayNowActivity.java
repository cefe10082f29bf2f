/*
 * Payment confirmation for the order whose id is stored in sharedPreferences under ORDERI_ID.
 * LoadingThread fetches the pay info and the best coupon for that order, and loadingmhandler shows
 * the time, duration, price, discount and total. paySureOnClick saves the coupon id and the total
 * before opening EvaluationActivity. totalFee is the only sign that loading succeeded.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.BestCouponBean;
import com.talravan.boche.base.entity.PayInfoBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.wsdl.BestCouponWsdl;
import com.talravan.boche.base.wsdl.PayInfoWsdl;

import java.math.BigDecimal;

/**
 * 支付确认：停车时间、时长、费用、优惠券抵扣、合计
 */
public class TakeCarPayNowActivity extends CommonActivity {
	private BestCouponBean coupon;
	/** 合计费用，加载完成前为空 */
	private String totalFee;
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_car_pay_now);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.pay));
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	/**
	 * 确认支付：保存优惠券与合计费用，进入支付评价
	 */
	public void paySureOnClick(View view) {
		// totalFee is set only after payInfo and coupon were both non-null and successful. A click
		// before that, or after a failed load, does nothing, which also means coupon is never null
		// below.
		if (totalFee == null) {
			return;
		}
		sharedPreferences.edit().putString(COUPON_ID, coupon.getCouponsID())
				.putString(TOTAL_FEE, totalFee).commit();
		startActivity(new Intent(this, EvaluationActivity.class));
		finish();
	}

	public class LoadingThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				PayInfoBean param = new PayInfoBean();
				param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
				// The coupon request repeats the same four identifiers as the pay-info request.
				BestCouponBean couponParam = new BestCouponBean();
				couponParam.setSessionID(param.getSessionID());
				couponParam.setTelNumber(param.getTelNumber());
				couponParam.setUserID(param.getUserID());
				couponParam.setOrderID(param.getOrderID());
				// Pay info is fetched first. If the coupon call then throws, obj is already set
				// but coupon stays null, and the handler shows nothing.
				message.obj = new PayInfoWsdl().getPayInfo(param);
				coupon = new BestCouponWsdl().getBestCoupon(couponParam);
			} catch (Exception e) {
			}
			loadingmhandler.sendMessage(message);
		}
	}

	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			PayInfoBean payInfo = (PayInfoBean) msg.obj;
			if (payInfo == null || coupon == null) {
				return;
			}
			if (!SUCCESS.equals(payInfo.getStateCode())) {
				ToastText(payInfo.getStateMsg());
				return;
			}
			// 费用以计费结果为准，没有时用上一页传来的价格
			String price = checkString(payInfo.getPrice()) ? payInfo.getPrice()
					: getIntent().getStringExtra(PARAM);
			// A coupon without a price counts as a discount of 0.
			String discount = checkString(coupon.getPrice()) ? coupon.getPrice() : "0";
			// The total never goes below zero: price 30 with discount 35 gives 0, and price 30.5
			// with discount 10 gives 20.5. toPlainString keeps the result out of exponent
			// notation.
			totalFee = new BigDecimal(price).subtract(new BigDecimal(discount))
					.max(BigDecimal.ZERO).toPlainString();
			((TextView) findViewById(R.id.tv_parkingTimez)).setText("停车时间："
					+ DateConverStringTools.ToChinaDateTime(payInfo.getParkingTime()));
			((TextView) findViewById(R.id.tv_stopTimer)).setText("停车时长："
					+ DateConverStringTools.getMinute(payInfo.getStopTimer()));
			((TextView) findViewById(R.id.tv_price)).setText("停车费用：" + price + "元");
			((TextView) findViewById(R.id.tv_youhuidikou)).setText("优惠券抵扣：" + discount + "元");
			((TextView) findViewById(R.id.tv_hejifeiyong)).setText("合计：" + totalFee + "元");
		}
	};
}
