/*
 * Loads the signed-in user's coupons on a background thread and shows them in a list.
 * getCouponList reads session ID, phone number and user ID from preferences, calls
 * MyCouponWsdl.getCoupons and copies each returned coupon; on failure it closes the dialog, shows
 * the server message and returns an empty list. LoadingThread wraps the list in a MyCouponAdapter
 * that loadingmhandler sets on the ListView. duihuanOnClick opens an exchange page built from the
 * phone number, and shareTest opens SelectShareActivity.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.MyCouponBean;
import com.talravan.boche.base.entity.MyCouponEntity;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.wsdl.MyCouponWsdl;
import com.talravan.boche.main.adapter.MyCouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class MyCouponActivity extends CommonActivity  {
	private ListView listView;
	 public LoadingThread threadLoad;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.my_coupon));
		listView = (ListView) findViewById(R.id.lv_my_order);
	loading();   
	}
public void shareTest(View view) {
	Intent intent = new Intent(this, SelectShareActivity.class);
	// Passes a fixed "coupon" extra to the share screen.
	intent.putExtra("coupon", "11");
	startActivity(intent);
}
	
public void loading(){
	mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
	mDialog.show();
	threadLoad = new LoadingThread();
   	threadLoad.start();
    
}


@Override
protected void onStop() {
	super.onStop();
}
	/**
	 * Runs on LoadingThread and blocks on the network call. On failure it returns an empty list,
	 * so the screen shows no coupons instead of crashing.
	 */
	private List<MyCouponEntity> getCouponList() {
		List<MyCouponEntity> data = new ArrayList<MyCouponEntity>();
		MyCouponWsdl wsdl = new MyCouponWsdl();
		 
		// Loaded here because onCreate does not assign sharedPreferences for this screen.
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		String telNumber = sharedPreferences.getString(TEL_NUMBER, null);
		String sessionID = sharedPreferences.getString(SESSION_ID, null);
		String userId = sharedPreferences.getString(USER_ID, null);
		
		MyCouponBean reBean =wsdl.getCoupons(sessionID, telNumber, userId);
		if (!SUCCESS.equals(reBean.getStateCode())) {
			if (mDialog != null) {
              mDialog.dismiss();
            }
			// This code runs off the main thread, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable() {// 提示须在主线程
				public void run() {
					ToastText(reBean.getStateMsg());
				}
			});
		}else{
			for (MyCouponEntity me : reBean.getCouponsInfo()) {
				// Copies price, coupon ID, valid date and limit price into a new entity for the
				// adapter.
				MyCouponEntity item = new MyCouponEntity(me.getPrice(),me.getCouponsID(), me.getValidDate(), me.getLimitPrice());
				data.add(item);
			}
		}
		
		return data;
	}
public class LoadingThread extends Thread {  
    @Override  
    public void run() {  
        Message message = new Message();  
        try {  
        	 // The adapter is built on the worker thread and only attached on the main thread.
        	 message.obj =  new MyCouponAdapter(MyCouponActivity.this, getCouponList());
        	 loadingmhandler.sendMessage(message);
        } catch (Exception e) {
        	// After an exception obj is null, and the handler sets a null adapter, leaving the
        	// list empty.
        	loadingmhandler.sendMessage(message);  
        }  
    }  
} 
Handler loadingmhandler = new Handler() {  
    @Override  
    public void handleMessage(Message msg) { 
    	 // The dialog is dismissed again here on success; on failure getCouponList has already
    	 // closed it.
    	 if (mDialog != null) {  
              mDialog.dismiss();  
         }
    	ListAdapter adapter = (ListAdapter) msg.obj;
        listView.setAdapter(adapter);
    }  
};  
public void duihuanOnClick(View view) {
	sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
	 String phone = sharedPreferences.getString(TEL_NUMBER, null);
	 // The phone number and app secret go as query parameters in the URL passed to
	 // ExchangeDetailActivity under PARAM.
	 String url = "http://app.parking-service.example/parking/exchange_code.jsp?"+
	 "phone="+phone+
	 "&appsecret="+"YOUR_APP_SECRET";
	 Intent intent = new Intent(this, ExchangeDetailActivity.class);
	 intent.putExtra(PARAM, url);
	 startActivity(intent);
		// This screen closes once the exchange page opens.
		finish();
}

	 
	 
}
