/*
 * Binds each MyOrderEntity to an item_my_order row and reuses rows through a ViewHolder stored in
 * the view tag. getStatusText turns the status code into a label. The no-argument constructor
 * leaves the list and inflater null, so getCount returns 0 and no row is ever built.
 */
package com.talravan.boche.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.common.CommonAdapter;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyOrderEntity;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.Utils;

import java.util.List;

/**
 * 我的订单Adapter：订单号、停车时间、停车时长、费用、订单状态
 */
public class MyOderAdapter extends CommonAdapter {
	private Context mContext;
	private List<MyOrderEntity> mData;
	private LayoutInflater mLayoutInflater;

	/**
	 * 空列表
	 */
	public MyOderAdapter() {
	}

	public MyOderAdapter(Context pContext, List<MyOrderEntity> pData) {
		mContext = pContext;
		mData = pData;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// findViewById runs only when a row is first inflated; a recycled row gets its five
		// TextViews back from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_my_order, null);
			viewHolder = new ViewHolder();
			viewHolder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
			viewHolder.parkTime = (TextView) convertView.findViewById(R.id.tv_park_time);
			viewHolder.stopTimer = (TextView) convertView.findViewById(R.id.tv_stop_timer);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.status = (TextView) convertView.findViewById(R.id.tv_taskstatus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyOrderEntity itemEntity = (MyOrderEntity) getItem(position);
		// MyOrderActivity读取tv_order_id的文字作为订单号，只放订单号
		viewHolder.orderId.setText(itemEntity.getOrderID());
		viewHolder.parkTime.setText(DateConverStringTools.ToChinaDateTime(itemEntity.getParkingTime()));
		// stopTimer为停车时长(毫秒)，未停车时没有
		String stopTimer = itemEntity.getStopTimer();
		// Every cell is set on each call, including the empty case, so a recycled row never shows
		// the previous order's values.
		viewHolder.stopTimer.setText(Utils.checkString(stopTimer) ? DateConverStringTools
				.getMinute(stopTimer) : CommonActivity.EMPT_STRING);
		String price = itemEntity.getPrice();
		// A price such as 25 is shown as 25元; a value that Utils.checkString rejects leaves the
		// cell as EMPT_STRING.
		viewHolder.price.setText(Utils.checkString(price) ? price + "元" : CommonActivity.EMPT_STRING);
		viewHolder.status.setText(getStatusText(itemEntity.getOrderStatus()));
		return convertView;
	}

	/**
	 * 订单状态：1已预约 2已交车 3已停车 4已完成，其他为已取消
	 */
	private String getStatusText(String orderStatus) {
		// The constant is compared against the argument, so a null status falls through every
		// branch to 已取消, as does any unlisted code.
		if (IConstant.PAMAM_STR_ONE.equals(orderStatus)) {
			return "已预约";
		} else if (IConstant.PAMAM_STR_TWO.equals(orderStatus)) {
			return "已交车";
		} else if (IConstant.PAMAM_STR_THREE.equals(orderStatus)) {
			return "已停车";
		} else if (IConstant.PAMAM_STR_FOUR.equals(orderStatus)) {
			return "已完成";
		}
		return "已取消";
	}

	/**
	 * Holds a row's TextViews so that binding skips the view lookups.
	 */
	static class ViewHolder {
		TextView orderId, parkTime, stopTimer, price, status;
	}
}
