/*
 * Home screen that fills the side menu from stored login data and loads banner images into a
 * ViewFlipper. LoadingThread calls BannerWsdl off the main thread and posts the result to
 * loadingmhandler. That handler runs on the main thread because it was created there; it dismisses
 * the loading dialog and adds one ImageView per banner URL. The login button either logs out or
 * sends the user to LoginActivity and closes this screen.
 */
package com.talravan.boche.main.activitys.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BannerBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.BannerWsdl;

/**
 * 首页：Banner、预约泊车、左侧菜单
 */
public class MainPageActivity extends CommonActivity {
	/** Banner轮播 */
	private ViewFlipper flipper;
	public LoadingThread threadLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.app_name));
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		flipper = (ViewFlipper) findViewById(R.id.main_images);
		// 侧拉菜单：有姓名显示姓名，否则手机号，未登录显示未登录
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		String realName = sharedPreferences.getString(REALNAME, null);
		if (telNumbr != null) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(checkString(realName) ? realName : telNumbr);
			((TextView) findViewById(R.id.btn_login_type)).setText(getString(R.string.cancleLogin));
		}
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}

	/**
	 * 预约泊车
	 */
	public void appointmentOnClick(View view) {
		startActivity(new Intent(this, MakeAppmentActivity.class));
	}

	/**
	 * 登录或注销，登录后回到首页
	 */
	public void loginOnClick(View view) {
		if (whetherLogin()) {
			exitLogin();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra(PARAM, IConstant.PAMAM_STR_TWO);
			startActivity(intent);
			// Home is finished here, so after logging in the user reaches it again only as a new
			// instance.
			finish();
		}
	}

	public class LoadingThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				message.obj = new BannerWsdl().getBanner();
			} catch (Exception e) {
			}
			// On any exception obj stays null, and the handler only dismisses the dialog.
			loadingmhandler.sendMessage(message);
		}
	}

	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			BannerBean reBean = (BannerBean) msg.obj;
			if (reBean == null) {
				return;
			}
			if (!SUCCESS.equals(reBean.getStateCode())) {
				ToastText(reBean.getStateMsg());
				return;
			}
			// Each URL becomes a center-cropped ImageView, and ImageLoader loads its picture
			// asynchronously with IM_IMAGE_OPTIONS.
			for (String url : reBean.getBannerList()) {
				ImageView imageView = new ImageView(MainPageActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(url, imageView, IConstant.IM_IMAGE_OPTIONS);
				flipper.addView(imageView);
			}
			// Flipping starts only when the flipper holds two or more views. A single banner stays
			// still, and an empty list leaves the flipper blank.
			if (flipper.getChildCount() > 1) {
				flipper.startFlipping();
			}
		}
	};
}
