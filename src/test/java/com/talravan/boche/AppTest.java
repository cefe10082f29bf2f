package com.talravan.boche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.base.wsdl.BocheyuanWsdl;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.talravan.boche.base.wsdl.UserWsdl;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, started once in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		if (System.getProperty("boche.base.url") == null) {
			BackendServer server = BackendServer.start(0);
			System.setProperty("boche.base.url", "http://127.0.0.1:" + server.getPort() + "/parking_wsdl/");
		}
	}

	protected Context context;

	@Before
	public void setUpContext() {
		context = RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, while the app's threads talk to the server. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The next activity the given one started, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static Intent waitForNext(Activity activity) {
		Intent[] found = new Intent[1];
		waitUntil(() -> (found[0] = next(activity)) != null);
		return found[0];
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected SharedPreferences userInfo() {
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/** Logs in through the app's UserWsdl and stores the session as the login screens do. */
	protected UserBean login(String phone, String userType) {
		UserWsdl wsdl = new UserWsdl();
		wsdl.sendIdentifying(phone, userType);
		UserBean bean = new UserBean();
		bean.setTelNumber(phone);
		bean.setUserType(userType);
		bean.setIdentifyingcode(BackendServer.smsCode(phone));
		UserBean re = wsdl.userLogin(bean);
		userInfo().edit().clear().putString("userType", userType).putString("telNumber", phone)
				.putString("sessionId", re.getSessionID()).putString("userID", re.getUserID())
				.putString("realName", re.getUserRealName()).putString("sex", re.getGender()).commit();
		return re;
	}

	/** Books flight CA1501 (08:30 from T3) on the date for the logged-in owner; stores the order id. */
	protected String book(String date, String parkingTime) {
		SharedPreferences sp = userInfo();
		AppointmentBean bean = new AppointmentBean();
		bean.setSessionID(sp.getString("sessionId", null));
		bean.setTelNumber(sp.getString("telNumber", null));
		bean.setUserID(sp.getString("userID", null));
		bean.setDepartureDate(date + " 00:00:00");
		bean.setDepartureFlightCode("CA1501");
		bean.setDepartureBuilding("T3");
		bean.setParkingTime(date + " " + parkingTime);
		String orderId = new AppointmentWsdl().getAppointment(bean).getOrderID();
		sp.edit().putString("orderId", orderId).commit();
		return orderId;
	}

	/** Books for tomorrow, hands the car over and has the assigned attendant park it; the owner is logged in. */
	protected String parked(String phone) {
		login(phone, "0");
		String orderId = book(day(1), "07:00:00");
		AppointmentBean hand = new AppointmentBean();
		hand.setSessionID(userInfo().getString("sessionId", null));
		hand.setTelNumber(phone);
		hand.setOrderID(orderId);
		new AppointmentWsdl().handOverCar(hand);
		String att = order(orderId).getAttendantInfo().get("parktelNumber");
		login(att, "1");
		BocheyuanBean img = new BocheyuanBean();
		img.setSessionID(userInfo().getString("sessionId", null));
		img.setTelNumber(att);
		img.setOrderID(orderId);
		img.setStopImg1("AQID");
		img.setStopImg2("BAUG");
		if (!"0".equals(new BocheyuanWsdl().sendImage(img).getStateCode())) {
			throw new AssertionError("not parked");
		}
		login(phone, "0");
		userInfo().edit().putString("orderId", orderId).commit();
		return orderId;
	}

	/** The order as the logged-in user reads it (C01S004). */
	protected TakeCarOrderDetailBean order(String orderId) {
		TakeCarOrderDetailBean bean = new TakeCarOrderDetailBean();
		bean.setSessionID(userInfo().getString("sessionId", null));
		bean.setTelNumber(userInfo().getString("telNumber", null));
		bean.setOrderID(orderId);
		bean.setTaskType("1");
		return new TakeCarOrderDetailWsdl().getOrderInfo(bean);
	}

	/** Waits until a loaded picture replaces the layout's placeholder (it may already have, during start). */
	protected static void waitForPicture(ImageView view, int placeholder) {
		waitUntil(() -> shadowOf(view.getDrawable()).getCreatedFromResId() != placeholder);
	}

	/** yyyy-MM-dd, days from today. */
	protected static String day(int days) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	/** 2014-06-01 as the screens show it: 2014年06月01日. */
	protected static String chinese(String date) {
		return date.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日");
	}

	protected static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	/** Picks the date that many days from today in the date picker just opened. */
	protected static void pickDate(int days) {
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String[] d = day(days).split("-");
		dialog.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the time in the time picker just opened. */
	protected static void pickTime(int hour, int minute) {
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's thread end, then runs the message it posted. */
	protected static void finished(Thread thread) {
		waitUntil(() -> !thread.isAlive());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the control showing the text, as the user finds it. */
	protected static void clickText(Activity activity, String text) {
		View view = findText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no control " + text);
		}
		view.performClick();
	}

	protected static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** All visible texts under a view, one a line (of an attached view, those on the screen). */
	protected static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE || view.isAttachedToWindow() && !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
