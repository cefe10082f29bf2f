/*
 * Books a time to pick up a parked car, checked against the arrival of a return flight. A flight
 * number and date, from the Intent or from the date picker, are looked up on a worker thread
 * through AppointmentWsdl. loadingmhandler1 then fills in the planned arrival and a suggested
 * pickup time on the activity's thread. The user may change the time in a time picker, which is
 * checked against the arrival, and timeType carries any failed check to the confirm button.
 * Confirming sends the order from LoadingThread, and loadingmhandler opens
 * TakeCarStopSuccessActivity on success. flightDate, parkDateTime, jhddtime and flightOutdd are
 * filled by the lookup, so a lookup must finish before the order can be built.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.wsdl.AppointmentWsdl;

import java.util.Calendar;

public class TakeCarAppointmentActivity extends CommonActivity {
	
	private TextView errorMsg,et_comebackDate,tv_jhdd_time;
	
	private EditText et_scheduledFlight;
	
	private TextView initEndDateTime;//取车日期
	private TextView endDateTime;//取车时间
	
	private String telNumber =null; //手机号码
	
	/**
	 * flightDate starts as the Intent's date, is replaced by the converted date a lookup sent, and
	 * at confirm by the date field's text; parkDateTime holds the arrival plus the offset the
	 * lookup added.
	 */
	private String  flightNo,flightDate,jhddtime,flightTime,parkTime,parkDate,parkDateTime,endDateTimeStr;
	private AppointmentWsdl wsdl = new AppointmentWsdl();
	
	public LoadingThread threadLoad;
	private String flightOutdd,jhjlTime,jhqftime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_car_appointment);
		TextView titile_text = (TextView) findViewById(R.id.tv_title_text);
		titile_text.setText(getString(R.string.take_car));
		
		errorMsg = (TextView)findViewById(R.id.tv_errorMsg);
		Intent intent = getIntent();
		
		String flightNo1 = intent.getStringExtra(PARAM_1);//航班号
		flightDate = intent.getStringExtra(PARAM_2);//日期
		flightTime = intent.getStringExtra(PARAM_3);//时间
		endDateTimeStr = flightTime;
		
		sharedPreferences= getSharedPreferences(USER_INFO, MODE_PRIVATE);
		et_comebackDate = (TextView)findViewById(R.id.et_comebackDate);//请选择日期
		tv_jhdd_time = (TextView) findViewById(R.id.tv_jhdd_time);
		et_scheduledFlight = (EditText)findViewById(R.id.et_scheduledFlight);//请输入航班号
		endDateTime = (TextView)findViewById(R.id.EndDateTime);//取车时间
		// A date picker the system restores, e.g. after a rotation, fills the date field too.
		initEndDateTime = et_comebackDate;
		// The stored "jhddsj" arrival is shown only when a flight number was passed in; an Intent
		// time replaces it below.
		if(sharedPreferences.getString("jhddsj", null) != null && flightNo1 != null){
			tv_jhdd_time.setText("计划抵达时间："+sharedPreferences.getString("jhddsj", null));
		}
		
		// These setText calls run before the TextWatcher is added, so filling the flight number
		// here does not clear the time taken from the Intent.
		if(flightNo1 != null) et_scheduledFlight.setText(flightNo1);//请输入航班号 -- 铺航班号
		if(flightDate != null) et_comebackDate.setText(flightDate);//请选择日期 -- 铺日期
		if(flightTime != null) {
			endDateTime.setText(flightTime);//请选择时间 -- 铺时间
			tv_jhdd_time.setText("计划抵达时间："+flightTime);
		}
		et_scheduledFlight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Any edit to the flight number, clearContent included, empties the pickup time,
                // so confirm is refused until a lookup or a time choice fills it again.
                endDateTime.setText("");
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		// A lookup starts on opening only when both a date and a flight number came in the Intent.
		if(getIntent().getStringExtra(PARAM_2)!= null &&  flightNo1!= null){
			loading1();
		}
	}
	public void comfirmOnClick(View view){
		// Checks run in this order, and the first one that fails shows its message and stops: a
		// failed time check, an empty flight number, an empty flightDate, and an empty pickup
		// time; flightDate is tested as last stored, before being reread from the date field.
		if(timeType){
			errorMsg.setText(getString(R.string.fight_out_msg_05));
			return;
		}else if("".equals(et_scheduledFlight.getText().toString().trim())){
			errorMsg.setText(getString(R.string.fight_out_msg_02));
			return;
		}else if("".equals(flightDate)){
			errorMsg.setText(getString(R.string.fight_out_msg_03));
			return;
		}else if(TextUtils.isEmpty(endDateTime.getText().toString())){
			errorMsg.setText(getString(R.string.fight_out_msg_00));
			return;
		}
		flightTime = endDateTime.getText().toString();
		flightDate = et_comebackDate.getText().toString();
		// The time shown, which LoadingThread sends, is the one checked.
		String dateTime = flightDate +" "+flightTime+":00";
		// A true result refuses the pickup time with the same message that timeType gives.
		boolean checkTime =DateConverStringTools.checkTime(dateTime);
		if(checkTime){
			errorMsg.setText(getString(R.string.fight_out_msg_05));
			return;
		}
		// 判断网络是否可用
		if (!GetNetConnectionTools.isNetworkConnected(TakeCarAppointmentActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			// The dialog stays up until loadingmhandler dismisses it.
			mDialog = DialogFactory.creatRequestDialog(TakeCarAppointmentActivity.this,
					getString(R.string.loading));
			mDialog.show();
			threadLoad = new LoadingThread();
			threadLoad.start();
					
		}
	}
	
	
	boolean onClick =false;
	/**
	 * 选择回场航班时间day
	 */
	public void flightOutDateOnClick1(View v){
		if("".equals(et_scheduledFlight.getText().toString().trim())){
			errorMsg.setText(getString(R.string.fight_out_msg_02));
			return;
		}
		// onClick stops a second date picker from opening. onDateSet clears it after the lookup
		// has started, or a cancel does.
		if(!onClick){
			SetDateDialog sdd = new SetDateDialog();
			onClick = true;
			sdd.show(getFragmentManager(), "datePicker");
			initEndDateTime = et_comebackDate;
		}
		
	}
	/**
	 * Created on the activity's thread, so results posted by the worker thread are applied to the
	 * views there. A null obj means the request returned nothing, and only the dialog is closed;
	 * a request that threw sends a bean with the error text, which is shown.
	 */
	Handler loadingmhandler1 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			AppointmentBean reBean = (AppointmentBean)msg.obj;
			if (reBean == null) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				return;
			}
			if(SUCCESS.equals(reBean.getStateCode())){
				// Setting the flight number fires the TextWatcher, which clears the pickup time;
				// the time is written only further down, so this order must be kept.
				et_scheduledFlight.setText(flightNo.toUpperCase());
				et_comebackDate.setText(DateConverStringTools.getChartoChainse(flightDate));
				// When getBgFlag equals PAMAM_STR_ZERO the arrival and building come from the _bj
				// and Bg_Dd fields as given; otherwise getJhddtime is cut to its last five
				// characters, e.g. "... 14:35" gives "14:35".
				if(IConstant.PAMAM_STR_ZERO.equals(reBean.getBgFlag())){
					jhddtime = reBean.getJhddtime_bj();
					flightOutdd = reBean.getBg_Dd();
				}else{
					jhddtime = reBean.getJhddtime();
					jhddtime = jhddtime.substring(jhddtime.length()-5, jhddtime.length());
					flightOutdd = reBean.getDd();
				}
				parkDate = flightDate;
				parkDateTime = flightDate+" "+jhddtime +":00";
				// The arrival is shifted by an amount that getTimeAddMinute2 chooses from
				// getFlightType.
				parkDateTime = DateConverStringTools.getTimeAddMinute2(DateConverStringTools.converToDate(parkDateTime),reBean.getFlightType());
				boolean time = DateConverStringTools.checkThisTime(parkDateTime);
				// A true checkThisTime shows error_msg_11, clears the date and sets timeType,
				// which blocks confirm until a later lookup or time choice clears it.
				if(time){
					errorMsg.setText(getString(R.string.error_msg_11));
					et_comebackDate.setText("");
					timeType=true;
				}else{
					// Characters length-8 to length-3 hold the hour and minute, e.g. "...
					// 15:05:00" gives "15:05".
					parkTime = parkDateTime.substring(parkDateTime.length()-8, parkDateTime.length()-3);
					// A time passed in the Intent wins over the suggested one; onDateSet clears
					// flightTime before its lookup, so a newly picked date gets the suggestion.
					if(flightTime !=null && !"".equals(flightTime)){
						endDateTime.setText(flightTime);//请选择时间
					}else{
						endDateTime.setText(parkTime);//请选择时间
					}
					tv_jhdd_time.setText("计划抵达时间："+jhddtime);
					timeType = false;
				}
			}else{
				errorMsg.setText(reBean.getStateMsg());
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}
		};
	};
	/**
	 * Reset to 0 whenever a date dialog is created, so only the first onDateSet for that dialog
	 * starts a lookup; any later call just rewrites the date.
	 */
	int count = 0;
	/**
	 * A static fragment that reaches the activity's fields by casting getActivity().
	 */
	public static class SetDateDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener{
		@SuppressLint("NewApi")@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			((TakeCarAppointmentActivity) getActivity()).count = 0;
			Calendar c = Calendar.getInstance();
			// The picker opens on tomorrow's date.
			c.add(Calendar.DAY_OF_MONTH, 1);
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			((TakeCarAppointmentActivity) getActivity()).onClick = false;
		}
		@SuppressLint("NewApi") @Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			TakeCarAppointmentActivity activity = (TakeCarAppointmentActivity) getActivity();
			String month;
			String day;
			// DatePicker months are zero-based; e.g. monthOfYear 2 with day 7 becomes "03" and
			// "07".
			monthOfYear =monthOfYear+1;
			if (monthOfYear < 10)
				month = "0"+monthOfYear;
			else
				month = "" + monthOfYear;
			if (dayOfMonth < 10)
				day = "0"+dayOfMonth;
			else
				day = "" + dayOfMonth;
			activity.initEndDateTime.setText(year +"年"+month+"月"+day+"日");
			activity.parkDate =activity.initEndDateTime.getText().toString();
			// With no flight number the date is kept, but no lookup starts.
			if("".equals(activity.et_scheduledFlight.getText().toString().trim())){
				activity.errorMsg.setText(getString(R.string.return_flight_number));
				return;
			}
			if(activity.count ==0){
				activity.flightTime=null;
				activity.loading1();
				activity.onClick = false;
				activity.count ++;
			}
		
		}
		
	}
	/**
	 * With no network, only a toast is shown and no lookup runs. Otherwise the worker reads the
	 * flight number and date fields and stores them in flightNo and flightDate, the date converted
	 * by getChainseChar. loadingmhandler1 then uses them.
	 */
	public void loading1(){
		errorMsg.setText("");
		// 判断网络是否可用
		if (!GetNetConnectionTools.isNetworkConnected(TakeCarAppointmentActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			mDialog =DialogFactory.creatRequestDialog(TakeCarAppointmentActivity.this,
					getString(R.string.loading1));
			mDialog.show();
			new Thread(new Runnable() {
				public void run() {
					Message message = new Message();
					try {
						flightNo = et_scheduledFlight.getText().toString().trim();
						flightDate = et_comebackDate.getText().toString();
						flightDate = DateConverStringTools.getChainseChar(flightDate);
						message.obj = wsdl.getFlightInfo(flightNo, flightDate,IConstant.PAMAM_STR_ONE);
						loadingmhandler1.sendMessage(message);
					} catch (Exception e) {
						// A thrown call posts a bean with only a message and no success code, so
						// the handler shows that message.
						AppointmentBean bean = new AppointmentBean();
						bean.setStateMsg("访问网络失败");
						message.obj = bean;
						loadingmhandler1.sendMessage(message);
					}
				}
			}).start();
		}
	}
	/**
	 * Runs on the activity's thread. On success it opens TakeCarStopSuccessActivity and closes
	 * this page.
	 */
	Handler loadingmhandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(mDialog !=null)
				mDialog.dismiss();
			// A failed or thrown order request shows its message, and the page stays open; a null
			// result shows nothing.
			AppointmentBean reBean = (AppointmentBean)msg.obj;
			if (reBean == null) {
				return;
			}
			if(SUCCESS.equals(reBean.getStateCode())){
				Intent intent = new Intent(TakeCarAppointmentActivity.this,TakeCarStopSuccessActivity.class);
				startActivity(intent);
				finish();
			}else{
				ToastText(reBean.getStateMsg());
			}
		};
	};
	/**
	 * 
	 * 预约订单
	 */
	public class LoadingThread extends Thread {
		@Override 
		public void run() {
			// Builds the order from the user's stored phone, session, order and user IDs and from
			// the values the last lookup and the fields hold.
			Message message = new Message();
			try{
				AppointmentWsdl wsdl = new AppointmentWsdl();
				AppointmentBean param = new AppointmentBean();
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER,null));
				param.setSessionID(sharedPreferences.getString(SESSION_ID,null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID,null));
				param.setUserID(sharedPreferences.getString(USER_ID,null));
				param.setReturnFlightCode(et_scheduledFlight.getText().toString());//航班号
				// flightDate here is the date field's text that confirm read, converted with a
				// time of midnight added.
				param.setReturnTimer(DateConverStringTools.getChainseChar(flightDate+" 00:00:00"));//航班日期
				param.setReachingBuilding(flightOutdd);//到达楼栋
				param.setConsignFlag(IConstant.PAMAM_STR_ZERO);
				// parkDateTime comes from the last lookup and is passed through
				// getSubStringDateTimeToDate, then joined with flightTime and ":00"; without a
				// finished lookup it has no value to work on.
				parkDateTime = DateConverStringTools.getSubStringDateTimeToDate(parkDateTime);
				param.setGetBackTimer(parkDateTime +" "+flightTime+":00");
				message.obj=wsdl.updateOrder(param);
				loadingmhandler.sendMessage(message);
			}catch(Exception e){
				AppointmentBean reBean = new AppointmentBean();
				reBean.setStateMsg("访问网络失败");
				message.obj=reBean;
				loadingmhandler.sendMessage(message);
			}
		}
	}
	
	@Override
	public void finishThisPage(View view) {
		Intent intent = new Intent(this,TakeCarStopSuccessActivity.class);
		startActivity(intent);
		finish();			
	}
	
	/**
	 * Set true by a failed arrival or pickup-time check, and cleared by a lookup or time choice
	 * that passes. comfirmOnClick refuses to send while it is set.
	 */
	boolean timeType =false;
	/**
	 * 选择取车时间
	 */
	public void setTimeClick(View v){
		// The time picker opens only once a pickup time has been filled in, either from the Intent
		// or from a lookup.
		if("".equals(endDateTime.getText().toString())) return;
		SetTimeDialog std = new SetTimeDialog();
		std.show(getFragmentManager(), "timePicker");
	}
	public static class SetTimeDialog extends DialogFragment implements android.app.TimePickerDialog.OnTimeSetListener{
		@SuppressLint("NewApi")@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar c = Calendar.getInstance();
			int hour;
			int minute ;
			try {
				// An "HH:mm" text seeds the picker; text without a colon, or with parts that
				// aren't numbers, falls back to the current time.
				String[] strings =((TakeCarAppointmentActivity) getActivity()).endDateTime.getText().toString().split(":");
				if(strings.length>1){
					hour =Integer.parseInt(strings[0]);
					minute = Integer.parseInt(strings[1]);
				}else{
					hour = c.get(Calendar.HOUR_OF_DAY);
					minute = c.get(Calendar.MINUTE);
				}
			} catch (Exception e) {
				hour = c.get(Calendar.HOUR_OF_DAY);
				minute = c.get(Calendar.MINUTE);
			}
			return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
		}
		@SuppressLint("NewApi") @Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			TakeCarAppointmentActivity activity = (TakeCarAppointmentActivity) getActivity();
			String hour ="";
			String minute_str="";
			// Pads to two digits, e.g. 9 and 5 give "09:05".
			if (hourOfDay < 10)
				hour = "0"+hourOfDay;
			else
				hour = "" + hourOfDay;
			if (minute < 10)
				minute_str = "0"+minute;
			else
				minute_str = "" + minute;
			activity.endDateTime.setText(hour +":"+minute_str);
			activity.parkTime = activity.endDateTime.getText().toString();
			// The comparison with the planned arrival runs only when both a flight date and the
			// planned arrival are known. Otherwise any chosen time is accepted.
			if(!TextUtils.isEmpty(activity.flightDate)&&!TextUtils.isEmpty(activity.jhddtime)){
				// parkDate is either the picker's "年月日" text from onDateSet or the date a lookup
				// stored; both go through getChainseChar before the comparison.
				String dateTime = DateConverStringTools.getChainseChar(activity.parkDate +" "+activity.parkTime+":00");
				String jhPickCarTime = DateConverStringTools.getChainseChar(activity.flightDate +" "+activity.jhddtime+":00");
				// A true result marks the chosen time as refused against the planned arrival and
				// blocks confirm through timeType.
				boolean checkTime = DateConverStringTools.checkTwoTime(dateTime,jhPickCarTime);
				if(checkTime){
					activity.errorMsg.setText(getString(R.string.fight_out_msg_05));
					activity.timeType = true;
					return;
				}
			}
			activity.errorMsg.setText("");
			activity.timeType = false;
			
		}
	}
	/**
	 * 清空当前输入框
	 */
	public void clearContent(View view){
		// Only tv_clear1 is handled, and it clears the flight number, which in turn empties the
		// pickup time through the TextWatcher.
		switch (view.getId()) {
			case R.id.tv_clear1:
				et_scheduledFlight.setText("");
				break;
	
			default:
				break;
		}
	}
	
}
