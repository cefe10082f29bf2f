/*
 * Shows a map of the pickup with a marker for this device and one for the car owner, and keeps
 * both sides' coordinates in step with a server. AMap calls activate once the location layer is
 * enabled, which starts location requests. Each fix moves the local marker and starts a thread
 * whose getCoord fetches the owner's coordinates and uploads this device's, after which the owner
 * marker moves on the UI thread. A separate LoadingThread uploads this device's coordinates every
 * 5 seconds through another service. The boCheYuan fields are written by the location callback and
 * read by both background threads, while the cheZhu fields are written by getCoord and read on the
 * UI thread.
 */
package com.talravan.boche.main.activitys.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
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
import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.wsdl.GetOwnerOrderWsdl;
import com.talravan.boche.base.wsdl.HalfParkMapWsdl;

import java.util.Map;

/**
 * 取车页面
 * 
 * 
 */
public class PickCarActivity extends CommonActivity implements LocationSource,
		AMapLocationListener {

	/**
	 * Forwarded the Bundle in onCreate and the resume, pause, save and destroy callbacks, because
	 * the map view follows the activity lifecycle.
	 */
	private MapView mapView;
	/** 显示地图 */
	private AMap aMap;
	private UiSettings mUiSettings;
	/**
	 * Filled by initBocheyuan from the order passed in the Intent, and left blank when no order
	 * arrives.
	 */
	private TextView tv_building, tv_park_time, tv_park_name;

	/** 高德定位服务 */
	private LocationManagerProxy aMapManager;
	/** 车主坐标标记 */
	private Marker chezhuMarker = null;
	/** 代客坐标标记 */
	private Marker bocheyuanMarker = null;
	/** 定位成功后回调函数 */
	private OnLocationChangedListener mListener;
	/**
	 * Owner phone number from PARAM_1, dialed by callingOnClick and handed on to the QR screen.
	 */
	private String czTel = null;
	/** 代客纬度 */
	private Double boCheYuan_Latitude = null;
	/** 代客经度 */
	private Double boCheYuan_Longitude = null;
	/** 车主纬度 */
	private Double cheZhu_Latitude = null;
	/** 车主经度 */
	private Double cheZhu_Longitude = null;

	/* 轮询线程是否继续执行 */
	private volatile boolean exist = true;
	/**
	 * Order from the launching Intent, replaced by an empty bean when absent so buQrCode always
	 * has a bean to forward.
	 */
	TakeCarOrderDetailBean param = null;

	/**
	 * Same extra as czTel, shown in place of a name when PARAM_2 is empty.
	 */
	String chezhuTel = null;
	Handler mHandler = new Handler();
	/**
	 * Receives the result of each LoadingThread upload, whether it succeeded or threw, and only
	 * dismisses the progress dialog; the message content is not read.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 定义一个Handler，用于处理下载线程与UI间通讯
			if (mDialog != null) {
				mDialog.dismiss();// 取消进度条对话框
			}
		}
	};
	 boolean types=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_par_att_take_car);
		((TextView) findViewById(R.id.tv_title_text))
				.setText(getString(R.string.pick_car));
		((TextView) findViewById(R.id.tv_button_name))
				.setText(getString(R.string.qr_code));
		findViewById(R.id.tv_button_name).setOnClickListener(this::buQrCode);

		sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_APPEND);

		tv_building = (TextView) findViewById(R.id.tv_building);
		tv_park_time = (TextView) findViewById(R.id.tv_park_time);
		tv_park_name = (TextView) findViewById(R.id.tv_park_name);

		// initBocheyuan must run after the three TextViews are found, and it reads getOrderInfo,
		// so it runs only when a bean was passed.
		param = (TakeCarOrderDetailBean) getIntent().getSerializableExtra(
				PARAM);
		chezhuTel = getIntent().getStringExtra(PARAM_1);
		czTel = getIntent().getStringExtra(PARAM_1);
		if (param != null) {
			initBocheyuan();
		} else {
			param = new TakeCarOrderDetailBean();
		}

		mapView = (MapView) findViewById(R.id.map);
		// The map view gets the saved Bundle before initAMAP calls getMap.
		mapView.onCreate(savedInstanceState);
		initAMAP();

		// Sends this device's coordinates every 5 seconds, once a location fix has set both of
		// them, until the screen is destroyed.
		LoadingThread mloadingthread = new LoadingThread();
		mloadingthread.start();
	}

	/**
	 * Fills the header with the building and the formatted parking time from the order map, then
	 * the name from PARAM_2 with a title chosen by PARAM_3: PAMAM_STR_ZERO picks 先生, and any other
	 * value, null included, picks 女士.
	 */
	private void initBocheyuan() {
		String name=getIntent().getStringExtra(PARAM_2);
		String sex=getIntent().getStringExtra(PARAM_3);
		Map<String, String> map = param.getOrderInfo();
		tv_building.setText(map.get("departureBuilding"));
		tv_park_time.setText(DateConverStringTools.ToChinaDateTime(map
				.get("parkingTime")));
		// With no name, for example an empty PARAM_2, the phone number from PARAM_1 is shown
		// instead.
		if(TextUtils.isEmpty(name)){
			tv_park_name.setText(chezhuTel);
		}else{
			if (IConstant.PAMAM_STR_ZERO.equals(sex)) {
				tv_park_name.setText(name+" 先生");
			}else{
				tv_park_name.setText(name+" 女士");
			}
		}
		
	}

	/**
	 * Reads getMap only while aMap is null and registers this activity as the location source so
	 * AMap calls activate. It centres the camera on the default coordinates at zoom 14 and adds
	 * both markers, which get their positions from location updates; they must exist here because
	 * onLocationChanged uses them without a null check.
	 */
	private void initAMAP() {
		if (aMap == null) {
			aMap = mapView.getMap();
			mUiSettings = aMap.getUiSettings();
		}
		mUiSettings.setScaleControlsEnabled(true);
		mUiSettings.setCompassEnabled(true);
		aMap.setLocationSource(this);// 设置定位监听
		mUiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(2);

		CameraUpdate latlng = CameraUpdateFactory.newLatLngZoom(new LatLng(
				IConstant.LATITUDE_DEFAULT, IConstant.LONGITUDE_DEFAULT), 14);
		aMap.moveCamera(latlng);

		// 添加&自定义代客，车主坐标标记
		BitmapDescriptor bocheyuanBitmapDesc = BitmapDescriptorFactory
				.fromResource(R.drawable.boche_bocheyuan);

		bocheyuanMarker = aMap
				.addMarker(new MarkerOptions().icon(bocheyuanBitmapDesc));
		BitmapDescriptor chezhuBitmapDesc = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_car);
		chezhuMarker = aMap.addMarker(new MarkerOptions()
				.icon(chezhuBitmapDesc));
	}

	/**
	 * Opens the QR screen with the order, the owner phone and this device's last coordinates as
	 * strings, then closes this screen, which stops location through onPause and, once destroyed,
	 * ends the LoadingThread loop.
	 */
	public void buQrCode(View view) {
		Intent intent = new Intent(this, QrGenerationActivity.class);
		intent.putExtra(PARAM, param);
		intent.putExtra(PARAM_1, czTel);
		// Before any fix the Double is null, so the extra is the text "null".
		intent.putExtra(PARAM_2, boCheYuan_Latitude + "");
		intent.putExtra(PARAM_3, boCheYuan_Longitude + "");
		startActivity(intent);
		finish();
	}

	/**
	 * 此方法已经废弃
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 定位不可用时候调用
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 定位可用时候调用
	 */
	@Override
	public void onProviderEnabled(String provider) {
	}

	/**
	 * 定位追踪系统遇到问题时候调用
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Opens the dialer prefilled with the owner number; with no PARAM_1 the URI reads "tel:null".
	 */
	public void callingOnClick(View view) {

		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + czTel));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 定位激活时候调用，初始化定位实例，开始定位。
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is kept so each fix also drives the location dot, and deactivate clears it.
		mListener = listener;
		// Requests start only when no manager exists, so repeated activations add no second
		// subscription; updates come from the lbs provider every 2000 ms or after a 10 m move.
		if (aMapManager == null) {
			aMapManager = LocationManagerProxy.getInstance(this);
			// 每2秒定位一次
			aMapManager.requestLocationData("lbs",
					1000 * 2, 10, this);
		}
	}

	/**
	 * 实现容器activity onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Only re-enables the loop flag and starts no new LoadingThread.
		exist = true;
		mapView.onResume();
	}

	/**
	 * 实现容器activity onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates and releases the manager whenever the screen is hidden.
		deactivate();
	}

	/**
	 * 实现容器activity onSaveInstanceState
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 实现容器activity onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets LoadingThread leave its loop once its current request and sleep finish, up to about
		// 5 seconds later.
		exist = false;
		mapView.onDestroy();
	}

	/**
	 * 定位下线时候调用，包括定时器的销毁。
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (aMapManager != null) {
			aMapManager.removeUpdates(this);
			aMapManager.destroy();
		}
		// Nulled so the next activate builds a fresh manager instead of reusing a destroyed one.
		aMapManager = null;
	}

	/**
	 * 车主轨迹获取（取车使用）。
	 * 
	 * @return void
	 */
	public void getCoord() {
		// Called on a worker thread from onLocationChanged, so both service calls stay off the UI
		// thread.
		MyOrderListBean param = new MyOrderListBean();
		GetOwnerOrderWsdl wsdl = new GetOwnerOrderWsdl();
		// 获取当前用户信息
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_APPEND);
		String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		String sessionId = sharedPreferences.getString(SESSION_ID, null);
		// Order, session and user identity come from the USER_INFO preferences, not from the order
		// bean passed in the Intent.
		String orderId = sharedPreferences.getString(ORDERI_ID, null);
		String userId = sharedPreferences.getString(USER_ID, null);
		param.setUserID(userId);
		param.setSessionID(sessionId);
		param.setOrderID(orderId);
		param.setTelNumber(telNumbr);
		param.setTaskType(IConstant.PAMAM_STR_ONE);
		param.setSearchType(IConstant.PAMAM_STR_ONE);
		// Runs off the UI thread on every fix and makes two service calls. The owner coordinates
		// change only on state code "0" with strings that pass checkString; otherwise the last
		// values remain.
		MyOrderListBean rebean = wsdl.getCoord(param);
		if (SUCCESS.equals(rebean.getStateCode())) {

			if (Utils.checkString(rebean.getLatitude())) {
				cheZhu_Latitude = Double.parseDouble(rebean.getLatitude());
			}
			if (Utils.checkString(rebean.getLongitude())) {
				cheZhu_Longitude = Double.parseDouble(rebean.getLongitude());
			}

		}

		// 保存代客坐标
		MyOrderListBean param1 = new MyOrderListBean();
		param1.setSessionID(sessionId);
		param1.setOrderID(orderId);
		param1.setTelNumber(telNumbr);
		param1.setUserID(userId);
		// Sends this device's latest fix with the same user type that LoadingThread uses.
		param1.setLatitude(boCheYuan_Latitude + "");
		param1.setLongitude(boCheYuan_Longitude + "");
		param1.setUserType(IConstant.PAMAM_STR_ONE);
		
		// The save result is discarded.
		wsdl.saveCoord(param1);

	}

	/**
	 * Loop that checks both coordinates, sends, sleeps 5 s and repeats while exist is true; the
	 * check comes before the sleep so the first upload happens on the first pass after a fix
	 * exists.
	 */
	public class LoadingThread extends Thread {

		@Override
		public void run() {
			do {

				// 判断代客坐标是否为空
				if (boCheYuan_Latitude != null && boCheYuan_Longitude != null) {
					/**
					 * 向后台发送请求
					 */
					sendRequest();
				}
				try {
					sleep(5000);
				} catch (InterruptedException e) {
					Log.e("HalfParkMap", e.getMessage());
				}

			} while (exist);
		}

		/**
		 * Builds a HalfParkMapBean from the stored session values and the current coordinates,
		 * calls saveCoord on this thread and posts the outcome to loadingmhandler. An exception
		 * still posts a message with a null obj, so the dialog is dismissed either way.
		 */
		private void sendRequest() {
			Message message = new Message();
			HalfParkMapBean param = new HalfParkMapBean();
			sharedPreferences = getSharedPreferences(USER_INFO,
					Context.MODE_PRIVATE);
			String telnumber = sharedPreferences.getString(TEL_NUMBER, null);
			param.setTelNumber(telnumber);
			String sessionId = sharedPreferences.getString(
					CommonActivity.SESSION_ID, null);
			param.setSessionID(sessionId);
			String orderId = sharedPreferences.getString(
					CommonActivity.ORDERI_ID, null);
			param.setOrderID(orderId);
			String userId = sharedPreferences.getString(
					CommonActivity.USER_ID, null);
			param.setUserID(userId);
			// Both fields are non-null here because run checked them and they are never reset,
			// e.g. 31.2 becomes "31.2".
			String latitude = String.valueOf(boCheYuan_Latitude);
			String longitude = String.valueOf(boCheYuan_Longitude);
			param.setUserType(IConstant.PAMAM_STR_ONE);
			param.setLatitude(latitude);
			param.setLongitude(longitude);
			HalfParkMapWsdl halfParkMapWsdl = new HalfParkMapWsdl();
			try {
				message.obj = halfParkMapWsdl.saveCoord(param);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {

				loadingmhandler.sendMessage(message);
			}

		}

	}

	/**
	 * Back opens the parking order list instead of returning to the previous screen.
	 */
	@Override
	public void finishThisPage(View view) {
		startActivity(new Intent(this, ParkingOrderActivity.class));
		finish();
	}

	/**
	 * Called for each fix requested in activate; the markers come from initAMAP, which runs in
	 * onCreate before any fix.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (mListener != null) {
			mListener.onLocationChanged(aLocation);// 显示系统小蓝点
		}
		// Stored before getCoord, which sends them to the server.
		boCheYuan_Latitude = aLocation.getLatitude();
		boCheYuan_Longitude = aLocation.getLongitude();
		// The marker turns to the device bearing in degrees, e.g. 90 for a heading of east.
		bocheyuanMarker.setRotateAngle(aLocation.getBearing());
		bocheyuanMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation
				.getLongitude()));
		bocheyuanMarker.showInfoWindow();

		// 车主的朝向未知，标记不随本机的朝向旋转
		chezhuMarker.setRotateAngle(0);
		// The service calls run on their own thread; the marker moves on the UI thread once the
		// owner's position is read.
		new Thread() {
			@Override
			public void run() {
				// Each fix starts its own thread, so with fixes every 2 s and a slow server
				// several getCoord calls can run at once.
				getCoord();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// 车主坐标尚未获取到时不更新标记位置
						if (cheZhu_Latitude != null && cheZhu_Longitude != null) {
							chezhuMarker.setPosition(new LatLng(cheZhu_Latitude,
									cheZhu_Longitude));
							chezhuMarker.showInfoWindow();
						}
					}
				});
			}
		}.start();
	}
}
