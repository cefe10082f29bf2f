/*
 * Binds parking order entities to list rows in one of two layouts, picked by the type string
 * passed to the constructor. getCount caps the visible rows at a limit, and getItem reads from the
 * same list. getView inflates or reuses a row and shows the owner's name, task type, times and
 * flight code. For the zero type it also adds a tap that opens the dialer with the owner's number.
 * Binding a row whose owner has a real name writes that name and gender to the user-info shared
 * preferences, so the last such row bound decides the stored values.
 */
package com.talravan.boche.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.common.CommonAdapter;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ParkingOrderEntity;
import com.talravan.boche.base.util.DateConverStringTools;
import com.talravan.boche.base.util.ScreenUtils;
import com.talravan.boche.base.wsdl.TakeCarOrderDetailWsdl;
import com.talravan.boche.main.activitys.customer.ParkingListView.onClickView;

import java.util.Date;
import java.util.List;

/**
 * 我的预订订单Adapter class
 */
public class ParkingOrderAdapter extends CommonAdapter {

	private Context mContext;
	private List<ParkingOrderEntity> mData;
	private LayoutInflater mLayoutInflater;
	/**
	 * The type is assigned only here. The zero constant selects item_parking_order with a tap-to-dial
	 * area; any other value selects item_parking_order2. PAMAM_STR_ONE also makes rows
	 * unclickable.
	 */
	private String type;

	/**
	 * Maximum number of rows shown; getCount may lower it to the list size.
	 */
	int limit;

	private TakeCarOrderDetailWsdl orderDetailWsdl = new TakeCarOrderDetailWsdl();

	SharedPreferences sharedPreferences;

	private String taskType;
	private String customerCall;

	public ParkingOrderAdapter(Context pContext, List<ParkingOrderEntity> pData,
			String type, int limit,String taskType) {
		mContext = pContext;
		// Private preferences file under CommonActivity.USER_INFO, written to during getView.
		sharedPreferences = mContext.getSharedPreferences(
				CommonActivity.USER_INFO, Context.MODE_PRIVATE);
		mData = pData;
		mLayoutInflater = LayoutInflater.from(mContext);
		this.type = type;
		this.limit = limit;
		this.taskType = taskType;
		
	}

	@Override
	public int getCount() {
		// Shows at most limit rows. When the list is no longer than limit, limit itself is lowered
		// to the list size and stays there. For example, limit 5 with 3 entries returns 3 and sets
		// limit to 3, so if the list later grows to 10 the count remains 3. With no list, the
		// stored limit is returned as is.
		if (mData != null) {
			if (limit < mData.size()) {
				return limit;
			} else {
				limit = mData.size();
				return limit;
			}
		} else {
			return limit;
		}
	}

	/**
	 * type为1时列表项不可点击
	 */
	@Override
	public boolean isEnabled(int position) {
		return !IConstant.PAMAM_STR_ONE.equals(type);
	}

	@Override
	public Object getItem(int position) {
		// Past the row count, or with no list, this returns null.
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each new row is sized to 32% of the screen height, so 1920 px gives (int)(1920 * 0.32) = 614
	 * px. Its ViewHolder is kept as the view's tag for reuse.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		if (convertView == null) {

			// The layout is chosen once, at inflation. Recycling is only consistent because type
			// never changes, so holder fields from the other branch stay null.
			if (IConstant.PAMAM_STR_ZERO.equals(type)) {
				convertView = mLayoutInflater.inflate(
						R.layout.item_parking_order, null);
				viewHolder = new ViewHolder();

				viewHolder.detailTime1 = (TextView) convertView
						.findViewById(R.id.tv_detailTime1);
				customerCall = viewHolder.ownerPhoneNumber;
				viewHolder.clickIcon = (onClickView) convertView
						.findViewById(R.id.layout1);
			} else {

				convertView = mLayoutInflater.inflate(
						R.layout.item_parking_order2, null);
				viewHolder = new ViewHolder();
				viewHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.layout_gone);
				viewHolder.detailName1 = (TextView) convertView
						.findViewById(R.id.tv_detailname1);
				viewHolder.detailName2 = (TextView) convertView
						.findViewById(R.id.tv_detailname2);
				viewHolder.detailTime1 = (TextView) convertView
						.findViewById(R.id.tv_detailtime1);
				viewHolder.detailTime2 = (TextView) convertView
						.findViewById(R.id.tv_detailtime2);
				viewHolder.id = (TextView) convertView
						.findViewById(R.id.tv_order_id);
				viewHolder.taskStatus = (TextView) convertView
						.findViewById(R.id.tv_taskstate);
				viewHolder.ll_jieche_time = (LinearLayout) convertView
						.findViewById(R.id.ll_jieche_time);

			}
			// These views are looked up the same way whichever layout was inflated.
			viewHolder.tv_parker_name = (TextView) convertView
					.findViewById(R.id.tv_parker_name);
			viewHolder.flightNo = (TextView) convertView
					.findViewById(R.id.tv_flightNo);
			viewHolder.ivTaskType=(ImageView) convertView.findViewById(R.id.iv_tasktype1);
			viewHolder.tvTaskType=(TextView) convertView.findViewById(R.id.tv_tasktype1);
			
			viewHolder.building = (TextView) convertView
					.findViewById(R.id.tv_building);

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					(int) (ScreenUtils.getScreenHeight(mContext) * 0.32));
			convertView.setLayoutParams(lp);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ParkingOrderEntity itemEntity = (ParkingOrderEntity) getItem(position);
		
		String realName = itemEntity.getOwnerUserRealName();
		String sex = itemEntity.getOwnerGender();
		/**
		 * 根据车主信息赋值
		 */
		
		viewHolder.ownerPhoneNumber=itemEntity.getOwnerTelNumber();

		viewHolder.building.setText("" + itemEntity.getBuilding());
		// An empty or null real name falls back to the owner's phone number. Otherwise a gender of
		// the zero constant appends 先生, the one constant appends 女士, and any other value shows the
		// bare name.
		if (TextUtils.isEmpty(realName)) {

			viewHolder.tv_parker_name.setText(itemEntity.getOwnerTelNumber());

		} else {
			if (IConstant.PAMAM_STR_ZERO.equals(sex))
				viewHolder.tv_parker_name.setText(realName + "先生");
			else if (IConstant.PAMAM_STR_ONE.equals(sex))
				viewHolder.tv_parker_name.setText(realName + "女士");
			else
				viewHolder.tv_parker_name.setText(realName);
			// commit writes synchronously on the UI thread, and it runs again for every bound row
			// with a name, each overwriting the previous values.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("czname", realName);
			editor.putString("czsex", sex);
			editor.commit();
		}


		// Task types other than the zero and one constants set neither text nor icon, so a
		// recycled row keeps what it showed before.
		if (IConstant.PAMAM_STR_ZERO.equals(itemEntity.getTaskType())){
			viewHolder.tvTaskType.setText(IConstant.BOCHE);
			viewHolder.ivTaskType.setImageResource(R.drawable.icon_car_little);
		}else if (IConstant.PAMAM_STR_ONE.equals(itemEntity.getTaskType())) {
			viewHolder.tvTaskType.setText(IConstant.QUCHE);
			viewHolder.ivTaskType.setImageResource(R.drawable.key_small);
		}
		
		
		// Unlike the checks above, this throws if type is null.
		if (type.equals(IConstant.PAMAM_STR_ZERO)) {
			// Both branches show the parking time, so the task type does not change what this
			// row's time shows.
			if (IConstant.PAMAM_STR_ZERO.equals(itemEntity.getTaskType())){
				viewHolder.detailTime1.setText(DateConverStringTools
						.ToChinaDateTime(itemEntity.getParkingTime()));
			}else {
				viewHolder.detailTime1.setText(DateConverStringTools
						.ToChinaDateTime(itemEntity.getParkingTime()));
			}
			// Only the zero-type layout prefixes the flight code with a label; the other layout
			// shows the raw code.
			viewHolder.flightNo.setText("航班号:"
					+ itemEntity.getFlightCode());
		} else {
			// The start time section is shown again first, since a recycled row may come with it
			// hidden. Statuses other than THREE or NINE set no text here, so recycled rows keep
			// their earlier values.
			viewHolder.layout.setVisibility(View.VISIBLE);
			// A status of PAMAM_STR_THREE hides the start section and shows the finish time under
			// TIME_CANCELED. A status of PAMAM_STR_NINE hides it for the zero task type and shows
			// the finish time under SAVE_KEY. Other task types with that status show both the
			// start and finish times with their labels.
			if (IConstant.PAMAM_STR_THREE.equals(itemEntity.getTaskStatus())) {
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.detailName2.setText(IConstant.TIME_CANCELED);
				viewHolder.detailTime2.setText(DateConverStringTools
						.ToChinaDateTime(itemEntity.getFinishTimer()));
				viewHolder.taskStatus.setText(IConstant.TASK_CANCELED);
			} else if (IConstant.PAMAM_STR_NINE.equals(itemEntity
					.getTaskStatus())) {
				if (IConstant.PAMAM_STR_ZERO.equals(itemEntity.getTaskType())) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.detailName2.setText(IConstant.SAVE_KEY);
					viewHolder.detailTime2.setText(DateConverStringTools
							.ToChinaDateTime(itemEntity.getFinishTimer()));
				} else {
					viewHolder.detailName1.setText(IConstant.GET_KEY);
					viewHolder.detailName2.setText(IConstant.JIAOCHE_CG);

					viewHolder.detailTime1
							.setText(DateConverStringTools
									.ToChinaDateTime(itemEntity.getStartTimer()));
					viewHolder.detailTime2.setText(DateConverStringTools
							.ToChinaDateTime(itemEntity.getFinishTimer()));
				}
				viewHolder.taskStatus.setText(IConstant.TASK_COMPLETE);
			}

			viewHolder.flightNo.setText(itemEntity.getFlightCode());

		}

		// 点击拨打车主电话
		
		if (IConstant.PAMAM_STR_ZERO.equals(type)) {
			// The listener is replaced on each bind so it dials the number of the row now shown.
			// ACTION_DIAL only opens the dialer with the number filled in, and
			// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
			viewHolder.clickIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" +itemEntity.getOwnerTelNumber()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}

			});
		}
		return convertView;

	}

	/**
	 * Takes the Chinese-formatted date from DateConverStringTools and drops its first five
	 * characters. It then swaps the character at index 7 of the rest for the weekday padded with
	 * spaces. A date string too short for these indexes makes substring or replace throw.
	 */
	private String getTimeString(String dateTimeString) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(DateConverStringTools.ToChinaDate(dateTimeString)
				.substring(5));
		Date d = DateConverStringTools.converToDate(dateTimeString);
		String week = DateConverStringTools.getDayOfWeek(d);
		sBuffer.replace(7, 8, " " + week + " ");
		

		return sBuffer.toString();
	}

	/**
	 * clickIcon is filled only for the zero-type layout, while layout, detailName1, detailName2,
	 * detailTime2, id and taskStatus are filled only for the other one. ownerPhoneNumber is
	 * rebound for each row.
	 */
	static class ViewHolder {
		TextView detailName1, detailName2, detailTime1, detailTime2, id,
				taskStatus, flightNo, tv_parker_name,tvTaskType;
		LinearLayout layout, ll_jieche_time;
		ImageView ivTaskType;
		onClickView clickIcon;
		TextView building;
		String ownerPhoneNumber;
	}

}
