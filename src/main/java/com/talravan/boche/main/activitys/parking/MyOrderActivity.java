/*
 * Loads the owner's orders in the background and lists them; tapping a row opens
 * MyOrderDetailActivity. getOrderList reads session ID, phone number and user ID from preferences,
 * calls GetOwnerOrderWsdl and copies each order. On failure it closes the dialog, shows the server
 * message and returns an empty list. LoadingThread stores the list in orderList before building
 * the adapter, and the click listener reads the same list by position. loadingmhandler shows an
 * error and an empty adapter when no adapter arrives.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.MyOrderBean;
import com.talravan.boche.base.entity.MyOrderEntity;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.main.adapter.MyOderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends CommonActivity  {
	private ListView listView;
	 public LoadingThread threadLoad;
	/**
	 * Written by LoadingThread and read by the item click listener; a row's position indexes this
	 * same list because the adapter is built from it.
	 */
	private List<MyOrderEntity> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.my_order));
		listView = (ListView) findViewById(R.id.lv_my_order);
		loading();   
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The detail screen is opened only while a network connection exists; otherwise a
				// toast is shown.
				if (GetNetConnectionTools.isNetworkConnected(MyOrderActivity.this)) {
					Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailActivity.class);
					// The order ID is taken from the tapped row's text view, while the status
					// comes from orderList at the same position.
					String param = ((TextView) view.findViewById(R.id.tv_order_id)).getText().toString();//tv_order_id:订单的号码
					intent.putExtra(PARAM, param);
					intent.putExtra("orderState", orderList.get(position).getOrderStatus());
					startActivity(intent);
				}else{
					ToastText(getString(R.string.not_netConnect));
				}
				
			}
		});
	}
	
public void loading(){
	mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
	mDialog.show();
	threadLoad = new LoadingThread();
   	threadLoad.start();
    
}

	private List<MyOrderEntity> getOrderList() {
		List<MyOrderEntity> data = new ArrayList<MyOrderEntity>();
		GetOwnerOrderWsdl wsdl = new GetOwnerOrderWsdl();
		 
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		String telNumber = sharedPreferences.getString(TEL_NUMBER, null);
		String sessionID = sharedPreferences.getString(SESSION_ID, null);
		String userId = sharedPreferences.getString(USER_ID, null);
		
		MyOrderBean reBean =wsdl.getOwnerOrderList(sessionID, telNumber, userId);
		// On failure an empty list comes back, so the adapter shows no rows.
		if (!SUCCESS.equals(reBean.getStateCode())) {
			if (mDialog != null) {
              mDialog.dismiss();
            }
			// This runs on the worker thread, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable() {// 提示须在主线程
				public void run() {
					ToastText(reBean.getStateMsg());
				}
			});
		}else{
			for (MyOrderEntity me : reBean.getDatalist()) {
				// Copies status, parking time, stop time, price and order ID into a new entity.
				MyOrderEntity item = new MyOrderEntity(me.getOrderStatus(),me.getParkingTime(), me.getStopTimer(), me.getPrice(), me.getOrderID());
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
        	 // Assigned before the adapter is built, so clicks resolve against the list being
        	 // shown.
        	 orderList =  getOrderList() ;
        	 message.obj = new MyOderAdapter(MyOrderActivity.this,orderList);
        	 loadingmhandler.sendMessage(message);
        } catch (Exception e) {
        	// After an exception obj stays null, which the handler turns into the error toast.
        	loadingmhandler.sendMessage(message);  
        }  
    }  
} 
Handler loadingmhandler = new Handler() {  
    @Override  
    public void handleMessage(Message msg) { 
    	 if (mDialog != null) {  
              mDialog.dismiss();  
         }
    	 ListAdapter adapter = (ListAdapter) msg.obj;
    	 // A null adapter means LoadingThread hit an exception; an empty MyOderAdapter is set so
    	 // the list still has an adapter.
    	 if(adapter == null) {
    		 ToastText(getString(R.string.error_msg_09));
    		 adapter = new MyOderAdapter();
    	 }
         listView.setAdapter(adapter);
    }  
};  
	 
	 
}
