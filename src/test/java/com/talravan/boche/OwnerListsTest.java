/*
 * Drives the owner's order list, order detail, coupon list, coupon sharing and monthly card
 * screens under Robolectric, checking what they show and the intents they fire. Most tests first
 * build server state (a paid order, an open booking, a login) through the AppTest helpers or
 * directly through Billing and ScoreWsdl. They then start the activity and wait on its threadLoad
 * with finished before reading any view, and they build list rows straight from the adapter.
 * Rating clicks are checked by waiting on threadLoad1 and reading the score back through order.
 * The session id that the screens and paid send lives in the userInfo preferences.
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Billing;

import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ScoreBean;
import com.talravan.boche.base.util.AppRegister;
import com.talravan.boche.base.wsdl.ScoreWsdl;
import com.talravan.boche.main.activitys.parking.ExchangeDetailActivity;
import com.talravan.boche.main.activitys.parking.MyCouponActivity;
import com.talravan.boche.main.activitys.parking.MyMonthActivity;
import com.talravan.boche.main.activitys.parking.MyOrderActivity;
import com.talravan.boche.main.activitys.parking.MyOrderDetailActivity;
import com.talravan.boche.main.activitys.parking.SelectShareActivity;

/** Owner: my orders, my coupons, sharing a coupon, monthly cards; and the rules they rest on. */
public class OwnerListsTest extends AppTest {

	@Test
	public void myOrders() {
		// paid returns a finished order and book adds an open one for day(1) at 07:00, so the list
		// must hold exactly these two.
		String done = paid("13800020012");
		String open = book(day(1), "07:00:00");
		MyOrderActivity orders = start(MyOrderActivity.class);
		finished(orders.threadLoad);
		ListView list = orders.findViewById(R.id.lv_my_order);
		assertEquals(2, list.getAdapter().getCount());
		// The open booking is listed at position 0 and the paid order at 1, so row 1 carries the
		// finished status, the 10 paid by paid and a zero-minute duration.
		View row = row(list, 1);
		assertEquals(done, text(row, R.id.tv_order_id));
		assertEquals("已完成", text(row, R.id.tv_taskstatus));
		assertEquals("10元", text(row, R.id.tv_price));
		assertEquals("0分钟", text(row, R.id.tv_stop_timer));
		// The expected park time takes day(1)'s yyyy-MM-dd, puts the 年, 月 and 日 markers after
		// year, month and day, and drops the seconds, so 07:00:00 shows as 07:00.
		assertEquals(day(1).replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日") + " 07:00", text(row, R.id.tv_park_time));
		assertEquals(open, text(row(list, 0), R.id.tv_order_id));
		assertEquals("已预约", text(row(list, 0), R.id.tv_taskstatus));

		// Clicking position 1 must start the detail screen with the finished order's id in the
		// param extra.
		list.performItemClick(row, 1, 1);
		Intent intent = next(orders);
		assertEquals(done, intent.getStringExtra("param"));
		MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, intent);
		finished(detail.threadLoad);
		// For a finished order all four tv_taskType steps and the pic_two_pp and wancheng04 views
		// are visible.
		for (int id : new int[] { R.id.tv_taskType0, R.id.tv_taskType1, R.id.tv_taskType2, R.id.tv_taskType3,
				R.id.pic_two_pp, R.id.wancheng04 }) {
			assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
		}
		// The first step shows the owner's phone; the second shows the attendant's parkrealName
		// from the order's attendant info.
		assertEquals("13800020012", text(detail, R.id.tv_empName0));
		assertEquals(order(done).getAttendantInfo().get("parkrealName"), text(detail, R.id.tv_empName1));
		click(detail, R.id.iv_StopImg1);
		// The tapped photo opens a PopupWindow, which is found as the application's latest one and
		// dismissed before the rating click.
		PopupWindow full = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(full.isShowing());
		full.dismiss();
		// The middle rating is sent on threadLoad1; once that thread ends the order's score reads
		// "1".
		click(detail, R.id.btn_evl_midel);
		finished(detail.threadLoad1);
		assertEquals("1", order(done).getOrderInfo().get("score"));
	}

	@Test
	public void myCoupons() {
		login("13800020013", "0");
		MyCouponActivity coupons = start(MyCouponActivity.class);
		finished(coupons.threadLoad);
		ListView list = coupons.findViewById(R.id.lv_my_order);
		// This owner has three coupons. Row 0 is worth 5 and, having no minimum spend, hides its
		// layout_coupon block.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("5", text(row(list, 0), R.id.tv_price));
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.layout_coupon).getVisibility());
		// a row recycled from one without minimum spend shows its coupon again
		View recycled = list.getAdapter().getView(1, row(list, 0), list);
		// Row 0's view has layout_coupon set to INVISIBLE, so getView must set it back to VISIBLE
		// for position 1 rather than only hiding it when needed.
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.layout_coupon).getVisibility());
		// Row 1 is the 20 coupon with a 100 minimum spend; its date text is trimmed before
		// comparing, so spaces around it do not matter.
		assertEquals("20", text(row(list, 1), R.id.tv_price));
		assertEquals("100", text(row(list, 1), R.id.tv_limitParkrice));
		assertEquals("2030年12月31", text(row(list, 1), R.id.tv_data).trim());
		// row inflates a fresh view on each call, so this button belongs to an unattached copy of
		// row 1; its click must still start SelectShareActivity with coupon C002.
		row(list, 1).findViewById(R.id.btn_coupon_share).performClick();
		Intent share = next(coupons);
		assertEquals(SelectShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("C002", share.getStringExtra("coupon"));

		// The exchange entry opens ExchangeDetailActivity with a URL in param that names the
		// logged-in phone, and the page's WebView must load exactly that URL.
		clickText(coupons, "兑换优惠券");
		Intent exchange = next(coupons);
		assertEquals(ExchangeDetailActivity.class.getName(), exchange.getComponent().getClassName());
		String url = exchange.getStringExtra("param");
		assertTrue(url.contains("phone=13800020013"));
		ExchangeDetailActivity page = start(ExchangeDetailActivity.class, exchange);
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void shareCoupon() {
		// Registering a package named com.tencent.mm with the shadow PackageManager makes the
		// share screen find the chat app installed; shareAnswers runs without it.
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(context.getPackageManager()).installPackage(wx);
		// setup takes the activity through create, start and resume; the controller is kept so
		// that newIntent can deliver a share result later.
		ActivityController<SelectShareActivity> controller = Robolectric.buildActivity(SelectShareActivity.class,
				new Intent(context, SelectShareActivity.class).putExtra("coupon", "C002")).setup();
		SelectShareActivity share = controller.get();
		click(share, R.id.tv_weixin_share);
		// The chat share targets com.tencent.mm and carries the coupon link, IConstant.COUPON_URL
		// followed by the coupon id. Its scene extra is 0 for the chat button and 1 for the friend
		// button.
		Intent chat = next(share);
		assertEquals("com.tencent.mm", chat.getPackage());
		assertEquals(IConstant.COUPON_URL + "C002", chat.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, chat.getIntExtra("scene", -1));
		click(share, R.id.tv_friend_share);
		assertEquals(1, next(share).getIntExtra("scene", -1));
		// The Weibo button sends the same link to the com.sina.weibo package, which is not
		// registered in this test.
		click(share, R.id.tv_xlweibo_share);
		Intent weibo = next(share);
		assertEquals("com.sina.weibo", weibo.getPackage());
		assertEquals(IConstant.COUPON_URL + "C002", weibo.getStringExtra(Intent.EXTRA_TEXT));
		// A result intent with errCode 0, delivered through onNewIntent, shows the success toast.
		controller.newIntent(new Intent().putExtra("errCode", 0));
		assertEquals("成功", ShadowToast.getTextOfLatestToast());

		// Through the manifest, the refresh broadcast must resolve to AppRegister first; calling
		// onReceive directly checks only that it completes with the test context.
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		assertEquals(AppRegister.class.getName(),
				context.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
		new AppRegister().onReceive(context, refresh);
	}

	@Test
	public void myMonthlyCards() {
		login("13800020015", "0");
		MyMonthActivity month = start(MyMonthActivity.class);
		finished(month.threadLoad);
		// The title comes from the my_month string, and the ll_duihuan block is INVISIBLE on this
		// screen.
		assertEquals(context.getString(R.string.my_month), text(month, R.id.tv_title_text));
		assertEquals(View.INVISIBLE, month.findViewById(R.id.ll_duihuan).getVisibility());
		ListView list = month.findViewById(R.id.lv_my_order);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(row(list, 0).findViewById(R.id.imageView1) != null);
	}

	/** Without WeChat a toast says so and nothing is sent; Weibo's other answers. */
	@Test
	public void shareAnswers() {
		ActivityController<SelectShareActivity> controller = Robolectric.buildActivity(SelectShareActivity.class,
				new Intent(context, SelectShareActivity.class).putExtra("coupon", "C001")).setup();
		SelectShareActivity share = controller.get();
		// With no com.tencent.mm package registered, the chat button shows the install toast and
		// starts no intent.
		click(share, R.id.tv_weixin_share);
		assertEquals("该功能需微信支持，请先安装微信", ShadowToast.getTextOfLatestToast());
		assertNull(next(share));
		// errCode 1 and 2 give different toasts; for 2, the errMsg extra is appended after "Error
		// Message: ".
		controller.newIntent(new Intent().putExtra("errCode", 1));
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		controller.newIntent(new Intent().putExtra("errCode", 2).putExtra("errMsg", "网络错误"));
		assertEquals("失败Error Message: 网络错误", ShadowToast.getTextOfLatestToast());
		// An intent with no errCode must show no toast, so the shown-toast count is compared
		// before and after.
		int shown = ShadowToast.shownToastCount();
		controller.newIntent(new Intent());
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	/** An open order shows only its booking step and takes no rating; a finished one is rated once, then low dials. */
	@Test
	public void orderDetailRules() {
		String done = paid("13800020016");
		String open = book(day(1), "07:00:00");
		// The open booking is opened with orderState "1". Only its first step shows, and a high
		// rating starts no threadLoad1.
		MyOrderDetailActivity detail = start(MyOrderDetailActivity.class,
				new Intent(context, MyOrderDetailActivity.class).putExtra("param", open).putExtra("orderState", "1"));
		finished(detail.threadLoad);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_taskType0).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_taskType1).getVisibility());
		click(detail, R.id.btn_evl_high);
		assertNull(detail.threadLoad1);

		// The finished order, opened with orderState "4", takes a low rating on threadLoad1 and
		// stores score "2"; that first low click dials nothing.
		MyOrderDetailActivity rated = start(MyOrderDetailActivity.class,
				new Intent(context, MyOrderDetailActivity.class).putExtra("param", done).putExtra("orderState", "4"));
		finished(rated.threadLoad);
		click(rated, R.id.btn_evl_low);
		assertNull(next(rated));
		Thread sent = rated.threadLoad1;
		finished(sent);
		assertEquals("2", order(done).getOrderInfo().get("score"));
		// Once the order is rated, a high click keeps the same threadLoad1 rather than starting
		// another, and a low click now dials the service number.
		click(rated, R.id.btn_evl_high);
		assertSame(sent, rated.threadLoad1);
		click(rated, R.id.btn_evl_low);
		assertEquals("tel:4000000000", next(rated).getData().toString());
	}

	/** An expired session: both lists show the server's answer and no rows. */
	@Test
	public void listsWithExpiredSession() {
		login("13800020017", "0");
		// sessionId is overwritten with "expired" and committed synchronously, so both screens
		// load with a session the server rejects.
		userInfo().edit().putString("sessionId", "expired").commit();
		MyOrderActivity orders = start(MyOrderActivity.class);
		finished(orders.threadLoad);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) orders.findViewById(R.id.lv_my_order)).getAdapter().getCount());
		// Resetting toasts keeps the coupon check from passing on the order screen's leftover
		// toast.
		ShadowToast.reset();
		MyCouponActivity coupons = start(MyCouponActivity.class);
		finished(coupons.threadLoad);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) coupons.findViewById(R.id.lv_my_order)).getAdapter().getCount());
	}

	/**
	 * A null convertView makes the adapter inflate a new, unattached row on every call, so two
	 * calls for one position give two different views.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** An order of the owner's, handed over, parked by its attendant and paid (without coupon); the owner is logged in. */
	private String paid(String phone) {
		// The billing mark is set before payOrder; unpaidOrderIsRefused shows that an order
		// without it stays unpaid.
		String orderId = parked(phone);
		Billing.markPaid(orderId);
		ScoreBean pay = new ScoreBean();
		// payOrder is called directly with the logged-in session, the phone, the order and a price
		// of "10", with no coupon id; state code "0" is the success answer expected.
		pay.setSessionID(userInfo().getString("sessionId", null));
		pay.setTelNumber(phone);
		pay.setOrderID(orderId);
		pay.setPrice("10");
		assertEquals("0", new ScoreWsdl().payOrder(pay).getStateCode());
		return orderId;
	}
}
