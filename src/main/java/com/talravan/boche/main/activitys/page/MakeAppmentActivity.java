/*
 * Collects a departure flight, an optional return flight and a parking time, looks the flights up
 * on a web service and then books a parking appointment. Picking a date in SetDateDialog starts
 * loading1, whose background thread calls getFlightInfo and hands the result to loadingmhandler1
 * on the main thread; that handler fills the flight fields and derives the suggested parking time
 * and the return pick-up time. comfirmOnClick validates the form and, when the user is logged in,
 * starts LoadingThread through loading, whose reply loadingmhandler turns into the finish screen,
 * a login screen or an error message. The field type (PAMAM_STR_ZERO for departure, PAMAM_STR_ONE
 * for return) decides which flight a picker or lookup refers to, and reOnClick, count and timeType
 * stop a second picker or lookup from starting while one is open.
 */
package com.talravan.boche.main.activitys.page;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AppointmentBean;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.DialogFactory;
import com.talravan.boche.base.util.GetNetConnectionTools;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.base.wsdl.AppointmentWsdl;
import com.talravan.boche.main.activitys.parking.AppmentFinishActivity;

import java.util.Calendar;
import java.util.Date;

public class MakeAppmentActivity extends CommonActivity {

    private EditText flightOut, flightIn;
    /**
     * initEndDateTime is the field that SetDateDialog.onDateSet writes the picked date into; the
     * two date click handlers point it at the departure or return date view.
     */
    private TextView initEndDateTime, flightInDate, flightOutDate, parkingTime, tv_jhqf_time;
    private AppointmentWsdl wsdl = new AppointmentWsdl();
    private TextView errorMsg;
    /**
     * Planned arrival date-time built in comfirmOnClick from the departure date and the parking
     * time, then checked by parkingTimeCheck.
     */
    String jhParkDateTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.app_success));
        // The same preferences later supply the session ID, phone number and user ID that
        // LoadingThread sends, and receive the order ID on success.
        sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        flightOut = (EditText) findViewById(R.id.et_flight_out);
        flightIn = (EditText) findViewById(R.id.et_flight_in);
        parkingTime = (TextView) findViewById(R.id.tv_parkingTime);
        tv_jhqf_time = (TextView) findViewById(R.id.tv_jhqf_time);
        flightInDate = (TextView) findViewById(R.id.et_flight_in_date);
        flightOutDate = (TextView) findViewById(R.id.et_flight_out_date);
        errorMsg = (TextView) findViewById(R.id.tv_errorMsg);
        // ADJUST_PAN moves the window instead of resizing it, so the layout keeps its size while
        // the keyboard is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A date picker the system restores, e.g. after a rotation, fills the field of the flight
        // type it was opened for.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            initEndDateTime = IConstant.PAMAM_STR_ONE.equals(type) ? flightInDate : flightOutDate;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can point initEndDateTime at the right field when a picker is
        // restored.
        outState.putString("type", type);
    }

    //清除文本框中的内容
    public void clearContent(View view) {
        // Each clear button empties only its own flight number field; the matching date and
        // parking time are left as they are.
        switch (view.getId()) {
            case R.id.tv_clear1:
                flightOut.setText("");
                break;
            case R.id.tv_clear2:
                flightIn.setText("");
                break;
            default:
                break;
        }
    }

    public void comfirmOnClick(View v) {//判断用户填写的信息是否合法
        // An old error is cleared first, so the message shown is only from this attempt.
        errorMsg.setText("");
        flightOutNO = flightOut.getText().toString().trim();
        flightDate = flightOutDate.getText().toString();
        parkTime = parkingTime.getText().toString();
        flightInString = flightIn.getText().toString().trim();
        flightInTimeString = flightInDate.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one message is shown per
        // tap.
        if ("".equals(flightOutNO)) {
            errorMsg.setText(getString(R.string.fight_out_msg));
        } else if ("".equals(flightDate)) {
            errorMsg.setText(getString(R.string.fight_out_msg_00));
        } else if (!GetNetConnectionTools.isNetworkConnected(MakeAppmentActivity.this)) {//检查网络
            ToastText(getString(R.string.not_netConnect));
        } else if ("".equals(parkTime)) {
            loading1();//去后台校验信息的合法性
        } else {
            // With the parking field at "08:30" this yields the departure date text followed by "
            // 08:30:00".
            jhParkDateTime = flightDate + " " + parkTime + ":00";
            if (DateConverStringTools.checkTime(jhParkDateTime)) {//检查用户填写的预计到达时间是否合法
                errorMsg.setText(getString(R.string.fight_out_msg_04));
            } else if (!parkingTimeCheck(jhParkDateTime)) {//检查停车时间是否合法
                if (!this.whetherLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Request code 2; onActivityResult only passes the result on to the
                    // superclass, so the user taps confirm again after logging in.
                    this.startActivityForResult(intent, 2);
                } else {
                    // The dialog cannot be dismissed by back or an outside tap; the negative
                    // button only closes it, leaving the form for the user to add a return flight.
                    if ("".equals(flightInString)) {//若不填写返程信息则弹出提示框
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.infoMsg));
                        builder.setMessage(getString(R.string.flightInMsg));
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.gotoconfirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                appointmentSubmit();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.gobackcancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    } else {
                        appointmentSubmit();
                    }
                }
            }
        }
    }

    /**
     * 校验停车时间的合法性
     */
    private boolean parkingTimeCheck(String pDateTime) {
        boolean flag = true;
        Long thisDate = new Date().getTime();
        Date jhDate = DateConverStringTools.converToDate(DateConverStringTools.getChainseChar(pDateTime));//预计到达时间
        Date jFDate = DateConverStringTools.converToDate(DateConverStringTools.getChainseChar(jfParkDateTime));//计划起飞时间
        if (jhDate.getTime() <= thisDate) {
            errorMsg.setText(getString(R.string.error_msg_12));
        } else if (jhDate.getTime() >= (jFDate.getTime() - 30 * 60 * 1000)) {
            errorMsg.setText(getString(R.string.error_msg_12));
        } else {
            flag = false;
        }
        return flag;
    }

    public void appointmentSubmit() {//提交信息到后台
        // Both the direct confirm path and the dialog's positive button reach the network request
        // through here.
        loading();
    }

    /**
     * 提交用户信息到后台
     */
    public void loading() {
        // The network is checked again because the confirm dialog may be answered some time after
        // the first check.
        if (!GetNetConnectionTools.isNetworkConnected(MakeAppmentActivity.this)) {
            ToastText(getString(R.string.not_netConnect));
        } else {
            // loadingmhandler dismisses this dialog when the request thread reports back.
            mDialog = DialogFactory.creatRequestDialog(MakeAppmentActivity.this, getString(R.string.loading));
            mDialog.show();
            threadLoad = new LoadingThread();
            threadLoad.start();
        }
    }

    /**
     * A Handler built with no looper binds to the thread that creates it; this field is set when
     * the activity is constructed on the main thread, so handleMessage can update views.
     */
    Handler loadingmhandler = new Handler() {//处理后台返回的数据
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            AppointmentBean reBean = (AppointmentBean) msg.obj;
            if (reBean == null) {//没有返回数据时只关闭对话框
                return;
            }
            // On success the order ID is stored for later screens and this activity closes, so
            // back does not return to the form.
            if (SUCCESS.equals(reBean.getStateCode())) {//如果后台返回stateCode为0，则预约成功
                sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(ORDERI_ID, reBean.getOrderID());
                editor.commit();
                Intent intent = new Intent(MakeAppmentActivity.this, AppmentFinishActivity.class);
                // The finish screen gets the departure flight number, the departure building from
                // the lookup and the parking date string LoadingThread left in jsParkDateTime.
                intent.putExtra(PARAM, flightOutNO);
                intent.putExtra(PARAM_1, flightInqf);
                intent.putExtra(PARAM_2, jsParkDateTime);
                startActivity(intent);
                MakeAppmentActivity.this.finish();
            } else if (IConstant.PAMAM_STR_TWO.equals(reBean.getStateCode())) {//如果返回stateCode为2，则进入登陆页面
                Intent intent = new Intent(MakeAppmentActivity.this, LoginActivity.class);
                // Request code 1 is used, but this activity finishes straight away and will not
                // receive the result.
                MakeAppmentActivity.this.startActivityForResult(intent, 1);
                MakeAppmentActivity.this.finish();
            } else {
                errorMsg.setText(reBean.getStateMsg());//否则则出现错误提示信息
            }
        }

    };

    /**
     * Shared between the UI thread and the worker threads: loadingmhandler1 writes jhqftime,
     * flightInqf, jsParkDateTime, jfParkDateTime, flightOutdd and backTimer from the lookup, and
     * LoadingThread reads them to build the booking.
     */
    String jsParkDateTime, flightDate, flightOutNO, flightInqf, jhqftime, jfParkDateTime, parkTime, flightInString, backTimer;
    String flightInTimeString, flightOutdd, type;
    /**
     * Reset to 0 each time a date picker is created and raised after its first lookup, so one
     * picker starts at most one lookup.
     */
    int count = 0;
    /**
     * Set while a date picker is open so the two date fields cannot open a second one.
     */
    private boolean reOnClick = false;
    public LoadingThread threadLoad;

    /**
     * Builds the appointment request from the form and lookup fields, sends it, and posts the
     * reply (or a bean holding an error text) to loadingmhandler.
     */
    public class LoadingThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            AppointmentBean bean = new AppointmentBean();
            try {
                // Missing preference entries are sent as null.
                bean.setSessionID(sharedPreferences.getString(SESSION_ID, null));
                bean.setTelNumber(sharedPreferences.getString(TEL_NUMBER, null));
                bean.setUserID(sharedPreferences.getString(USER_ID, null));
                bean.setDepartureDate(DateConverStringTools.getChainseChar(flightDate) + "  00:00:00");
                bean.setDepartureFlightCode(flightOutNO);
                bean.setDepartureBuilding(flightInqf);
                // jsParkDateTime is overwritten here, so the value passed to the finish screen is
                // the one produced by getSubStringDateTimeToDate.
                jsParkDateTime = DateConverStringTools.getSubStringDateTimeToDate(jsParkDateTime);
                bean.setParkingTime(DateConverStringTools.getChainseChar(jsParkDateTime + " " + parkTime + ":00"));

                // Return data is sent only when both the return flight number and its date pass
                // Utils.checkString; updateOrder is called before getAppointment, and an exception
                // in either goes to the catch below.
                if (Utils.checkString(flightInString) && Utils.checkString(flightInTimeString)) {
                    bean.setReturnFlightCode(flightInString);
                    bean.setReturnTimer(DateConverStringTools.getChainseChar(flightInTimeString) + " 00:00:00");
                    if (Utils.checkString(flightOutdd)) {
                        bean.setReachingBuilding(flightOutdd);
                    }
                    if (Utils.checkString(backTimer)) {
                        bean.setGetBackTimer(backTimer);
                    }
                    wsdl.updateOrder(bean);//将用户返程信息提交到后台
                }
                message.obj = wsdl.getAppointment(bean);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                // On any exception the request bean carries the error text, which the handler
                // shows.
                bean.setStateMsg("访问网络失败");
                message.obj = bean;
                loadingmhandler.sendMessage(message);
            }
        }
    }

    /**
     * A date can be picked only after a departure flight number is typed, because the lookup that
     * follows needs it.
     */
    public void flightOutDateOnClick(View v) {
        if ("".equals(flightOut.getText().toString().trim())) {
            errorMsg.setText(getString(R.string.fight_out_msg));
        } else if (!reOnClick) {
            SetDateDialog sdd = new SetDateDialog();
            reOnClick = true;
            sdd.show(getFragmentManager(), "datePicker");
            // Type and target are set after show(), which is safe because onDateSet runs only on a
            // later user action.
            initEndDateTime = flightOutDate;
            type = IConstant.PAMAM_STR_ZERO;
        }
    }

    /**
     * Same as the departure handler, but targets the return date and PAMAM_STR_ONE.
     */
    public void flightInDateOnClick(View v) {
        if ("".equals(flightIn.getText().toString().trim())) {
            errorMsg.setText(getString(R.string.fight_out_msg_02));
        } else if (!reOnClick) {
            SetDateDialog sdd = new SetDateDialog();
            sdd.show(getFragmentManager(), "datePicker");
            reOnClick = true;
            initEndDateTime = flightInDate;
            type = IConstant.PAMAM_STR_ONE;
        }
    }

    /**
     * True while a time picker is open; cleared by SetTimeDialog.onTimeSet or onCancel.
     */
    boolean timeType = false;

    public void setTimeClick(View v) {
        // The time picker opens only after a parking time has been filled in. timeType blocks a
        // second picker until onTimeSet or a cancel clears it.
        if (!"".equals(parkingTime.getText().toString()) && !timeType) {
            SetTimeDialog std = new SetTimeDialog();
            std.show(getFragmentManager(), "timePicker");
            timeType = true;
        }
    }

    /**
     * Looks up the flight chosen by type and posts the result to loadingmhandler1, which also
     * closes the progress dialog.
     */
    public void loading1() {
        if (!GetNetConnectionTools.isNetworkConnected(MakeAppmentActivity.this)) {
            ToastText(getString(R.string.not_netConnect));
        } else {
            mDialog = DialogFactory.creatRequestDialog(MakeAppmentActivity.this, getString(R.string.loading1));
            mDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {//获取航班信息并进行验证
                    Message message = new Message();
                    try {
                        // The view values are read on the worker thread and written to flightNo
                        // and flightDate; when type matches neither constant, the values from an
                        // earlier lookup are used.
                        if (IConstant.PAMAM_STR_ZERO.equals(type)) {
                            flightNo = flightOut.getText().toString().trim();
                            flightDate = DateConverStringTools.getChainseChar(flightOutDate.getText().toString());
                        }
                        if (IConstant.PAMAM_STR_ONE.equals(type)) {
                            flightNo = flightIn.getText().toString().trim();
                            flightDate = DateConverStringTools.getChainseChar(flightInDate.getText().toString());
                        }

                        message.obj = wsdl.getFlightInfo(flightNo, flightDate, type);
                        loadingmhandler1.sendMessage(message);
                    } catch (Exception e) {
                        AppointmentBean bean = new AppointmentBean();
                        bean.setStateMsg("访问网络失败");
                        message.obj = bean;
                        loadingmhandler1.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    String flightNo;
    /**
     * Runs on the main thread because it is created with the activity, and applies a flight lookup
     * to the form.
     */
    Handler loadingmhandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppointmentBean reBean = (AppointmentBean) msg.obj;
            if (reBean == null) {//没有返回数据时只关闭对话框
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return;
            }
            if (SUCCESS.equals(reBean.getStateCode())) {
                errorMsg.setText("");
                if (IConstant.PAMAM_STR_ZERO.equals(type)) {
                    flightOut.setText(flightNo.toUpperCase());
                    flightOutDate.setText(DateConverStringTools.getChartoChainse(flightDate));
                    // When BgFlag equals PAMAM_STR_ZERO the _bj time is used as it comes;
                    // otherwise the last five characters of the full time are kept, so a value
                    // ending in "08:30" gives "08:30".
                    if (IConstant.PAMAM_STR_ZERO.equals(reBean.getBgFlag())) {
                        jhqftime = reBean.getJhqftime_bj();
                        flightInqf = reBean.getBg_Qf();
                    } else {
                        jhqftime = reBean.getJhqftime();
                        jhqftime = jhqftime.substring(jhqftime.length() - 5, jhqftime.length());
                        flightInqf = reBean.getQf();
                    }
                    // jfParkDateTime keeps the planned departure for parkingTimeCheck, while
                    // jsParkDateTime is moved by getTimeAddMinute according to the flight type to
                    // give the suggested parking time.
                    jsParkDateTime = flightDate + " " + jhqftime + ":00";
                    jfParkDateTime = flightDate + " " + jhqftime + ":00";
                    jsParkDateTime = DateConverStringTools.getTimeAddMinute(DateConverStringTools
                            .converToDate(jsParkDateTime), reBean.getFlightType());

                    // Cuts HH:mm out of a string ending in HH:mm:ss, so "... 07:30:00" gives
                    // "07:30".
                    parkTime = jsParkDateTime.substring(jsParkDateTime.length() - 8, jsParkDateTime.length() - 3);
                    parkingTime.setText(parkTime);
                    tv_jhqf_time.setText("计划起飞时间：" + jhqftime);
                } else {
                    flightIn.setText(flightNo.toUpperCase());
                    // The return number and the date text are captured before the date view is
                    // rewritten in display form, and are what LoadingThread sends.
                    flightInString = flightIn.getText().toString().trim();
                    flightInTimeString = flightInDate.getText().toString();
                    flightInDate.setText(DateConverStringTools.getChartoChainse(flightDate));
                    String daoda;
                    if (IConstant.PAMAM_STR_ZERO.equals(reBean.getBgFlag())) {
                        daoda = reBean.getJhddtime_bj();
                        flightOutdd = reBean.getBg_Dd();
                    } else {
                        daoda = reBean.getJhddtime();
                        daoda = daoda.substring(daoda.length() - 5, daoda.length());
                        flightOutdd = reBean.getDd();
                    }
                    backTimer = flightDate + " " + daoda + ":00";
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The raw arrival HH:mm is kept in preferences under "jhddsj".
                    editor.putString("jhddsj", daoda);
                    editor.commit();
                    backTimer = DateConverStringTools.getTimeAddMinute2(DateConverStringTools
                            .converToDate(backTimer), reBean.getFlightType());
                    // When checkThisTime flags the computed pick-up time, the return date is
                    // cleared so the user must pick another.
                    if (DateConverStringTools.checkThisTime(backTimer)) {
                        errorMsg.setText(getString(R.string.error_msg_11));
                        flightInDate.setText("");
                    }
                }
            } else {
                errorMsg.setText(reBean.getStateMsg());
            }
            // Reached on success and on error, so the progress dialog closes after every non-null
            // reply.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

    /**
     * Date picker that writes into initEndDateTime and then starts a lookup for the current flight
     * type.
     */
    public static class SetDateDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ((MakeAppmentActivity) getActivity()).count = 0;
            // The picker opens on tomorrow's date.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ((MakeAppmentActivity) getActivity()).reOnClick = false;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            MakeAppmentActivity activity = (MakeAppmentActivity) getActivity();
            String month, days;
            // monthOfYear is zero-based, so March (2) becomes "03"; days below 10 are padded the
            // same way.
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                days = "0" + dayOfMonth;
            } else {
                days = "" + dayOfMonth;
            }
            activity.initEndDateTime.setText(year + "年" + month + "月" + days + "日");
            // A lookup runs only when the flight number field for the current type is still
            // non-empty.
            if ((!IConstant.PAMAM_STR_ZERO.equals(activity.type) || !"".equals(activity.flightOut.getText().toString().trim()))
                    && (!IConstant.PAMAM_STR_ONE.equals(activity.type) || !"".equals(activity.flightIn.getText().toString().trim()))) {
                if (activity.count == 0) {
                    // reOnClick is cleared on this path or by a cancel. Until then, further taps on
                    // either date field open no new picker.
                    activity.reOnClick = false;
                    activity.loading1();
                    activity.count++;
                }
            }
        }
    }

    /**
     * Time picker for the parking time, opened at the time already shown.
     */
    public static class SetTimeDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour, minute;
            try {
                // "07:30" splits into hour 7 and minute 30; text without a colon, or a number that
                // fails to parse, falls back to the current time.
                String[] strings = ((MakeAppmentActivity) getActivity()).parkingTime.getText().toString().split(":");
                if (strings.length > 1) {
                    hour = Integer.parseInt(strings[0]);
                    minute = Integer.parseInt(strings[1]);
                } else {
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                }

            } catch (Exception e) {
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
            }
            // Uses the device's 12- or 24-hour setting for display; the value set back is always
            // hourOfDay, 0 to 23.
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ((MakeAppmentActivity) getActivity()).timeType = false;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            MakeAppmentActivity activity = (MakeAppmentActivity) getActivity();
            String hour, minuteStr;
            // Both parts are zero-padded, so 7 and 5 become "07:05", matching the HH:mm form
            // comfirmOnClick appends ":00" to.
            if (hourOfDay < 10) {
                hour = "0" + hourOfDay;
            } else {
                hour = "" + hourOfDay;
            }
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = "" + minute;
            }
            activity.parkingTime.setText(hour + ":" + minuteStr);
            // Clearing the flag lets setTimeClick open the picker again.
            activity.timeType = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
