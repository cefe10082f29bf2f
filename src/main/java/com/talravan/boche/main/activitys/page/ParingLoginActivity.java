/*
 * Handles a parking attendant's login by phone number and SMS verification code. getCodeClick
 * checks the number and has UserWsdl send a code on a background thread. codeHandler then starts
 * TimeCount, which locks the button behind a seconds countdown and re-enables it when the
 * countdown ends. onLogin checks both fields, and loadingDate shows a dialog and runs
 * LoadingThread, whose reply goes to loadingmhandler. On success that handler replaces the stored
 * user info in SharedPreferences and opens ParkingOrderActivity. The worker threads read the
 * telString and userPass fields, so these must be set before a thread starts.
 */
package com.talravan.boche.main.activitys.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.wsdl.UserWsdl;
import com.talravan.boche.main.activitys.customer.ParkingOrderActivity;
import com.talravan.boche.main.activitys.parking.AgreementActivity;

/**
 * 停车员登入
 */
public class ParingLoginActivity extends CommonActivity {
	private TextView tv_errorMsg, servises;
	private Button btn_getcode_id;
	private EditText et_username, et_userpwd;
	private TimeCount timeCount;
	private UserWsdl userWsdl = new UserWsdl();
	/**
	 * Both are read from the inputs on the UI thread before each request and then read by the
	 * worker threads. telString is also the number stored on a successful login.
	 */
	private String telString,userPass;
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_longin);
		TextView textView = (TextView) findViewById(R.id.tv_title_text);
		textView.setText(getString(R.string.bocheyuan_login));
		et_username = (EditText) findViewById(R.id.et_tel_id);
		et_userpwd = (EditText) findViewById(R.id.et_pwd_id);
		tv_errorMsg = (TextView) findViewById(R.id.tv_errorMsg);
		btn_getcode_id = (Button) findViewById(R.id.btn_getcode_id);
		// COUNT_DOWN is in seconds and is scaled to milliseconds here. The timer is started only
		// by codeHandler, after a code has been sent.
		timeCount = new TimeCount(IConstant.COUNT_DOWN * 1000, IConstant.COUNT_DOWN_INTERVAL);
		servises = (TextView) findViewById(R.id.tv_sevices);
	}

	public void onLogin(View view) {
		if (view.getId() == R.id.btn_login) {
			// 登录
			telString = et_username.getText().toString().trim();
			userPass = et_userpwd.getText().toString().trim();
			// The checks run in this order, so an empty code is reported before a short number.
			// Here the number only needs at least 11 characters, whereas getCodeClick demands
			// exactly 11.
			if (userPass.length() < 1) {
				tv_errorMsg.setText(getString(R.string.error_msg_02));
			} else if (telString.length() < 11) {
				tv_errorMsg.setText(getString(R.string.error_msg_01));
			} else if (!GetNetConnectionTools
					.isNetworkConnected(ParingLoginActivity.this)) {
				ToastText(getString(R.string.not_netConnect));
			} else {
				loadingDate();
			}
		}
	}

	private void loadingDate() {
		// The dialog is shown before the thread starts, and loadingmhandler dismisses it when the
		// reply arrives.
		mDialog = DialogFactory.creatRequestDialog(this,
				getString(R.string.sending_request));
		mDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	@Override
	public void finishThisPage(View view) {
		// Back opens MainPageActivity instead of only closing this page.
		startActivity(new Intent(this, MainPageActivity.class));
		finish();
	}

	/**
	 * 获取验证码
	 * 
	 * @param view
	 */
	public void getCodeClick(View view) {
		telString = et_username.getText().toString().trim();
		// An empty entry is rejected first; after that the length must be exactly 11, so a
		// 10-digit entry shows error_msg_01.
		if (!Utils.checkString(telString)) {
			tv_errorMsg.setText(getString(R.string.error_msg_00));
		} else if (telString.length() != 11) {
			tv_errorMsg.setText(getString(R.string.error_msg_01));
		} else if (!GetNetConnectionTools
				.isNetworkConnected(ParingLoginActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			// The request runs on its own thread and codeHandler shows the reply. The button is
			// unclickable meanwhile, so a second tap sends no second code.
			view.setClickable(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					message.obj = userWsdl.sendIdentifying(telString,IConstant.PAMAM_STR_ONE);
					codeHandler.sendMessage(message);
				}
			}).start();
		}
	}

	/**
	 * 获取验证码的结果
	 */
	Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			UserBean userBean = (UserBean) msg.obj;
			// A state code of "0" means the code was sent. Only then is the button grayed, and
			// TimeCount.onFinish makes it clickable again.
			if (SUCCESS.equals(userBean.getStateCode())) {
				timeCount.start();
				btn_getcode_id.setBackgroundColor(getResources().getColor(
						R.color.btn_gray));
			}else{
				tv_errorMsg.setText(userBean.getStateMsg());
				// On failure no countdown starts, so the button becomes usable again at once for
				// another try.
				btn_getcode_id.setClickable(true);
			}
		}
	};

	public void initServierPage(View view) {
		startActivity(new Intent(this, AgreementActivity.class));
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// onFinish restores the larger text size, undoing the size of 11 that onTick sets for
			// the longer countdown text.
			btn_getcode_id.setBackgroundColor(getResources().getColor(
					R.color.btn_yello));
			btn_getcode_id.setTextSize(15);
			btn_getcode_id.setText("重新验证");
			btn_getcode_id.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_getcode_id.setClickable(false);
			btn_getcode_id.setTextSize(11);
			// Integer division floors the remaining time, so 45300 ms shows as 45.
			btn_getcode_id.setText(millisUntilFinished / 1000 + "秒后重新发送");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕的空闲处关闭软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// With nothing focused there is no window token to hide the keyboard from, so the touch is
		// left unconsumed.
		if (focus == null) {
			return false;
		}
		return imm.hideSoftInputFromWindow(focus.getWindowToken(),
				0);
	}

	/**
	 * 停车员登入
	 */
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed before the null check, so it also closes when the handler
			// returns early.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// When userLogin threw, the catch sends a bean holding only the error text, which the
			// else branch below shows.
			UserBean reBean = (UserBean) msg.obj;
			// 没有返回结果时不处理
			if (reBean == null) {
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				// 缓存登录用户信息
				SharedPreferences sharedPreferences = getSharedPreferences(
						USER_INFO, MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				TELNUM_LOGIN = telString;
				// clear() drops whatever a previous login stored, so only this attendant's values
				// remain. USER_TYPE is set to PAMAM_STR_ONE, the value AboutAsActivity checks to
				// hide the attendant-login entry.
				editor.clear();
				editor.putString(USER_TYPE, IConstant.PAMAM_STR_ONE);
				editor.putString(TEL_NUMBER, telString);
				editor.putString(USERSEX, reBean.getGender());
				editor.putString(REALNAME, reBean.getUserRealName());
				editor.putString(SESSION_ID, reBean.getSessionID());
				editor.putString(USER_ID, reBean.getUserID());
				// commit() writes synchronously, so the values are saved before
				// ParkingOrderActivity starts. finish() keeps this login page out of the back
				// stack.
				editor.commit();
				Intent intent = new Intent(ParingLoginActivity.this,
						ParkingOrderActivity.class);
				startActivity(intent);
				finish();
			} else {
				tv_errorMsg.setText(reBean.getStateMsg());
			}
		}
	};

	public class LoadingThread extends Thread {

		@Override
		public void run() {
			// A message is sent on both paths, so the handler always runs and closes the dialog.
			// On an exception obj holds the error text.
			Message message = new Message();
			try {
				UserBean param = new UserBean();
				// The second input field holds the SMS code, so it is sent as the identifying
				// code.
				param.setIdentifyingcode(userPass);
				param.setTelNumber(telString);
				param.setUserType(IConstant.PAMAM_STR_ONE);
				param.setChannelId(IConstant.PUSH_CHANNELID);
				param.setBaiduUserId(IConstant.PUSH_USERID);
				param.setPhoneType(IConstant.PAMAM_STR_ZERO);
				message.obj = userWsdl.userLogin(param);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				UserBean reBean = new UserBean();
				reBean.setStateMsg("访问网络失败");
				message.obj = reBean;
				loadingmhandler.sendMessage(message);
			}
		}
	}
}
