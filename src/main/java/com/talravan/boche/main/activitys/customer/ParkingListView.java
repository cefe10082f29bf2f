/*
 * Gives layouts a ListView type for the attendant task list and a LinearLayout type for a row's
 * clickable area; neither adds anything beyond the inflation constructor.
 */
package com.talravan.boche.main.activitys.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 泊车员任务列表
 */
public class ParkingListView extends ListView {

	public ParkingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 任务行中可点击的区域（点击拨打车主电话），布局中写作
	 * view class="com.talravan.boche.main.activitys.customer.ParkingListView$onClickView"
	 */
	public static class onClickView extends LinearLayout {

		public onClickView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}
}
