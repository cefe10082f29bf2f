/*
 * Shows a map centred on coordinates passed in the intent extras, at zoom 18, with a car marker.
 * The MapView receives each lifecycle call it needs from the activity. As a LocationSource,
 * activate starts location requests every 2000 ms or 10 m of movement, and fixes are passed to the
 * listener the map supplied. deactivate stops the requests and frees the manager. The two buttons
 * open the appointment screen or the dialer.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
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

public class TakeCarStopLocationActivity extends CommonActivity implements LocationSource,
 AMapLocationListener { 
	
	/**
	 * Extra keys that TakeCarStopSuccessActivity fills when it opens this screen.
	 */
	public static final String BoCheYuan_Latitude="BoCheYuan_Latitude";//伯车员所在地纬度
	public static final String BoCheYuan_Longitude="BoCheYuan_Longitude";//伯车员所在地经度
	
	private MapView mapView;   //高德地图
	private Bundle bundle;
	private AMap aMap;
	private UiSettings mUiSettings;        //定义一个UiSettings对象
	private OnLocationChangedListener mListener;//定位监听, 定位图层的初始化
	private LocationManagerProxy aMapManager;
	
	/**
	 * These are boxed so that a missing extra stays null. onPostResume unboxes both into a LatLng,
	 * so both extras must be present by then.
	 */
	private Double boCheYuan_Latitude=null;//伯车员所在地纬度
	private Double boCheYuan_Longitude=null;//伯车员所在地经度
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_car_stop_location);
		((TextView)findViewById(R.id.tv_title_text)).setText(getString(R.string.location));
		mapView = (MapView) findViewById(R.id.mv_stop_location);
		// The MapView must receive onCreate with the saved state before getMap is used in
		// onPostResume.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		bundle=getIntent().getExtras();
		init(bundle);
	}
	
	/**
	 * Assumes getIntent().getExtras() is non-null.
	 */
	private void init(Bundle bundle) {
		if(bundle.containsKey(BoCheYuan_Latitude)){
			boCheYuan_Latitude=bundle.getDouble(BoCheYuan_Latitude);
		}
		if(bundle.containsKey(BoCheYuan_Longitude)){
			boCheYuan_Longitude=bundle.getDouble(BoCheYuan_Longitude);
		}
		Log.e("init", "boCheYuan_Latitude1:"+boCheYuan_Latitude);
		Log.e("init", "boCheYuan_Longitude1:"+boCheYuan_Longitude);
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		Log.e("init", "boCheYuan_Latitude2:"+boCheYuan_Latitude);
		Log.e("init", "boCheYuan_Longitude2:"+boCheYuan_Longitude);
		// onPostResume runs after every resume, so each return to this screen recentres the camera
		// and adds another marker at the same point.
		aMap=mapView.getMap();
		LatLng latLng=new LatLng(boCheYuan_Latitude, boCheYuan_Longitude);
		//根据经纬度确定当前位置
		aMap.moveCamera(CameraUpdateFactory
				.newLatLng(latLng));
		// Centring and zooming are two separate camera moves. The zoom keeps the centre just set.
		aMap.moveCamera(CameraUpdateFactory
				.zoomTo(18.0F));
		//设置停车员位置
		BitmapDescriptor chezhuBitmapDesc = BitmapDescriptorFactory//车主位置
				.fromResource(R.drawable.ic_car);
		Marker chezhuMarker = aMap.addMarker(new MarkerOptions().icon(chezhuBitmapDesc));
		chezhuMarker.setPosition(latLng);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		// The map is destroyed before super.onDestroy, mirroring the order used in onCreate.
		mapView.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * 预约接车页面跳转
	 * @param v
	 */
	public void orderTakeCar(View v){
		Log.e("TODO", "orderTakeCar--------------------");
		Intent intent=new Intent(this, TakeCarAppointmentActivity.class);
		startActivity(intent);
	}
	
	public void takeCar(View v){
		Log.e("TODO", "orderTakeCar--------------------");
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:"+"4000000000"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** 开始定位高德地图定位*/
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The null check stops a second activate from creating another manager and doubling the
		// requests.
		if (aMapManager == null) {
			aMapManager = LocationManagerProxy.getInstance(this);
			// 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
			// 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用removeUpdates()方法来取消定位请求
			// 在定位结束后，在合适的生命周期调用destroy()方法
			// 其中如果间隔时间为-1，则定位只定一次
			aMapManager.requestLocationData(
					"lbs", 2000, 10, this);
		}
	}
	
	@Override
	public void deactivate() {
		mListener = null;
		if (aMapManager != null) {
			aMapManager.removeUpdates(this);
			aMapManager.destroy();
		}
		// Cleared so a later activate builds a fresh manager.
		aMapManager = null;
	}
	
	/**
	 * The plain Android Location callbacks do nothing. Only the AMapLocation overload below passes
	 * fixes on.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onProviderDisabled(String provider) {
	}
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// After deactivate, mListener is null and incoming fixes are dropped.
		if (mListener != null) {
			mListener.onLocationChanged(aLocation);
		}
	}
}
