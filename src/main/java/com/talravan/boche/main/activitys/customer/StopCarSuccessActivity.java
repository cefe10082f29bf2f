/*
 * Shows the screen where a customer enters a three-part box code after a parking service finishes,
 * and submits it to the server. onCreate fills the title and the user line from the USER_INFO
 * preferences, then init wires the inputs so focus moves forward as each is filled and back when
 * one is emptied or Delete is pressed. basketsKeyOnClick starts LoadingThread, which joins the
 * parts into one box code and sends it with the stored phone, session, order and user ids through
 * BocheyuanWsdl. The reply is posted to loadingmhandler on the main thread: success opens
 * ParkingOrderActivity and closes this screen, anything else is shown as a toast.
 */
package com.talravan.boche.main.activitys.customer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.util.customview.SlidingMenu;
import com.talravan.boche.base.wsdl.BocheyuanWsdl;
import com.talravan.boche.main.activitys.page.MainPageActivity;
import com.talravan.boche.main.activitys.page.ParingLoginActivity;

/**
 * description：停车服务完成
 */
public class StopCarSuccessActivity extends CommonActivity {
    private EditText editText0,editText1,editText2,editText3;// 四个输入框
    private TextView telNo;
    private Button loginType;
    private SlidingMenu mMenu;
    private String etString0 ,etString1, etString2, etString3;
    private String telNumbr, sessionId;
    public LoadingThread threadLoad;


    /**
     * Created on the main thread, so replies posted from LoadingThread are handled there, where
     * the dialog and views may be touched.
     */
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            BocheyuanBean reBean = (BocheyuanBean) msg.obj;

            // The bean built in LoadingThread's catch block has no state code set, so it is not a
            // success and its not-responding message is toasted.
            if (SUCCESS.equals(reBean.getStateCode())) {
                Intent intent = new Intent(StopCarSuccessActivity.this, ParkingOrderActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastText(reBean.getStateMsg());
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_sucess_menu);
        TextView textView = (TextView) findViewById(R.id.tv_title_text);
        textView.setText(getString(R.string.app_success));
        mMenu = (SlidingMenu) findViewById(R.id.id_menu);
        telNo = (TextView) findViewById(R.id.tv_user_tell);
        loginType = (Button) findViewById(R.id.btn_login_type);
        // 箱码输入框
        editText0 = (EditText) findViewById(R.id.et_key00);
        editText1 = (EditText) findViewById(R.id.et_key01);
        editText2 = (EditText) findViewById(R.id.et_key02);
        sharedPreferences = this.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        // telNumbr is null when nobody is logged in; the user line and button then keep their
        // layout text.
        telNumbr = sharedPreferences.getString(TEL_NUMBER, null);

        sessionId = sharedPreferences.getString(SESSION_ID, null);
        if(telNumbr != null){
            telNo.setText(telNumbr);
            loginType.setText("注销");
        }
        // The real name falls back to the phone number, so the line shows the real name when
        // Utils.checkString accepts it and otherwise the phone number, replacing the text set just
        // above.
        String realName = sharedPreferences.getString(REALNAME, telNumbr);
        if (Utils.checkString(realName)) {
            TextView telNumber = (TextView) findViewById(R.id.tv_user_tell);
            telNumber.setText(realName);
        } else {
            TextView telNumber = (TextView) findViewById(R.id.tv_user_tell);
            telNumber.setText(telNumbr);
        }
        // init must run here because it creates the progress dialog that basketsKeyOnClick shows.
        init();

    }

    /**
     * Reads only the first three inputs, and submits only when none is blank after trimming; for
     * example "A", "1", "" shows the code_test toast instead.
     */
    public void basketsKeyOnClick(View v){
        etString0 = editText0.getText().toString().trim();
        etString1 = editText1.getText().toString().trim();
        etString2 = editText2.getText().toString().trim();

        if(!"".equals(etString0) && !"".equals(etString1) && !"".equals(etString2)){
            progressDialog.setMessage(getString(R.string.submiting));
            progressDialog.show();
            // The thread reads the etString fields, so they are assigned above before it starts.
            threadLoad = new LoadingThread();
            threadLoad.start();
        }else{
            ToastText(getString(R.string.code_test));
        }
    }

    private void init() {
        progressDialog = new ProgressDialog(this);
        editText0.requestFocus();
        // 监听删除
        editText1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete clears this field and moves focus back one field; returning false leaves
                // the key event unconsumed, so default handling still runs.
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    editText1.setText("");
                    editText0.requestFocus();
                }
                return false;
            }
        });
        // 监听删除
        editText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    editText2.setText("");
                    editText1.requestFocus();
                }
                return false;
            }
        });
        editText0.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank text in the first field moves focus on to the second.
                if(!"".equals(editText0.getText().toString().trim())){
                    editText1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the second field moves focus back to the first; any other change moves
                // it on to the third.
                if("".equals(editText1.getText().toString().trim())){
                    editText0.requestFocus();
                }else{
                    editText2.requestFocus();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The third field is the last, so a non-blank change keeps focus here and an empty
                // one moves it back to the second.
                if("".equals(editText2.getText().toString().trim())){
                    editText1.requestFocus();
                }else{
                    editText2.requestFocus();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * whetherLogin picks the branch: a logged-out user goes to ParingLoginActivity with request
     * code 1, while a logged-in user is logged out by clearing every stored preference and is sent
     * to the main page.
     */
    public void loginOnClick(View v) {
        if (!whetherLogin()) {
            Intent intent = new Intent(this, ParingLoginActivity.class);
            startActivityForResult(intent, 1);

        } else {
            // 注销删除本地存储
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();

            telNo.setText(getString(R.string.noLogin));
            // 进入登陆
            loginType.setText(getString(R.string.onClickLogin));
            // 回到首页
            Intent intent = new Intent(this, MainPageActivity.class);
            startActivity(intent);
            finish();

        }
    }

    public void menuHide(View v) {
        mMenu.closeMenu();
    }

    public void toggleMenu(View v) {
        mMenu.toggle();
    }

    public class LoadingThread extends Thread {

        public void run() {
            Message message = new Message();
            try {
                BocheyuanWsdl bocheyuanWsdl = new BocheyuanWsdl();
                BocheyuanBean param = new BocheyuanBean();
                // Values are read from the preferences when the thread runs, not from the fields
                // cached in onCreate.
                param.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
                param.setSessionID(sharedPreferences.getString(SESSION_ID, null));
                param.setOrderID(sharedPreferences.getString(ORDERI_ID, null));
                param.setUserID(sharedPreferences.getString(USER_ID, null));
                // The three trimmed parts are joined with no separator, so "A", "12", "B" become
                // "A12B".
                param.setBoxCode(etString0 +etString1 +etString2);
                message.obj = bocheyuanWsdl.sendBoxCode(param);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                // The handler is still notified with a failed bean, so the progress dialog gets
                // dismissed and the failure is shown.
                BocheyuanBean reBean = new BocheyuanBean();
                reBean.setStateMsg(IConstant.NOT_RESPONDING);
                message.obj = reBean;
                loadingmhandler.sendMessage(message);
            }

        }
    }
}
