/*
 * Robolectric tests covering the owner's side of a booking, from meeting the attendant to booking
 * the car's return. The steps run in order: the map page shows both positions, scanning the
 * attendant's QR code hands the car over, the handed-over page polls until the car is parked, and
 * the parked page leads to the return booking. Each test logs an owner in and books for tomorrow.
 * It then pushes the order forward on the server through the wsdl clients, sometimes acting as the
 * attendant, and checks what each activity shows and which intent it fires next. The owner's login
 * and order id live in the userInfo preferences. Every helper reads them, so the helpers only work
 * after bookTomorrow has run.
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.talravan.boche.base.common.ModelBean;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.util.zxing.activity.CaptureActivity;
import com.talravan.boche.base.util.zxing.encoding.EncodingHandler;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.base.wsdl.BocheyuanWsdl;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.base.wsdl.HalfParkMapWsdl;
import com.talravan.boche.main.activitys.parking.HalfParkMapActivity;
import com.talravan.boche.main.activitys.parking.ParkingSuccessActivity;
import com.talravan.boche.main.activitys.parking.TakeCarAppointmentActivity;
import com.talravan.boche.main.activitys.parking.TakeCarPayActivity;
import com.talravan.boche.main.activitys.parking.TakeCarStopLocationActivity;
import com.talravan.boche.main.activitys.parking.TakeCarStopSuccessActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Owner: meet the attendant, hand the car over, handed over, parked, book the return. */
public class OwnerHandOverTest extends AppTest {


	// ---- jobs ----

	@Test
	public void meetTheAttendant() {
		bookTomorrow("13800005001");
		Map<String, String> att = order().getAttendantInfo();
		// The attendant gets a separate session; the owner's stored login is put back, so later
		// calls still act as the owner.
		String attSession = attendantSession(att.get("parktelNumber"));
		// userType "1" stores the attendant's own position.
		saveCoord(attSession, "1", "40.0801", "116.5846");
		HalfParkMapActivity a = start(HalfParkMapActivity.class);
		// Seeing the attendant's name shows that the page has loaded the order.
		waitUntil(() -> att.get("parkrealName").equals(text(a, R.id.textView_boche_xingming)));
		AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
		fix(40.0811, 116.5856, 1000);
		// Marker 0 is the owner's fix and marker 1 is the attendant's saved position.
		assertAt(map.getMapScreenMarkers().get(0).getPosition(), 40.0811, 116.5856);
		assertAt(map.getMapScreenMarkers().get(1).getPosition(), 40.0801, 116.5846);
		// the attendant moves; within 10 s the app saves the owner's fix and reads the new position
		saveCoord(attSession, "1", "40.0790", "116.5830");
		// Retries for up to 30 s until the attendant's read of the owner's position shows the fix
		// sent above.
		waitLong(30, () -> "40.0811".equals(ownerLatitude(attSession)));
		// One-element array so the lambda can advance the timestamp.
		long[] t = { 3000 };
		waitUntil(() -> {
			// Arguments are evaluated left to right, so the first pass sends latitude 40.0814 at
			// time 6000 and the next sends 40.0817 at 9000. Each fix is newer than the last and so
			// is delivered as a new position.
			fix(40.0811 + t[0] / 1e7, 116.5856, t[0] += 3000);
			return map.getMapScreenMarkers().get(1).getPosition().latitude == 40.0790;
		});
		clickText(a, "联系泊车员");
		Intent dial = next(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + att.get("parktelNumber"), dial.getDataString());
		click(a, R.id.button_boche_jiaoche);
		Intent scan = next(a);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals(att.get("parktelNumber"), scan.getStringExtra("param"));
		// Pressing hand-over opens the scanner with the attendant's phone as "param" and closes
		// the map page.
		assertTrue(a.isFinishing());
		// a closed map page releases its map
		ActivityController<HalfParkMapActivity> closed = Robolectric.buildActivity(HalfParkMapActivity.class).setup();
		AMap closedMap = ((MapView) closed.get().findViewById(R.id.map)).getMap();
		closed.pause().stop().destroy();
		assertTrue(closedMap.getMapScreenMarkers().isEmpty());
	}

	@Test
	public void handTheCarOver() throws Exception {
		bookTomorrow("13800006001");
		String attPhone = order().getAttendantInfo().get("parktelNumber");
		CaptureActivity c = startScan(attPhone);
		// A frame carrying the attendant's own number as its code is what completes the hand-over.
		preview(c, attPhone);
		assertEquals(ParkingSuccessActivity.class.getName(), waitForNext(c).getComponent().getClassName());
		assertTrue(c.isFinishing());
		// Order status "2" is the handed-over state on the server.
		assertEquals("2", order().getOrderInfo().get("orderStatus"));
	}

	@Test
	public void carHandedOver() {
		bookTomorrow("13800007001");
		handOver();
		Map<String, String> att = order().getAttendantInfo();
		// This first page is shut down once loaded; its polling must not open anything later.
		ActivityController<ParkingSuccessActivity> closed = Robolectric.buildActivity(ParkingSuccessActivity.class).setup();
		waitUntil(() -> att.get("parkrealName").equals(text(closed.get(), R.id.tv_parkingname)));
		closed.pause().stop().destroy();
		ParkingSuccessActivity p = start(ParkingSuccessActivity.class);
		ImageView photo = (ImageView) p.findViewById(R.id.iv_headPic);
		waitUntil(() -> att.get("parkrealName").equals(text(p, R.id.tv_parkingname)));
		waitForPicture(photo, R.drawable.boche_default_touxiang);
		assertEquals("交车成功", text(p, R.id.tv_finshMsg));
		assertEquals("T3", text(p, R.id.tv_successbuilding));
		assertEquals(chinese(day(1)) + " 07:00", text(p, R.id.tv_successtime));
		// While the status stays "2" the page starts nothing.
		assertNull(next(p));
		// a failed poll is shown, and polling goes on
		String session = userInfo().getString("sessionId", null);
		// An invalid session makes the next poll fail with the login toast; the session is
		// restored so the following poll can succeed.
		userInfo().edit().putString("sessionId", "expired").commit();
		waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		userInfo().edit().putString("sessionId", session).commit();
		park(attendantSession(att.get("parktelNumber")));
		// polled every 5 s: status 3 moves on; the closed page stays put
		assertEquals(TakeCarStopSuccessActivity.class.getName(), waitForNext(p).getComponent().getClassName());
		// Waiting 6 s, longer than one 5 s poll period, shows that no second page opens.
		long end = System.currentTimeMillis() + 6000;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertNull(next(p));
	}

	@Test
	public void carParked() {
		bookTomorrow("13800008001");
		handOver();
		String attSession = attendantSession(order().getAttendantInfo().get("parktelNumber"));
		// userType "2" stores the parked car's position, which the location page must show.
		saveCoord(attSession, "2", "40.0702", "116.5901");
		park(attSession);
		bookReturn(day(1) + " 21:00:00");
		String startTimer = order().getOrderInfo().get("startTimer");
		TakeCarStopSuccessActivity s = start(TakeCarStopSuccessActivity.class);
		ImageView photo1 = (ImageView) s.findViewById(R.id.et_stopImage_waiguan);
		ImageView photo2 = (ImageView) s.findViewById(R.id.et_stopImage_yibiaopan);
		waitForPicture(photo1, R.drawable.ic_stub);
		waitForPicture(photo2, R.drawable.ic_stub);
		// startTimer is read as "yyyy-MM-dd HH:mm…": characters 0–4 give the year, 5–7 the month,
		// 8–10 the day and 11–16 the hour and minute.
		assertEquals(startTimer.substring(0, 4) + "年" + startTimer.substring(5, 7) + "月" + startTimer.substring(8, 10)
				+ "日 " + startTimer.substring(11, 16), text(s, R.id.tv_startTime));
		assertEquals("CA1502", text(s, R.id.tv_returnFlightCode));
		assertEquals(chinese(day(1)) + " 21:00", text(s, R.id.tv_getBackTimer));
		assertNull(next(s));

		click(s, R.id.ll_im_01);
		// Tapping the first photo opens it in a popup window.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		clickText(s, "查看车辆位置");
		Intent location = next(s);
		assertEquals(40.0702, location.getDoubleExtra(TakeCarStopLocationActivity.BoCheYuan_Latitude, 0), 1e-9);
		assertEquals(116.5901, location.getDoubleExtra(TakeCarStopLocationActivity.BoCheYuan_Longitude, 0), 1e-9);
		// The location page is built from the intent the parked page produced, so the coordinates
		// pass through its extras.
		ActivityController<TakeCarStopLocationActivity> l = Robolectric.buildActivity(TakeCarStopLocationActivity.class, location).setup();
		AMap map = ((MapView) l.get().findViewById(R.id.mv_stop_location)).getMap();
		assertAt(map.getMapScreenMarkers().get(0).getPosition(), 40.0702, 116.5901);
		// The camera is centred on the car as well as marked.
		assertAt(map.getCameraPosition().target, 40.0702, 116.5901);
		// leaving the page releases the map
		l.pause().stop().destroy();
		// Destroying the page must clear the markers.
		assertTrue(map.getMapScreenMarkers().isEmpty());

		clickText(s, "预约取车");
		Intent book = next(s);
		assertEquals(TakeCarAppointmentActivity.class.getName(), book.getComponent().getClassName());
		// The booking page receives the flight, the Chinese-formatted date and the HH:mm time as
		// param1–param3.
		assertEquals("CA1502", book.getStringExtra("param1"));
		assertEquals(chinese(day(1)), book.getStringExtra("param2"));
		assertEquals("21:00", book.getStringExtra("param3"));

		clickText(s, "一键取车");
		assertEquals("tel:4000000000", next(s).getDataString());
	}

	@Test
	public void bookTheReturn() {
		bookTomorrow("13800009001");
		handOver();
		park(attendantSession(order().getAttendantInfo().get("parktelNumber")));
		ActivityController<TakeCarAppointmentActivity> screen = Robolectric.buildActivity(TakeCarAppointmentActivity.class).setup();
		((TextView) screen.get().findViewById(R.id.et_scheduledFlight)).setText("ca1502");
		click(screen.get(), R.id.et_comebackDate);
		// the picker, open when the screen turns, comes back and still fills the date
		TakeCarAppointmentActivity a = screen.recreate().get();
		pickDate(1);
		waitUntil(() -> text(a, R.id.EndDateTime).length() > 0);
		assertEquals("CA1502", text(a, R.id.et_scheduledFlight));
		assertEquals(chinese(day(1)), text(a, R.id.et_comebackDate));
		// The arrival lookup returns 20:15, and the suggested pick-up below is 20:45, 30 minutes
		// later.
		assertEquals("计划抵达时间：20:15", text(a, R.id.tv_jhdd_time));
		assertEquals("20:45", text(a, R.id.EndDateTime));
		click(a, R.id.EndDateTime);
		pickTime(21, 30);
		assertEquals("21:30", text(a, R.id.EndDateTime));
		clickText(a, "确认预约取车");
		assertEquals(TakeCarStopSuccessActivity.class.getName(), waitForNext(a).getComponent().getClassName());
		Map<String, String> o = order().getOrderInfo();
		assertEquals("CA1502", o.get("returnFlightCode"));
		// The server stores the picked date and time with seconds appended.
		assertEquals(day(1) + " 21:30:00", o.get("getBackTimer"));
		assertEquals("T3", o.get("reachingBuilding"));
	}

	// ---- rules ----

	/** Codes that are not the attendant's, frames without a code, and a refused hand-over keep scanning. */
	@Test
	public void scanOfAWrongCode() throws Exception {
		bookTomorrow("13800006002");
		String attPhone = order().getAttendantInfo().get("parktelNumber");
		CaptureActivity c = startScan(attPhone);
		preview(c, "13900000009");
		// A code other than the attendant's phone shows error_msg_08.
		assertEquals(c.getString(R.string.error_msg_08), ShadowToast.getTextOfLatestToast());
		preview(c, null);
		preview(c, "13900000009");
		// Only one toast appeared across the three frames, so a blank frame and a repeated wrong
		// code add none.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(next(c));
		assertEquals("1", order().getOrderInfo().get("orderStatus"));
		// the car is already handed over: the server refuses, the page stays
		handOver();
		preview(c, attPhone);
		waitUntil(() -> "订单状态不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(c));
		assertFalse(c.isFinishing());
	}

	/** Pick-up time: lookups for an empty, unknown or past flight, and a time before the arrival. */
	@Test
	public void pickUpTimeCheck() {
		bookTomorrow("13800009002");
		TakeCarAppointmentActivity a = start(TakeCarAppointmentActivity.class);
		click(a, R.id.et_comebackDate);
		// With the flight field empty, tapping the date shows fight_out_msg_02 instead of a
		// lookup.
		assertEquals(a.getString(R.string.fight_out_msg_02), text(a, R.id.tv_errorMsg));
		((TextView) a.findViewById(R.id.et_scheduledFlight)).setText("XX0000");
		click(a, R.id.et_comebackDate);
		pickDate(1);
		waitUntil(() -> "未查询到该航班".equals(text(a, R.id.tv_errorMsg)));
		((TextView) a.findViewById(R.id.et_scheduledFlight)).setText("CA1502");
		click(a, R.id.et_comebackDate);
		// Yesterday's date gives error_msg_11 and clears the date field.
		pickDate(-1);
		waitUntil(() -> a.getString(R.string.error_msg_11).equals(text(a, R.id.tv_errorMsg)));
		assertEquals("", text(a, R.id.et_comebackDate));
		clickText(a, "确认预约取车");
		assertEquals(a.getString(R.string.fight_out_msg_05), text(a, R.id.tv_errorMsg));
		click(a, R.id.et_comebackDate);
		pickDate(1);
		waitUntil(() -> "20:45".equals(text(a, R.id.EndDateTime)));
		click(a, R.id.EndDateTime);
		// 20:00 is before the 20:15 arrival, so it is rejected with fight_out_msg_05.
		pickTime(20, 0);
		assertEquals(a.getString(R.string.fight_out_msg_05), text(a, R.id.tv_errorMsg));
		clickText(a, "确认预约取车");
		assertNull(next(a));
		// Nothing was saved, so the order has no return flight.
		assertNull(order().getOrderInfo().get("returnFlightCode"));
		// no network: no lookup
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(a, R.id.et_comebackDate);
		pickDate(1);
		assertEquals(a.getString(R.string.not_netConnect), ShadowToast.getTextOfLatestToast());
	}

	/** The pick-up time moves the parked page on: past, under an hour away, an hour away after a minute. */
	@Test
	public void pickUpTimeMovesCarParkedPageOn() {
		bookTomorrow("13800008002");
		handOver();
		park(attendantSession(order().getAttendantInfo().get("parktelNumber")));
		TakeCarStopSuccessActivity s = start(TakeCarStopSuccessActivity.class);
		waitUntil(() -> text(s, R.id.tv_startTime).length() > 0);
		clickText(s, "取车");
		// With no return booked, pick-up is refused with error_msg_03.
		assertEquals(s.getString(R.string.error_msg_03), ShadowToast.getTextOfLatestToast());
		assertNull(next(s));

		bookReturn(fmt(System.currentTimeMillis() - 3600 * 1000L));
		TakeCarStopSuccessActivity past = start(TakeCarStopSuccessActivity.class);
		waitUntil(() -> !"----".equals(text(past, R.id.tv_getBackTimer)));
		// A pick-up time an hour in the past shows the out-check notice and keeps the page.
		assertEquals(View.VISIBLE, past.findViewById(R.id.tv_out_check).getVisibility());
		assertNull(next(past));

		bookReturn(fmt(System.currentTimeMillis() + 30 * 60 * 1000L));
		TakeCarStopSuccessActivity soon = start(TakeCarStopSuccessActivity.class);
		// A pick-up under an hour away opens the pay page straight away.
		assertEquals(TakeCarPayActivity.class.getName(), waitForNext(soon).getComponent().getClassName());

		// just over an hour away (the page reads whole minutes): stays, re-reads the order a minute later, moves on
		bookReturn(fmt(System.currentTimeMillis() + 3665 * 1000L));
		ActivityController<TakeCarStopSuccessActivity> left = Robolectric.buildActivity(TakeCarStopSuccessActivity.class).setup();
		waitUntil(() -> !"----".equals(text(left.get(), R.id.tv_getBackTimer)));
		// This page is destroyed before its re-read is due; the last check confirms it opens
		// nothing.
		left.pause().stop().destroy();
		TakeCarStopSuccessActivity later = start(TakeCarStopSuccessActivity.class);
		waitUntil(() -> !"----".equals(text(later, R.id.tv_getBackTimer)));
		assertNull(next(later));
		Intent[] pay = new Intent[1];
		// Up to 150 s covers the one-minute re-read.
		waitLong(150, () -> (pay[0] = next(later)) != null);
		assertEquals(TakeCarPayActivity.class.getName(), pay[0].getComponent().getClassName());
		// the page left before opens nothing
		long end = System.currentTimeMillis() + 5000;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertNull(next(later));
	}

	/** An order the server refuses: the parked page says so and closes. */
	@Test
	public void carParkedPageOfAnUnknownOrder() {
		login("13800008003", "0");
		// An order id that is not the owner's, so the server refuses it.
		userInfo().edit().putString("orderId", "1").commit();
		TakeCarStopSuccessActivity s = start(TakeCarStopSuccessActivity.class);
		waitUntil(s::isFinishing);
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private void bookTomorrow(String phone) {
		login(phone, "0");
		book(day(1), "07:00:00");
	}

	private MyOrderListBean order() {
		// Query built from the stored login; taskType "0" asks for the owner's order.
		MyOrderListBean q = session(new MyOrderListBean());
		q.setTaskType("0");
		return new GetOwnerOrderWsdl().getOrderInfo(q);
	}

	private <T extends ModelBean> T session(T bean) {
		SharedPreferences sp = userInfo();
		// Each field is null when the preference is missing.
		bean.setSessionID(sp.getString("sessionId", null));
		bean.setTelNumber(sp.getString("telNumber", null));
		bean.setUserID(sp.getString("userID", null));
		bean.setOrderID(sp.getString("orderId", null));
		return bean;
	}

	private void handOver() {
		new AppointmentWsdl().handOverCar(session(new AppointmentBean()));
	}

	private void bookReturn(String getBackTimer) {
		AppointmentBean q = session(new AppointmentBean());
		q.setReturnFlightCode("CA1502");
		// getBackTimer must be "yyyy-MM-dd HH:mm:ss". Its first 10 characters give the return date
		// at midnight.
		q.setReturnTimer(getBackTimer.substring(0, 10) + " 00:00:00");
		q.setReachingBuilding("T3");
		q.setConsignFlag("0");
		q.setGetBackTimer(getBackTimer);
		// State code "0" is success; anything else fails the test.
		assertEquals("0", new AppointmentWsdl().updateOrder(q).getStateCode());
	}

	/** Logs the attendant in for a session, leaving the owner's stored login as it was. */
	private String attendantSession(String phone) {
		// Copied before login overwrites the preferences with the attendant's data.
		Map<String, ?> owner = new HashMap<>(userInfo().getAll());
		String sessionId = login(phone, "1").getSessionID();
		// Clearing first removes attendant-only keys. The cast means every stored value must be a
		// String.
		SharedPreferences.Editor e = userInfo().edit().clear();
		owner.forEach((k, v) -> e.putString(k, (String) v));
		e.commit();
		return sessionId;
	}

	/** The attendant parks the car: two photos (C01S028). */
	private void park(String attSession) {
		BocheyuanBean q = new BocheyuanBean();
		q.setSessionID(attSession);
		q.setOrderID(userInfo().getString("orderId", null));
		try (InputStream in = getClass().getResourceAsStream("/backend/attendant.png")) {
			// The same encoded image is sent as both photos.
			String img = Base64.getEncoder().encodeToString(in.readAllBytes());
			q.setStopImg1(img);
			q.setStopImg2(img);
		} catch (IOException e) {
			// A read failure fails the test instead of being ignored.
			throw new AssertionError(e);
		}
		assertEquals("0", new BocheyuanWsdl().sendImage(q).getStateCode());
	}

	/** Saves a position as the attendant: userType 1 the attendant, 2 the parked car. */
	private void saveCoord(String attSession, String userType, String lat, String lng) {
		HalfParkMapBean q = new HalfParkMapBean();
		q.setSessionID(attSession);
		q.setOrderID(userInfo().getString("orderId", null));
		q.setUserType(userType);
		q.setLatitude(lat);
		q.setLongitude(lng);
		assertEquals("0", new HalfParkMapWsdl().saveCoord(q).getStateCode());
	}

	/** The owner's position as the attendant reads it. */
	private String ownerLatitude(String attSession) {
		HalfParkMapBean q = new HalfParkMapBean();
		q.setSessionID(attSession);
		q.setOrderID(userInfo().getString("orderId", null));
		// searchType "1" asks for the owner's position.
		q.setSearchType("1");
		return new HalfParkMapWsdl().getCoord(q).getLatitude();
	}

	private void fix(double lat, double lng, long time) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(time);
		// Elapsed realtime is in nanoseconds: a time of 1000 ms gives 1,000,000,000 ns.
		l.setElapsedRealtimeNanos(time * 1000000);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Running the main looper delivers the location to listeners before the helper returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertAt(LatLng at, double lat, double lng) {
		// Tolerance 1e-9 requires the exact coordinates sent.
		assertEquals(lat, at.latitude, 1e-9);
		assertEquals(lng, at.longitude, 1e-9);
	}

	private static CaptureActivity startScan(String attPhone) {
		// The scanner compares scanned codes with the "param" extra.
		return start(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
				.putExtra("param", attPhone));
	}

	/** One preview frame (NV21) showing the QR code of the text, or nothing. */
	private static void preview(CaptureActivity c, String code) throws Exception {
		// Reflection reaches the activity's private camera so the test can feed frames into it.
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(c);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 is a full-size Y plane plus interleaved chroma at quarter size, so 1.5 bytes per
		// pixel; for 640×480 that is 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every byte starts at 255, so the luma plane is a white background.
		Arrays.fill(frame, (byte) 255);
		if (code != null) {
			// The code is 40 px smaller than the short side, leaving a 20 px margin when centred;
			// 480 high gives a 440 px code.
			Bitmap qr = EncodingHandler.createQRCode(code, Math.min(size.width, size.height) - 40);
			int x0 = (size.width - qr.getWidth()) / 2, y0 = (size.height - qr.getHeight()) / 2;
			for (int y = 0; y < qr.getHeight(); y++) {
				for (int x = 0; x < qr.getWidth(); x++) {
					if (qr.getPixel(x, y) == Color.BLACK) {
						// Only the luma plane is written: row-major offset (y0+y)·width + x0+x,
						// set to 0 for black modules.
						frame[(y0 + y) * size.width + x0 + x] = 0;
					}
				}
			}
		}
		// The frame goes to the activity's preview callback; idling lets any decode result and
		// follow-up run.
		shadowOf(camera).invokePreviewCallback(frame);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitLong(int seconds, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (true) {
			try {
				// waitUntil signals a timeout with AssertionError; retries continue until the
				// deadline passes, then the last error is rethrown. The total wait can therefore
				// run past the limit by one waitUntil period.
				waitUntil(condition);
				return;
			} catch (AssertionError e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
		}
	}

	private static String fmt(long time) {
		// Uses the default time zone, producing the "yyyy-MM-dd HH:mm:ss" form that bookReturn
		// expects.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
