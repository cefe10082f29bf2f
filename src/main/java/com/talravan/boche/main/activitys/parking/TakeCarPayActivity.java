/*
 * Shows the pay-for-pickup screen. onCreate fills the side-menu user header from the USER_INFO
 * preferences. When a network is available, it starts LoadOrderInfoThread with the stored session,
 * phone and order id. The response reaches loadingmhandler on the main thread, which fills the
 * plate boxes, keeps the price and attendant phone in fields, and starts ImageLoader for the
 * attendant photo. That photo comes back as a Drawable through imageLoaderHandler. callToBocheyuan
 * and payNow read those fields, so until the response has arrived they do nothing or show an
 * error.
 */
package com.talravan.boche.main.activitys.parking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.BitmapUtil;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.main.activitys.page.LoginActivity;

import java.util.Map;

public class TakeCarPayActivity extends CommonActivity {
	private TextView tv_carCode_1;
	private TextView tv_carCode_2;
	private TextView tv_carCode_3;
	private TextView tv_carCode_4;
	/**
	 * Set from the order's "price" entry and handed on as PARAM to TakeCarPayNowActivity. It stays
	 * null until a successful response, or if the response has no price.
	 */
	private String orderPrice=null;
	/**
	 * Attendant phone from "parktelNumber". The dial and pay actions both treat the "-"
	 * placeholder as no phone.
	 */
	private String bocheyuanTel=null;
	private TextView tv_customer_call;
	private TextView tv_customer_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_take_pay_meun);
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		((TextView)findViewById(R.id.tv_title_text)).setText(getString(R.string.take_the_car));
		
		tv_carCode_1=(TextView)findViewById(R.id.tv_carCode_1);
		tv_carCode_2=(TextView)findViewById(R.id.tv_carCode_2);
		tv_carCode_3=(TextView)findViewById(R.id.tv_carCode_3);
		tv_carCode_4=(TextView)findViewById(R.id.tv_carCode_4);
		
		sharedPreferences=getSharedPreferences(USER_INFO, Activity.MODE_PRIVATE);
		String telNumbr=sharedPreferences.getString(TEL_NUMBER, null);
		if(telNumbr!=null){
			((TextView)findViewById(R.id.tv_user_tell)).setText(telNumbr);
			findViewById(R.id.btn_login_type).setVisibility(View.INVISIBLE);
		}
		// realName defaults to the phone number, so the header shows the real name when
		// checkString accepts it and otherwise the phone. This overwrites the text set just above.
		String realName=sharedPreferences.getString(REALNAME, telNumbr);
		if(Utils.checkString(realName)){
			((TextView)findViewById(R.id.tv_user_tell)).setText(realName);
		}else{
			((TextView)findViewById(R.id.tv_user_tell)).setText(telNumbr);
		}
		
		tv_customer_call=(TextView)findViewById(R.id.tv_customer_call);
		tv_customer_name=(TextView)findViewById(R.id.tv_customer_name);
		
		loadingDate();
	}
	
	/**
	 * http获取订单信息
	 */
	private void loadingDate(){
		// With no network only a toast appears: no dialog is shown and the order fields stay null.
		if(!GetNetConnectionTools.isNetworkConnected(this)){//判断网络是否可用
			ToastText(getString(R.string.not_netConnect));
		}else{
			// The dialog is dismissed by loadingmhandler once the thread replies.
			mDialog = DialogFactory.creatRequestDialog(this,  getString(R.string.loading));
			mDialog.show();
			sharedPreferences=getSharedPreferences(USER_INFO, Activity.MODE_PRIVATE);
			String telNumbr=sharedPreferences.getString(TEL_NUMBER, null);
			String sessionId=sharedPreferences.getString(SESSION_ID, null);
			String orderId=sharedPreferences.getString(ORDERI_ID, null);
			new LoadOrderInfoThread(sessionId, telNumbr, orderId, loadingmhandler).start();
		}
	}
	
	/**
	 * The Handler is built while the activity is constructed on the main thread, so handleMessage
	 * runs there and may touch views.
	 */
	Handler loadingmhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// msg.obj is taken to be a non-null TakeCarOrderDetailBean.
			TakeCarOrderDetailBean result = (TakeCarOrderDetailBean) msg.obj;
			String code = result.getStateCode();
			if (!SUCCESS.equals(code)) {// 如果不成功，提示错误
				ToastText(result.getStateMsg());
			}else{
				Map<String, String> map=result.getOrderInfo();
				String carCode=map.get("carCode");
				if(carCode!=null&&carCode.length()>=3){
					// Splits the plate into three single characters plus the rest: "ABC1234" gives
					// "A", "B", "C" and "1234". A shorter plate, such as "" or "-", is not shown.
					tv_carCode_1.setText(carCode.substring(0, 1));
					tv_carCode_2.setText(carCode.substring(1, 2));
					tv_carCode_3.setText(carCode.substring(2, 3));
					tv_carCode_4.setText(carCode.substring(3));
				}
				orderPrice=map.get("price");
				
				// map is reused here, so from now on keys are looked up in the attendant info, not
				// the order info.
				map=result.getAttendantInfo();
				bocheyuanTel=map.get("parktelNumber");
				String bocheyuanXingming=map.get("parkrealName");
				// A name that fails checkString or equals "-" leaves the layout's default text in
				// place.
				if(Utils.checkString(bocheyuanXingming)&&!"-".equals(bocheyuanXingming)){
					tv_customer_name.setText(bocheyuanXingming);
				}
				if(bocheyuanTel!=null&&bocheyuanTel.length()>=11){//设置联系电话
					// Formats an 11-digit number into 3-4-4 groups: "13812345678" becomes
					// "138-1234-5678". Shorter numbers and the "-" placeholder are not shown.
					StringBuffer telBuilder=new StringBuffer();
					telBuilder.append(bocheyuanTel.substring(0,3)+"-");
					telBuilder.append(bocheyuanTel.substring(3,7)+"-");
					telBuilder.append(bocheyuanTel.substring(7,11));
					tv_customer_call.setText(telBuilder.toString());
				}
				//开启一个子线程获取图片
				String picUrl=map.get("parkpicUrl");
				// This ImageLoader is the inner Thread class below. The URL is passed as received,
				// without a check.
				new ImageLoader( picUrl, R.id.iv_bocheyuanPic).start();
			}
		};
	};
	
	/**
	 * 联系伯车员
	 * @param v
	 */
	public void callToBocheyuan(View v){//联系伯车员
		// ACTION_DIAL only opens the dialer with the number filled in. No call is placed.
		if(Utils.checkString(bocheyuanTel)&&!"-".equals(bocheyuanTel)){
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:"+bocheyuanTel));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	
	/**
	 * 马上支付
	 * @param v
	 */
	public void payNow(View v){//马上支付
		// The attendant phone gates the payment screen; orderPrice can still be null here if the
		// response had no price.
		if(bocheyuanTel!=null&&!"-".equals(bocheyuanTel)){
			Intent intent=new Intent(this, TakeCarPayNowActivity.class);
			intent.putExtra(PARAM, orderPrice);
			startActivity(intent);
		}else{
			ToastText(getString(R.string.error_msg_06));
		}
		
	}
	
	/**
	 * 现在登陆
	 * @param view
	 */
	public void loginOnClick(View view) {
		// whetherLogin and exitLogin come from CommonActivity. The login screen is started with
		// request code 0.
		if (!whetherLogin()) {// 当未登陆时触发
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 0);
		} else {// 当登陆时退出
			exitLogin();
		}
	}
	
	/**
	 * 开启一个子线程，根据URL加载图片
	 */
	private class ImageLoader extends Thread {
		private String url;
		private int imageViewId;
		public ImageLoader(String url, int imageViewId) {
			this.url = url;
			this.imageViewId = imageViewId;
		}

		/**
		 * Runs on its own thread, so the blocking HTTP fetch in GetHttpImage stays off the main
		 * thread.
		 */
		public void run() {
			Message message = new Message();
			message.obj = BitmapUtil.GetHttpImage(url);
			message.arg1 = imageViewId;
			// The result goes through imageLoaderHandler so the ImageView is touched only on the
			// main thread. arg1 carries the target view id.
			imageLoaderHandler.sendMessage(message);
		}
	}

	/**
	 * 获取工人图片后更新控件
	 */
	Handler imageLoaderHandler = new Handler() {
		public void handleMessage(Message msg) {
			ImageView iv = (ImageView) findViewById(msg.arg1);
			Drawable drawable = (Drawable) msg.obj;
			// A failed download gives a null Drawable, which leaves the layout's default picture.
			if (drawable != null) {
				Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
				// The photo is converted to a Bitmap first because CutoutToCircle works on
				// bitmaps.
				bitmap = BitmapUtil.CutoutToCircle(bitmap);
				iv.setImageBitmap(bitmap);
			}
		};
	};
}
