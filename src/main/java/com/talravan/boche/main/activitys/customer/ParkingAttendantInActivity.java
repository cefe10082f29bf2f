/*
 * Shows the pick-up order passed in the intent (owner, plate, key code, building, time) and polls
 * the server every two seconds until the order is paid or a request fails. setOrderInfo fills the
 * views and then starts the CheckPayStatus thread. That thread rereads the session from
 * SharedPreferences on each round and posts its single result to mHandler on the main thread. The
 * volatile exist flag ends the loop; the thread clears it after sending, and so does onDestroy.
 */
package com.talravan.boche.main.activitys.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;

import java.util.Map;

/**
 * 停车取车界面
 */
public class ParkingAttendantInActivity extends CommonActivity {
	/**
	 * Built with the activity and started once by setOrderInfo; calling start again on the same
	 * Thread would throw.
	 */
	CheckPayStatus checkPayStatus = new CheckPayStatus();
	private TextView tv_code_one, tv_code_two, tv_code_three, tv_code_four;
	private TextView tv_terminal, tv_time_pick, tv_key_id, tv_cz_info;
	/** 车主手机号码 */
	private String tOwnerTelNumber, czName, telNumbr, orderId;
	private String customTel, sessionId;
	/**
	 * Read by the polling loop and written both by that thread and by onDestroy on the UI thread,
	 * so volatile makes each write visible to the loop.
	 */
	private volatile boolean exist = true;
	@SuppressWarnings("unused")
	private boolean exist1 = true;
	private int key = 0;

	/** 取车详情 WSDL */
	private TakeCarOrderDetailWsdl orderDetailWsdl = new TakeCarOrderDetailWsdl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_page_meun);
		((TextView) findViewById(R.id.tv_title_text))
				.setText(getString(R.string.take_the_car));

		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		tv_code_one = (TextView) findViewById(R.id.tv_code_one);
		tv_code_two = (TextView) findViewById(R.id.tv_code_two);
		tv_code_three = (TextView) findViewById(R.id.tv_code_three);
		tv_cz_info = (TextView) findViewById(R.id.tv_cz_info);
		tv_code_four = (TextView) findViewById(R.id.tv_code_four);
		tv_key_id = (TextView) findViewById(R.id.tv_key_id);
		tv_terminal = (TextView) findViewById(R.id.tv_terminal);
		tv_time_pick = (TextView) findViewById(R.id.tv_time_pick);

		// 取得SharedPreferences对象
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		czName = sharedPreferences.getString("czname", null);
		if (telNumbr != null) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(telNumbr);
			((TextView) findViewById(R.id.btn_login_type))
					.setText(getString(R.string.cancleLogin));
		}
		// ----------------侧拉菜单界面end---------------------------
		tOwnerTelNumber = getIntent().getStringExtra(PARAM_1);
		// PARAM_2 is the owner's name and PARAM_3 the sex; PAMAM_STR_ZERO picks the "先生" form and
		// any other value "女士". With no name, the owner's phone number is shown instead.
		String name = getIntent().getStringExtra(PARAM_2);
		String sex = getIntent().getStringExtra(PARAM_3);
		if (name != null) {
			if (IConstant.PAMAM_STR_ZERO.equals(sex)) {
				tv_cz_info.setText("车主：" + name + "先生");
			} else {
				tv_cz_info.setText("车主：" + name + "女士");
			}
		} else {
			tv_cz_info.setText("车主：" + tOwnerTelNumber);
		}
		setOrderInfo();
	}

	/** 获取提货信息并进行界面的初始化 */
	private void setOrderInfo() {
		// The intent must carry a TakeCarOrderDetailBean under PARAM, with a getBackTimer entry of
		// at least three characters; otherwise onCreate throws.
		TakeCarOrderDetailBean param = (TakeCarOrderDetailBean) getIntent()
				.getSerializableExtra(PARAM);
		Map<String, String> map = param.getOrderInfo();
		String keyCode = map.get("boxCode");
		String carCode = map.get("carCode");
		String departureBuilding = map.get("reachingBuilding");
		String getCarTime = map.get("getBackTimer");
		// The last three characters are dropped before conversion; for example, a 19-character
		// value keeps its first 16.
		getCarTime = DateConverStringTools.getChartoChainse(getCarTime
				.subSequence(0, getCarTime.length() - 3).toString());
		// One character per code box; a shorter plate, such as "" or "-", is not shown.
		if (carCode != null && carCode.length() >= 4) {
			// Only the first four characters fill the four boxes; any further characters are not
			// shown.
			char[] b = carCode.toCharArray();
			tv_code_one.setText(b[0] + "");
			tv_code_two.setText(b[1] + "");
			tv_code_three.setText(b[2] + "");
			tv_code_four.setText(b[3] + "");
		}
		tv_key_id.setText("领取钥匙凭证：" + keyCode);
		tv_terminal.setText(departureBuilding);
		tv_time_pick.setText(getCarTime);
		// Polling starts only after the views hold the order details.
		checkPayStatus.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loop stops after its current sleep and request, so one more message can still
		// arrive; the handler ignores it once the page is finishing.
		exist = false;
	}

	/**
	 * 拨打车主的电话
	 */
	public void callingOnClick(View view) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ tOwnerTelNumber));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** 取车完成，进入停车订单界面 */
	public void paySuccessOnClick() {
		Intent intent = new Intent(this, ParkingOrderActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void finishThisPage(View view) {
		// Back navigation goes to ParkingOrderActivity, the same page a confirmed payment opens.
		startActivity(new Intent(this, ParkingOrderActivity.class));
		finish();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null obj means payment confirmed. Any text means failure, and a fixed error string
			// is shown rather than the server message. A page the user has left does neither.
			String reVal = (String) msg.obj;
			if (isFinishing()) {
				return;
			}
			if (reVal != null) {
				ToastText(getString(R.string.error_msg_05));
			} else {
				paySuccessOnClick();
			}
		}
	};

	// 登陆注销
	public void loginOnClick(View view) {
		// 判断用户是否登陆
		if (!whetherLogin()) {
			// 未登陆，跳转到登陆界面
			Intent intent = new Intent(this, LoginActivity.class);
			// 需要返回值，使用 startActivityForResult
			startActivityForResult(intent, 1);
		} else {
			// 已经登陆注销
			exitLogin();
		}
	}

	/** 检测支付状态 */
	private class CheckPayStatus extends Thread {
		@Override
		public void run() {
			// A single Message is reused across rounds but is sent at most once, because each send
			// is followed by exist = false.
			Message message = new Message();
			while (exist) {
				try {
					// An interruption is only printed. Polling goes on until exist is false.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				TakeCarOrderDetailBean param = new TakeCarOrderDetailBean();
				// Preferences are reread on every round, so a session changed while polling is
				// picked up.
				sharedPreferences = getSharedPreferences(USER_INFO,
						MODE_APPEND);
				param.setTelNumber(sharedPreferences
						.getString(TEL_NUMBER, null));
				param.setSessionID(sharedPreferences.getString(SESSION_ID,
						null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
				param.setTaskType(IConstant.PAMAM_STR_ONE);
				TakeCarOrderDetailBean reBean = orderDetailWsdl
						.getOrderInfo(param);
				if (SUCCESS.equals(reBean.getStateCode())) {
					Map<String, String> orderInfo = reBean.getOrderInfo();
					String payStatus = orderInfo.get("payStatus");
					// Any other payStatus keeps the loop going; for example, an unpaid status
					// means another request two seconds later.
					if (IConstant.PAMAM_STR_TWO.equals(payStatus)) {
						mHandler.sendMessage(message);
						exist = false;
					}
				} else {
					// The server text travels in obj only to mark failure; the handler shows its
					// own fixed message.
					message.obj = reBean.getStateMsg();
					mHandler.sendMessage(message);
					exist = false;
				}
			}
		}
	}

}
