/*
 * Shows the attendant and order details after a car handover succeeds, and keeps polling the order
 * until it reaches the finished status. onCreate binds the views and calls loading, which starts a
 * LoadingThread; that thread queries the order in the background and posts the result to
 * loadingmhandler on the main thread. The handler fills the views, starts a one-time avatar
 * download through ImageLoader and imageLoaderHandler, and then calls autoLoading. autoLoading
 * either opens TakeCarStopSuccessActivity and finishes, or starts a MyThread that waits five
 * seconds and queries again. The orderStatus field links the handler and the polling threads.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.util.BitmapUtil;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;

import java.util.Map;

public class ParkingSuccessActivity extends CommonActivity {
	
	private TextView finshMsg;
	public LoadingThread threadLoad;
	
	/**
	 * Last status passed to autoLoading; MyThread reads it after its delay, and a failed query
	 * reuses it.
	 */
	private String orderStatus;
	private TextView parkingName;//停车人名字
	private TextView building;//交车楼号
	private TextView parkingTime;
	private ImageView headPic;//头像
	/**
	 * Limits the avatar download to the first successful response; later polls leave the image
	 * already shown.
	 */
	Boolean imgesType = true;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_for_successful);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.for_successful));
	
		finshMsg = (TextView) findViewById(R.id.tv_finshMsg);
		headPic = (ImageView) findViewById(R.id.iv_headPic);
		parkingName = (TextView) findViewById(R.id.tv_parkingname);
		building = (TextView) findViewById(R.id.tv_successbuilding);
		parkingTime = (TextView) findViewById(R.id.tv_successtime);
		loading();	
	}

	/**
	 * 订单详情
	 */
	private void loading() {
		// When offline, only a toast appears, so neither the query nor the polling starts.
		if (!GetNetConnectionTools.isNetworkConnected(ParkingSuccessActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		}else{
			mDialog = DialogFactory.creatRequestDialog(
					ParkingSuccessActivity.this, getString(R.string.loading));
			mDialog.show();
			// Each poll replaces this reference, so it holds only the most recent query thread.
			threadLoad = new LoadingThread();
			threadLoad.start();
		}
	}
	
	/**
	 * 返回组织必要的数据
	 */
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (ParkingSuccessActivity.this.mDialog != null) {
				ParkingSuccessActivity.this.mDialog.dismiss();
			}
			MyOrderListBean reBean = (MyOrderListBean)msg.obj;
			// A null obj means the request threw; returning here also ends polling, because
			// autoLoading is not called. A page destroyed meanwhile polls no more and opens
			// nothing.
			if (reBean == null || isDestroyed()) {
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				Map<String, String> map = reBean.getAttendantInfo();
				finshMsg.setText("交车成功");
				if (imgesType) {
					String picUrl = map.get("parkpicUrl");
					new ImageLoader(picUrl,R.id.iv_headPic).start();
					imgesType = false;
				}
				
				// Attendant name comes from getAttendantInfo, while the building, time and status
				// below come from getOrderInfo after map is reassigned.
				parkingName.setText(map.get("parkrealName"));
				map = reBean.getOrderInfo();
				building.setText(map.get("departureBuilding"));
				String pTime = map.get("parkingTime");
				pTime = DateConverStringTools.ToChinaDateTime(pTime);
				parkingTime.setText(pTime);
				// The status taken from the order info decides whether polling goes on or the next
				// page opens.
				autoLoading(map.get("orderStatus"));
			}else {
				ToastText(reBean.getStateMsg());
				// 查询失败时按上次的订单状态继续轮询（尚无状态时不轮询）
				autoLoading(orderStatus);
			}
			
		}
	};

	/**
	 * 
	 * 自动刷新
	 */
		public void autoLoading(String orderStatus) {
			this.orderStatus = orderStatus;
			// Only a status equal to PAMAM_STR_THREE ends polling here; any other value, including
			// null, starts another delayed query.
			if (IConstant.PAMAM_STR_THREE.equals(orderStatus)) {
				Intent intent2 = new Intent(ParkingSuccessActivity.this,
						TakeCarStopSuccessActivity.class);
				startActivity(intent2);
				finish();
			} else {
				//尚未完成，延迟后再次查询订单
				MyThread thread = new MyThread();
				thread.start();
			}
		}
	public class  MyThread extends Thread{
		@Override
		public void run() {
			try {
				Thread.sleep(5000);// 线程暂停5秒，单位毫秒
	            // Checks the field as it stands after the sleep, so a null status (no successful
	            // query yet) stops polling at this point.
	            if (orderStatus != null) {
					// 设置需要延迟的具体时间 ，进行循环查询
	            	threadLoad = new LoadingThread();
	            	threadLoad.start();
				}
	            
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 获取订单信息
	 */
	public class LoadingThread extends Thread {
		public void run() {
			// If getOrderInfo throws, obj stays null and the catch still sends the message, so the
			// dialog is dismissed and polling stops.
			Message message = new Message();
			try {
				// Credentials and the order id are read from USER_INFO; a missing key yields null,
				// which goes into the request unchanged.
				sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
				//step1得到telNumber 和 sessionId及SharedPreferences
				String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
				String sessionId = sharedPreferences.getString(SESSION_ID, null);
				String orderId = sharedPreferences.getString(ORDERI_ID, null);
				
				GetOwnerOrderWsdl  orderWsdl = new GetOwnerOrderWsdl();
				MyOrderListBean param_bean = new MyOrderListBean();
				param_bean.setTelNumber(telNumbr);
				param_bean.setSessionID(sessionId);
				param_bean.setOrderID(orderId);
				param_bean.setTaskType(IConstant.PAMAM_STR_ZERO);
				message.obj = orderWsdl.getOrderInfo(param_bean);
				loadingmhandler.sendMessage(message);
				
			} catch (Exception e) {
				loadingmhandler.sendMessage(message);
			}
		}
	}
	/**
	 * 加载图片
	 */
	private class ImageLoader extends Thread{
		
		private String url;
		private int imageViewId;
		public ImageLoader(String url,int imageViewId){
			this.url=url;
			this.imageViewId = imageViewId;
			
			
		}
		
		@Override
		public void run() {
			Message message=new Message();
			// The view id travels in arg1 so the handler can find the target view on the main
			// thread.
			message.obj=BitmapUtil.GetHttpImage(url);
			message.arg1=imageViewId;			
			imageLoaderHandler.sendMessage(message);			
		}		
	}
	
	/**
	 * 获取ImageLoader数据用handler
	 */
	Handler imageLoaderHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int imageViewId = msg.arg1;
			ImageView iv=(ImageView) findViewById(imageViewId);
			Drawable drawable = (Drawable) msg.obj;
			// A failed download (null drawable) leaves the view's current image in place;
			// otherwise the image is cropped to a circle before it is shown.
			if (drawable != null) {
				Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
				bitmap = BitmapUtil.CutoutToCircle(bitmap);
				iv.setImageBitmap(bitmap);
			}
		}		
	};
}
