/*
 * Drives the attendant's screens end to end under Robolectric against the backend test server. It
 * covers SMS-code login, the task list, following the owner on the map, showing the QR code,
 * uploading the parked-car photos, entering the key box code and returning the car. Most scenarios
 * first call orderAt, which pushes a fresh order through the service calls to a given step, leaves
 * the attendant logged in and stores the order id in userInfo; only then do they start the screen
 * for that step. Screens answer asynchronously, so checks on what a screen opens or shows go
 * through waitUntil or waitForNext instead of running right after a click. Each test books under
 * its own owner phone number, so it works on its own orders.
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Billing;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talravan.boche.base.common.ModelBean;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.entity.ParkingOrderEntity;
import com.talravan.boche.base.entity.ScoreBean;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.base.wsdl.BocheyuanWsdl;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.base.wsdl.HalfParkMapWsdl;
import com.talravan.boche.base.wsdl.ScoreWsdl;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.talravan.boche.main.activitys.customer.ParkingAttSuccessActivity;
import com.talravan.boche.main.activitys.customer.ParkingAttendantInActivity;
import com.talravan.boche.main.activitys.customer.ParkingOrderActivity;
import com.talravan.boche.main.activitys.customer.PickCarActivity;
import com.talravan.boche.main.activitys.customer.QrGenerationActivity;
import com.talravan.boche.main.activitys.customer.SelectPicActivity;
import com.talravan.boche.main.activitys.customer.StopCarSuccessActivity;
import com.talravan.boche.main.activitys.page.MainPageActivity;
import com.talravan.boche.main.activitys.page.ParingLoginActivity;

/** The attendant: login, task list, going to the owner, QR code, photos, key box, return. */
public class AttendantTest extends AppTest {


	// ---- attendant login

	@Test
	public void attendantLogin() {
		ParingLoginActivity a = start(ParingLoginActivity.class);
		type(a, R.id.et_tel_id, "13900000002");
		click(a, R.id.btn_getcode_id);
		// Requesting a code disables the button at once, but the countdown label appears only
		// after the server answers, hence the wait before reading the code.
		assertFalse(a.findViewById(R.id.btn_getcode_id).isClickable());
		waitUntil(() -> text(a, R.id.btn_getcode_id).endsWith("秒后重新发送"));
		// BackendServer.smsCode reads the code the test server holds for this number, so the test
		// types the same code an SMS would bring.
		type(a, R.id.et_pwd_id, BackendServer.smsCode("13900000002"));
		click(a, R.id.btn_login);
		Intent next = waitForNext(a);
		// A successful attendant login goes to the task list and stores the profile in userInfo;
		// userType "1" is the type orderAt also uses when it logs attendants in.
		assertEquals(ParkingOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", userInfo().getString("userType", null));
		assertEquals("13900000002", userInfo().getString("telNumber", null));
		assertEquals("李师傅", userInfo().getString("realName", null));
		assertNotNull(userInfo().getString("sessionId", null));
	}

	@Test
	public void loginChecksInputBeforeAsking() {
		ParingLoginActivity a = start(ParingLoginActivity.class);
		// The first three checks fail before any request: an empty number, a 10-digit number and
		// then a missing code each set tv_errorMsg.
		click(a, R.id.btn_getcode_id);
		assertEquals(a.getString(R.string.error_msg_00), text(a, R.id.tv_errorMsg));
		type(a, R.id.et_tel_id, "1390000000");
		click(a, R.id.btn_getcode_id);
		assertEquals(a.getString(R.string.error_msg_01), text(a, R.id.tv_errorMsg));
		click(a, R.id.btn_login);
		assertEquals(a.getString(R.string.error_msg_02), text(a, R.id.tv_errorMsg));
		type(a, R.id.et_pwd_id, "123456");
		// With a code typed, the 10-digit number is checked again and its error is the one shown.
		click(a, R.id.btn_login);
		assertEquals(a.getString(R.string.error_msg_01), text(a, R.id.tv_errorMsg));
		type(a, R.id.et_tel_id, "13900000001");
		String sent = BackendServer.smsCode("13900000001");
		// With no active network the code request must stop before it leaves: the toast reports no
		// connection, and the code the server holds for the number stays the one read just before,
		// so no new code was issued.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(a, R.id.btn_getcode_id);
		assertEquals(a.getString(R.string.not_netConnect), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.smsCode("13900000001"));
		click(a, R.id.btn_login);
		// Even after the queued main-looper work has run, an offline login opens nothing.
		idle();
		assertNull(next(a));
	}

	@Test
	public void loginShowsServerRefusals() {
		ParingLoginActivity a = start(ParingLoginActivity.class);
		// The server refuses this number as not an attendant; the message arrives only after the
		// request returns.
		type(a, R.id.et_tel_id, "13700040018");
		click(a, R.id.btn_getcode_id);
		// the click does not wait for the server; its answer shows when it comes
		assertEquals("", text(a, R.id.tv_errorMsg));
		waitUntil(() -> text(a, R.id.tv_errorMsg).equals("该手机号不是泊车员"));
		// After a refusal the code button is clickable again, so the user can ask once more.
		assertTrue(a.findViewById(R.id.btn_getcode_id).isClickable());
		type(a, R.id.et_tel_id, "13900000003");
		click(a, R.id.btn_getcode_id);
		waitUntil(() -> text(a, R.id.btn_getcode_id).endsWith("秒后重新发送"));
		// Prefixing "x" makes the code wrong while still containing the real one.
		type(a, R.id.et_pwd_id, "x" + BackendServer.smsCode("13900000003"));
		click(a, R.id.btn_login);
		waitUntil(() -> text(a, R.id.tv_errorMsg).equals("验证码错误"));
		// A refused login neither opens a screen nor stores a session.
		assertNull(next(a));
		assertNull(userInfo().getString("sessionId", null));
	}

	// ---- task list

	@Test
	public void taskList() {
		// The first owner's order is taken to step 4, with the return booked and the key stored,
		// so the attendant has a return task for it.
		UserBean[] s = orderAt("13700040019", 4);
		String returnOrder = s[0].getOrderID();
		// a second owner books until the same attendant gets a car to receive
		UserBean owner2 = login("13700041019", "0");
		// The server picks the attendant for each booking, so owner2 keeps booking tomorrow at
		// 07:30 until an order lands on the same attendant s[1].
		String pickOrder;
		do {
			pickOrder = book(day(1), "07:30:00");
		} while (!s[1].getTelNumber().equals(attendantOf(owner2, pickOrder)));
		// owner2's login replaced the stored user, so the attendant is logged in again before the
		// task list opens.
		login(s[1].getTelNumber(), "1");

		ParkingOrderActivity a = start(ParkingOrderActivity.class);
		ListView current = a.findViewById(R.id.localmsg);
		ListView finished = a.findViewById(R.id.lv_my_order);
		// The lists are filled once the task query returns; until then the adapter is null.
		waitUntil(() -> current.getAdapter() != null);
		// row fails the test if the (order, taskType) pair is missing; taskType "0" is the parking
		// leg and "1" the return leg, and the stored-key parking leg of the returned order appears
		// in the finished list.
		int pick = row(current, pickOrder, "0");
		int back = row(current, returnOrder, "1");
		int done = row(finished, returnOrder, "0");
		// Rows are drawn by calling getView directly with no recycled view, and screenText
		// collects their visible text.
		String pickRow = screenText(current.getAdapter().getView(pick, null, current));
		assertTrue(pickRow, pickRow.contains("泊车") && pickRow.contains("航班号:CA1501") && pickRow.contains("13700041019"));
		assertTrue(screenText(current.getAdapter().getView(back, null, current)).contains("取车"));
		String doneRow = screenText(finished.getAdapter().getView(done, null, finished));
		assertTrue(doneRow, doneRow.contains("已完成") && doneRow.contains("存钥匙"));
		// Finished rows are disabled, so tapping them opens nothing.
		assertFalse(finished.getAdapter().isEnabled(done));

		// Tapping layout1 inside a row dials that task's owner instead of opening the task.
		current.getAdapter().getView(back, null, current).findViewById(R.id.layout1).performClick();
		Intent dial = next(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700040019", dial.getDataString());

		// performItemClick with the drawn row as the view acts like the user tapping the pick-up
		// task.
		current.performItemClick(current.getAdapter().getView(pick, null, current), pick, pick);
		Intent open = waitForNext(a);
		assertEquals(PickCarActivity.class.getName(), open.getComponent().getClassName());
		// Opening a task stores its order id in userInfo and passes the full order detail as
		// "param" and the owner's phone as "param1"; taskIntent builds the same extras for tests
		// that start these screens directly.
		assertEquals(pickOrder, userInfo().getString("orderId", null));
		assertEquals(pickOrder, ((TakeCarOrderDetailBean) open.getSerializableExtra("param")).getOrderInfo().get("orderID"));
		assertEquals("13700041019", open.getStringExtra("param1"));

		ParkingOrderActivity again = start(ParkingOrderActivity.class);
		// A fresh task list shows the attendant's real name in its header.
		assertEquals(s[1].getUserRealName(), text(again, R.id.tv_user_tell));
		click(again, R.id.btn_login_type);
		// Button -1 is DialogInterface.BUTTON_POSITIVE, which confirms the logout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		idle();
		// Logging out clears the stored profile and returns to the main page.
		assertNull(userInfo().getString("telNumber", null));
		assertEquals(MainPageActivity.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void returnTaskOpensReturnScreen() {
		UserBean[] s = orderAt("13700042019", 4);
		ParkingOrderActivity a = start(ParkingOrderActivity.class);
		ListView current = a.findViewById(R.id.localmsg);
		waitUntil(() -> current.getAdapter() != null);
		int back = row(current, s[0].getOrderID(), "1");
		// Tapping a return task (taskType "1") opens ParkingAttendantInActivity instead of
		// PickCarActivity, with the same kind of extras.
		current.performItemClick(current.getAdapter().getView(back, null, current), back, back);
		Intent open = waitForNext(a);
		assertEquals(ParkingAttendantInActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(s[0].getOrderID(), userInfo().getString("orderId", null));
		assertEquals("京A42019", ((TakeCarOrderDetailBean) open.getSerializableExtra("param")).getOrderInfo().get("carCode"));
		assertEquals("13700042019", open.getStringExtra("param1"));
	}

	/** A returned car's finished row keeps its start time when drawn in a row recycled from a key-stored task. */
	@Test
	public void finishedRowsRecycled() {
		UserBean[] s = orderAt("13700043019", 4);
		// Marking the order paid lets payOrder succeed, and after payment the return leg also
		// shows in the finished list.
		Billing.markPaid(s[0].getOrderID());
		ScoreBean pay = session(new ScoreBean(), s[0]);
		assertEquals("0", new ScoreWsdl().payOrder(pay).getStateCode());
		ParkingOrderActivity a = start(ParkingOrderActivity.class);
		ListView finished = a.findViewById(R.id.lv_my_order);
		waitUntil(() -> finished.getAdapter() != null);
		// The stored-key parking row hides layout_gone; passing that view as convertView for the
		// returned row must make layout_gone visible again, so the adapter has to reset the
		// visibility on every bind.
		View stored = finished.getAdapter().getView(row(finished, s[0].getOrderID(), "0"), null, finished);
		assertEquals(View.GONE, stored.findViewById(R.id.layout_gone).getVisibility());
		View back = finished.getAdapter().getView(row(finished, s[0].getOrderID(), "1"), stored, finished);
		assertEquals(View.VISIBLE, back.findViewById(R.id.layout_gone).getVisibility());
	}

	// ---- go to the owner

	@Test
	public void goToOwner() {
		// At step 1 the order is only booked and the car has not been handed over.
		UserBean[] s = orderAt("13700040020", 1);
		HalfParkMapBean own = new HalfParkMapBean();
		own.setSessionID(s[0].getSessionID());
		own.setOrderID(s[0].getOrderID());
		own.setUserType("0");
		own.setLatitude("40.08");
		own.setLongitude("116.59");
		// The owner's coordinates are saved with userType "0" so that the map can show them.
		assertEquals("0", new HalfParkMapWsdl().saveCoord(own).getStateCode());

		PickCarActivity a = start(PickCarActivity.class, taskIntent(PickCarActivity.class, s, "0"));
		assertEquals("T3", text(a, R.id.tv_building));
		assertEquals(day(1).replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日") + " 07:00", text(a, R.id.tv_park_time));
		// Marker index 1 on the map is taken to be the owner's marker.
		Marker ownerMarker = ((MapView) a.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(1);
		Thread main = Thread.currentThread();
		boolean[] onMain = new boolean[1];
		ProxySelector proxies = ProxySelector.getDefault();
		// This selector records whether any connection is opened on the test thread: the URL
		// connection code asks the default ProxySelector when it connects, so a select call on
		// main means a service call ran on the main thread. NO_PROXY keeps connections direct.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				onMain[0] |= Thread.currentThread() == main;
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		// The default selector is restored in finally, so later tests keep it even if the wait
		// fails.
		try {
			// fix simulates a location fix for the attendant; the screen then sends its own
			// position and fetches the owner's.
			fix(a, 40.07, 116.58);
			waitUntil(() -> ownerMarker.getPosition() != null);
		} finally {
			ProxySelector.setDefault(proxies);
		}
		assertFalse("service call on the main thread", onMain[0]);
		LatLng owner = ownerMarker.getPosition();
		// A delta of 1e-9 is tight enough to require the exact saved values 40.08 and 116.59.
		assertEquals(40.08, owner.latitude, 1e-9);
		assertEquals(116.59, owner.longitude, 1e-9);
		MyOrderListBean q = new MyOrderListBean();
		q.setSessionID(s[0].getSessionID());
		q.setOrderID(s[0].getOrderID());
		q.setSearchType("0");
		// Reading with searchType "0" returns the attendant's stored position, the fix simulated
		// above.
		MyOrderListBean att = new GetOwnerOrderWsdl().getCoord(q);
		assertEquals("40.07", att.getLatitude());
		assertEquals("116.58", att.getLongitude());
		// the position is sent again every 5 seconds
		own.setSessionID(s[1].getSessionID());
		// Saving 40.08 under the attendant's session with userType "1" overwrites the attendant's
		// position; waiting until it reads 40.07 again proves the screen resends on its own.
		own.setUserType("1");
		assertEquals("0", new HalfParkMapWsdl().saveCoord(own).getStateCode());
		waitUntil(() -> "40.07".equals(new GetOwnerOrderWsdl().getCoord(q).getLatitude()));

		assertEquals("13700040020", text(a, R.id.tv_park_name));
		// clickButton finds the button by its label because these buttons have no ids.
		clickButton(a.getWindow().getDecorView(), "联系车主");
		assertEquals("tel:13700040020", next(a).getDataString());
		// Both the bottom label and the button labelled qr_code open QrGenerationActivity; only
		// the button's intent is checked for the last fix as param2 and param3.
		assertEquals(a.getString(R.string.qr_code), text(a, R.id.tv_button_name));
		click(a, R.id.tv_button_name);
		assertEquals(QrGenerationActivity.class.getName(), next(a).getComponent().getClassName());
		clickButton(a.getWindow().getDecorView(), a.getString(R.string.qr_code));
		Intent qr = next(a);
		assertEquals(QrGenerationActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("40.07", qr.getStringExtra("param2"));
		assertEquals("116.58", qr.getStringExtra("param3"));
	}

	// ---- show the QR code

	@Test
	public void showQrCode() throws Exception {
		UserBean[] s = orderAt("13700040021", 1);
		// param2 and param3 carry the coordinates the map screen passes along.
		Intent in = new Intent(context, QrGenerationActivity.class).putExtra("param2", "40.07").putExtra("param3", "116.58");
		QrGenerationActivity a = start(QrGenerationActivity.class, in);
		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
		// The bitmap's pixels are copied into an int array, the input ZXing's RGBLuminanceSource
		// takes.
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// the screen shows the code alone, so it is read as a pure barcode
		String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
				Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// The code encodes the attendant's phone number, s[1].
		assertEquals(s[1].getTelNumber(), code);

		// Once the owner hands the car over, the page moves to the photo screen and forwards the
		// coordinates.
		handOver(s[0]);
		Intent next = waitForNext(a);
		assertEquals(ParkingAttSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("40.07", next.getStringExtra("param2"));
		assertEquals("116.58", next.getStringExtra("param3"));
	}

	@Test
	public void qrPageWaitsThenFollowsParkedOrder() {
		UserBean[] s = orderAt("13700041021", 1);
		// Started with no coordinate extras.
		QrGenerationActivity a = start(QrGenerationActivity.class);
		// For 3.5 s with nothing handed over, the page stays where it is.
		sleep(3500);
		idle();
		assertNull(next(a));
		handOver(s[0]);
		// The order has moved past hand-over to parked before the page checks, so it jumps to the
		// key box screen instead of the photo screen.
		parked(s[1]);
		Intent next = waitForNext(a);
		assertEquals(StopCarSuccessActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void qrPagePollsOnceAndStopsWhenLeft() {
		UserBean[] s = orderAt("13700042021", 1);
		ActivityController<QrGenerationActivity> c = Robolectric.buildActivity(QrGenerationActivity.class).setup();
		// Cycling through pause, stop, restart and resume must not start a second poller.
		c.pause().stop().restart().resume();
		handOver(s[0]);
		assertEquals(ParkingAttSuccessActivity.class.getName(), waitForNext(c.get()).getComponent().getClassName());
		// Another 3.5 s after the first navigation brings no further intent, so only one poller
		// ran and it stopped after navigating.
		sleep(3500);
		idle();
		assertNull(next(c.get()));

		ActivityController<QrGenerationActivity> left = Robolectric.buildActivity(QrGenerationActivity.class).setup();
		// The "返回" label goes back to PickCarActivity; once the activity is destroyed polling must
		// stop, so that intent is the only one recorded.
		clickText(left.get(), "返回");
		left.pause().stop().destroy();
		sleep(3500);
		idle();
		assertEquals(PickCarActivity.class.getName(), next(left.get()).getComponent().getClassName());
		assertNull(next(left.get()));
	}

	// ---- photos of the parked car

	@Test
	public void photosOfParkedCar() {
		// At step 2 the car is handed over but no photos have been sent.
		UserBean[] s = orderAt("13700040022", 2);
		Intent in = new Intent(context, ParkingAttSuccessActivity.class).putExtra("param2", "40.07").putExtra("param3", "116.58");
		ParkingAttSuccessActivity a = start(ParkingAttSuccessActivity.class, in);
		// One slot is filled from the camera and one from the gallery, so both result paths are
		// covered.
		photo(a, R.id.iv_stopafter1, true);
		photo(a, R.id.iv_stopafter2, false);
		click(a, R.id.btn_uploadcarpictures);
		Intent next = waitForNext(a);
		assertEquals(StopCarSuccessActivity.class.getName(), next.getComponent().getClassName());
		// The upload moves the order to status "3" and saves both images together with the
		// coordinates from the intent.
		Map<String, String> o = orderOf(s[0]);
		assertEquals("3", o.get("orderStatus"));
		assertNotNull(o.get("stopImg1"));
		assertNotNull(o.get("stopImg2"));
		assertEquals("40.07", o.get("latitude"));
		assertEquals("116.58", o.get("longitude"));
	}

	@Test
	public void uploadNeedsBothAfterPhotos() {
		UserBean[] s = orderAt("13700041022", 2);
		ParkingAttSuccessActivity a = start(ParkingAttSuccessActivity.class);
		// With no photo at all, the upload stops on the file path check.
		click(a, R.id.btn_uploadcarpictures);
		assertEquals("上传的文件路径出错", ShadowToast.getTextOfLatestToast());
		// A before-photo does not count: with only one after-photo, the count check stops the
		// upload.
		photo(a, R.id.iv_stopbefor1, false);
		photo(a, R.id.iv_stopafter1, true);
		click(a, R.id.btn_uploadcarpictures);
		assertEquals("上传图片数量不足，请继续添加", ShadowToast.getTextOfLatestToast());
		idle();
		assertNull(next(a));
		// The status stays at "2", the handed-over state.
		assertEquals("2", orderOf(s[0]).get("orderStatus"));
	}

	// ---- key box code

	@Test
	public void keyBoxCode() {
		UserBean[] s = orderAt("13700040023", 3);
		StopCarSuccessActivity a = start(StopCarSuccessActivity.class);
		// The three boxes are joined in order, so "12" + "34" + "5" gives boxCode "12345".
		type(a, R.id.et_key00, "12");
		type(a, R.id.et_key01, "34");
		type(a, R.id.et_key02, "5");
		click(a, R.id.btn_basketskeyonclick);
		Intent next = waitForNext(a);
		assertEquals(ParkingOrderActivity.class.getName(), next.getComponent().getClassName());
		Map<String, String> o = orderOf(s[0]);
		assertEquals("12345", o.get("boxCode"));
		// keysStatus "1" records the key as stored.
		assertEquals("1", o.get("keysStatus"));
	}

	@Test
	public void keyBoxNeedsEveryBox() {
		UserBean[] s = orderAt("13700041023", 3);
		StopCarSuccessActivity a = start(StopCarSuccessActivity.class);
		type(a, R.id.et_key00, "12");
		// With the middle box empty, the code_test toast appears.
		type(a, R.id.et_key02, "5");
		click(a, R.id.btn_basketskeyonclick);
		assertEquals(a.getString(R.string.code_test), ShadowToast.getTextOfLatestToast());
		// Whitespace counts as empty too, and this second toast raises the count to 2.
		type(a, R.id.et_key01, "  ");
		click(a, R.id.btn_basketskeyonclick);
		assertEquals(2, ShadowToast.shownToastCount());
		idle();
		assertNull(next(a));
		// No box code reached the server.
		assertNull(orderOf(s[0]).get("boxCode"));
	}

	// ---- return the car

	@Test
	public void returnCar() {
		// At step 4 the return is booked for day 2 at 21:00 with key box code 123.
		UserBean[] s = orderAt("13700040024", 4);
		ParkingAttendantInActivity a = start(ParkingAttendantInActivity.class, taskIntent(ParkingAttendantInActivity.class, s, "1"));
		assertEquals("京A40", text(a, R.id.tv_code_one) + text(a, R.id.tv_code_two) + text(a, R.id.tv_code_three)
				+ text(a, R.id.tv_code_four));
		// The key voucher shows box code 123, the one orderAt sent.
		assertEquals("领取钥匙凭证：123", text(a, R.id.tv_key_id));
		assertEquals("T3", text(a, R.id.tv_terminal));
		// day(2) 21:00 is the getBackTimer set in orderAt, shown in the 年月日 form.
		assertEquals(day(2).replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日") + " 21:00", text(a, R.id.tv_time_pick));
		assertEquals("车主：13700040024", text(a, R.id.tv_cz_info));
		clickButton(a.getWindow().getDecorView(), "联系车主");
		assertEquals("tel:13700040024", next(a).getDataString());

		// The screen waits for payment; once the owner pays, it goes back to the task list.
		Billing.markPaid(s[0].getOrderID());
		ScoreBean pay = new ScoreBean();
		pay.setSessionID(s[0].getSessionID());
		pay.setOrderID(s[0].getOrderID());
		assertEquals("0", new ScoreWsdl().payOrder(pay).getStateCode());
		Intent next = waitForNext(a);
		assertEquals(ParkingOrderActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void returnScreenWaitsForPayment() {
		UserBean[] s = orderAt("13700041024", 4);
		ParkingAttendantInActivity a = start(ParkingAttendantInActivity.class, taskIntent(ParkingAttendantInActivity.class, s, "1"));
		// Left unpaid for 2.5 s, the screen neither navigates nor shows a toast.
		sleep(2500);
		idle();
		assertNull(next(a));
		assertNull(ShadowToast.getLatestToast());
		// The screen reads the session from userInfo, so an unknown one makes the next check fail
		// with the error_msg_05 toast, still without navigating.
		userInfo().edit().putString("sessionId", "expired").commit();
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(a.getString(R.string.error_msg_05), ShadowToast.getTextOfLatestToast());
		assertNull(next(a));
	}

	// ---- helpers

	/**
	 * An owner books for tomorrow; step 2 hands the car over, 3 uploads the photos, 4 books the return
	 * and leaves the key. Returns {owner, attendant}; the attendant is logged in with the order id kept.
	 */
	private UserBean[] orderAt(String ownerPhone, int step) {
		// The owner books tomorrow at 07:00.
		UserBean owner = login(ownerPhone, "0");
		owner.setOrderID(book(day(1), "07:00:00"));
		// The server assigns the attendant; attendantOf reads that attendant's phone from the
		// order, and it is then logged in as type "1".
		UserBean att = login(attendantOf(owner, owner.getOrderID()), "1");
		// The attendant bean carries the order id, so session copies it into the requests below.
		att.setOrderID(owner.getOrderID());
		// Steps add up: step 3 includes step 2's hand-over, and step 4 includes both.
		if (step >= 2) {
			handOver(owner);
		}
		if (step >= 3) {
			parked(att);
		}
		if (step >= 4) {
			// Step 4 adds the return: flight CA1502 on day 2, pick-up at T3 at 21:00.
			AppointmentBean b = session(new AppointmentBean(), owner);
			b.setReturnFlightCode("CA1502");
			b.setReturnTimer(day(2) + " 00:00:00");
			b.setReachingBuilding("T3");
			b.setGetBackTimer(day(2) + " 21:00:00");
			assertEquals("0", new AppointmentWsdl().updateOrder(b).getStateCode());
			// The attendant then stores the key under box code 123.
			BocheyuanBean key = session(new BocheyuanBean(), att);
			key.setBoxCode("123");
			assertEquals("0", new BocheyuanWsdl().sendBoxCode(key).getStateCode());
		}
		// The order id is stored last, so screens that read it from userInfo find this order.
		userInfo().edit().putString("orderId", owner.getOrderID()).commit();
		return new UserBean[] { owner, att };
	}

	/**
	 * Copies user's session, phone, user id and order id into bean and returns it, so a request
	 * bean can be built in one expression.
	 */
	private static <T extends ModelBean> T session(T bean, ModelBean user) {
		bean.setSessionID(user.getSessionID());
		bean.setTelNumber(user.getTelNumber());
		bean.setUserID(user.getUserID());
		bean.setOrderID(user.getOrderID());
		return bean;
	}

	private static void handOver(UserBean owner) {
		assertEquals("0", new AppointmentWsdl().handOverCar(session(new AppointmentBean(), owner)).getStateCode());
	}

	/**
	 * Sends two short image strings as the photos, which moves the order to the parked state.
	 */
	private static void parked(UserBean att) {
		BocheyuanBean b = session(new BocheyuanBean(), att);
		b.setStopImg1("AQID");
		b.setStopImg2("BAUG");
		assertEquals("0", new BocheyuanWsdl().sendImage(b).getStateCode());
	}

	/**
	 * Fetches the order detail with user's session; taskType selects the leg, "0" for parking and
	 * "1" for return, as on the task list.
	 */
	private static TakeCarOrderDetailBean order(ModelBean user, String orderId, String taskType) {
		TakeCarOrderDetailBean q = new TakeCarOrderDetailBean();
		q.setSessionID(user.getSessionID());
		q.setOrderID(orderId);
		q.setTaskType(taskType);
		return new TakeCarOrderDetailWsdl().getOrderInfo(q);
	}

	/**
	 * Reads the assigned attendant's phone from the order's attendant info.
	 */
	private static String attendantOf(ModelBean owner, String orderId) {
		return order(owner, orderId, "0").getAttendantInfo().get("parktelNumber");
	}

	private static Map<String, String> orderOf(UserBean owner) {
		return order(owner, owner.getOrderID(), "0").getOrderInfo();
	}

	/** What the task list hands the task's screen. */
	private Intent taskIntent(Class<? extends Activity> type, UserBean[] s, String taskType) {
		// The detail is fetched with the attendant's session s[1] for the owner's order s[0];
		// param1 is the owner's phone.
		return new Intent(context, type).putExtra("param", order(s[1], s[0].getOrderID(), taskType))
				.putExtra("param1", s[0].getTelNumber());
	}

	/**
	 * Searches the adapter for the position whose entity matches both order id and task type,
	 * since one order can show up once per leg.
	 */
	private static int row(ListView list, String orderId, String taskType) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			ParkingOrderEntity e = (ParkingOrderEntity) adapter.getItem(i);
			if (orderId.equals(e.getOrderID()) && taskType.equals(e.getTaskType())) {
				return i;
			}
		}
		throw new AssertionError("no task " + orderId + "/" + taskType);
	}

	/** Taps a photo slot and answers SelectPicActivity with a photo from the camera app or the gallery. */
	private void photo(ParkingAttSuccessActivity a, int slot, boolean camera) {
		click(a, slot);
		// The slot's intent is used to start SelectPicActivity and is kept so its result can be
		// delivered back under it.
		Intent toSelect = next(a);
		SelectPicActivity select = start(SelectPicActivity.class, toSelect);
		click(select, camera ? R.id.btn_take_photo : R.id.btn_pick_photo);
		Intent app = next(select);
		// The camera path uses the EXTRA_OUTPUT uri that SelectPicActivity supplied; the gallery
		// path uses a fixed content uri returned in the result data.
		Uri uri = camera ? (Uri) app.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.parse("content://media/external/images/media/7");
		// A 40x30 JPEG is registered under that uri in the shadow content resolver, so reading the
		// picture succeeds.
		Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
		// The camera result carries no data intent, while the gallery result carries the uri.
		shadowOf(select).receiveResult(app, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
		assertTrue(select.isFinishing());
		// SelectPicActivity finishes with its own result, which is passed on to the photo screen
		// as the answer to toSelect.
		shadowOf(a).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	/**
	 * Pushes a network-provider fix into the shadow LocationManager and runs the main looper so
	 * that listeners receive it.
	 */
	private static void fix(Activity a, double lat, double lng) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idle();
	}

	/** Clicks the button showing the text (the layouts wire these by android:onClick, without ids). */
	private static boolean clickButton(View v, String label) {
		// Searches depth-first and returns true at the first match, so only one button is clicked
		// even if several share the label.
		if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickButton(((ViewGroup) v).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs everything queued on the paused main looper.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits in real time through waitUntil, so background threads keep running meanwhile.
	 */
	private static void sleep(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitUntil(() -> System.currentTimeMillis() > end);
	}
}
