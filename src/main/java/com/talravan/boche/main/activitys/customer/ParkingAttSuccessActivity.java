/*
 * Lets the attendant pick two "after parking" photos, upload them with the current order, then
 * record the car's coordinates and move to the parked-car success page. Tapping an image view
 * opens SelectPicActivity with a request code from 1 to 4. onActivityResult keeps the photos
 * returned for codes 3 and 4 in picPaths and picName, and the upload button needs both slots
 * filled. toUploadFile shows the progress dialog and starts LoadingThread. That thread reads the
 * session from SharedPreferences, sends the images and, on success, saves the coordinates. It then
 * posts one Message to loadingmhandler, which dismisses the dialog and either opens the next page
 * or shows a toast.
 */
package com.talravan.boche.main.activitys.customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.talravan.boche.base.util.BitmapUtil;
import com.talravan.boche.base.util.PictureUtil;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.BocheyuanWsdl;
import com.talravan.boche.base.wsdl.HalfParkMapWsdl;
import com.talravan.boche.main.activitys.page.ParingLoginActivity;

public class ParkingAttSuccessActivity extends CommonActivity implements
		View.OnClickListener {
	private SlidingMenu mMenu;
	private TextView telNo;
	private Button loginType;
	/**
	 * A new thread is created for each upload, and this field only keeps the latest one.
	 */
	public LoadingThread threadLoad;
	/**
	 * Set from the intent in onStart; the upload thread rereads the intent if either value is
	 * still null.
	 */
	String latitude;
	String longitude;
	private ImageView imageviewbefor1, imageviewbefor2, imageviewafter1,
			imageviewafter2;
	private LinearLayout uploadcarpictures;
	/**
	 * Slot 0 is filled by request code 3 and slot 1 by code 4; picName holds the matching file
	 * names in the same slots.
	 */
	private String[] picPaths = new String[2];
	private String[] picName = new String[2];
	/**
	 * picPath holds the path from the last successful pick under any request code, so it can be
	 * set while picPaths is still empty.
	 */
	private String telNumbr, sessionId, picPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_par_main_menu);
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		telNo = (TextView) findViewById(R.id.tv_user_tell);
		loginType = (Button) findViewById(R.id.btn_login_type);
		TextView textView = (TextView) findViewById(R.id.tv_title_text);
		textView.setText(getString(R.string.for_successful));
		imageviewbefor1 = (ImageView) findViewById(R.id.iv_stopbefor1);
		imageviewbefor2 = (ImageView) findViewById(R.id.iv_stopbefor2);
		imageviewafter1 = (ImageView) findViewById(R.id.iv_stopafter1);
		imageviewafter2 = (ImageView) findViewById(R.id.iv_stopafter2);
		uploadcarpictures = (LinearLayout) findViewById(R.id.btn_uploadcarpictures);
		// 取得SharedPreferences对象
		sharedPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		// With no stored phone number, the label and the login button keep their layout text.
		telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
		sessionId = sharedPreferences.getString(SESSION_ID, null);
		if (telNumbr != null) {
			telNo.setText(telNumbr);
			loginType.setText("注销");
		}
		// The phone number is the fallback when no real name is stored; a real name that passes
		// Utils.checkString replaces the phone number in the header.
		String realName =  sharedPreferences.getString(REALNAME, telNumbr);
		if (Utils.checkString(realName)) {
			((TextView) findViewById(R.id.tv_user_tell)).setText(realName);
		}else{
			((TextView) findViewById(R.id.tv_user_tell)).setText(telNumbr);
		}
		imageviewbefor1.setOnClickListener(this);
		imageviewbefor2.setOnClickListener(this);
		imageviewafter1.setOnClickListener(this);
		imageviewafter2.setOnClickListener(this);
		uploadcarpictures.setOnClickListener(this);
		// This dialog is shared: toUploadFile shows it and loadingmhandler dismisses it.
		progressDialog = new ProgressDialog(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read on every onStart, so the latest intent extras win each time the page becomes
		// visible.
		latitude = getIntent().getStringExtra(PARAM_2);
		longitude = getIntent().getStringExtra(PARAM_3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_stopbefor1:
			Intent intent = new Intent(ParkingAttSuccessActivity.this,
					SelectPicActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_stopbefor2:
			intent = new Intent(ParkingAttSuccessActivity.this,
					SelectPicActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.iv_stopafter1:
			intent = new Intent(ParkingAttSuccessActivity.this,
					SelectPicActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.iv_stopafter2:
			intent = new Intent(ParkingAttSuccessActivity.this,
					SelectPicActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.btn_uploadcarpictures:
			// Example: picking only the first "before" photo sets picPath but fills no picPaths
			// slot, so checkImag fails and the "not enough images" toast appears.
			if (null != picPath) {
				if (checkImag()) {
					toUploadFile();
				} else {
					ToastText("上传图片数量不足，请继续添加");
				}
			} else {
				Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so each slot must hold a non-empty path
	 * for this to return true.
	 */
	public boolean checkImag() {

		for (int i = 0; i < picPaths.length; i++) {
			if (TextUtils.isEmpty(picPaths[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only request codes 3 and 4 keep their result in picPaths/picName. Codes 1 and 2 are decoded
	 * and dropped. Any throwable while reading the result, including a result with no data, is
	 * caught and shown as a toast, so super still runs in finally.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Bitmap bm;
		try {
			if (resultCode == RESULT_OK) {
				picPath = data.getStringExtra(SelectPicActivity.KEY_PHOTO_PATH);
				bm = BitmapUtil.getimage(picPath);

				if (requestCode == 3) {
					picPaths[0] = picPath;
					picName[0] = BitmapUtil.getImageName(picPath);
					imageviewafter1.setImageBitmap(bm);
					imageviewafter1.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				if (requestCode == 4) {
					picPaths[1] = picPath;
					picName[1] = BitmapUtil.getImageName(picPath);
					imageviewafter2.setImageBitmap(bm);
					imageviewafter2.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
			}
		} catch (Throwable e) {
			System.out.printf("Throwable--upload---" + e.toString());
			ToastText("图片读取失败，请重新选择");
		} finally {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The dialog is cancelable, so the back key can hide it, but the thread keeps running and the
	 * handler still acts on its result.
	 */
	private void toUploadFile() {
		progressDialog.setMessage("正在上传图片...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		threadLoad = new LoadingThread();
		threadLoad.start();
	}
	public class LoadingThread extends Thread {
		@Override
		public void run() {
			// arg1 stays 0 unless the coordinate save returns a non-success code; the handler
			// reads 1 as "position not saved".
			Message message = new Message();
			try {
				sharedPreferences = getSharedPreferences(USER_INFO,
						MODE_PRIVATE);
				BocheyuanWsdl wsdl = new BocheyuanWsdl();
				BocheyuanBean param = new BocheyuanBean();
				param.setTelNumber(sharedPreferences
						.getString(TEL_NUMBER, null));
				param.setSessionID(sharedPreferences.getString(SESSION_ID,
						null));
				param.setOrderID(sharedPreferences.getString(ORDERI_ID,
						null));
				param.setUserID(sharedPreferences.getString(USER_ID, null));
				
				// Each image goes as PictureUtil.bitmapToString of its stored path, next to the
				// name taken from the same slot.
				param.setStopImg1(PictureUtil.bitmapToString(picPaths[0]));
				param.setStopImg1Name(picName[0]);
				param.setStopImg2(PictureUtil.bitmapToString(picPaths[1]));
				param.setStopImg2Name(picName[1]);
				
				// If sendImage returns null, the getStateCode call throws and the catch sends the
				// message with a null obj.
				BocheyuanBean reBean = wsdl.sendImage(param);
				
				// Coordinates are saved only after the image upload returns state code "0". The
				// upload has then moved the order on, so a failed save is only marked in arg1 for
				// the handler to show.
				if(SUCCESS.equals(reBean.getStateCode())){
					//坐标的保存
					HalfParkMapWsdl wsdl1 = new HalfParkMapWsdl();
					HalfParkMapBean coordParam = new HalfParkMapBean();
					coordParam.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
					coordParam.setSessionID(sharedPreferences.getString(SESSION_ID, null));
					coordParam.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
					coordParam.setUserID(sharedPreferences.getString(USER_ID, null));
					// The worker thread writes these fields, which the UI thread also sets in
					// onStart.
					if(latitude == null || longitude == null){
						latitude = getIntent().getStringExtra(PARAM_2);
						longitude = getIntent().getStringExtra(PARAM_3);
					}
					coordParam.setLatitude(latitude);
					coordParam.setLongitude(longitude);
					coordParam.setUserType(IConstant.PAMAM_STR_TWO);
					HalfParkMapBean coord = wsdl1.saveCoord(coordParam);
					if(!SUCCESS.equals(coord.getStateCode())){
						message.arg1 = 1;
					}
				}
				
				// obj is set only at this point, so an exception thrown while saving coordinates
				// also reaches the handler with a null obj.
				message.obj = reBean;
				 loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				 // On any exception, message.obj stays null, so the handler dismisses the dialog
				 // and shows that the upload failed.
				 loadingmhandler.sendMessage(message);
			}
		}
	}
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views and start activities.
	 */
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			BocheyuanBean reBean = (BocheyuanBean)msg.obj;
			// 上传失败时没有返回结果
			if (reBean == null) {
				ToastText("图片上传失败，请重试");
				return;
			}
			// The position-failure toast is shown before the page finishes and
			// StopCarSuccessActivity opens.
			if(SUCCESS.equals(reBean.getStateCode())){
				if (msg.arg1 == 1) {
					ToastText("车辆位置保存失败");
				}
				Intent intent = new Intent(ParkingAttSuccessActivity.this,
						StopCarSuccessActivity.class);
				startActivity(intent);
				finish();
			}else{
				// On a non-success code the page stays open with the photos kept, so the user can
				// tap upload again.
				ToastText(reBean.getStateMsg());
			}
		};
	};

	// 侧拉控制的方法
	@Override
	public void menuHide(View view) {
		// 菜单隐藏的方法
		mMenu.closeMenu();
	}

	@Override
	public void toggleMenu(View view) {
		// Opens the sliding menu when it is closed and closes it when it is open.
		mMenu.toggle();
	}

	// 登陆注销
	public void loginOnClick(View view) {
		// 判断用户是否登陆
		if (!whetherLogin()) {
			// 未登陆，跳转到登陆界面
			Intent intent = new Intent(ParkingAttSuccessActivity.this,
					ParingLoginActivity.class);
			// 需要返回值，使用 startActivityForResult
			startActivityForResult(intent, 1);
		} else {
			// 已经登陆注销
			exitLogin();
		}
	}
}
