/*
 * Shows a confirmed parking appointment and lets the owner call the attendant, open the half-hour
 * map page or cancel the order. On create it reads the stored phone, session and order id and
 * fetches the order on LoadingThread1; loadingmhandler1 then fills the flight, building, time and
 * attendant views on the UI thread. When an attendant phone is present, checkTime compares the
 * parking time with now and either opens the map page or schedules a 30-second re-check through
 * MyThread. Cancelling runs through a reason dialog, LoadingThread and loadingmhandler, which
 * clears the stored order id and returns to the main page. Worker threads and handlers share
 * sharedPreferences, parkDateTime, resonCancel and mDialog.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.util.BitmapUtil;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;
import com.talravan.boche.main.activitys.page.MainPageActivity;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AppmentFinishActivity extends CommonActivity {

	private LinearLayout ll_no_parker;// 泊车员不存在时，要布局
	/**
	 * Shown only when the attendant has both a real name and a phone number; ll_no_parker is shown
	 * in every other case.
	 */
	private LinearLayout ll_have_parker;
	private ImageView bocheyuanPic;
	private TextView bocheName, flightNo, parkingSite, parkingTime, bocheyuan,
			callNo;
	/**
	 * The signed-in owner's own number, shown in the menu header. It is not the attendant number
	 * shown in callNo.
	 */
	private String telNumbr;
	private LinearLayout ll_telnum;
	private AppointmentWsdl wsdl = new AppointmentWsdl();
	/**
	 * Stays null until a reason radio button is checked. The confirm button refuses to submit
	 * while it is null, and LoadingThread sends it as the reason text.
	 */
	private String resonCancel = null;

	/**
	 * Handles the order-info result that LoadingThread1 posts as msg.obj, a MyOrderListBean. It
	 * runs on the thread that created the activity, so it may touch views.
	 */
	Handler loadingmhandler1 = new Handler() {

		public void handleMessage(Message msg) {
			// 销毁Dialog
			if (null != mDialog)
				mDialog.dismiss();
			// 获得结果
			MyOrderListBean reBean = (MyOrderListBean) msg.obj;
			// StateCode为"0"，订单信息获取成功
			if (SUCCESS.equals(reBean.getStateCode())) {
				// 显示订单信息
				Map<String, String> map = reBean.getOrderInfo();
				flightNo.setText("" + map.get("departureFlightCode"));
				parkingSite.setText(map.get("departureBuilding"));
				// Kept in a field so that the delayed re-check in MyThread can read the same
				// parking time later.
				parkDateTime = map.get("parkingTime");
				parkingTime.setText(DateConverStringTools.ToChinaDateTime(parkDateTime));
				map = reBean.getAttendantInfo();
				String name = map.get("parkrealName");
				// The service sends "-" for a missing attendant field, so the name is shown only
				// when it is real.
				if (name != null && !"-".equals(name)) {
					bocheName.setText(name);
					bocheyuan.setVisibility(View.VISIBLE);
				}
				String telNumber = map.get("parktelNumber");
				// The full attendant layout needs both the name and the phone. A name without a
				// phone falls to the else branch.
				if (name != null && !"-".equals(name) && !"-".equals(telNumber)) {
					ll_have_parker.setVisibility(View.VISIBLE);
					ll_telnum.setVisibility(View.VISIBLE);
					ll_no_parker.setVisibility(View.GONE);
					String picUrl = map.get("parkpicUrl");
					// The photo is fetched on its own thread. The bitmap reaches
					// imageLoaderHandler, which finds the target view by this id.
					ImageLoader loader = new ImageLoader(picUrl,
							R.id.iv_bocheyuanPic);
					loader.start();
					findViewById(R.id.ll_hava_arr).setVisibility(View.VISIBLE);

				} else {
					ll_have_parker.setVisibility(View.GONE);
					ll_telnum.setVisibility(View.GONE);
					ll_no_parker.setVisibility(View.VISIBLE);
				}
				// Formats the number as 3-4-4 digits, for example "13812345678" becomes
				// "138-1234-5678". This expects at least 11 characters. The time check starts only
				// when an attendant phone exists.
				if (!"-".equals(telNumber)) {
					StringBuffer s1 = new StringBuffer();
					s1.append(telNumber.substring(0, 3) + "-");
					s1.append(telNumber.substring(3, 7) + "-");
					s1.append(telNumber.substring(7, 11));
					callNo.setText(s1.toString());

					// 距离半小时停车，启动定时器
					checkTime(parkDateTime);
				} else {
					// An empty callNo text is what nextMapPage1 and callingOnClick read as "no
					// attendant phone".
					callNo.setText("");
					((TextView) findViewById(R.id.tv_tel_pre)).setText("");
				}
			} else {
				// 提示失败信息
				ToastText(reBean.getStateMsg());
			}
		};
	};

	/**
	 * Fetches the image over the network off the UI thread. The result and the target view id are
	 * passed to imageLoaderHandler.
	 */
	private class ImageLoader extends Thread {
		private String url;
		private int imageViewId;

		public ImageLoader(String url, int imageViewId) {
			this.url = url;
			this.imageViewId = imageViewId;
		}

		@Override
		public void run() {
			Message message = new Message();
			// The download result is cast to a Drawable in the handler. The view id travels in
			// arg1, so one handler can serve any ImageView.
			message.obj = BitmapUtil.GetHttpImage(this.url);
			message.arg1 = this.imageViewId;
			imageLoaderHandler.sendMessage(message);
		}
	}

	Handler imageLoaderHandler = new Handler() {
		public void handleMessage(Message msg) {
			ImageView iv = (ImageView) findViewById(msg.arg1);
			Drawable drawable = (Drawable) msg.obj;
			// A failed download gives null and leaves the view's current image in place.
			if (drawable != null) {
				Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
				bitmap = BitmapUtil.CutoutToCircle(bitmap);
				iv.setImageBitmap(bitmap);
			}
		};
	};
	/**
	 * Null until loadingmhandler1 stores the order's parking time.
	 */
	String parkDateTime;

	// 取消确认页面的线程
	public class LoadingThread extends Thread {

		/**
		 * A message is sent even when the call throws. In that case its obj stays null.
		 */
		public void run() {
			Message message = new Message();
			try {
				AppointmentBean param = new AppointmentBean();

				// 获取SharedPreferences
				sharedPreferences = getSharedPreferences(USER_INFO,
						Context.MODE_PRIVATE);
				// The session and order id come from the same preferences file that
				// loadingmhandler clears after a successful cancel.
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER,
						null));
				param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				param.setReasonText(resonCancel);
				// 封装返回消息
				message.obj = wsdl.cancelRel(param);
				// 发送信息到ui线程
				loadingmhandler.sendMessage(message);
			}// try结束
			catch (Exception e) {
				// 发送信息到ui线程
				loadingmhandler.sendMessage(message);
			}
		}
	}

	public class MyThread extends Thread {

		public void run() {
			try {
				// Waits 30 seconds between checks of the parking-time window.
				sleep(30 * 1000);
				// parkDateTime is set only after order info loads, so the re-check is skipped
				// until then. The re-check shows a toast and opens a page: UI thread. A page
				// destroyed meanwhile checks no more.
				if (parkDateTime != null) {
					runOnUiThread(() -> {
						if (!isDestroyed())
							checkTime(parkDateTime);
					});
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void checkTime(String string) {
		// Converts the stored parking time into a string that the "yyyy-MM-dd HH:mm" parse below
		// can read.
		String chainseChar = DateConverStringTools.getChainseChar(string);

		Date nowTime = null;
		Date bzrqs = null;
		Date myDate = new Date();
		// 日期格式 yyyy-MM-dd HH:mm
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 当前日期变日期字符串
		String time = sdf.format(myDate);
		try {
			// Formatting now and parsing it again drops the seconds, so both dates compare at
			// minute precision.
			nowTime = sdf.parse(time);
			bzrqs = sdf.parse(chainseChar);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long syts = bzrqs.getTime() - nowTime.getTime();
		// Integer division truncates toward zero. For example, parking at 10:45 and now 10:10
		// gives 35, which is over 30 and positive, so a re-check is scheduled. At 10:16 it gives
		// 29, which opens the map page. At 11:20 it gives -35, and nothing more happens.
		long minute = (syts / 60 / 1000);

		if (Math.abs(minute) < 30) {
			ToastText("\u6b63\u5728\u8fdb\u5165\u534a\u5c0f\u65f6\u6cca\u8f66\u9875\uff0c\u8bf7\u7a0d\u540e\u3002\u3002\u3002");
			// pages switches the no-phone toast in nextMapPage1 from error_msg_06 to error_msg_07.
			pages = true;
			// A null view is passed because this call does not come from a click.
			nextMapPage1(null);
		} else if (minute > 0) {
			// Before the window, this re-checks 30 seconds later, and each check schedules the
			// next one until the window is reached. A time past the window is not re-checked.
			MyThread myThread = new MyThread();
			myThread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appment_meun);
		((TextView) findViewById(R.id.tv_title_text))
				.setText(getString(R.string.app_success));

		// 1.set flightno\parkingSite
		ll_no_parker = (LinearLayout) findViewById(R.id.ll_no_parker);
		ll_have_parker = (LinearLayout) findViewById(R.id.ll_have_parker);
		ll_telnum = (LinearLayout) findViewById(R.id.ll_telnum);
		// mMenu is a field of the base class, set here from the layout.
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		bocheyuanPic = (ImageView) findViewById(R.id.iv_bocheyuanPic);
		// 航班号
		flightNo = (TextView) findViewById(R.id.tv_flightNo);
		// 停放位置
		parkingSite = (TextView) findViewById(R.id.tv_parking_site);
		// 泊停时间
		parkingTime = (TextView) findViewById(R.id.tv_parkingTime);
		// 电话
		callNo = (TextView) findViewById(R.id.tv_call_no);
		// 泊车员姓名
		bocheName = (TextView) findViewById(R.id.tv_boche_name);
		bocheyuan = (TextView) findViewById(R.id.tv_bocheyuan);

		// 判断是否有登陆信息，获取SharedPreferences
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		if (telNumbr != null) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(telNumbr);
			findViewById(R.id.btn_login_type).setVisibility(View.INVISIBLE);

		}
		// 获取用户真实姓名
		String realName = sharedPreferences.getString(REALNAME, telNumbr);
		if (Utils.checkString(realName)) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(realName);
		} else {
			((TextView) findViewById(R.id.tv_user_tell)).setText(telNumbr);
		}
		// Starts the order fetch only after every view field is bound, because loadingmhandler1
		// writes to them.
		loadingDate();
	}

	// 请求后台加载网络数据
	private void loadingDate() {
		// 检查网络是否可用
		if (!GetNetConnectionTools.isNetworkConnected(this)) {
			// 提示网络不可用
			ToastText(getString(R.string.not_netConnect));
			// Without a network no dialog is shown and no thread is started, so the views keep
			// their layout defaults.
			return;
		}
		// loadingmhandler1 dismisses this dialog when the result arrives.
		mDialog = DialogFactory.creatRequestDialog(this,
				getString(R.string.loading));
		mDialog.show();

		threadLoad1 = new LoadingThread1();
		threadLoad1.start();
	}

	// 初始化线程，用以获取数据
	public LoadingThread threadLoad;
	public LoadingThread1 threadLoad1;

	// 请求状态LOADING
	public class LoadingThread1 extends Thread {
		@Override
		public void run() {
			// 创建message对象
			Message message = new Message();
			try {
				// This assigns the shared activity field from the worker thread.
				sharedPreferences = getSharedPreferences(USER_INFO,
						Context.MODE_PRIVATE);
				// 设置参数
				String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
				String sessionId = sharedPreferences.getString(SESSION_ID, null);
				String orderId = sharedPreferences.getString(ORDERI_ID, null);
				GetOwnerOrderWsdl orderWsdl = new GetOwnerOrderWsdl();
				MyOrderListBean param_bean = new MyOrderListBean();
				param_bean.setTelNumber(telNumbr);
				param_bean.setSessionID(sessionId);
				param_bean.setOrderID(orderId);
				// The order query is sent with IConstant.PAMAM_STR_ZERO as its task type.
				param_bean.setTaskType(IConstant.PAMAM_STR_ZERO);
				// 封装返回消息
				message.obj = orderWsdl.getOrderInfo(param_bean);
				// 发送信息到ui线程
				loadingmhandler1.sendMessage(message);
			}// try结束
			catch (Exception e) {
				// 发送信息到ui线程
				loadingmhandler1.sendMessage(message);
			}
		}
	}

	// 获取服务返回结果的handler;
	Handler loadingmhandler = new Handler() {

		// Handles the cancel result that LoadingThread posts as an AppointmentBean.
		public void handleMessage(Message msg) {
			// 销毁Dialog
			if (null != mDialog)
				mDialog.dismiss();
			// 获得结果
			AppointmentBean reBean = (AppointmentBean) msg.obj;
			// StateCode为"0"，取消成功，清除订单号
			if (SUCCESS.equals(reBean.getStateCode())) {
				sharedPreferences = getSharedPreferences(USER_INFO,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
				// Putting null for a key removes it from SharedPreferences, so later reads of
				// ORDERI_ID get their default value.
				editor.putString(ORDERI_ID, null);
				// commit writes synchronously, so the order id is already gone when the main page
				// starts.
				editor.commit();// 提交修改
				// 跳转到首页
				Intent intent = new Intent(AppmentFinishActivity.this,
						MainPageActivity.class);
				startActivity(intent);
				// Finishing stops Back from returning to a cancelled order.
				finish();
			} else {
				// 提示失败信息
				ToastText(reBean.getStateMsg());
			}
		};
	};

	// 取消泊车事件
	public void cancelOnClick(View v) {

		// 填写确认对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The radio buttons are built in code. The listener identifies them by comparing checkedId
		// with each button's getId().
		final RadioGroup rGroup = new RadioGroup(this);
		rGroup.setOrientation(RadioGroup.VERTICAL);
		final RadioButton rb1 = new RadioButton(this);
		final RadioButton rb2 = new RadioButton(this);
		final RadioButton rb3 = new RadioButton(this);
		final RadioButton rb4 = new RadioButton(this);
		rb1.setTextColor(Color.WHITE);
		rb2.setTextColor(Color.WHITE);
		rb3.setTextColor(Color.WHITE);
		rb4.setTextColor(Color.WHITE);

		rb1.setText(R.string.cancel_reason_00);
		rb2.setText(R.string.cancel_reason_01);
		rb3.setText(R.string.cancel_reason_02);
		rb4.setText(R.string.cancel_reason_03);

		rGroup.addView(rb1);
		rGroup.addView(rb2);
		rGroup.addView(rb3);
		rGroup.addView(rb4);

		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Maps the checked button to its reason string. Because resonCancel is an activity
				// field, the last choice stays set after the dialog closes.
				if (checkedId == rb1.getId()) {
					resonCancel = getString(R.string.cancel_reason_00);
				}
				if (checkedId == rb2.getId()) {
					resonCancel = getString(R.string.cancel_reason_01);
				}
				if (checkedId == rb3.getId()) {
					resonCancel = getString(R.string.cancel_reason_02);
				}
				if (checkedId == rb4.getId()) {
					resonCancel = getString(R.string.cancel_reason_03);
				}
			}
		});

		builder.setView(rGroup);
		builder.setTitle(getString(R.string.infoMsg));
		builder.setMessage(getString(R.string.cancleMsg));
		// The dialog cannot be closed with Back or an outside tap, only with its two buttons.
		builder.setCancelable(false);
		// 确定键监听器
		builder.setPositiveButton(getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 取消挂单
						if (resonCancel != null)
							cancelSubmit();
						else
							ToastText(getString(R.string.cancel_text));
						// Setting mShowing to false makes the dialog treat itself as already
						// dismissed, so the button click leaves it on screen until a reason is
						// picked; with a reason it is set back to true, so the dialog closes. If
						// the field is not found on the superclass, the exception is only printed
						// and the dialog closes as usual.
						try {
							// 未选择取消原因时，保持对话框显示
							Field field = dialog.getClass()
									.getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							// 未选择时将mShowing变量设为false，使对话框认为已关闭而不被关闭
							field.set(dialog, resonCancel != null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// 取消键监听器
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sets mShowing back to true so that Cancel closes the dialog normally,
						// even after a confirm without a reason cleared the flag.
						try {
							Field field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							// 将mShowing变量设为true，使对话框可以正常关闭
							field.set(dialog, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// 显示对话框
		builder.show();

	}

	// 重新加载
	public void reLoading() {
		// 检查网络是否可用
		if (!GetNetConnectionTools.isNetworkConnected(this)) {
			// 提示网络不可用
			ToastText(getString(R.string.not_netConnect));
			return;
		}
		// Unlike loadingDate, this shows no progress dialog. loadingmhandler1 only dismisses
		// mDialog if it is non-null.
		threadLoad1 = new LoadingThread1();
		threadLoad1.start();
	}

	// 取消操作逻辑实现
	public void cancelSubmit() {
		// 检查网络是否可用
		if (!GetNetConnectionTools.isNetworkConnected(this)) {
			// 提示网络不可用
			ToastText(getString(R.string.not_netConnect));
			return;
		}

		// 创建mDialog
		mDialog = DialogFactory.creatRequestDialog(this,
				getString(R.string.loading));
		// loadingmhandler dismisses this dialog when the cancel result arrives.
		mDialog.show();

		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	public void callingOnClick(View v) {
		String telNOtemp = callNo.getText().toString();
		// Removes the dashes that loadingmhandler1 inserted, so "138-1234-5678" dials as
		// "13812345678".
		String telNO = telNOtemp.replaceAll("-", "");
		if (!"-".equals(telNO) && !"".equals(telNO)) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + telNO));
			// ACTION_DIAL opens the dialer with the number filled in and places no call.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

	}

	/**
	 * Set by checkTime once the half-hour window has been reached. It only changes which toast
	 * nextMapPage1 shows.
	 */
	boolean pages = false;

	public void nextMapPage1(View v) {
		String telNumber = callNo.getText().toString();
		// A non-empty callNo means an attendant phone was loaded. Only then does the map page
		// open, and this page finishes.
		if (!"-".equals(telNumber) && !"".equals(telNumber)) {
			// 进入地图页
			Intent intent = new Intent(AppmentFinishActivity.this,
					HalfParkMapActivity.class);
			startActivity(intent);
			finish();
		} else {

			if (pages) {
				ToastText(getString(R.string.error_msg_07));

			} else {
				ToastText(getString(R.string.error_msg_06));
			}

		}
	}

	// 登陆按钮逻辑实现
	public void loginOnClick(View v) {
		// A logged-out user is sent to LoginActivity with request code 1. A logged-in user is
		// logged out through the base class.
		if (!whetherLogin()) {
			Intent loginIntent = new Intent(AppmentFinishActivity.this,
					LoginActivity.class);
			startActivityForResult(loginIntent, 1);
		} else {
			exitLogin();
		}

	}
}
