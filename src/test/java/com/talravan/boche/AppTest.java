package com.talravan.boche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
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
