/*
 * Logs a vehicle owner in with a phone number and an SMS verification code, then picks the next
 * screen. getCodeClick requests a code on a background thread; codeHandler then starts TimeCount,
 * which keeps the button locked with a seconds countdown. onLogin validates input and starts
 * LoadingThread, which calls userLogin, keeps the returned session, user and order data in fields,
 * and for an open order asks the server for its page type. loadingmhandler then stores those
 * fields in the USER_INFO preferences and opens the screen named by the page type, or returns to
 * the caller.
 */
package com.talravan.boche.main.activitys.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.UserBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.wsdl.UserWsdl;
import com.talravan.boche.main.activitys.parking.AgreementActivity;
import com.talravan.boche.main.activitys.parking.AppmentFinishActivity;
import com.talravan.boche.main.activitys.parking.HalfParkMapActivity;
import com.talravan.boche.main.activitys.parking.ParkingSuccessActivity;
import com.talravan.boche.main.activitys.parking.TakeCarPayActivity;
import com.talravan.boche.main.activitys.parking.TakeCarStopSuccessActivity;

/**
 * @className com.talravan.boche.main.activitys.page.LoginActivity.java
 * description：登陆
 */
public class LoginActivity extends CommonActivity {
    private TimeCount timeCount;// 计时器
    private String telString;
    private Button btn_getcode_id;
    private EditText et_username;// 用户名
    private EditText et_userpwd;// 验证码
    private TextView tv_errorMsg;
    private String userPass;
    private Intent lastIntent;
    public LoadingThread threadLoad;
    private UserWsdl userWsdl = new UserWsdl();
    private TextView servises;

    /**
     * Written by LoadingThread before it posts its message and read by loadingmhandler afterwards,
     * so they hold the values of the latest login attempt.
     */
    private String telNumber, sessionId, orderId, userId,realName,sex;

    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            UserBean reBean = (UserBean) msg.obj;

            // Only a successful reply is stored; the bean from LoadingThread's catch block has no
            // state code, so its message goes to tv_errorMsg.
            if (SUCCESS.equals(reBean.getStateCode())) {
                // 本地存储登陆信息
                SharedPreferences sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clearing first leaves nothing from an earlier account; orderId is only set when
                // the reply carried an order other than "-", so it may be null here.
                editor.clear();
                editor.putString(USER_TYPE, IConstant.PAMAM_STR_ZERO);
                editor.putString(TEL_NUMBER, telNumber);
                editor.putString(SESSION_ID, sessionId);
                editor.putString(USER_ID, userId);
                editor.putString(USERSEX, sex);
                editor.putString(REALNAME, realName);
                editor.putString(ORDERI_ID, orderId);
                editor.commit();
                Intent intent = null;
                // The page type comes from getOrderPageType when the user has an open order,
                // otherwise from the login reply itself; each known value opens its matching
                // parking screen.
                if (IConstant.PAMAM_STR_ONE.equals(reBean.getPageType())) {
                    intent = new Intent(LoginActivity.this, AppmentFinishActivity.class);
                } else if (IConstant.PAMAM_STR_TWO.equals(reBean.getPageType())) {
                    intent = new Intent(LoginActivity.this, HalfParkMapActivity.class);
                } else if (IConstant.PAMAM_STR_THREE.equals(reBean.getPageType())) {// 存车成功
                    intent = new Intent(LoginActivity.this, ParkingSuccessActivity.class);
                } else if (IConstant.PAMAM_STR_FOUR.equals(reBean.getPageType())) {
                    intent = new Intent(LoginActivity.this, TakeCarStopSuccessActivity.class);
                } else if (IConstant.PAMAM_STR_FIVE.equals(reBean.getPageType())) {
                    intent = new Intent(LoginActivity.this, TakeCarPayActivity.class);
                }  else {
                    // With no known page type, a PAMAM_STR_TWO value in the starting intent's
                    // PARAM extra sends the user to the main page; otherwise the entered phone
                    // number is handed back to the caller in PARAM with RESULT_OK.
                    if (IConstant.PAMAM_STR_TWO.equals(lastIntent.getStringExtra(PARAM))) {
                        Intent intents = new Intent(LoginActivity.this, MainPageActivity.class);
                        startActivity(intents);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(PARAM, telString);
                        lastIntent.putExtras(bundle);
                        setResult(RESULT_OK, lastIntent);
                    }
                    finish();
                    // Returning here skips the startActivity below, where intent is still null on
                    // this branch.
                    return;
                }
                startActivity(intent);
                finish();

            } else {
                tv_errorMsg.setText(reBean.getStateMsg());

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longin);
        TextView textView = (TextView) findViewById(R.id.tv_title_text);
        textView.setText(getString(R.string.owner_login));

        btn_getcode_id = (Button) findViewById(R.id.btn_getcode_id);
        et_username = (EditText) findViewById(R.id.et_tel_id);
        et_userpwd = (EditText) findViewById(R.id.et_pwd_id);
        tv_errorMsg = (TextView) findViewById(R.id.tv_errorMsg);
        lastIntent = getIntent();
        servises = (TextView) findViewById(R.id.tv_sevices);
        // Total time is COUNT_DOWN seconds in milliseconds, so a COUNT_DOWN of 60 gives 60000 ms,
        // ticking every COUNT_DOWN_INTERVAL ms.
        timeCount = new TimeCount(IConstant.COUNT_DOWN * 1000, IConstant.COUNT_DOWN_INTERVAL);// 第一个参数表示总时间，第二个参数表示间隔时间。
    }


    public void onLogin(View v) {
        if (v.getId() == R.id.btn_login) {
            telString = et_username.getText().toString().trim();
            userPass = et_userpwd.getText().toString().trim();


            // The code is checked before the phone number, and any number of 11 or more characters
            // passes here, while getCodeClick requires exactly 11.
            if (userPass.length() < 1) {
                tv_errorMsg.setText(getString(R.string.error_msg_02));
            } else if (telString.length() < 11) {
                tv_errorMsg.setText(getString(R.string.error_msg_01));
            } else {
                if (!GetNetConnectionTools.isNetworkConnected(this)) {
                    ToastText(getString(R.string.not_netConnect));
                } else {
                    logining();
                }
            }
        }

    }

    /**
     * 显示请求对话框并启动登陆线程
     */
    private void logining() {
        // The dialog is kept in mDialog so loadingmhandler can dismiss it when the reply arrives.
        mDialog = DialogFactory.creatRequestDialog(LoginActivity.this,
                getString(R.string.sending_request));
        mDialog.show();
        threadLoad = new LoadingThread();
        threadLoad.start();
    }

    /**
     * 代客停车服务条款
     */
    public void initServierPage(View v) {
        Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
        startActivity(intent);
    }


    public void finishThisPage(View v) {
        finish();
    }

    /**
     * 点击获取验证码
     */
    public void getCodeClick(View v) {
        // The network check comes first, so with no connection the number is not validated at all.
        if (!GetNetConnectionTools.isNetworkConnected(this)) {
            ToastText(getString(R.string.not_netConnect));
        } else {
            telString = et_username.getText().toString().trim();
            if (!Utils.checkString(telString)) {// 手机号码验证
                tv_errorMsg.setText(getString(R.string.error_msg_00));
            } else if (telString.length() != 11) {
                tv_errorMsg.setText(getString(R.string.error_msg_01));
            } else {
                // The request runs on its own thread and codeHandler shows the reply. The button is
                // unclickable meanwhile, so a second tap sends no second code.
                v.setClickable(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        // Sent with user type PAMAM_STR_ZERO, the same value the login uses for
                        // owner accounts.
                        message.obj = userWsdl.sendIdentifying(telString, IConstant.PAMAM_STR_ZERO);
                        codeHandler.sendMessage(message);
                    }
                }).start();
            }
        }


    }

    /**
     * 验证码请求的结果
     */
    Handler codeHandler = new Handler() {
        public void handleMessage(Message msg) {
            UserBean bean = (UserBean) msg.obj;
            // On failure the button becomes clickable again for a retry; on success it turns gray
            // and stays locked while TimeCount runs.
            if (!SUCCESS.equals(bean.getStateCode())) {
                tv_errorMsg.setText(bean.getStateMsg());
                btn_getcode_id.setClickable(true);
            } else {
                timeCount.start();// 开始计时
                btn_getcode_id.setBackgroundColor(getResources().getColor(R.color.btn_gray));
            }
        }
    };

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button goes back to yellow with larger text and can
            // request a new code.
            btn_getcode_id.setBackgroundColor(getResources().getColor(R.color.btn_yello));
            btn_getcode_id.setTextSize(15);
            btn_getcode_id.setText("重新验证");
            btn_getcode_id.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button locked and shows whole seconds left, so 45300 ms
            // remaining shows "45秒后重新发送".
            btn_getcode_id.setClickable(false);
            btn_getcode_id.setTextSize(11);
            btn_getcode_id.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    public class LoadingThread extends Thread {

        public void run() {
            Message message = new Message();
            try {
                UserBean userBean = new UserBean();
                userBean.setIdentifyingcode(userPass);
                userBean.setTelNumber(telString);
                userBean.setUserType(IConstant.PAMAM_STR_ZERO);// 车主用户
                userBean.setChannelId(IConstant.PUSH_CHANNELID);
                userBean.setBaiduUserId(IConstant.PUSH_USERID);
                userBean.setPhoneType(IConstant.PAMAM_STR_ZERO);

                UserBean reBean = userWsdl.userLogin(userBean);
                // Only a successful login fills the shared fields; a failed reply is forwarded
                // unchanged so its state message is shown.
                if (SUCCESS.equals(reBean.getStateCode())) {
                    telNumber = telString;
                    sessionId = reBean.getSessionID();
                    userId = reBean.getUserID();
                    realName = reBean.getUserRealName();
                    sex = reBean.getGender();
                    // A null or "-" order ID means no open order, so the page-type lookup is
                    // skipped.
                    if (reBean.getOrderID() != null && !"-".equals(reBean.getOrderID())) {
                        orderId = reBean.getOrderID();
                        UserBean userBeans = new UserBean();
                        userBeans.setSessionID(sessionId);
                        userBeans.setTelNumber(telNumber);//电话号码
                        userBeans.setUserID(userId);
                        userBeans.setOrderID(orderId);//订单号
                        userBeans.setUserType(IConstant.PAMAM_STR_ZERO);//用户类型 车主车端


                        userBeans.setTaskType(IConstant.PAMAM_STR_ZERO);//任务触发方式，
                        // reBean is replaced by the page-type reply, so loadingmhandler judges
                        // success and page type from this second call; if it fails, nothing is
                        // stored even though userLogin succeeded.
                        reBean = userWsdl.getOrderPageType(userBeans);
                    }
                }
                message.obj = reBean;
                loadingmhandler.sendMessage(message);

            } catch (Exception e) {

                // An exception from either call is reported as a bean whose message says network
                // access failed, so the dialog is still dismissed.
                UserBean bean = new UserBean();
                bean.setStateMsg("访问网络失败");
                message.obj = bean;
                loadingmhandler.sendMessage(message);
            }

        }
    }
}
