/*
 * After a payment, this screen shows the stored user's phone number or real name and sends the
 * pay-order request on its first creation. It then lets the user rate the service. Both requests
 * run on a Thread subclass that reads the user, session and order values from the USER_INFO
 * preferences. Each thread posts the ScoreWsdl result as a ScoreBean to a main-thread Handler,
 * which closes the shared loading dialog mDialog. onScore sets the shared score field before it
 * starts the rating thread, which then reads that field.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ScoreBean;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.ScoreWsdl;
import com.talravan.boche.main.activitys.page.LoginActivity;
import com.talravan.boche.main.activitys.page.MainPageActivity;

/**
 * 支付成功评价
 * 
 */
public class EvaluationActivity extends CommonActivity {
   private TextView tv_user_tell;
   private Button btn_login_type;
    private ScoreWsdl scoreWsdl = new ScoreWsdl();
    //判断界面是否有登录用户
    private String telNumbr;
    private String sessionId;
    /**
     * Handles the LoadingThread1 result. It always closes the dialog first. A success state code
     * changes nothing on screen, so the user stays here to give a rating.
     */
    Handler loadingmhandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != mDialog) {
                mDialog.dismiss();

            }
            // payOrder returns a failed call marked with a state code and message; an exception in
            // the worker thread sends a bean with the error text.
            ScoreBean reBean = (ScoreBean) msg.obj;
            if (reBean == null) {
                return;
            }
            if (!SUCCESS.equals(reBean.getStateCode())) {
                ToastText(reBean.getStateMsg());
            }

        }
    };
    /**
     * Rating code read by LoadingThread. It stays empty until onScore matches one of the three
     * rating button ids.
     */
    String score = "";

    /**
     * Handles the LoadingThread result. On success it starts MainPageActivity and finishes this
     * activity, so pressing back does not return to the rating screen.
     */
    Handler loadingmhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != mDialog) {
                mDialog.dismiss();

            }
            ScoreBean reBean = (ScoreBean) msg.obj;
            if (reBean == null) {
                return;
            }
            if (SUCCESS.equals(reBean.getStateCode())) {
                Intent intent = new Intent(EvaluationActivity.this,
                        MainPageActivity.class);
                EvaluationActivity.this.startActivity(intent);
                EvaluationActivity.this.finish();
            } else {
                ToastText(reBean.getStateMsg());
            }
        }
    };

    public LoadingThread threadLoad;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation_menu);
        TextView tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText("支付成功");
       mMenu = (SlidingMenu) findViewById(R.id.id_menu);
        tv_user_tell = (TextView) findViewById(R.id.tv_user_tell);
        btn_login_type = (Button) findViewById(R.id.btn_login_type);
        sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        telNumbr = sharedPreferences.getString(TEL_NUMBER, null);
        sessionId = sharedPreferences.getString(SESSION_ID, null);
        // The header is filled only when a phone number is stored. The login button is then hidden
        // with value 4 (View.INVISIBLE), which keeps its space in the layout.
        if (telNumbr != null) {
            TextView tellNumber = (TextView) findViewById(R.id.tv_user_tell);
            tellNumber.setText(telNumbr);
            Button loginType = (Button) findViewById(R.id.btn_login_type);
            loginType.setVisibility(4);

            // REALNAME falls back to the phone number when it is absent. Utils.checkString then
            // chooses between showing that name and showing the phone number again.
            String name = sharedPreferences.getString(REALNAME, telNumbr);
            if (Utils.checkString(name)) {
                TextView username = (TextView) findViewById(R.id.tv_user_tell);
                username.setText(name);
            } else {
                TextView username = (TextView) findViewById(R.id.tv_user_tell);
                username.setText(telNumbr);
            }
        }
        // The payment request is sent only on the first onCreate, not when the screen is recreated.
        if (savedInstanceState == null) {
            loadingDate();
        }

    }
    /**
     * When no network is found it shows a toast, then still opens the loading dialog and starts
     * LoadingThread1.
     */
    private void loadingDate(){
        if (!GetNetConnectionTools.isNetworkConnected(this)) {
            ToastText(getString(R.string.not_netConnect));
        }
        mDialog = DialogFactory
                .creatRequestDialog(this, getString(R.string.loading));
        mDialog.show();
       threadLoad1 = new LoadingThread1();
        threadLoad1.start();
    }
    /*
    * 支付请求
    * */
    public LoadingThread1 threadLoad1;
    /**
     * Builds the pay request from preferences. couponsID is set only when the stored COUPON_ID
     * passes Utils.checkString; otherwise that field is left unset on the bean. The price is sent
     * as the TOTAL_FEE string.
     */
    public class LoadingThread1 extends Thread{

        public void run(){
            Message message = new Message();
            try {
                ScoreWsdl scoreWsdl = new ScoreWsdl();
                ScoreBean param = new ScoreBean();
                sharedPreferences = getSharedPreferences(
                        USER_INFO, Context.MODE_PRIVATE);
                param.setTelNumber(sharedPreferences.getString(
                        TEL_NUMBER, null));
                param.setSessionID(sharedPreferences.getString(
                        CommonActivity.SESSION_ID, null));
                param.setOrderID(sharedPreferences.getString(
                        CommonActivity.ORDERI_ID, null));
                param.setUserID(sharedPreferences.getString(
                        CommonActivity.USER_ID, null));

                //获悉当前是否有优惠券
                String couponId = sharedPreferences.getString(CommonActivity.COUPON_ID,
                        null);
                if (Utils.checkString(couponId)) {
                    param.setCouponsID(couponId);
                }
                param.setPrice(sharedPreferences.getString(CommonActivity.TOTAL_FEE,
                        null));
                message.obj = scoreWsdl.payOrder(param);
                loadingmhandler1.sendMessage(message);
            } catch (Exception e) {
                ScoreBean reBean = new ScoreBean();
                reBean.setStateMsg("访问网络失败");
                message.obj = reBean;
                loadingmhandler1.sendMessage(message);
            }
        }
    }

    /*
    * 评论请求
    * */
    public void onScore(View view) {
       if (!GetNetConnectionTools.isNetworkConnected(this)) {
            ToastText(getString(R.string.not_netConnect));
        } else {
            // Button ids map to rating codes: high gives PAMAM_STR_ZERO, middle gives
            // PAMAM_STR_ONE and low gives PAMAM_STR_TWO. A low rating also opens the dialer with a
            // fixed number before the request is sent.
            if(view.getId()==R.id.btn_evl_high){
            score = IConstant.PAMAM_STR_ZERO;
        }
        if(view.getId()==R.id.btn_evl_midel){

            score = IConstant.PAMAM_STR_ONE;
        }
       if(view.getId()==R.id.btn_evl_low){
           score = IConstant.PAMAM_STR_TWO;
           Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"4000000000"));
           // The dialer is started in its own task. This activity is not finished, so the rating
           // request below is still sent and its handler still runs here.
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           EvaluationActivity.this.startActivity(intent);
       }

        mDialog = DialogFactory
                .creatRequestDialog(this, getString(R.string.loading));
        mDialog.show();
       threadLoad = new LoadingThread();
        threadLoad.start();
        }
    }
    /**
     * Sends the rating with the same phone, session, order and user fields as the pay request,
     * plus score. It uses the activity's scoreWsdl field, not a new instance.
     */
    public class LoadingThread extends Thread {
        public void run() {
            Message message = new Message();
            try {
                ScoreBean param = new ScoreBean();
                sharedPreferences = getSharedPreferences(
                        USER_INFO, Context.MODE_PRIVATE);
                param.setTelNumber(sharedPreferences.getString(
                        TEL_NUMBER, null));
                param.setSessionID(sharedPreferences.getString(
                        CommonActivity.SESSION_ID, null));
                param.setOrderID(sharedPreferences.getString(
                        CommonActivity.ORDERI_ID, null));
                param.setUserID(sharedPreferences.getString(
                        CommonActivity.USER_ID, null));
                param.setScore(score);
                message.obj = scoreWsdl.scoreMake(param);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                ScoreBean reBean = new ScoreBean();
                reBean.setStateMsg("访问网络失败");
                message.obj = reBean;
                loadingmhandler.sendMessage(message);
            }
        }
    }
    /**
     * whetherLogin chooses the branch. Without a login it opens LoginActivity for a result with
     * request code 1. With a login it calls exitLogin instead.
     */
    public void loginOnClick(View view) {
        if(!whetherLogin()){
            Intent intent = new Intent(EvaluationActivity.this,
                    LoginActivity.class);
            startActivityForResult(intent, 1);
        }else{
            exitLogin();
        }
    }

}
