/*
 * Base activity that the app's pages extend to share login state, confirmation dialogs and
 * side-menu click handling. Login state lives in the USER_INFO shared preferences: a stored
 * TEL_NUMBER means the user is logged in, and the back-key, log-out and owner-switch dialogs clear
 * that file. Click handlers for the left and right sliding menus check login or network state
 * before opening the matching page. The login redirects start the next page and then finish the
 * current one. Subclasses must assign mMenu and mMenuBtn, and use a layout holding tv_user_tell
 * and btn_login_type, before the handlers that touch them run.
 */
package com.talravan.boche.base.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talravan.boche.R;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyCouponBean;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.SysApplication;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.util.customview.SlidingMenuBtn;
import com.talravan.boche.base.wsdl.MyCouponWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;
import com.talravan.boche.main.activitys.page.MainPageActivity;
import com.talravan.boche.main.activitys.page.ParingLoginActivity;
import com.talravan.boche.main.activitys.parking.AboutAsActivity;
import com.talravan.boche.main.activitys.parking.AgreementActivity;
import com.talravan.boche.main.activitys.parking.MineInfoActivity;
import com.talravan.boche.main.activitys.parking.MyCouponActivity;
import com.talravan.boche.main.activitys.parking.MyMonthActivity;
import com.talravan.boche.main.activitys.parking.MyOrderActivity;
import com.talravan.boche.main.activitys.parking.ServiceGuideActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class CommonActivity extends Activity {
	public static final String SUCCESS = "0";
	/**
	 * 车主手机号码
	 */
	public static String TELNUM_LOGIN = null;
	/**
	 * 头像中心点向右移动的距离
	 */
	public static int PHOTO_MARGIN = 50;
	/**
	 * 登录状态 session参数
	 */
	public static String SESSION_ID = "sessionId";
	public static String ORDERI_ID = "orderId";
	public static String USER_ID = "userID";
	public static String USER_TYPE = "userType";
	public static String COUPON_ID = "coupon";
	public static String TOTAL_FEE = "totalFee";
	public static final String PARAM = "param";
	public static final String PARAM_1 = "param1";
	public static final String PARAM_2 = "param2";
	public static final String PARAM_3 = "param3";
	public static final String PARAM_4 = "param4";
	public static final String PARAM_5 = "param5";
	/**
	 * 为空的显示符号
	 */
	public static final String EMPT_STRING = "----";
	public static final String EMPT_STRING_01 = "-";
	/**
	 * 保存登录手机号的名称字段
	 */
	public static final String TEL_NUMBER = "telNumber";
	/**
	 * 保存登录用户姓名的名称字段
	 */
	public static final String REALNAME = "realName";
	/**
	 * 保存登录用户性别的字段
	 */
	public static final String USERSEX = "sex";
	/**
	 * 保存登录用户信息的名称字段
	 */
	public static final String USER_INFO = "userInfo";
	/**
	 * 头像的路径地址
	 */
	public static final String URL_1 = "http://203.0.113.10/parking/upload/B01S008/1442920693926.jpg";
	public static final String URL_2 = "http://203.0.113.10/parking/upload/B01S008/1442816996804.png";
	public static final String URL_3 = "http://203.0.113.10/parking/upload/B01S008/1442816987085.png";
	/**
	 * 自定义登录用户信息用类
	 */
	public SharedPreferences sharedPreferences = null;
	public Dialog mDialog = null;
	/**
	 * 左右滑动菜单类
	 */
	public SlidingMenu mMenu;
	/**
	 * 右侧滑动菜单类
	 */
	public SlidingMenuBtn mMenuBtn;
	/**
	 * 取消大标题栏
	 */
	public LinearLayout fullScreen;

	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers every subclass instance with SysApplication, the same object whose exit() the
		// back-key dialog calls.
		SysApplication.getInstance().addActivity(this);
	}

	public boolean checkString(String str) {
		// True only for a non-null, non-empty string; a string of spaces still counts as present.
		return !TextUtils.isEmpty(str);
	}

	public void ToastText(CharSequence text) {
		// Shows a short toast using this activity as the context, so it is meant to be called from
		// the UI thread.
		Toast.makeText(CommonActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 监听返回键和Home键，提示退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys get the same confirm-to-quit dialog; because the dialog is not cancelable, the
		// user must choose a button.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
			builder.setTitle(getString(R.string.infoMsg));
			builder.setMessage(getString(R.string.cancleMsg_02));
			builder.setCancelable(false);
			builder.setPositiveButton(getString(R.string.confirm),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sharedPreferences = getSharedPreferences(USER_INFO,
									Context.MODE_APPEND);
							// Exit runs before the preferences are cleared, but the clear still
							// completes in this same callback.
							SysApplication.getInstance().exit();
							SharedPreferences.Editor editor = sharedPreferences.edit();// 清空用户信息
							editor.clear();
							editor.commit();
							sharedPreferences = null;
						}
					});
			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			// Returning true consumes the key, so the default back action of finishing the page
			// does not run.
			builder.show();
			// 处理home键
			return true;
		}
		// Other keys return false instead of going to super.onKeyDown, so the activity reports
		// them as unhandled.
		return false;
	}

	/**
	 * 结束页面
	 * 
	 * @param view
	 */
	public void finishThisPage(View view) {
		finish();
	}

	/**
	 * 验证是否有优惠券
	 * 
	 * @param telStr
	 * @return
	 */
	public boolean checkCouponState(String telStr, String useId,
			String sessionId) {
		// The coupon lookup runs synchronously on the calling thread, so that thread blocks until
		// the service answers.
		MyCouponWsdl mCouponWsdl = new MyCouponWsdl();
		MyCouponBean couponBean = mCouponWsdl.getCoupons(sessionId, telStr,
				useId);
		// True only when the state code equals IConstant.PAMAM_STR_ZERO and at least one coupon is
		// returned. This expects getCoupons to return a bean with a non-null coupon list.
		return (IConstant.PAMAM_STR_ZERO.equals(couponBean.getStateCode()))
				&& couponBean.getCouponsInfo().size() > 0;
	}

	/**
	 * 判断是否登录
	 * 
	 * @return
	 */
	public boolean whetherLogin() {
		// This also overwrites the shared field, which the owner-switch dialog later uses to clear
		// the stored login.
		sharedPreferences = getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// Only the key's presence matters, so a stored empty string still counts as logged in.
		String telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		if (telNumbr != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 关闭左侧滑动栏
	 * 
	 * @param view
	 */
	public void menuHide(View view) {
		// mMenu must already be assigned by the subclass. The View parameter gives these menu
		// handlers the public void (View) shape that layout onClick attributes need.
		mMenu.closeMenu();
	}

	/**
	 * 左侧滑动栏
	 * 
	 * @param view
	 */
	public void toggleMenu(View view) {
		mMenu.toggle();
	}

	/**
	 * 关闭右侧滑动栏
	 * 
	 * @param view
	 */
	public void menuHideBtn(View view) {
		// mMenuBtn must likewise be set before the right-menu handlers run.
		mMenuBtn.closeMenu();
	}

	/**
	 * 右侧滑动栏
	 * 
	 * @param view
	 */
	public void toggleMenuBtn(View view) {
		mMenuBtn.toggle();
	}

	/**
	 * 左侧侧滑菜单 车主信息
	 * 
	 * @param view
	 */
	public void myInfoOnClick(View view) {
		// The same login gate is used for the info, order, coupon and monthly pages: a logged-in
		// user opens the page, and anyone else gets a toast and stays here.
		if (whetherLogin()) {
			Intent intent = new Intent(CommonActivity.this,
					MineInfoActivity.class);
			startActivity(intent);
		} else {
			ToastText(getString(R.string.whetherLogin));
		}

	}

	/**
	 * 左侧侧滑菜单 服务指南
	 * 
	 * @param view
	 */
	public void mySerViceOnClick(View view) {
		Intent intent = new Intent(CommonActivity.this,
				ServiceGuideActivity.class);
		startActivity(intent);
	}

	/**
	 * 左侧侧滑菜单 我的订单
	 * 
	 * @param view
	 */
	public void myOrderOnClick(View view) {
		if (whetherLogin()) {
			Intent intent = new Intent(CommonActivity.this,
					MyOrderActivity.class);
			startActivity(intent);
		} else {
			ToastText(getString(R.string.whetherLogin));
		}
	}

	/**
	 * 左侧侧滑菜单 我的优惠券
	 * 
	 * @param view
	 */
	public void myCouponOnClick(View view) {
		if (whetherLogin()) {
			Intent intent = new Intent(CommonActivity.this,
					MyCouponActivity.class);
			startActivity(intent);
		} else {
			ToastText(getString(R.string.whetherLogin));
		}
	}

	/**
	 * 左侧侧滑菜单 包月产品
	 * 
	 * @param view
	 */
	public void myMonthOnClick(View view) {
		if (whetherLogin()) {
			Intent intent = new Intent(CommonActivity.this,
					MyMonthActivity.class);
			startActivity(intent);
		} else {
			ToastText(getString(R.string.whetherLogin));
		}
	}

	/**
	 * 左侧侧滑菜单 用户协议
	 * 
	 * @param view
	 */
	public void myAgreementOnClick(View view) {
		// The agreement and about pages are gated on connectivity, not login.
		if (!GetNetConnectionTools.isNetworkConnected(CommonActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			Intent intent = new Intent(CommonActivity.this,
					AgreementActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 左侧侧滑菜单 关于我们
	 * 
	 * @param view
	 */
	public void myAboutusOnClick(View view) {
		if (!GetNetConnectionTools.isNetworkConnected(CommonActivity.this)) {
			ToastText(getString(R.string.not_netConnect));
		} else {
			Intent intent = new Intent(CommonActivity.this,
					AboutAsActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 侧边栏跳转登录页面
	 * 
	 * @param view
	 */
	public void myParingClick(View view) {
		gotoBochePage();
	}

	/**
	 * 跳转登录界面
	 */
	public void gotoBochePage() {
		Intent intent = new Intent(CommonActivity.this,
				ParingLoginActivity.class);
		// The field is dropped before this page starts the pairing login page and then finishes
		// itself.
		sharedPreferences = null;
		startActivity(intent);
		finish();
	}

	public void gotoCheZhuPage() {
		Intent intent = new Intent(CommonActivity.this, LoginActivity.class);
		// 本页随即关闭，登录后进入首页
		intent.putExtra(PARAM, IConstant.PAMAM_STR_TWO);
		sharedPreferences = null;
		startActivity(intent);
		finish();
	}

	/**
	 * 侧边栏跳转车主登录页面
	 * 
	 * @param view
	 */
	public void myOwnerOnClick(View view) {
		// Login state here comes from the label's displayed text, not from the preferences. The
		// text must exactly equal the noLogin string for the user to be sent straight to the login
		// page.
		if (((TextView) findViewById(R.id.tv_user_tell)).getText().toString()
				.equals(getString(R.string.noLogin))) {
			gotoCheZhuPage();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
			builder.setTitle(getString(R.string.infoMsg));
			builder.setMessage(getString(R.string.cancleMsg_03));
			builder.setCancelable(false);
			builder.setPositiveButton(getString(R.string.confirm),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The editor comes from whatever preferences object the field holds at
							// click time, so the field must have been set earlier, for example by
							// whetherLogin.
							SharedPreferences.Editor editor = sharedPreferences.edit();// 清空用户信息
							editor.clear();
							editor.commit();
							gotoCheZhuPage();
						}
					});
			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.show();
		}
	}


	/**
	 * 退出登录
	 * 
	 */
	public void exitLogin() {
		AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
		builder.setTitle(getString(R.string.infoMsg));
		builder.setMessage(getString(R.string.cancleMsg_01));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After the stored login is cleared, the two labels are reset, so the
						// current layout must contain tv_user_tell and btn_login_type.
						sharedPreferences = getSharedPreferences(USER_INFO,
								Context.MODE_APPEND);
						SharedPreferences.Editor editor = sharedPreferences.edit();// 清空用户信息
						editor.clear();
						editor.commit();
						((TextView) findViewById(R.id.tv_user_tell))
								.setText(getString(R.string.noLogin));
						((TextView) findViewById(R.id.btn_login_type))
								.setText(getString(R.string.onClickLogin));
						// The main page is started before this page finishes, so the user lands on
						// it logged out.
						Intent intent = new Intent(CommonActivity.this,
								MainPageActivity.class);
						startActivity(intent);
						sharedPreferences = null;
						finish();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/**
	 * 按屏幕高度相对1280像素缩放字号
	 * 
	 * @param ct
	 */
	public static int getFontSize(Context ct, int fontSize) {
		// The size scales with screen height against 1280 pixels. For example, 20 at a height of
		// 1920 gives 20*1920/1280 = 30, and at 720 gives 11.25, which truncates to 11.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) ct
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int mHeight = dm.heightPixels;
		// The float cast keeps the fraction until the final int cast, which truncates toward zero.
		return (int) ((float) fontSize * mHeight / 1280);
	}

	/**
	 * 是否安装微信
	 * 
	 * @return
	 */
	public boolean checkWXInstalled(IWXAPI api) {
		// api must be non-null; this is a direct pass-through to the WeChat SDK check.
		return api.isWXAppInstalled();
	}
}
