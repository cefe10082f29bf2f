/*
 * Turns a list of coupon entities into list rows. getView inflates a row or reuses one through a
 * ViewHolder, then fills in the formatted valid date, the price and the minimum spend. It also
 * wires a share button that opens SelectShareActivity with the coupon ID. getCount and getItem
 * both read the list passed to the constructor, so the row count and the bound entities follow
 * that list. The constructor also creates a WeChat API object and registers it under an app ID
 * string.
 */
package com.talravan.boche.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonAdapter;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyCouponEntity;
import com.talravan.boche.base.util.ScreenUtils;
import com.talravan.boche.base.util.Utils;
import com.talravan.boche.main.activitys.parking.SelectShareActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class MyCouponAdapter extends CommonAdapter {
	private Context mContext;
	private List<MyCouponEntity> mData;
	private LayoutInflater mLayoutInflater;
	private IWXAPI api;// 微信

	public MyCouponAdapter(Context pContext, List<MyCouponEntity> pData) {
		mContext = pContext;
		mData = pData;

		mLayoutInflater = LayoutInflater.from(mContext);

		api = WXAPIFactory.createWXAPI(pContext, null);
		api.registerApp("WECHAT_APP_ID");

	}

	@Override
	public int getCount() {

		// A null list yields zero rows rather than throwing.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the row count give null, and the check leans on getCount also
		// covering the null-list case.
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are inflated once and then reused, with the ViewHolder stored as the tag so
	 * findViewById runs only on inflation. Each new row is fixed at a fifth of the screen height:
	 * 1920 px gives (int)(1920 * 0.2) = 384 px.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_my_coupon, null);
			viewHolder = new ViewHolder();
			viewHolder.couponsID=(TextView) convertView.findViewById(R.id.tv_coupon_id);
			viewHolder.validDate=(TextView) convertView.findViewById(R.id.tv_data);
			viewHolder.limitParkrice = (TextView) convertView.findViewById(R.id.tv_limitParkrice);
			viewHolder.price=(TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.linearLayout=(LinearLayout) convertView.findViewById(R.id.layout_coupon);
			viewHolder.btn_coupon_share=(Button) convertView.findViewById(R.id.btn_coupon_share);

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					(int)(ScreenUtils.getScreenHeight(mContext) * 0.2));
			convertView.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final MyCouponEntity itemEntity=(MyCouponEntity) getItem(position);
		String formatDate=formatDate(itemEntity.getValidDate());
		String limitParkriceStr=itemEntity.getLimitPrice();
		
		// A minimum spend equal to the zero constant hides the whole coupon layout. INVISIBLE
		// keeps the row's space, so rows stay the same height. Any other row shows it again,
		// since a recycled row may come hidden.
		if (Utils.checkString(limitParkriceStr)&&IConstant.PAMAM_STR_ZERO.equals(limitParkriceStr)) {
			viewHolder.linearLayout.setVisibility(View.INVISIBLE);
		}else {
			viewHolder.linearLayout.setVisibility(View.VISIBLE);
			viewHolder.limitParkrice.setText(limitParkriceStr);
		}
		
		
		viewHolder.validDate.setText(formatDate);
		viewHolder.price.setText(itemEntity.getPrice());

		// A new listener is set on every bind so it captures this row's entity; a recycled button
		// would otherwise carry the coupon of the row it showed before.
		viewHolder.btn_coupon_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent=new Intent(mContext, SelectShareActivity.class);
				intent.putExtra("coupon", itemEntity.getCouponsID());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Overwrites the characters at index 4 and 7 with 年 and 月 and keeps the first 11 characters,
	 * so input shaped like YYYY-MM-DD... becomes YYYY年MM月DD plus the character at index 10. Each
	 * replacement swaps one character for one, so later indexes do not shift. Input shorter than
	 * 11 characters makes substring throw.
	 */
	public String formatDate(String date) {
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append(date);
		sBuffer.replace(4, 5, "年");
		sBuffer.replace(7, 8, "月");

		return sBuffer.substring(0, 11);

	}

	/**
	 * Caches the row's child views so reused rows are rebound without searching the layout again.
	 */
	static class ViewHolder {
		TextView couponsID,validDate,limitParkrice,price;
		LinearLayout linearLayout;
		Button btn_coupon_share;
	}




}
