/*
 * Shows the car-parked confirmation and watches for the car's return time. Each onStart requests
 * the order through LoadOrderInfoThread. loadingmhandler1 then fills the times, return flight
 * code, two parking photos, car coordinates and attendant phone, and passes the raw return time to
 * checkTime. If that time is within the next hour, gotoNextPage moves on to TakeCarPayActivity and
 * closes this page. If it has passed, a notice is shown. If it is further ahead, a background
 * thread waits one minute and requests again, so the page polls every minute. A failed response
 * shows its message and closes the page.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.ScreenUtils;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.main.activitys.page.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class TakeCarStopSuccessActivity extends CommonActivity {
	TextView getBackTimer;
	TextView returnFlightCode;
	TextView startTime;
	TextView outTime;
	ImageView imageView1;
	ImageView imageView2;
	TextView textView;
	String orderId;
	String url1;
	String url2;
	/**
	 * These stay null until a successful response. After one they always hold a value, because
	 * missing coordinates fall back to the IConstant defaults.
	 */
	private Double carLatitude=null;//车辆所在地纬度
	private Double carLongitude=null;//车辆所在地经度
	String bocheyuanTel=null;//伯车员电话号码
	String telNumbr;
	String sessionId;
	/**
	 * flightNo, flightDate and flightTime are forwarded to the appointment screen and may still be
	 * null if the response lacked them.
	 */
	String flightNo;
	String flightDate;
	String flightTime;
	String jhddtime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_take_car_meun);
		mMenu=(SlidingMenu) findViewById(R.id.id_menu);
		
		((TextView)findViewById(R.id.tv_title_text)).setText(getString(R.string.for_successful));
		
		getBackTimer=(TextView) findViewById(R.id.tv_getBackTimer);
		returnFlightCode=(TextView) findViewById(R.id.tv_returnFlightCode);
		startTime=(TextView) findViewById(R.id.tv_startTime);
		outTime=(TextView) findViewById(R.id.tv_outTime);
		imageView1=(ImageView) findViewById(R.id.et_stopImage_waiguan);
		imageView2 = (ImageView) findViewById(R.id.et_stopImage_yibiaopan);
		textView = (TextView) findViewById(R.id.tv);
		sharedPreferences=getSharedPreferences(USER_INFO, Activity.MODE_PRIVATE);
		// Session, phone and order id are read once here and reused by every request, including
		// the delayed ones from checkTime.
		telNumbr=sharedPreferences.getString(TEL_NUMBER, null);
		sessionId=sharedPreferences.getString(SESSION_ID, null);
		orderId=sharedPreferences.getString(ORDERI_ID, null);
		if(telNumbr!=null){
			((TextView)findViewById(R.id.tv_user_tell)).setText(telNumbr);
			findViewById(R.id.btn_login_type).setVisibility(View.INVISIBLE);
		}
		
		String realName=sharedPreferences.getString(REALNAME, telNumbr);
		if(Utils.checkString(realName)){
			((TextView)findViewById(R.id.tv_user_tell)).setText(realName);
		}else{
			((TextView)findViewById(R.id.tv_user_tell)).setText(telNumbr);
		}
	}
	
	@Override
	protected void onStart() {
		// Running in onStart means every return to this page reloads the order and runs checkTime
		// again.
		loadingDate();
		super.onStart();
	}
	
	/**
	 * http获取订单信息
	 */
	private void loadingDate(){
		if(!GetNetConnectionTools.isNetworkConnected(this)){//判断网络是否可用
			ToastText(getString(R.string.not_netConnect));
		}else{
			mDialog = DialogFactory.creatRequestDialog(this,  getString(R.string.loading));
			mDialog.show();
			
			new LoadOrderInfoThread(sessionId, telNumbr, orderId, loadingmhandler1).start();
		}
	}
	
	Handler loadingmhandler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			TakeCarOrderDetailBean reBean = (TakeCarOrderDetailBean) msg.obj;
			// A page destroyed meanwhile reloads no more and opens nothing.
			if (isDestroyed()) {
				return;
			}
			String code = reBean.getStateCode();
			if (!SUCCESS.equals(code)) {// 如果不成功，提示错误
				ToastText(reBean.getStateMsg());
				// On failure the page closes after showing the message.
				TakeCarStopSuccessActivity.this.finish();
			}else{
				Map<String, String> map=reBean.getOrderInfo();
				String longitude = map.get("longitude");
				// Besides empty text, "-" and the string "null" count as missing. The car is then
				// placed at the default coordinates.
				if (Utils.checkString(longitude)&&!"-".equals(longitude)&&!"null".equals(longitude)) {
					carLongitude = Double.parseDouble(longitude);
				}else{
					carLongitude =IConstant.LONGITUDE_DEFAULT;
				}
				
				String latitude = map.get("latitude");
				if (Utils.checkString(latitude)&&!"-".equals(latitude)&&!"null".equals(latitude)) {
					carLatitude = Double.parseDouble(latitude);
				}else{
					carLatitude = IConstant.LATITUDE_DEFAULT;
				}
				
				String startTimes=map.get("startTimer");
				startTime.setText(DateConverStringTools.ToChinaDateTime(startTimes));

				url1=map.get("stopImg1");
				ImageLoader.getInstance().displayImage(url1, imageView1, IConstant.IM_IMAGE_OPTIONS_CENTER);
				url2=map.get("stopImg2");
				ImageLoader.getInstance().displayImage(url2, imageView2, IConstant.IM_IMAGE_OPTIONS_CENTER);
				
				String returnFlightNO=map.get("returnFlightCode");
				if(Utils.checkString(returnFlightNO)){
					flightNo=returnFlightNO;
				}
				// The text is set even when empty. gotoNextPage later compares this displayed text
				// with EMPT_STRING.
				returnFlightCode.setText(returnFlightNO);
				
				String returnDate=map.get("returnDate");//航班接车日期
				if(Utils.checkString(returnDate)){
				}
				String getBackTimer1 = map.get("getBackTimer");//车辆到达时间
				if (Utils.checkString(getBackTimer1)) {
					String timeString=DateConverStringTools.ToChinaDateTime(getBackTimer1);
					getBackTimer.setText(timeString);
					// The converted time is split at spaces. For "D T", flightDate becomes D and
					// flightTime becomes T. Any parts after the second are ignored.
					String[] strings=timeString.split(" ");
					if(strings.length>1){
						flightDate=strings[0];
						flightTime=strings[1];
					}
				}

				//获取停车信息
				map=reBean.getAttendantInfo();
				bocheyuanTel=map.get("parktelNumber");
				// checkTime receives the raw getBackTimer value, not the converted display text.
				checkTime(getBackTimer1);
			}
		}
	};
	
	/**
	 * 现在登陆
	 * @param view
	 */
	public void loginOnClick(View view) {
		if (!whetherLogin()) {// 当未登陆时触发
			Intent intent = new Intent(this, LoginActivity.class);
			// Unlike TakeCarPayActivity, this screen uses request code 1 for login.
			startActivityForResult(intent, 1);
		} else {// 当登陆时退出
			exitLogin();
		}
	}

	/**
	 * 预约接车页面跳转
	 * @param v
	 */
	public void orderTakeCar(View v){
		Intent intent=new Intent(this, TakeCarAppointmentActivity.class);
		
		intent.putExtra(PARAM_1, flightNo);
		intent.putExtra(PARAM_2, flightDate);
		intent.putExtra(PARAM_3, flightTime);
		
		startActivity(intent);
	}
	String urlString;
	/**
	 * pages records whether the last checkTime found the return time within the hour. gotoNextPage
	 * uses it to choose its error message.
	 */
	boolean pages = false;
	public void imageOnClick(View view){

		// Any view other than ll_im_01 shows the second photo.
		if (view.getId() == R.id.ll_im_01) {
			urlString=url1;
		} else{
			urlString=url2;
		}
		
		View contentView = LayoutInflater.from(getApplicationContext())  
                .inflate(R.layout.popup, null);  
        contentView.setBackgroundColor(0xff000000); // 设置背景色    
        // The popup covers the whole screen in black. Tapping the enlarged image dismisses it.
        final PopupWindow pop = new PopupWindow(contentView,  
                ViewGroup.LayoutParams.MATCH_PARENT,  
                ViewGroup.LayoutParams.MATCH_PARENT);  
        pop.setFocusable(true);    
        pop.showAtLocation(textView, Gravity.CENTER_VERTICAL, 0, 0);//在一个View控件中垂直居中显示浮动层
        ImageView logo_b  = (ImageView) contentView.findViewById(R.id.logo_b);
        
        // PHOTO_MARGIN is taken off both screen sizes to cap the enlarged image.
        int width=ScreenUtils.getScreenWidth(this)-PHOTO_MARGIN;
        int height=ScreenUtils.getScreenHeight(this)-PHOTO_MARGIN;
        
        logo_b.setMaxHeight(height);
        logo_b.setMaxWidth(width);
        logo_b.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(urlString, logo_b, IConstant.IM_IMAGE_OPTIONS);
        //设置popupwindow中图片的点击事件，并用pop.dismiss确定能消除popupWindow
        logo_b.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                pop.dismiss();  
            }  
        });  
	}	
	
	public void takeCar(View v){
		String bussessPhoneNum="4000000000";
		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+bussessPhoneNum));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**
	 * 查看车辆位置
	 * @param v
	 */
	public void showCarLocation(View v){//查看车辆位置
		// The coordinates are sent as Bundle doubles under the keys that
		// TakeCarStopLocationActivity.init reads. Before the first response they are null and only
		// a toast appears.
		if(carLatitude!=null&&carLongitude!=null){
			Intent intent=new Intent(this, TakeCarStopLocationActivity.class);
			
			Bundle bundle=new Bundle();
			bundle.putDouble(TakeCarStopLocationActivity.BoCheYuan_Latitude, carLatitude);
			bundle.putDouble(TakeCarStopLocationActivity.BoCheYuan_Longitude, carLongitude);
			
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			ToastText("暂时不能查询你的爱车位置,你稍后再试");
		}
	}
	
	
	
	/**
	 * 检查返回的数据是否在指定范围内
	 */
	@SuppressLint("SimpleDateFormat") 
	public void checkTime(String string){
		if(Utils.checkString(string)){
			final String chainseChar = DateConverStringTools.getChainseChar(string);
			// The converted text is parsed with the minute-precision pattern "yyyy-MM-dd HH:mm".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date nowTime = new Date();
			Date parse = null;
			try {
				parse = sdf.parse(chainseChar);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			//返回毫秒数
			long time1=parse.getTime();
			long time2=nowTime.getTime();
			//相差时间
			long second=time1-time2;
			// Integer division truncates to whole minutes. 90 s ahead gives 1 and moves on. 59 s
			// ahead gives 0, and since that time is still ahead, polling continues. 59 min 59 s
			// gives 59 and moves on. Exactly 60 min gives 60 and polls.
			long min=second/60/1000;
			if(min>0&&min<60){
				pages = true;
				gotoNextPage(null);
			}else{
				// A return time already past shows tv_out_check and stops any further polling.
				if(time2-time1>0){
					TextView  us= (TextView) findViewById(R.id.tv_out_check);
					us.setVisibility(View.VISIBLE);
				}else{
					// Sleeps 60000 ms on a background thread, then starts a new request with
					// loadingmhandler1. That handler calls checkTime again, which makes the
					// one-minute loop.
					new Thread(new Runnable() {
						@Override
						public void run() {
							pages = false;
							try {
								Thread.sleep(1000*60);
								new LoadOrderInfoThread(sessionId, telNumbr, orderId, loadingmhandler1).start();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		}
	}
	
	/**
	 * 进行下一页中
	 * @param view
	 */
	public void gotoNextPage(View view){
		String returmCode = returnFlightCode.getText().toString();
		String returnTime = getBackTimer.getText().toString();
		// This relies on the displayed text, so both the flight code and the return time must have
		// been shown.
		if(!EMPT_STRING.equals(returmCode)&&!EMPT_STRING.equals(returnTime)){
			// Without an attendant phone, or with "-", the page stays as it is and shows nothing.
			if(bocheyuanTel==null||"-".equals(bocheyuanTel)){
			}else{
				startActivity(new Intent(this, TakeCarPayActivity.class));
				// This page is closed so that Back from the pay screen does not return here.
				TakeCarStopSuccessActivity.this.finish();
			}
		}else{
			// pages is true only when checkTime made the call, which selects error_msg_04. A
			// button tap gives error_msg_03.
			if(pages){
				ToastText(getString(R.string.error_msg_04));
			}else{
				ToastText(getString(R.string.error_msg_03));
			}
		}
	}
}
