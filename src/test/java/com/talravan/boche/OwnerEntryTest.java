/*
 * Exercises the owner's side of the app under Robolectric against the backend test server. It
 * covers the main page and its menu, SMS-code login and where login goes depending on the owner's
 * order, booking with flight lookups and date and time pickers, the booking detail with cancel and
 * the timed switch to the map page, editing the profile, and the HTML info pages. The login and
 * book helpers fill the userInfo preferences (session, phone, order id), the screens read them,
 * and several checks read them back. Server answers arrive asynchronously, so checks after a
 * request wait with waitUntil or waitForNext.
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;
import com.talravan.boche.main.activitys.page.MainPageActivity;
import com.talravan.boche.main.activitys.page.MakeAppmentActivity;
import com.talravan.boche.main.activitys.parking.AboutAsActivity;
import com.talravan.boche.main.activitys.parking.AgreementActivity;
import com.talravan.boche.main.activitys.parking.AppmentFinishActivity;
import com.talravan.boche.main.activitys.parking.HalfParkMapActivity;
import com.talravan.boche.main.activitys.parking.MineInfoActivity;
import com.talravan.boche.main.activitys.parking.ParkingSuccessActivity;
import com.talravan.boche.main.activitys.parking.ServiceGuideActivity;
import com.talravan.boche.main.activitys.parking.TakeCarAppointmentActivity;

/** Owner: home page, login, booking, booking detail, my info, H5 pages. */
public class OwnerEntryTest extends AppTest {


	@Test
	public void homePage() {
		MainPageActivity main = start(MainPageActivity.class);
		// With no stored user the header shows the not-logged-in label.
		assertEquals("未登录", text(main, R.id.tv_user_tell));
		ViewFlipper banners = main.findViewById(R.id.main_images);
		// The banners are added asynchronously; the test expects exactly two.
		waitUntil(() -> banners.getChildCount() == 2);
		clickText(main, "一键泊车");
		assertNext(main, MakeAppmentActivity.class);
		clickText(main, "个人信息");
		// Personal info needs a login, so it shows a toast instead of opening a screen.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		clickText(main, "服务指南");
		assertNext(main, ServiceGuideActivity.class);
		clickText(main, "用户协议");
		assertNext(main, AgreementActivity.class);
		// The login button passes param "2" to LoginActivity and closes the main page.
		click(main, R.id.btn_login_type);
		assertEquals("2", assertNext(main, LoginActivity.class).getStringExtra("param"));
		assertTrue(main.isFinishing());

		login("13800000101", "0");
		main = start(MainPageActivity.class);
		// After login the header shows the phone and the button turns into logout.
		assertEquals("13800000101", text(main, R.id.tv_user_tell));
		assertEquals("注销", text(main, R.id.btn_login_type));
		clickText(main, "个人信息");
		assertNext(main, MineInfoActivity.class);
		// the back key asks first; cancel stays
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back is sent as key down then up; the exit dialog is the latest dialog, and its negative
		// button leaves the page running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		answer("确定退出程序吗？", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		// logout
		click(main, R.id.btn_login_type);
		// Confirming logout clears the stored phone, resets the header at once and restarts
		// MainPageActivity.
		answer("确定退出登录吗？", DialogInterface.BUTTON_POSITIVE);
		assertNull(userInfo().getString("telNumber", null));
		assertEquals("未登录", text(main, R.id.tv_user_tell));
		assertNext(main, MainPageActivity.class);

		main = start(MainPageActivity.class);
		// A key-down alone already raises the exit dialog, and confirming it finishes the page.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer("确定退出程序吗？", DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void ownerLogin() {
		String phone = "13800000102";
		login(phone, "0");
		String tomorrow = day(1);
		// The order is booked with the owner's session, then userInfo is cleared, so the login
		// screen starts from nothing while the server still holds the order.
		String orderId = book(tomorrow, "07:00:00");
		userInfo().edit().clear().commit();

		LoginActivity page = start(LoginActivity.class);
		// An owner with an order a day ahead lands on the booking detail, and the order id is
		// restored into userInfo.
		assertEquals(AppmentFinishActivity.class.getName(), loginOnScreen(page, phone).getComponent().getClassName());
		assertEquals(orderId, userInfo().getString("orderId", null));
		assertEquals(phone, userInfo().getString("telNumber", null));
		assertEquals("0", userInfo().getString("userType", null));
		// the countdown after the code was sent
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The main looper's clock was moved 2 s, so the countdown has ticked without a real wait
		// and the button is still disabled.
		assertTrue(text(page, R.id.btn_getcode_id).endsWith("秒后重新发送"));
		assertFalse(page.findViewById(R.id.btn_getcode_id).isClickable());
		page.findViewById(R.id.tv_sevices).performClick();
		assertNext(page, AgreementActivity.class);

		// within 30 min of the hand-over: map page; handed over: parking success
		Date soon = new Date(System.currentTimeMillis() + 20 * 60 * 1000);
		// A second order with its hand-over 20 minutes ahead falls inside the 30-minute window, so
		// login opens the map page.
		book(new SimpleDateFormat("yyyy-MM-dd").format(soon), new SimpleDateFormat("HH:mm:ss").format(soon));
		assertEquals(HalfParkMapActivity.class.getName(),
				loginOnScreen(start(LoginActivity.class), phone).getComponent().getClassName());
		// The order id login just stored is handed over, after which login opens the
		// parking-success page.
		AppointmentBean hand = new AppointmentBean();
		hand.setSessionID(userInfo().getString("sessionId", null));
		hand.setOrderID(userInfo().getString("orderId", null));
		assertEquals("0", new AppointmentWsdl().handOverCar(hand).getStateCode());
		assertEquals(ParkingSuccessActivity.class.getName(),
				loginOnScreen(start(LoginActivity.class), phone).getComponent().getClassName());
	}

	@Test
	public void loginChecks() {
		LoginActivity page = start(LoginActivity.class);
		click(page, R.id.btn_getcode_id);
		assertEquals("请输入手机号码", text(page, R.id.tv_errorMsg));
		// Both a 10-digit and a 5-digit number fail the local length check.
		type(page, R.id.et_tel_id, "1380000010");
		click(page, R.id.btn_getcode_id);
		assertEquals("请输入正确的11位手机号码", text(page, R.id.tv_errorMsg));
		type(page, R.id.et_tel_id, "13800");
		click(page, R.id.btn_getcode_id);
		assertEquals("请输入正确的11位手机号码", text(page, R.id.tv_errorMsg));
		// The code is checked for presence before the number; once both are typed, the bad number
		// is reported.
		click(page, R.id.btn_login);
		assertEquals("请输入验证码", text(page, R.id.tv_errorMsg));
		type(page, R.id.et_pwd_id, "123456");
		click(page, R.id.btn_login);
		assertEquals("请输入正确的11位手机号码", text(page, R.id.tv_errorMsg));
		// the click does not wait for the server; its answer shows when it comes
		type(page, R.id.et_tel_id, "23800000103");
		// 23800000103 has 11 digits and passes the local check; the old message stays until the
		// server's rejection replaces it.
		click(page, R.id.btn_getcode_id);
		assertEquals("请输入正确的11位手机号码", text(page, R.id.tv_errorMsg));
		waitUntil(() -> "请输入正确的手机号码".equals(text(page, R.id.tv_errorMsg)));
		type(page, R.id.et_tel_id, "13800000103");
		// The "123456" typed earlier is still in the field, so the server refuses the login and
		// nothing is stored.
		click(page, R.id.btn_login);
		waitUntil(() -> "验证码错误".equals(text(page, R.id.tv_errorMsg)));
		assertNull(userInfo().getString("telNumber", null));
		// Offline, the code request is refused locally with a toast and the button stays
		// clickable.
		offline();
		click(page, R.id.btn_getcode_id);
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.btn_getcode_id).isClickable());
	}

	@Test
	public void loginWithoutOrder() {
		// from the menu's owner login, which closes its page: main page
		MainPageActivity main = start(MainPageActivity.class);
		// The menu's owner login closes the main page; a login without an order, started from the
		// intent it opened, goes back to the main page.
		clickText(main, "车主登录");
		assertTrue(main.isFinishing());
		assertEquals(MainPageActivity.class.getName(),
				loginOnScreen(start(LoginActivity.class, next(main)), "13800000104").getComponent().getClassName());
		// from another screen: back to it with the phone
		LoginActivity page = start(LoginActivity.class);
		// Started with no intent extras, a login without an order finishes with RESULT_OK and the
		// phone as "param", and starts no screen.
		type(page, R.id.et_tel_id, "13800000104");
		click(page, R.id.btn_getcode_id);
		waitUntil(() -> text(page, R.id.btn_getcode_id).endsWith("秒后重新发送"));
		type(page, R.id.et_pwd_id, BackendServer.smsCode("13800000104"));
		click(page, R.id.btn_login);
		waitUntil(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertEquals("13800000104", shadowOf(page).getResultIntent().getStringExtra("param"));
		assertNull(next(page));
	}

	@Test
	public void bookValet() {
		String phone = "13800000105";
		login(phone, "0");
		MakeAppmentActivity page = start(MakeAppmentActivity.class);
		type(page, R.id.et_flight_out, "XX1");
		// tv_clear1 empties the departure flight field.
		click(page, R.id.tv_clear1);
		assertEquals("", text(page, R.id.et_flight_out));
		// Lower-case input is upper-cased; picking tomorrow triggers the lookup, which fills the
		// 08:30 take-off and a 07:00 hand-over, 90 minutes earlier as in getTimeAddMinute.
		type(page, R.id.et_flight_out, "ca1501");
		click(page, R.id.et_flight_out_date);
		pickDate(1);
		waitUntil(() -> "07:00".equals(text(page, R.id.tv_parkingTime)));
		assertEquals("CA1501", text(page, R.id.et_flight_out));
		assertEquals(chinese(day(1)), text(page, R.id.et_flight_out_date));
		assertEquals("计划起飞时间：08:30", text(page, R.id.tv_jhqf_time));
		type(page, R.id.et_flight_in, "ca1502");
		click(page, R.id.et_flight_in_date);
		pickDate(3);
		// The return lookup for day 3 is awaited through its field being upper-cased.
		waitUntil(() -> "CA1502".equals(text(page, R.id.et_flight_in)));
		assertEquals(chinese(day(3)), text(page, R.id.et_flight_in_date));
		click(page, R.id.tv_parkingTime);
		pickTime(7, 15);
		assertEquals("07:15", text(page, R.id.tv_parkingTime));
		// Confirming saves the booking and opens the finish page with the flight code and
		// terminal.
		clickText(page, "确认预约");
		Intent finish = waitForNext(page);
		assertEquals(AppmentFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals("CA1501", finish.getStringExtra("param"));
		assertEquals("T3", finish.getStringExtra("param1"));
		Map<String, String> order = order().getOrderInfo();
		assertEquals(order.get("orderID"), userInfo().getString("orderId", null));
		assertEquals("CA1501", order.get("departureFlightCode"));
		assertEquals("T3", order.get("departureBuilding"));
		assertEquals(day(1) + " 07:15:00", order.get("parkingTime"));
		assertEquals("CA1502", order.get("returnFlightCode"));
		assertEquals("T3", order.get("reachingBuilding"));
		assertEquals(day(3) + " 20:45:00", order.get("getBackTimer"));
	}

	@Test
	public void bookingChecks() {
		// Not logged in: the local checks run before any login is asked for.
		MakeAppmentActivity page = start(MakeAppmentActivity.class);
		clickText(page, "确认预约");
		assertEquals("请输入出发航班号", text(page, R.id.tv_errorMsg));
		type(page, R.id.et_flight_out, "ZZ999");
		clickText(page, "确认预约");
		assertEquals("请选择航班日期", text(page, R.id.tv_errorMsg));
		click(page, R.id.et_flight_out_date);
		pickDate(0);
		// An unknown flight is reported only after the lookup returns.
		waitUntil(() -> "未查询到该航班".equals(text(page, R.id.tv_errorMsg)));
		// yesterday's flight: the hand-over time has passed
		type(page, R.id.et_flight_out, "CA1501");
		click(page, R.id.et_flight_out_date);
		pickDate(-1);
		// Yesterday's flight still fills 07:00, but that time has passed.
		waitUntil(() -> "07:00".equals(text(page, R.id.tv_parkingTime)));
		clickText(page, "确认预约");
		assertEquals("交车时间已过，请重新选择", text(page, R.id.tv_errorMsg));
		// tomorrow: at least 30 min before the 08:30 take-off
		click(page, R.id.et_flight_out_date);
		pickDate(1);
		waitUntil(() -> chinese(day(1)).equals(text(page, R.id.et_flight_out_date)));
		click(page, R.id.tv_parkingTime);
		pickTime(8, 1);
		clickText(page, "确认预约");
		assertEquals("交车时间须晚于现在，并早于计划起飞时间30分钟以上", text(page, R.id.tv_errorMsg));
		click(page, R.id.tv_parkingTime);
		pickTime(8, 0);
		clickText(page, "确认预约");
		assertEquals("交车时间须晚于现在，并早于计划起飞时间30分钟以上", text(page, R.id.tv_errorMsg));
		click(page, R.id.tv_parkingTime);
		pickTime(7, 59);
		clickText(page, "确认预约");
		// A valid time clears the error; with no session the page sends the user to login.
		assertEquals("", text(page, R.id.tv_errorMsg));
		// logged out: login first
		assertNext(page, LoginActivity.class);
		// logged in, no return flight: asks, then books
		login("13800000106", "0");
		// Now logged in, the missing return flight raises a confirm, and the order is saved with
		// 07:59 and no return flight code.
		clickText(page, "确认预约");
		answer("您还没有填写返程航班，确定提交预约吗？", DialogInterface.BUTTON_POSITIVE);
		assertEquals(AppmentFinishActivity.class.getName(), waitForNext(page).getComponent().getClassName());
		assertEquals(day(1) + " 07:59:00", order().getOrderInfo().get("parkingTime"));
		assertNull(order().getOrderInfo().get("returnFlightCode"));
		// an unknown session: login again
		userInfo().edit().putString("sessionId", "expired").commit();
		// The server refuses the booking on the unknown session; the page opens login and closes
		// itself.
		MakeAppmentActivity again = start(MakeAppmentActivity.class);
		type(again, R.id.et_flight_out, "CA1501");
		type(again, R.id.et_flight_in, "CA1502");
		click(again, R.id.et_flight_out_date);
		pickDate(1);
		waitUntil(() -> "07:00".equals(text(again, R.id.tv_parkingTime)));
		clickText(again, "确认预约");
		assertEquals(LoginActivity.class.getName(), waitForNext(again).getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	/** A picker cancelled with the back key lets its field open a picker again (booking and return). */
	@Test
	public void cancelledPickersOpenAgain() {
		MakeAppmentActivity page = start(MakeAppmentActivity.class);
		type(page, R.id.et_flight_out, "CA1501");
		type(page, R.id.et_flight_in, "CA1502");
		// Each date field's picker is cancelled once before a real pick.
		cancelPicker(page, R.id.et_flight_out_date);
		cancelPicker(page, R.id.et_flight_in_date);
		openPicker(page, R.id.et_flight_out_date);
		pickDate(1);
		waitUntil(() -> "07:00".equals(text(page, R.id.tv_parkingTime)));
		cancelPicker(page, R.id.tv_parkingTime);
		openPicker(page, R.id.tv_parkingTime);
		pickTime(7, 15);
		assertEquals("07:15", text(page, R.id.tv_parkingTime));
		// The return date field on TakeCarAppointmentActivity follows the same rule.
		TakeCarAppointmentActivity back = start(TakeCarAppointmentActivity.class);
		type(back, R.id.et_scheduledFlight, "CA1502");
		cancelPicker(back, R.id.et_comebackDate);
		openPicker(back, R.id.et_comebackDate);
		pickDate(1);
		assertEquals(chinese(day(1)), text(back, R.id.et_comebackDate));
	}

	/** A picker open when the screen turns comes back and still fills its field. */
	@Test
	public void pickersSurviveRotation() {
		ActivityController<MakeAppmentActivity> screen = Robolectric.buildActivity(MakeAppmentActivity.class).setup();
		type(screen.get(), R.id.et_flight_out, "CA1501");
		openPicker(screen.get(), R.id.et_flight_out_date);
		// recreate() rebuilds the activity as on a configuration change; the pick goes to the
		// dialog shown after it, and the value must reach the new activity's field.
		MakeAppmentActivity page = screen.recreate().get();
		pickDate(1);
		waitUntil(() -> "07:00".equals(text(page, R.id.tv_parkingTime)));
		openPicker(page, R.id.tv_parkingTime);
		MakeAppmentActivity turned = screen.recreate().get();
		pickTime(7, 15);
		assertEquals("07:15", text(turned, R.id.tv_parkingTime));
	}

	@Test
	public void bookingDetail() {
		login("13800000107", "0");
		book(day(1), "07:00:00");
		// The attendant's details are read from the server first so the screen can be compared
		// with them.
		Map<String, String> attendant = order().getAttendantInfo();
		String tel = attendant.get("parktelNumber");
		AppmentFinishActivity page = start(AppmentFinishActivity.class);
		ImageView photo = page.findViewById(R.id.iv_bocheyuanPic);
		// The photo loads asynchronously; the checks below run once it has loaded.
		waitForPicture(photo, R.drawable.boche_default_touxiang);
		assertEquals("CA1501", text(page, R.id.tv_flightNo));
		assertEquals("T3", text(page, R.id.tv_parking_site));
		assertEquals(chinese(day(1)) + " 07:00", text(page, R.id.tv_parkingTime));
		assertEquals(attendant.get("parkrealName"), text(page, R.id.tv_boche_name));
		// The phone is shown in 3-4-4 groups, so 13912345678 becomes 139-1234-5678.
		assertEquals(tel.substring(0, 3) + "-" + tel.substring(3, 7) + "-" + tel.substring(7), text(page, R.id.tv_call_no));
		assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 0);
		clickText(page, "联系泊车员");
		Intent dial = next(page);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + tel, dial.getDataString());
		// cancel: a reason is required
		clickText(page, "取消预约");
		// Confirming without a reason shows a toast and leaves the dialog open, so the positive
		// button does not dismiss it by itself.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// The reason radio button is found by its label and checked through its parent group.
		RadioGroup reasons = (RadioGroup) findText(dialog.getWindow().getDecorView(), "行程有变").getParent();
		reasons.check(findText(reasons, "行程有变").getId());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Cancelling returns to the main page and removes the stored order id.
		assertEquals(MainPageActivity.class.getName(), waitForNext(page).getComponent().getClassName());
		assertNull(userInfo().getString("orderId", null));
	}

	@Test
	public void bookingDetailOpensMap() {
		login("13800000108", "0");
		book(day(1), "07:00:00");
		AppmentFinishActivity page = start(AppmentFinishActivity.class);
		// Once loaded, a booking a day ahead does not move on by itself.
		waitUntil(() -> text(page, R.id.tv_call_no).length() > 0);
		assertNull(next(page));
		// The arrived button opens the map page on demand.
		clickText(page, "我已到达");
		assertNext(page, HalfParkMapActivity.class);
		// within 30 min of the hand-over it opens the map by itself
		Date soon = new Date(System.currentTimeMillis() + 20 * 60 * 1000);
		book(new SimpleDateFormat("yyyy-MM-dd").format(soon), new SimpleDateFormat("HH:mm:ss").format(soon));
		AppmentFinishActivity near = start(AppmentFinishActivity.class);
		assertEquals(HalfParkMapActivity.class.getName(), waitForNext(near).getComponent().getClassName());
		assertEquals("正在进入半小时泊车页，请稍后。。。", ShadowToast.getTextOfLatestToast());
	}

	/** Opened 30 min before the hand-over, the page re-checks every 30 s (real sleeps: 30-60 s); a closed page does not. */
	@Test
	public void bookingDetailOpensMapLater() throws Exception {
		login("13800000110", "0");
		// With the hand-over 30 minutes ahead, the map page is expected only from a re-check, not
		// necessarily at load.
		Date at = new Date(System.currentTimeMillis() + 30 * 60 * 1000);
		book(new SimpleDateFormat("yyyy-MM-dd").format(at), new SimpleDateFormat("HH:mm:ss").format(at));
		ActivityController<AppmentFinishActivity> closed = Robolectric.buildActivity(AppmentFinishActivity.class).setup();
		waitUntil(() -> text(closed.get(), R.id.tv_call_no).length() > 0);
		// The first page is destroyed right after loading, and next() takes any intent it already
		// started so that intent is not counted later.
		closed.pause().stop().destroy();
		next(closed.get()); // loaded at a minute's turn, it has moved on already
		AppmentFinishActivity page = start(AppmentFinishActivity.class);
		// For 65 s the loop runs the main looper every 100 ms and keeps the first intent the page
		// starts; any later one stays queued for the last check.
		long end = System.currentTimeMillis() + 65000;
		Intent map = null;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			map = map != null ? map : next(page);
		}
		assertEquals(HalfParkMapActivity.class.getName(), map.getComponent().getClassName());
		// the closed page opened nothing
		assertNull(next(page));
	}

	@Test
	public void myInfo() {
		String phone = "13800000109";
		login(phone, "0");
		MineInfoActivity page = start(MineInfoActivity.class);
		// Saving with an empty name is refused locally and the page stays open.
		clickText(page, "保存");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		type(page, R.id.et_input_name, "赵女士");
		// Choosing 女士 stores sex "1"; saving updates userInfo and closes the page.
		clickText(page, "女士");
		clickText(page, "保存");
		waitUntil(page::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("赵女士", userInfo().getString("realName", null));
		assertEquals("1", userInfo().getString("sex", null));
		MainPageActivity main = start(MainPageActivity.class);
		assertEquals("赵女士", text(main, R.id.tv_user_tell));
		// A fresh login returns the saved name, so the server kept it.
		assertEquals("赵女士", login(phone, "0").getUserRealName());

		page = start(MineInfoActivity.class);
		assertEquals("赵女士", text(page, R.id.et_input_name));
		clickText(page, "退出登录");
		answer("确定退出登录吗？", DialogInterface.BUTTON_POSITIVE);
		assertNull(userInfo().getString("telNumber", null));
		assertNext(page, MainPageActivity.class);
	}

	@Test
	public void htmlPages() {
		// Each info page must load a URL ending in /files/ followed by its file name.
		assertPage(start(ServiceGuideActivity.class), "guide.html");
		assertPage(start(AgreementActivity.class), "agreement.html");
		assertPage(start(AboutAsActivity.class), "about.html");
		MainPageActivity main = start(MainPageActivity.class);
		// Offline, 关于我们 shows the no-network toast instead of opening its page.
		offline();
		clickText(main, "关于我们");
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertNull(next(main));
	}

	/**
	 * Waits until the page's WebView has been asked to load a URL, then checks how that URL ends.
	 */
	private void assertPage(Activity page, String file) {
		WebView web = page.findViewById(R.id.webview);
		waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/files/" + file));
	}

	/** Asks for a code and logs in on the login screen; the screen it opens. */
	private Intent loginOnScreen(LoginActivity page, String phone) {
		type(page, R.id.et_tel_id, phone);
		click(page, R.id.btn_getcode_id);
		// The button disables at once and shows the countdown only once the code was sent, after
		// which the code can be read from the server.
		assertFalse(page.findViewById(R.id.btn_getcode_id).isClickable());
		waitUntil(() -> text(page, R.id.btn_getcode_id).endsWith("秒后重新发送"));
		type(page, R.id.et_pwd_id, BackendServer.smsCode(phone));
		click(page, R.id.btn_login);
		Intent intent = waitForNext(page);
		// Every login route checked through this helper finishes the login page.
		assertTrue(page.isFinishing());
		return intent;
	}

	/**
	 * Fetches the order stored in userInfo, using the stored session.
	 */
	private MyOrderListBean order() {
		MyOrderListBean bean = new MyOrderListBean();
		bean.setSessionID(userInfo().getString("sessionId", null));
		bean.setOrderID(userInfo().getString("orderId", null));
		return new GetOwnerOrderWsdl().getOrderInfo(bean);
	}

	/**
	 * Clearing the active network makes the app's connectivity check report no network.
	 */
	private void offline() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Takes the next started-activity intent and checks that it targets the given class.
	 */
	private static Intent assertNext(Activity activity, Class<?> type) {
		Intent intent = next(activity);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Checks the latest dialog's message before pressing the button, then runs the looper so the
	 * button's handler completes.
	 */
	private static void answer(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the field's picker and cancels it with the back key. */
	private static void cancelPicker(Activity page, int field) {
		openPicker(page, field);
		// onBackPressed cancels the dialog the way the back key would.
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Clicks the field and requires a visible dialog afterwards, so a field that no longer opens
	 * its picker fails here.
	 */
	private static void openPicker(Activity page, int field) {
		click(page, field);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

}
