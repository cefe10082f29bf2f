/*
 * Shows the monthly-card list on the coupon layout with the exchange section hidden. loading shows
 * a dialog and starts LoadingThread, which builds a MyMonthAdapter over createTestData's list.
 * loadingmhandler then dismisses the dialog and attaches the adapter on the main thread. No
 * network request is made.
 */
package com.talravan.boche.main.activitys.parking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.entity.MyCouponEntity;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.main.adapter.MyMonthAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 月卡
 */
public class MyMonthActivity extends CommonActivity  {
	private ListView listView;
	public LoadingThread threadLoad;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.my_month));
		listView = (ListView) findViewById(R.id.lv_my_order);
		// INVISIBLE hides the exchange section but keeps its space in the layout.
		findViewById(R.id.ll_duihuan).setVisibility(View.INVISIBLE);
		loading();   
	}
	
	public void loading(){
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
	   	threadLoad.start();
	    
	}
	
	
	/**
	 * Both parameters are ignored; the list always holds exactly one default MyCouponEntity.
	 */
	private List<MyCouponEntity> createTestData(String sessionID,
			String telNumber) {
		List<MyCouponEntity> data = new ArrayList<MyCouponEntity>();
		MyCouponEntity entity = new MyCouponEntity();
		data.add(entity);
		return data;
	}
	
	public class LoadingThread extends Thread {  
	    @Override  
	    public void run() {  
	        Message message = new Message();  
	        try {  
	        	 message.obj =  new MyMonthAdapter(MyMonthActivity.this, createTestData(null,null));
	        	 loadingmhandler.sendMessage(message);
	        } catch (Exception e) {
	        	// If building the adapter throws, obj is null and the list is left without an
	        	// adapter.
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
	    	// Runs on the main thread, the only thread allowed to call setAdapter.
	    	ListAdapter adapter = (ListAdapter) msg.obj;
	        listView.setAdapter(adapter);
	    }  
	};  
	
}
