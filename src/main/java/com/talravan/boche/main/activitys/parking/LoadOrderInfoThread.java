/*
 * Fetches one order's detail with task type one on its own thread and posts the reply to the
 * caller's Handler in Message.obj.
 */
package com.talravan.boche.main.activitys.parking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;

/**
 * 动态获取订单的实时状态
 */
public class LoadOrderInfoThread extends Thread {
		private String orderId;
		private String telNumber;
		private String sessionId;
		private Handler handler;
	
		public LoadOrderInfoThread(String sessionId,String telNumber,String orderId,Handler handler) {
			this.sessionId = sessionId;
			this.telNumber = telNumber;
			this.orderId = orderId;
			this.handler = handler;
		}

		@Override
		public void run() {
			Message message = new Message();
			TakeCarOrderDetailWsdl orderDetailWsdl = new TakeCarOrderDetailWsdl();
			TakeCarOrderDetailBean bean = new TakeCarOrderDetailBean();
			bean.setSessionID(sessionId);
			bean.setTelNumber(telNumber);
			bean.setOrderID(orderId);
			bean.setTaskType(IConstant.PAMAM_STR_ONE);
			try {
				// The message is sent on both paths, so the handler always hears back once and
				// gets obj null when the request threw.
				message.obj = orderDetailWsdl.getOrderInfo(bean);
				handler.sendMessage(message);
				Log.e("TODO", "LoadingThread--------------------1");
			} catch (Exception e) {
				Log.e("TODO", "LoadingThread--------------------2");
				handler.sendMessage(message);
			}
		}
	}
