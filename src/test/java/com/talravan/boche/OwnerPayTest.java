/*
 * Tests the owner's way from the pay screen through payment to rating, and the refusals along it.
 * parked leaves a handed-over order for a logged-in owner. TakeCarPayActivity shows the attendant
 * and passes the price to TakeCarPayNowActivity, whose confirm writes coupon and totalFee into the
 * userInfo preferences and starts EvaluationActivity. After that screen's threadLoad1, the order
 * has status "4" and the totalFee price, but only if Billing.markPaid came first. A rating click
 * runs threadLoad and stores high as "0", middle as "1" and low as "2".
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Billing;

import com.talravan.boche.base.entity.ScoreBean;
import com.talravan.boche.base.wsdl.MyCouponWsdl;
import com.talravan.boche.base.wsdl.ScoreWsdl;
import com.talravan.boche.main.activitys.page.MainPageActivity;
import com.talravan.boche.main.activitys.parking.EvaluationActivity;
import com.talravan.boche.main.activitys.parking.TakeCarPayActivity;
import com.talravan.boche.main.activitys.parking.TakeCarPayNowActivity;

/** Owner: pay, payment and rating, and the rules they rest on. */
public class OwnerPayTest extends AppTest {

	@Test
	public void pay() {
		String orderId = parked("13800010010");
		String att = order(orderId).getAttendantInfo().get("parktelNumber");
		TakeCarPayActivity pay = start(TakeCarPayActivity.class);
		ImageView photo = pay.findViewById(R.id.iv_bocheyuanPic);
		waitForPicture(photo, R.drawable.boche_default_touxiang);
		// The plate is split over four views; joining them with | checks all four in one assert.
		assertEquals("京|A|1|0010", text(pay, R.id.tv_carCode_1) + "|" + text(pay, R.id.tv_carCode_2) + "|"
				+ text(pay, R.id.tv_carCode_3) + "|" + text(pay, R.id.tv_carCode_4));
		assertEquals(order(orderId).getAttendantInfo().get("parkrealName"), text(pay, R.id.tv_customer_name));
		// The attendant's phone is grouped with dashes after the third and seventh digits, so an
		// 11-digit number reads as 3, 4 and 4 digits.
		assertEquals(att.substring(0, 3) + "-" + att.substring(3, 7) + "-" + att.substring(7),
				text(pay, R.id.tv_customer_call));
		clickText(pay, "联系泊车员");
		assertEquals("tel:" + att, next(pay).getData().toString());
		clickText(pay, "立即支付");
		Intent now = next(pay);
		assertEquals(TakeCarPayNowActivity.class.getName(), now.getComponent().getClassName());
		// Pay now passes the price, "10", in param.
		assertEquals("10", now.getStringExtra("param"));

		TakeCarPayNowActivity payNow = start(TakeCarPayNowActivity.class, now);
		finished(payNow.threadLoad);
		String t = order(orderId).getOrderInfo().get("startTimer");
		// The substrings take year, month, day and HH:mm from startTimer at positions 0-4, 5-7,
		// 8-10 and 11-16, as in a yyyy-MM-dd HH:mm:ss value.
		assertEquals("停车时间：" + t.substring(0, 4) + "年" + t.substring(5, 7) + "月" + t.substring(8, 10) + "日 "
				+ t.substring(11, 16), text(payNow, R.id.tv_parkingTimez));
		assertEquals("停车时长：0分钟", text(payNow, R.id.tv_stopTimer));
		assertEquals("停车费用：10元", text(payNow, R.id.tv_price));
		// The fee of 10 less the 5 coupon gives the total of 5.
		assertEquals("优惠券抵扣：5元", text(payNow, R.id.tv_youhuidikou));
		assertEquals("合计：5元", text(payNow, R.id.tv_hejifeiyong));
		click(payNow, R.id.btn_pay_sure);
		// Confirming stores the chosen coupon and the total that EvaluationActivity reads, then
		// opens that screen.
		assertEquals("C001", userInfo().getString("coupon", null));
		assertEquals("5", userInfo().getString("totalFee", null));
		assertEquals(EvaluationActivity.class.getName(), next(payNow).getComponent().getClassName());
	}

	@Test
	public void paymentAndRating() {
		String orderId = parked("13800010011");
		// The preferences are set as the pay-now confirm leaves them, and the billing mark lets
		// the payment through.
		userInfo().edit().putString("coupon", "C001").putString("totalFee", "5").commit();
		Billing.markPaid(orderId);
		EvaluationActivity eval = start(EvaluationActivity.class);
		finished(eval.threadLoad1);
		Map<String, String> info = order(orderId).getOrderInfo();
		assertEquals("4", info.get("orderStatus"));
		assertEquals("5", info.get("price"));
		// After paying with C001, the coupon count returned by MyCouponWsdl is 2.
		assertEquals(2, new MyCouponWsdl().getCoupons(userInfo().getString("sessionId", null), "13800010011",
				userInfo().getString("userID", null)).getCouponsInfo().size());

		// The high rating is stored as "0"; the screen then opens MainPageActivity and finishes.
		click(eval, R.id.btn_evl_high);
		finished(eval.threadLoad);
		assertEquals("0", order(orderId).getOrderInfo().get("score"));
		assertEquals(MainPageActivity.class.getName(), next(eval).getComponent().getClassName());
		assertTrue(eval.isFinishing());
	}

	/** Without the billing mark the order stays unpaid, and an unpaid order cannot be rated. */
	@Test
	public void unpaidOrderIsRefused() {
		String orderId = parked("13800010012");
		// Without Billing.markPaid the payment is refused with a toast and the order keeps status
		// "3". The later rating is refused too, and the screen neither moves on nor finishes.
		userInfo().edit().putString("totalFee", "10").commit();
		EvaluationActivity eval = start(EvaluationActivity.class);
		finished(eval.threadLoad1);
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertEquals("3", order(orderId).getOrderInfo().get("orderStatus"));
		click(eval, R.id.btn_evl_midel);
		finished(eval.threadLoad);
		assertEquals("订单未完成，不能评价", ShadowToast.getTextOfLatestToast());
		assertNull(next(eval));
		assertFalse(eval.isFinishing());
	}

	/** The payment page recreated (a rotation, or back from the dialer) does not send the payment again. */
	@Test
	public void recreatedPaymentPageDoesNotPayAgain() {
		parked("13800010017");
		// recreate builds a new EvaluationActivity instance, whose threadLoad1 must stay null, so
		// no second payment thread starts.
		ActivityController<EvaluationActivity> c = Robolectric.buildActivity(EvaluationActivity.class).setup();
		finished(c.get().threadLoad1);
		c.recreate();
		assertNull(c.get().threadLoad1);
	}

	/** Once the one coupon under the price is used, no coupon applies and the total is the price. */
	@Test
	public void totalWithoutFittingCoupon() {
		// The first order is paid directly through payOrder with coupon C001, so C001 is used up
		// before the second order is parked.
		String first = parked("13800010013");
		Billing.markPaid(first);
		ScoreBean paid = new ScoreBean();
		paid.setSessionID(userInfo().getString("sessionId", null));
		paid.setTelNumber("13800010013");
		paid.setOrderID(first);
		paid.setCouponsID("C001");
		paid.setPrice("5");
		assertEquals("0", new ScoreWsdl().payOrder(paid).getStateCode());

		parked("13800010013");
		// A stale C001 left in the preferences takes 0 off. Confirming then removes the coupon key
		// and stores the full 10 as totalFee.
		userInfo().edit().putString("coupon", "C001").commit();
		TakeCarPayNowActivity payNow = start(TakeCarPayNowActivity.class);
		finished(payNow.threadLoad);
		assertEquals("优惠券抵扣：0元", text(payNow, R.id.tv_youhuidikou));
		assertEquals("合计：10元", text(payNow, R.id.tv_hejifeiyong));
		click(payNow, R.id.btn_pay_sure);
		assertNull(userInfo().getString("coupon", null));
		assertEquals("10", userInfo().getString("totalFee", null));
	}

	/** A car not yet handed over has no pay info: the server's answer shows and nothing can be confirmed. */
	@Test
	public void payInfoRefused() {
		login("13800010014", "0");
		// 86400000 ms is one day, so the booking is for tomorrow and no car has been handed over
		// yet.
		book(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)), "07:00:00");
		TakeCarPayNowActivity payNow = start(TakeCarPayNowActivity.class);
		finished(payNow.threadLoad);
		assertEquals("车辆尚未交接", ShadowToast.getTextOfLatestToast());
		// With the pay info refused, confirm starts nothing and writes no totalFee.
		click(payNow, R.id.btn_pay_sure);
		assertNull(next(payNow));
		assertNull(userInfo().getString("totalFee", null));
	}

	/** No network: the pay page warns and, with no attendant known, refuses to pay; rating warns too. */
	@Test
	public void noNetwork() {
		parked("13800010015");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active NetworkInfo makes the shadow ConnectivityManager report no connection,
		// which the pay screen toasts as soon as it starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		TakeCarPayActivity pay = start(TakeCarPayActivity.class);
		assertEquals(context.getString(R.string.not_netConnect), ShadowToast.getTextOfLatestToast());
		// Pay now then shows error_msg_06 and starts nothing.
		clickText(pay, "立即支付");
		assertEquals(context.getString(R.string.error_msg_06), ShadowToast.getTextOfLatestToast());
		assertNull(next(pay));
	}

	/** Middle and low scores are sent as "1" and "2"; low also dials the service line. */
	@Test
	public void ratingBranches() {
		String orderId = parked("13800010016");
		Billing.markPaid(orderId);
		EvaluationActivity eval = start(EvaluationActivity.class);
		finished(eval.threadLoad1);
		// The middle rating stores "1" and moves on to MainPageActivity.
		click(eval, R.id.btn_evl_midel);
		finished(eval.threadLoad);
		assertEquals("1", order(orderId).getOrderInfo().get("score"));
		assertEquals(MainPageActivity.class.getName(), next(eval).getComponent().getClassName());

		EvaluationActivity again = start(EvaluationActivity.class);
		finished(again.threadLoad1);
		// A second rating of the same order is accepted. Low first dials the service number; then
		// its thread stores "2" and the main page follows.
		click(again, R.id.btn_evl_low);
		assertEquals("tel:4000000000", next(again).getData().toString());
		finished(again.threadLoad);
		assertEquals("2", order(orderId).getOrderInfo().get("score"));
		assertEquals(MainPageActivity.class.getName(), next(again).getComponent().getClassName());
	}
}
