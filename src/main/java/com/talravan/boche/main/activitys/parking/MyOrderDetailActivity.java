/*
 * Shows one work order's details and lets the owner rate it once. onCreate hides the content and
 * starts LoadingThread, which reads the saved login values from shared preferences, fetches the
 * order through MyOrderDetailWsdl and posts the bean to loadingmhandler on the main thread. That
 * handler fills in the photos, the rows for each service type and the rating buttons. It sets
 * evalType when no score is recorded yet. A rating click then runs LoadingThread1 to submit the
 * score through ScoreWsdl, and the reply reaches loadingmhandler1. The submit reuses the orderId
 * field that LoadingThread stores, so it depends on the detail load having run first.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyOrderDetailBean;
import com.talravan.boche.base.entity.MyOrderDetailEntity;
import com.talravan.boche.base.entity.ScoreBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.ScreenUtils;
import com.talravan.boche.base.wsdl.MyOrderDetailWsdl;
import com.talravan.boche.base.wsdl.ScoreWsdl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 【我的工单的详细信息页面】
 * 
 */
public class MyOrderDetailActivity extends CommonActivity {

	/* 服务人员姓名 */
	private TextView empName;
	/* 完成时间 */
	private TextView finishTime;
	/* 服务类型 */
	private TextView taskType;

	private TextView empBoName0;
	private TextView empBoName1;
	private TextView empBoName2;
	private TextView empBoName3;
	private TextView wancheng04;

	private TextView tv1, tv2, tv3, tv4;

	/* 高级评价按钮 */
	private Button high;
	/* 中级评价按钮 */
	private Button middle;
	/* 低级评价按钮 */
	private Button low;
	/* 停车图片 1 2 */
	private ImageView stopImg1, stopImg2;
	/* 接车图片 1 2 */
	private ImageView receiveImg1, receiveImg2;

	/* 全屏 */
	LinearLayout fullScreenEvaluation;

	/* 屏幕显示 */
	Display display;
	/* 弹窗中显示的图片地址 */
	String urlString;
	/* 图片控件的id与要加载的图片地址的对应关系 */
	Map<Integer, String> map;
	/* imageView变量 */
	ImageView imageView;
	/* TextView变量 */
	TextView textView;
	/**
	 * Background workers for the detail load and the rating submit; each load or click creates a
	 * new instance, so these fields hold only the latest one.
	 */
	public LoadingThread threadLoad;
	public LoadingThread1 threadLoad1;


	/* 传入的订单状态 */
	String orderState;
	/* 传入的订单ID */
	String orderId;
	/* 评价类型 */
	boolean evalType = false;
	/* 处理工单详情的加载结果 */
	@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
	Handler loadingmhandler = new Handler() {
		// Runs on the main thread, because the Handler is created while the activity is
		// constructed there; msg.obj is the bean from LoadingThread, or null when that thread
		// caught an exception.
		public void handleMessage(Message msg) {
			MyOrderDetailBean reBean = (MyOrderDetailBean) msg.obj;
			// 加载失败时没有结果
			if (reBean == null) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				return;
			}
			// Only a success code fills the page; any other code just shows the server's message,
			// and the content panels stay invisible as onCreate left them.
			if (SUCCESS.equals(reBean.getStateCode())) {

				fullScreen.setVisibility(View.VISIBLE);
				fullScreenEvaluation.setVisibility(View.VISIBLE);
				// Reset here and set true further down only when the returned score matches none
				// of the three known levels, meaning the order has not been rated yet.
				evalType = false;
				// 存入map，参数分别是imageView的id，和要加载的图片的路径
				map = new HashMap<Integer, String>();
				map.put(R.id.iv_ReceiveImg0, reBean.getReceiveImg1());
				map.put(R.id.iv_ReceiveImg3, reBean.getReceiveImg2());
				map.put(R.id.iv_StopImg1, reBean.getStopImg1());
				map.put(R.id.iv_StopImg2, reBean.getStopImg2());

				stopImg1 = (ImageView) findViewById(R.id.iv_StopImg1);
				stopImg2 = (ImageView) findViewById(R.id.iv_StopImg2);
				receiveImg1 = (ImageView) findViewById(R.id.iv_ReceiveImg0);
				receiveImg2 = (ImageView) findViewById(R.id.iv_ReceiveImg3);
				// FIT_XY stretches each thumbnail to the view bounds, ignoring its aspect ratio.
				receiveImg1.setScaleType(ScaleType.FIT_XY);
				receiveImg2.setScaleType(ScaleType.FIT_XY);
				stopImg1.setScaleType(ScaleType.FIT_XY);
				stopImg2.setScaleType(ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(reBean.getReceiveImg1(), receiveImg1, IConstant.IM_IMAGE_OPTIONS);
				ImageLoader.getInstance().displayImage(reBean.getReceiveImg2(), receiveImg2, IConstant.IM_IMAGE_OPTIONS);
				ImageLoader.getInstance().displayImage(reBean.getStopImg1(), stopImg1, IConstant.IM_IMAGE_OPTIONS);
				ImageLoader.getInstance().displayImage(reBean.getStopImg2(), stopImg2, IConstant.IM_IMAGE_OPTIONS);
				// Each task entry turns on the row for its service type; a type matching none of
				// the four constants is skipped, and a repeated type overwrites the texts of the
				// same row.
				for (MyOrderDetailEntity md : reBean.getTaskInfo()) {
					if (IConstant.PAMAM_STR_ZERO.equals(md.getServiceType())) {
						taskType = (TextView) findViewById(R.id.tv_taskType0);
						taskType.setVisibility(View.VISIBLE);
						finishTime = (TextView) findViewById(R.id.tv_finishTime0);
						empName = (TextView) findViewById(R.id.tv_empName0);
						String tempTime = md.getServiceTime();
						// 去掉秒之后的时间
						tempTime = tempTime.substring(0, tempTime.length() - 3);
						finishTime.setText(DateConverStringTools.getChartoChainse(tempTime));
						empName.setText(md.getUserName());
					} else if (IConstant.PAMAM_STR_ONE.equals(md.getServiceType())) {
						// Rows after the first also reveal their connector views and the name
						// label next to the employee name.
						findViewById(R.id.view_0).setVisibility(View.VISIBLE);
						findViewById(R.id.yellow_1).setVisibility(View.VISIBLE);
						taskType = (TextView) findViewById(R.id.tv_taskType1);
						taskType.setVisibility(View.VISIBLE);
						finishTime = (TextView) findViewById(R.id.tv_finishTime1);
						empName = (TextView) findViewById(R.id.tv_empName1);
						empBoName1 = (TextView) findViewById(R.id.tv_boche_name1);
						empBoName1.setVisibility(View.VISIBLE);
						String tempTime = md.getServiceTime();
						// 去掉秒之后的时间
						tempTime = tempTime.substring(0, tempTime.length() - 3);
						finishTime.setText(DateConverStringTools.getChartoChainse(tempTime));
						empName.setText(md.getUserName());
					} else if (IConstant.PAMAM_STR_TWO.equals(md.getServiceType())) {
						findViewById(R.id.pic_two).setVisibility(View.VISIBLE);
						findViewById(R.id.yellow_2).setVisibility(View.VISIBLE);
						findViewById(R.id.pic_two_pp).setVisibility(View.VISIBLE);
						taskType = (TextView) findViewById(R.id.tv_taskType2);
						taskType.setVisibility(View.VISIBLE);
						finishTime = (TextView) findViewById(R.id.tv_finishTime2);
						empName = (TextView) findViewById(R.id.tv_empName2);
						empBoName2 = (TextView) findViewById(R.id.tv_boche_name2);
						empBoName2.setVisibility(View.VISIBLE);
						String tempTime = md.getServiceTime();
						// 去掉秒之后的时间
						tempTime = tempTime.substring(0, tempTime.length() - 3);
						finishTime.setText(DateConverStringTools.getChartoChainse(tempTime));
						empName.setText(md.getUserName());
					} else if (IConstant.PAMAM_STR_THREE.equals(md.getServiceType())) {
						findViewById(R.id.view_1).setVisibility(View.VISIBLE);
						findViewById(R.id.yellow_3).setVisibility(View.VISIBLE);
						taskType = (TextView) findViewById(R.id.tv_taskType3);
						taskType.setVisibility(View.VISIBLE);
						finishTime = (TextView) findViewById(R.id.tv_finishTime3);
						wancheng04 = (TextView) findViewById(R.id.wancheng04);
						// 完成标记只在有泊车员姓名时显示
						wancheng04.setVisibility(View.GONE);
						empName = (TextView) findViewById(R.id.tv_empName3);
						String tempTime = md.getServiceTime();
						// 去掉秒之后的时间
						tempTime = tempTime.substring(0, tempTime.length() - 3);
						finishTime.setText(DateConverStringTools.getChartoChainse(tempTime));
						empName.setText(md.getUserName());
						if(md.getUserName() != null && !"".equals(md.getUserName())){
							wancheng04.setVisibility(View.VISIBLE);
						}
					}
				}
				// The stored score picks which button gets the highlighted background:
				// PAMAM_STR_ZERO highlights high, ONE highlights middle, and TWO highlights low;
				// any other value, including null, leaves all three plain and enables rating.
				String score = reBean.getScore();
				if (IConstant.PAMAM_STR_ZERO.equals(score)) {
					high.setBackgroundResource(R.drawable.btn_normal_high);
				} else if (IConstant.PAMAM_STR_ONE.equals(score)) {
					middle.setBackgroundResource(R.drawable.btn_normal_high);
				} else if (IConstant.PAMAM_STR_TWO.equals(score)) {
					low.setBackgroundResource(R.drawable.btn_normal_high);
				} else {
					evalType = true;
				}
			} else {
				ToastText(reBean.getStateMsg());
			}
			// Dismissed on both outcomes so the loading dialog never stays up after a reply.
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	};
	/**
	 * Score chosen by the last rating click; LoadingThread1 sends it, and loadingmhandler1 reads
	 * it back to highlight the matching button.
	 */
	String scoreNumber = null;
	/* 处理评价的提交结果 */
	Handler loadingmhandler1 = new Handler() {
		public void handleMessage(Message msg) {
			ScoreBean reBean = (ScoreBean) msg.obj;
			// 提交失败时没有结果
			if (reBean == null) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				return;
			}
			// On success the chosen button is highlighted and evalType goes false, so further
			// clicks no longer submit; a scoreNumber other than TWO or ONE, including null,
			// highlights high.
			if (SUCCESS.equals(reBean.getStateCode())) {
				if (IConstant.PAMAM_STR_TWO.equals(scoreNumber)) {
					low.setBackgroundResource(R.drawable.btn_normal_high);
				} else if (IConstant.PAMAM_STR_ONE.equals(scoreNumber)) {
					middle.setBackgroundResource(R.drawable.btn_normal_high);
				} else {
					high.setBackgroundResource(R.drawable.btn_normal_high);
				}
				evalType = false;
			} else {
				ToastText(reBean.getStateMsg());
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		imageView = (ImageView) findViewById(R.id.iv_StopImg1);// 获取ImageView的组件
		// The popup is anchored to this view, so it must exist in this layout before initPopWindow
		// runs.
		textView = (TextView) findViewById(R.id.tv);
		Intent orderIntent = getIntent();
		orderState = orderIntent.getStringExtra("orderState");
		TextView tv = (TextView) findViewById(R.id.tv_title_text);
		tv.setText(getString(R.string.orderdetails));
		// Starts the detail request before the buttons and panels below are looked up; the result
		// is queued to loadingmhandler on this same thread, so it is handled only after onCreate
		// returns and those fields are set.
		loading();
		tv1 = (TextView) findViewById(R.id.tv1);
		display = getWindowManager().getDefaultDisplay();
		// 获取评价按钮
		high = (Button) findViewById(R.id.btn_evl_high);
		middle = (Button) findViewById(R.id.btn_evl_midel);
		low = (Button) findViewById(R.id.btn_evl_low);
		
		// 全屏
		fullScreen = (LinearLayout) findViewById(R.id.ll_fullScreen);
		fullScreenEvaluation = (LinearLayout) findViewById(R.id.ll_fullScreen_ev);
		// Kept invisible until a successful load, so an empty layout is not shown on network
		// failure or an error code.
		fullScreen.setVisibility(View.INVISIBLE);
		fullScreenEvaluation.setVisibility(View.INVISIBLE);
	
	}

	/**
	 * 加载工单详情
	 */
	public void loading() {
		// Without a connection only a toast appears and no request runs, which leaves the page
		// hidden and evalType false.
		if (!GetNetConnectionTools.isNetworkConnected(this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
			mDialog.show();
			threadLoad = new LoadingThread();
			threadLoad.start();
		}
	}

	/**
	 * 添加评价事件
	 * 
	 * @param view
	 */
	public void evaluatOnClick(View view) {
		// When the order is in state PAMAM_STR_FOUR and already rated, the low button opens the
		// dialer with the number in the URI instead of submitting; NEW_TASK starts the dial screen
		// as its own task.
		if (view.getId() == R.id.btn_evl_low && !evalType && IConstant.PAMAM_STR_FOUR.equals(orderState)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		// Submitting needs both an unrated order and state PAMAM_STR_FOUR; clicks in any other
		// situation skip this block.
		if (evalType && IConstant.PAMAM_STR_FOUR.equals(orderState)) {
			switch (view.getId()) {
			case R.id.btn_evl_high:// 高级
				scoreNumber = IConstant.PAMAM_STR_ZERO;
				break;
			case R.id.btn_evl_midel:
				scoreNumber = IConstant.PAMAM_STR_ONE;
				break;
			case R.id.btn_evl_low:
				scoreNumber = IConstant.PAMAM_STR_TWO;
				break;
			// Any other view id keeps the previous scoreNumber.
			default:
				break;
			}
			if (!GetNetConnectionTools.isNetworkConnected(this)) {
				ToastText(getString(R.string.not_netConnect));
			} else {
				mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
				mDialog.show();
				threadLoad1 = new LoadingThread1();
				threadLoad1.start();
			}
		}
	}

	/**
	 * Resolves the URL of the clicked thumbnail from map and shows that image full screen.
	 */
	public void oneImgOnClick(View view) throws Exception {
		urlString = map.get(view.getId());
		initPopWindow();
	}

	public void initPopWindow() {
		try {

			View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup, null);
			contentView.setBackgroundColor(Color.BLACK);
			// The popup fills the window, and focusable lets it take touches and the back key.
			final PopupWindow popupWindow = new PopupWindow(contentView, android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);

			popupWindow.showAtLocation(textView, Gravity.CENTER, 0, 0);
			ImageView imageView = (ImageView) contentView.findViewById(R.id.logo_b);
			// PHOTO_MARGIN is subtracted from each screen dimension to give the largest size the
			// enlarged image may take.
			int width = ScreenUtils.getScreenWidth(this) - PHOTO_MARGIN;
			int height = ScreenUtils.getScreenHeight(this) - PHOTO_MARGIN;
			imageView.setMaxHeight(height);
			imageView.setMaxWidth(width);
			imageView.setScaleType(ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(urlString, imageView, IConstant.IM_IMAGE_OPTIONS);
			// Tapping the enlarged image closes the popup.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

		} catch (Exception ex) {
			// Any failure while building or showing the popup is only printed, so the click has no
			// visible effect.
			System.out.println(ex.toString());
		}
	}

	/**
	 * Downloads and decodes the image at urlString over a blocking connection, so it has to run
	 * off the main thread; it returns null when urlString is null or the stream cannot be decoded.
	 */
	public Bitmap getBitmapFromUrl() throws Exception {
		Bitmap bitmap = null;
		if (urlString != null) {
			URL mUrl = new URL(urlString);
			BufferedInputStream bis = new BufferedInputStream(mUrl.openConnection().getInputStream());
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		}
		return bitmap;
	}


	/**
	 * 加载工单详情线程
	 */
	public class LoadingThread extends Thread {
		public void run() {
			Message message = new Message();
			try {
				// Reads the login values saved under USER_INFO; a missing key comes back null and
				// is passed on unchanged.
				sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
				String telString = sharedPreferences.getString(TEL_NUMBER, null);
				String userId = sharedPreferences.getString(USER_ID, null);
				String sessionId = sharedPreferences.getString(SESSION_ID, null);
				MyOrderDetailWsdl wsdl = new MyOrderDetailWsdl();
				// Stores the order id from the PARAM extra of the starting Intent in the field
				// that LoadingThread1 later sends with the score.
				orderId = getIntent().getStringExtra(PARAM);
				message.obj = wsdl.getOwnerTaskList(telString, sessionId, orderId, userId);
				loadingmhandler.sendMessage(message);

			} catch (Exception e) {
				// On any exception the empty message is still sent, so the handler sees a null obj
				// and only closes the dialog.
				loadingmhandler.sendMessage(message);
			}
		}
	}

	/**
	 * 发送评价线程
	 */
	public class LoadingThread1 extends Thread {
		public void run() {
			Message message = new Message();
			try {
				ScoreWsdl orderWsdl = new ScoreWsdl();
				ScoreBean param = new ScoreBean();
				sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
				param.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
				param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
				param.setOrderID(orderId);
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				// Sends the value set by the click that started this thread.
				param.setScore(scoreNumber);
				message.obj = orderWsdl.scoreMake(param);
				loadingmhandler1.sendMessage(message);

			} catch (Exception e) {
				// On any exception the message goes out with a null obj, which makes
				// loadingmhandler1 just dismiss the dialog and leave evalType unchanged.
				loadingmhandler1.sendMessage(message);
			}
		}
	}

}
