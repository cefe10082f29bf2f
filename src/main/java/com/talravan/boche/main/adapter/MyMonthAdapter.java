/*
 * Adapter for the month-card list. The row count follows the list size, but every row is the same
 * inflated item_my_month layout with no data bound.
 */
package com.talravan.boche.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonAdapter;
import com.talravan.boche.base.entity.MyCouponEntity;

import java.util.List;

/**
 * 月卡Adapter：每一项显示item_my_month中的月卡图片，项内没有可绑定的数据
 */
public class MyMonthAdapter extends CommonAdapter {
	private Context mContext;
	private List<MyCouponEntity> mData;
	private LayoutInflater mLayoutInflater;

	public MyMonthAdapter(Context pContext, List<MyCouponEntity> pData) {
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
		// Positions at or past the end, or a null list, give null instead of throwing.
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is returned unchanged, since nothing in it depends on position.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_my_month, null);
		}
		return convertView;
	}
}
