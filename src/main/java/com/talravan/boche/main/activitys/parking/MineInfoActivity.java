/*
 * Lets the car owner view and edit their real name and gender, pre-filled from the USER_INFO
 * preferences. On opening it starts a background AgreementWsdl request and shows the server's
 * message only if the state code is not SUCCESS. commit checks the name and sends name, gender and
 * user ID from a CommitThread; commitHandler saves name and gender to preferences and closes the
 * screen when the server accepts them. The name and sex fields are written on the UI thread and
 * read by CommitThread. myParingClick asks for confirmation, then wipes the preferences and
 * returns to MainPageActivity.
 */
package com.talravan.boche.main.activitys.parking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AgreementBean;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.wsdl.AgreementWsdl;
import com.talravan.boche.base.wsdl.SendOwnerInfoWsdl;
import com.talravan.boche.main.activitys.page.MainPageActivity;

/**
 * 车主个人信息
 */
public class MineInfoActivity extends CommonActivity  {
	private EditText et_input_name;
	private RadioGroup rg_sex;
	private RadioButton rb_man,rb_woman;
	/**
	 * sex starts at PAMAM_STR_ZERO, the value the man radio button maps to, so it has a value even
	 * if no button is ever checked; name is set only in commit.
	 */
	private String name,sex=IConstant.PAMAM_STR_ZERO;
	 public LoadingThread threadLoad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_info);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.mine_info));
		// Must be assigned before init() and loading(), because both read from it.
		sharedPreferences = getSharedPreferences(USER_INFO,Context.MODE_PRIVATE);
		et_input_name = (EditText)findViewById(R.id.et_input_name);
		rg_sex = (RadioGroup)findViewById(R.id.rg_sex);
		rb_man = (RadioButton)findViewById(R.id.rb_man);
		rb_woman = (RadioButton)findViewById(R.id.rb_woman);
		// Keeps the sex field in step with the checked button; the setChecked calls in init() also
		// pass through here, so a restored gender updates the field too.
		rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_man:
					sex=IConstant.PAMAM_STR_ZERO;
					break;
				case R.id.rb_woman:
					sex=IConstant.PAMAM_STR_ONE;
					break;
				default:
					break;
				}
				
			}
		});
		init();
		loading();
	}
	private void init() {
		// These locals shadow the fields: init only fills the widgets, and the fields change only
		// through the radio listener.
		String name = sharedPreferences.getString(REALNAME, "");
		String sex = sharedPreferences.getString(USERSEX, "");
		if(!TextUtils.isEmpty(name)) {
			et_input_name.setText(name);
		}
		// With no stored gender the buttons keep their layout state and sex stays PAMAM_STR_ZERO.
		if(!TextUtils.isEmpty(sex)) {
			if(IConstant.PAMAM_STR_ZERO.equals(sex)) {
				rb_man.setChecked(true);
				rb_woman.setChecked(false);
			}else {
				rb_man.setChecked(false);
				rb_woman.setChecked(true);
			}
		}
	}
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {  
	    @SuppressLint("SetJavaScriptEnabled")
		@Override  
	    public void handleMessage(Message msg) { 
	    	 // The loading dialog is dismissed before the result is checked, so it closes on every
	    	 // outcome.
	    	 if (mDialog != null) {  
	              mDialog.dismiss();  
	         }
	    	AgreementBean reBean = (AgreementBean) msg.obj;
	    	// a failed request delivers no result
	    	if (reBean == null) {
	    		return;
	    	}
	    	// On success the result is not used further here.
	    	if (!SUCCESS.equals(reBean.getStateCode())) {
	    		ToastText(reBean.getStateMsg());
			}
	        
	    }  
	};  
	
	public void loading(){
		sharedPreferences.getString(USER_TYPE, null);
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		threadLoad = new LoadingThread();
	   	threadLoad.start();
	    
	}
	public class LoadingThread extends Thread {  
	    @Override  
	    public void run() {  
	        // If the request throws, obj stays null and the handler returns early after closing
	        // the dialog.
	        Message message = new Message();  
	        try {  
	        	 AgreementWsdl wsdl = new AgreementWsdl();
	        	 message.obj =  wsdl.getHtml5Url(IConstant.PAMAM_STR_ZERO);
	        	 loadingmhandler.sendMessage(message);
	        } catch (Exception e) {
	        	loadingmhandler.sendMessage(message);  
	        }  
	    }  
	} 
	@Override
	public void myParingClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.infoMsg));
		builder.setMessage(getString(R.string.cancleMsg_01));
		// Not cancelable, so the dialog closes only through confirm or cancel.
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Removes every key in USER_INFO, including user ID, name and gender; commit()
				// writes synchronously before the new activity starts.
				editor.clear();
				editor.commit();
				Intent intent = new Intent(MineInfoActivity.this, MainPageActivity.class);
				startActivity(intent);
				finish();
				
			}

		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}
	public void commit(View view){
		name = et_input_name.getText().toString();
		// An empty name stops here, before any dialog or thread is started.
		if(TextUtils.isEmpty(name)) {
			ToastText("请输入姓名");
			return;
		}
		mDialog = DialogFactory.creatRequestDialog(this, getString(R.string.loading));
		mDialog.show();
		new CommitThread().start();
	}
	// 提交姓名与性别，不在UI线程联网
	public class CommitThread extends Thread {
	    @Override
	    public void run() {
	    	Message message = new Message();
			SendOwnerInfoWsdl wsdl = new SendOwnerInfoWsdl();
			UserBean bean =new UserBean();
			// An empty string is sent if no user ID is saved.
			bean.setUserID(sharedPreferences.getString(USER_ID, ""));
			bean.setUserRealName(name);
			bean.setGender(sex);
			// sendOwnerInfo blocks this worker thread; the result is handed to commitHandler on
			// the main thread.
			message.obj = wsdl.sendOwnerInfo(bean);
			commitHandler.sendMessage(message);
	    }
	}
	@SuppressLint("HandlerLeak")
	Handler commitHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	    	mDialog.dismiss();
			UserBean reBean = (UserBean) msg.obj;
			if (!SUCCESS.equals(reBean.getStateCode())) {
				ToastText(reBean.getStateMsg());
			}else{
				// The server's message is shown for success as well as failure.
				ToastText(reBean.getStateMsg());
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Preferences are updated only after the server accepts, so init() shows the
					// saved values the next time the screen opens.
					editor.putString(USERSEX, sex);
					editor.putString(REALNAME, name);
					editor.commit();
					finish();
			}
	    }
	};
}
