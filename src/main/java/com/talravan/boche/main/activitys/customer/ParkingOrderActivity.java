/*
 * Shows the logged-in attendant's current and finished tasks and opens the matching work screen
 * when a current task is tapped. LoadingThread fetches the task list with the session and phone
 * number from sharedPreferences, and loadingmhandler, created on the main thread, puts the two
 * returned lists into ParkingOrderAdapter instances. A tap stores the row in task before
 * OrderThread starts, because the thread reads task to request the order detail. orderHandler then
 * saves the order id and starts PickCarActivity or ParkingAttendantInActivity. Both threads report
 * through a Message whose obj stays null on any exception.
 */
package com.talravan.boche.main.activitys.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ParkingOrderEntity;
import com.talravan.boche.base.entity.ParkingOrderListBean;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.GetParkingOrderListWsdl;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.talravan.boche.main.adapter.ParkingOrderAdapter;

import java.util.List;

/**
 * 泊车员任务列表：当前任务与已完成任务
 */
public class ParkingOrderActivity extends CommonActivity {
	private ParkingListView listView;
	private ListView finishedListView;
	/** 点击的当前任务 */
	private ParkingOrderEntity task;
	public LoadingThread threadLoad;
	public OrderThread orderThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendant_menu);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.parking_order));
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		listView = (ParkingListView) findViewById(R.id.localmsg);
		finishedListView = (ListView) findViewById(R.id.lv_my_order);
		// Must be assigned before either thread starts, since both threads read the session, phone
		// and user id from it.
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		String realName = sharedPreferences.getString(REALNAME, null);
		// A stored phone number is taken as logged in. The side menu then shows the real name if
		// checkString accepts it and the phone otherwise, and the button switches to logout.
		if (telNumbr != null) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(checkString(realName) ? realName : telNumbr);
			((TextView) findViewById(R.id.btn_login_type)).setText(getString(R.string.cancleLogin));
		}
		// Only the current-task list gets a click handler; tapping a finished task opens nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				task = (ParkingOrderEntity) parent.getItemAtPosition(position);
				mDialog = DialogFactory.creatRequestDialog(ParkingOrderActivity.this,
						getString(R.string.loading));
				mDialog.show();
				orderThread = new OrderThread();
				orderThread.start();
			}
		});
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	// 登陆注销
	public void loginOnClick(View view) {
		if (whetherLogin()) {
			exitLogin();
		} else {
			gotoBochePage();
		}
	}

	/**
	 * Treats a null list as empty, so the adapter's count argument is 0 instead of a
	 * NullPointerException.
	 */
	private int size(List<ParkingOrderEntity> list) {
		return list == null ? 0 : list.size();
	}

	/** 取得任务列表 */
	public class LoadingThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				message.obj = new GetParkingOrderListWsdl().getTaskList(
						sharedPreferences.getString(SESSION_ID, null),
						sharedPreferences.getString(TEL_NUMBER, null),
						IConstant.PAMAM_STR_ZERO);
			} catch (Exception e) {
			}
			loadingmhandler.sendMessage(message);
		}
	}

	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			ParkingOrderListBean reBean = (ParkingOrderListBean) msg.obj;
			// A null obj means the request threw, so after the dialog is dismissed nothing is
			// shown.
			if (reBean == null) {
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				List<ParkingOrderEntity> current = reBean.getTaskInfo();
				List<ParkingOrderEntity> finished = reBean.getTaskInfo2();
				// Current tasks pass PAMAM_STR_ZERO in both flag arguments and finished tasks pass
				// PAMAM_STR_ONE, each with its list size alongside; for example, three finished
				// tasks give a count of 3.
				listView.setAdapter(new ParkingOrderAdapter(ParkingOrderActivity.this, current,
						IConstant.PAMAM_STR_ZERO, size(current), IConstant.PAMAM_STR_ZERO));
				finishedListView.setAdapter(new ParkingOrderAdapter(ParkingOrderActivity.this, finished,
						IConstant.PAMAM_STR_ONE, size(finished), IConstant.PAMAM_STR_ONE));
			} else {
				ToastText(reBean.getStateMsg());
			}
		}
	};

	/** 取得点击任务的订单详情 */
	public class OrderThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				TakeCarOrderDetailBean param = new TakeCarOrderDetailBean();
				param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				param.setOrderID(task.getOrderID());
				param.setTaskType(task.getTaskType());
				message.obj = new TakeCarOrderDetailWsdl().getOrderInfo(param);
			} catch (Exception e) {
			}
			orderHandler.sendMessage(message);
		}
	}

	Handler orderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			TakeCarOrderDetailBean reBean = (TakeCarOrderDetailBean) msg.obj;
			if (reBean == null) {
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				// commit writes the order id synchronously before the next screen starts;
				// TakeCarPayNowActivity reads it back under ORDERI_ID.
				sharedPreferences.edit().putString(ORDERI_ID, task.getOrderID()).commit();
				// 0：接车 1：还车
				Intent intent = new Intent(ParkingOrderActivity.this,
						IConstant.PAMAM_STR_ZERO.equals(task.getTaskType()) ? PickCarActivity.class
								: ParkingAttendantInActivity.class);
				intent.putExtra(PARAM, reBean);
				intent.putExtra(PARAM_1, task.getOwnerTelNumber());
				intent.putExtra(PARAM_2, task.getOwnerUserRealName());
				intent.putExtra(PARAM_3, task.getOwnerGender());
				startActivity(intent);
				// Finishing removes this list, so going back from the task screen does not return
				// here.
				finish();
			} else {
				ToastText(reBean.getStateMsg());
			}
		}
	};
}
