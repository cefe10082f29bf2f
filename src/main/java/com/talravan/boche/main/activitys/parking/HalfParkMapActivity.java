/*
 * Shows the car owner and the assigned parking attendant on an AMap map and keeps both positions
 * current. onCreate fills the user's phone or name from shared preferences, sets up the map and
 * its two markers, then starts LoadingThread1, which fetches the order and the attendant's
 * starting coordinates. loadingmhandler1 applies that result on the main thread and starts
 * LoadingThread, which uploads the owner's latest fix every ten seconds and returns the
 * attendant's position through loadingmhandler. The owner fields written by onLocationChanged are
 * read by that polling thread, and whilParam ends its loop.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.util.BitmapUtil;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenuBtn;
import com.talravan.boche.base.util.zxing.activity.CaptureActivity;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.base.wsdl.HalfParkMapWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;

import java.util.Map;

/**
 * 该页面提供了车主与泊车员之间的定位位置的联系
 */
public class HalfParkMapActivity extends CommonActivity implements LocationSource, AMapLocationListener {
	
	private ImageView imageView_boche_touxiang;
	private TextView textView_boche_xingming;
	private MapView mapView;
	private AMap aMap;
	private OnLocationChangedListener mListener;
	private LocationManagerProxy aMapManager;
	private Marker chezhuMarker = null;
	private Marker bocheyuanMarker = null;
	private UiSettings mUiSettings;
	private TextView tv_user_tell;
	private Button btn_login_type;
	/**
	 * Attendant phone from the order's attendant info, stays null until loadingmhandler1 sets it;
	 * passed to the scanner and dialed by callingOnClick.
	 */
	private String boCheYuan_DianHuaHaoMa = null;
	/**
	 * Attendant coordinates, written only by the two handlers; onLocationChanged draws the
	 * attendant only when both are non-null and non-zero.
	 */
	private Double boCheYuan_Latitude = null;
	private Double boCheYuan_Longitude = null;
	/**
	 * Owner's latest fix; LoadingThread skips uploads while either is null, so nothing is sent
	 * before the first fix.
	 */
	private Double cheZhu_Latitude = null;
	private Double cheZhu_Longitude = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无title动作条
		this.setContentView(R.layout.activity_half_meun);
		TextView textView_xiaoke_name = (TextView) this.findViewById(R.id.tv_title_text);
		
		textView_xiaoke_name.setText(getString(R.string.app_name));

		mMenuBtn = (SlidingMenuBtn) this.findViewById(R.id.id_menu);
		imageView_boche_touxiang = (ImageView) findViewById(R.id.imageView_boche_touxiang);
		textView_boche_xingming = (TextView) findViewById(R.id.textView_boche_xingming);
		
		tv_user_tell = (TextView) findViewById(R.id.tv_user_tell);
		btn_login_type = (Button) findViewById(R.id.btn_login_type);
		sharedPreferences = getSharedPreferences(USER_INFO,
				MODE_PRIVATE);
		
		// A stored TEL_NUMBER counts as signed in: the phone is shown and the login button hidden.
		String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		
		if (telNumbr != null) {
			tv_user_tell.setText("" + telNumbr);
			btn_login_type.setVisibility(View.INVISIBLE);
		}

		// The phone number is the fallback both as the preference default and in the else branch.
		String realName = sharedPreferences.getString(REALNAME, telNumbr);
		if (Utils.checkString(realName)) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(realName);
		}else{
			((TextView) findViewById(R.id.tv_user_tell)).setText(telNumbr);
		}
		
		//获取地图控件引用  
		try{
			// Any Throwable from map setup is swallowed so the order loading below still runs;
			// mapView.onCreate must precede initAMAP, which reads the view's map.
			mapView = (MapView) findViewById(R.id.map);
			//在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理  
			mapView.onCreate(savedInstanceState);
			initAMAP();
		}catch(Throwable e){
		}
		loadingDate();
	}
	/**
	 * Without a network only a toast appears, so neither the order load nor the position polling
	 * ever starts; otherwise the dialog opened here is dismissed by loadingmhandler1.
	 */
	private void loadingDate() {
		if (!GetNetConnectionTools.isNetworkConnected(this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			mDialog = DialogFactory.creatRequestDialog(HalfParkMapActivity.this, getString(R.string.loading));
			mDialog.show();
			threadLoad1 = new LoadingThread1();
			threadLoad1.start();
		}
	}
	/**
	 * 初始化AMap对象 
	 */ 
	private void initAMAP() { 
		if (aMap == null) {
			aMap = mapView.getMap();
			mUiSettings = aMap.getUiSettings();
		}   
		// Every download listener callback is empty, so progress and errors reported through it
		// are ignored; only an AMapException from starting the download is printed.
		OfflineMapManager amapManager = new OfflineMapManager(this,new OfflineMapManager.OfflineMapDownloadListener() {
					@Override
					public void onRemove(boolean arg0, String arg1, String arg2) {
					}
					@Override
					public void onDownload(int i, int j, String arg2) {
					}
					@Override
					public void onCheckUpdate(boolean arg0, String arg1) {
					}
				});
		String cityname = "北京市";
		try {
			amapManager.downloadByCityName(cityname);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		//显示比例尺
		mUiSettings.setScaleControlsEnabled(true);
		//显示指南针
		mUiSettings.setCompassEnabled(true);
		//设置定位监听
		aMap.setLocationSource(this);
		//显示定位按钮
		mUiSettings.setMyLocationButtonEnabled(true);
		//显示定位层并且可以触发定位,默认是flase
		aMap.setMyLocationEnabled(true);
		//设置地图上定位的位置模式
		aMap.setMyLocationType(1);
		// The same default point is used by loadingmhandler1 when the order has no attendant
		// coordinate.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(IConstant.LATITUDE_DEFAULT, IConstant.LONGITUDE_DEFAULT), 14.0f);
		aMap.moveCamera(cameraUpdate);  
		//加载车主位置Marker
		BitmapDescriptor chezhuBitmapDesc = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
		// Both markers start without a position; onLocationChanged places them.
		chezhuMarker = aMap.addMarker(new MarkerOptions().icon(chezhuBitmapDesc));
		//加载泊车员位置Marker
		BitmapDescriptor bocheyuanBitmapDesc = BitmapDescriptorFactory.fromResource(R.drawable.boche_bocheyuan);
		bocheyuanMarker = aMap.addMarker(new MarkerOptions().icon(bocheyuanBitmapDesc));
	}
	
	/**
	 * Clearing whilParam ends polling after its current sleep; the scanner then gets the attendant
	 * phone in PARAM and this activity finishes.
	 */
	public void parkingOnClick(View v) {
		Intent openCameraIntent = new Intent(this, CaptureActivity.class);
		whilParam = false;
		openCameraIntent.putExtra(PARAM, boCheYuan_DianHuaHaoMa);
		startActivity(openCameraIntent);
		finish();
	}
	
	public void callingOnClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + boCheYuan_DianHuaHaoMa)); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		startActivity(intent);
	}
	
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The map calls this once setMyLocationEnabled(true) runs. The proxy is created and
		// registered only when absent, so repeated calls add no second registration; updates use
		// the "lbs" provider every 2000 ms with a 10 m minimum distance.
		mListener = listener;
		if (aMapManager == null) {
			aMapManager = LocationManagerProxy.getInstance(this);
			//getInstance(Context context)方法创建一个实例,初始化地图时传入的Context对象必须是Activity
			aMapManager.requestLocationData("lbs", 2*1000, 10, this);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        //在activity执行OnResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行OnPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        // No fixes arrive while paused; deactivate nulls the proxy so a later activate builds a
        // fresh one.
        deactivate();
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState),保存地图当前状态  
		mapView.onSaveInstanceState(outState);
	}
    
    @Override
    public void deactivate() {
    	// With mListener cleared, onLocationChanged stops moving the map's own location dot but
    	// still updates the markers.
    	mListener = null;
    	if (aMapManager != null) {
    		aMapManager.removeUpdates(this);
    		aMapManager.destroy();
    	}
    	aMapManager = null;
    }
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (mListener != null) {
			mListener.onLocationChanged(aLocation);
		}
		//更新车主位置
		cheZhu_Latitude = aLocation.getLatitude();
		cheZhu_Longitude = aLocation.getLongitude();
		chezhuMarker.setRotateAngle(aLocation.getBearing());
		chezhuMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
		chezhuMarker.showInfoWindow();
		//更新泊车员位置
		if (boCheYuan_Latitude != null && boCheYuan_Latitude != 0.0 && boCheYuan_Longitude != null && boCheYuan_Longitude != 0.0) {
			// 泊车员的朝向未知，标记不随车主的朝向旋转
			bocheyuanMarker.setRotateAngle(0);
			// The attendant marker moves only when an owner fix arrives, so a new position from
			// loadingmhandler shows on the next fix; the null checks come first because the 0.0
			// comparisons unbox the Double.
			bocheyuanMarker.setPosition(new LatLng(boCheYuan_Latitude, boCheYuan_Longitude));
			bocheyuanMarker.showInfoWindow();
		}
	}
	
	/**
	 * Inherited from the android.location listener interface; fixes arrive through the
	 * AMapLocation overload above.
	 */
	@Override
	public void onLocationChanged(Location location) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onProviderDisabled(String provider) {}
	
	
	/**loading动态图片Handler类开始********/
		Handler imageLoaderHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// arg1 holds the view id and obj the downloaded Drawable; null leaves the current
				// image, otherwise it becomes a Bitmap cut to a circle. The Handler is built with
				// the activity, so this runs on the main thread.
				ImageView iv = (ImageView) findViewById(msg.arg1);
				Drawable drawable = (Drawable) msg.obj;
				if (drawable != null) {
					Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
					bitmap = BitmapUtil.CutoutToCircle(bitmap);//圆角切图
					iv.setImageBitmap(bitmap);
				}
			}};
			
		/**
		 * The image is fetched off the main thread, and the view is updated through
		 * imageLoaderHandler.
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
				message.obj = BitmapUtil.GetHttpImage(url);
				message.arg1 = imageViewId;
				// 负责更新UI
				imageLoaderHandler.sendMessage(message);
			}
		}
		
	public LoadingThread1 threadLoad1;
	public class LoadingThread1 extends Thread{
		@Override
		public void run() {
			// On an exception this empty message is still sent, so loadingmhandler1 sees obj null
			// and only dismisses the dialog.
			Message message = new Message();
			try {
				sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
				String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
				String sessionId = sharedPreferences.getString(SESSION_ID, null);
				String orderId = sharedPreferences.getString(ORDERI_ID, null);
				GetOwnerOrderWsdl orderWsdl = new GetOwnerOrderWsdl();
				MyOrderListBean param_bean = new MyOrderListBean();
				param_bean.setTelNumber(telNumbr);
				param_bean.setSessionID(sessionId);
				param_bean.setOrderID(orderId);
				// The attendant info read by loadingmhandler1 comes from this reply.
				param_bean.setTaskType(IConstant.PAMAM_STR_ZERO);
				MyOrderListBean reBean = orderWsdl.getOrderInfo(param_bean);
				// Coordinates are requested only after the order call succeeds. If the coordinate
				// call fails, reBean keeps its own longitude and latitude.
				if (SUCCESS.equals(reBean.getStateCode())) {
					//加载泊车员任务坐标
					MyOrderListBean param_bean1 = new MyOrderListBean();
					param_bean1.setSessionID(sessionId);
					param_bean1.setTaskType(IConstant.PAMAM_STR_ZERO);
					param_bean1.setSearchType(IConstant.PAMAM_STR_ZERO);
					param_bean1.setOrderID(orderId);
					MyOrderListBean coordBean = orderWsdl.getCoord(param_bean1);
					if (SUCCESS.equals(coordBean.getStateCode())) {
						reBean.setLongitude(coordBean.getLongitude());
						reBean.setLatitude(coordBean.getLatitude());
					}
				}
				message.obj = reBean;
				loadingmhandler1.sendMessage(message);
			} catch (Exception e) {
				loadingmhandler1.sendMessage(message);
			}
		}
	}
	//用于控制死循环遍历取车人位置的
	volatile Boolean whilParam = true;
	/**
	 * 获取车主位置与泊车员的动态交互定位、
	 */
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// obj is null when sendRequest threw; the last attendant position is then kept.
			HalfParkMapBean result = (HalfParkMapBean) msg.obj;
			// 请求异常时没有结果
			if (result == null) {
				return;
			}
			if (SUCCESS.equals(result.getStateCode())) {
				// Both coordinates must be present and neither "-", otherwise the previous
				// position stays. A failed state code, including a failed saveCoord reply, is
				// toasted instead.
				if (result.getLatitude() != null && !"-".equals(result.getLatitude()) && !"-".equals(result.getLongitude()) && result.getLongitude() != null) {
					boCheYuan_Latitude = Double.parseDouble(result.getLatitude());
					boCheYuan_Longitude = Double.parseDouble(result.getLongitude());
				}
			} else {
				ToastText(result.getStateMsg());
			}
		}
	};
	Handler loadingmhandler1 = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			MyOrderListBean reBean = (MyOrderListBean) msg.obj;
			// 请求异常时没有结果
			if (reBean == null) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				return;
			}
			if (SUCCESS.equals(reBean.getStateCode())) {
				// Unlike the polling handler, each coordinate is checked alone and a null or "-"
				// value falls back to the default. Example: longitude "-" and latitude "39.9" give
				// LONGITUDE_DEFAULT and 39.9.
				if (reBean.getLongitude() != null && !"-".equals(reBean.getLongitude())) {
					boCheYuan_Longitude = Double.parseDouble(reBean.getLongitude());
				} else {
					boCheYuan_Longitude = IConstant.LONGITUDE_DEFAULT;
				}
				if (reBean.getLatitude() != null && !"-".equals(reBean.getLatitude())) {
					boCheYuan_Latitude = Double.parseDouble(reBean.getLatitude());
				} else {
					boCheYuan_Latitude = IConstant.LATITUDE_DEFAULT;
				}
				// Keys read are "parkpicUrl", "parkrealName" and "parktelNumber"; the avatar loads
				// off the main thread through ImageLoader.
				Map<String, String> attendantInfo = reBean.getAttendantInfo();
				String picUrl = attendantInfo.get("parkpicUrl");
				// 加载图片
				new ImageLoader(picUrl, R.id.imageView_boche_touxiang).start();
				// 加载姓名
				textView_boche_xingming.setText(attendantInfo.get("parkrealName"));
				boCheYuan_DianHuaHaoMa = attendantInfo.get("parktelNumber");
				// Polling starts only after a successful order load.
				LoadingThread thread = new LoadingThread();
				thread.start();
			} else {
				ToastText(reBean.getStateMsg());
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	};
	public class LoadingThread extends Thread{
		@Override
		public void run() {
			// The sleep comes first, so the first upload is ten seconds after the order loads; an
			// interrupt is logged and the loop goes on. whilParam is read after each pass, so one
			// more request can follow its clearing.
			do {
				try {
					sleep(1000*10);
				} catch (InterruptedException e) {
					Log.e("HalfParkMap", e.getMessage());
				}
				if (cheZhu_Latitude != null && cheZhu_Longitude != null) {
					sendRequest();
				}
			} while (whilParam);
		}
		/**
		 * saveCoord uploads the owner's position, and only a successful save leads to getCoord for
		 * the attendant's. The message then carries the getCoord reply, the failed saveCoord
		 * reply, or null after an exception.
		 */
		private void sendRequest() {

			Message message = new Message();
			HalfParkMapBean bean = new HalfParkMapBean();
			sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
			String telNumber = sharedPreferences.getString(TEL_NUMBER, null);
			String sessionID = sharedPreferences.getString(SESSION_ID, null);
			String orderID = sharedPreferences.getString(ORDERI_ID, null);
			String userID = sharedPreferences.getString(USER_ID, null);
			// String.valueOf gives decimal text such as "39.9"; run's null check keeps "null" from
			// being sent.
			String latitude = String.valueOf(cheZhu_Latitude);
			String longitude = String.valueOf(cheZhu_Longitude);
			bean.setSessionID(sessionID);
			bean.setTelNumber(telNumber);
			bean.setOrderID(orderID);
			bean.setLatitude(latitude);
			bean.setLongitude(longitude);
			bean.setUserType(IConstant.PAMAM_STR_ZERO);
			bean.setUserID(userID);
			HalfParkMapWsdl halfParkMapWsdl = new HalfParkMapWsdl();
			try {
				HalfParkMapBean reBean = halfParkMapWsdl.saveCoord(bean);
			if (SUCCESS.equals(reBean.getStateCode())) {
				HalfParkMapBean bean1 = new HalfParkMapBean();
				bean1.setSessionID(sessionID);
				bean1.setOrderID(orderID);
				bean1.setSearchType(IConstant.PAMAM_STR_ZERO);
				bean1.setTaskType(IConstant.PAMAM_STR_ZERO);
				reBean = halfParkMapWsdl.getCoord(bean1);
			}
			message.obj = reBean;
			loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				loadingmhandler.sendMessage(message);
			}
		}
	}
	//判断其是否为登录的状态
	public void loginOnClick(View v) {
		// A logged-out user goes to LoginActivity with request code 1.
		if (!whetherLogin()) {// 执行登录操作
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1);
		} else {// 执行退出登录操作
			exitLogin();
		}
	}
	@Override
	protected void onDestroy() {
		whilParam = false; //结束位置轮询线程的循环
		//在activity执行onDestroy时执行mapView.onDestroy()，释放地图资源
		mapView.onDestroy();
		super.onDestroy();
	}
	
	
	
}
