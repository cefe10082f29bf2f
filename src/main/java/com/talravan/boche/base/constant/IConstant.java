/*
 * Shared constants, reached by implementing or naming the interface: request timeout, countdown
 * timing, map defaults, time offsets in minutes, task labels, coupon sharing text and two image
 * display setups for Universal Image Loader.
 */
package com.talravan.boche.base.constant;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talravan.boche.base.common.CommonWsdl;

/**
 * 系统常量
 */
public interface IConstant {

	// 参数字符串 "0"…"9"
	String PAMAM_STR_ZERO = "0";
	String PAMAM_STR_ONE = "1";
	String PAMAM_STR_TWO = "2";
	String PAMAM_STR_THREE = "3";
	String PAMAM_STR_FOUR = "4";
	String PAMAM_STR_FIVE = "5";
	String PAMAM_STR_NINE = "9";

	// 服务器无响应
	String NOT_RESPONDING = "服务器无响应，请稍后再试";
	// SOAP请求超时(毫秒)
	int TIME_OUT = 20000;

	// 验证码按钮倒计时(秒)和间隔(毫秒)
	int COUNT_DOWN = 60;
	/**
	 * With COUNT_DOWN at 60, ticks of 1000 ms make the countdown last 60 seconds.
	 */
	int COUNT_DOWN_INTERVAL = 1000;

	// 推送(未使用推送服务，为空)
	String PUSH_CHANNELID = "";
	String PUSH_USERID = "";

	// 地图默认位置：首都机场
	double LATITUDE_DEFAULT = 40.080111;
	double LONGITUDE_DEFAULT = 116.584556;

	// 建议交车时间：国内("0")、其他航班计划起飞前的分钟数(负数)
	int GUO_NEI = -90;
	/**
	 * -90 is an hour and a half and -150 is two and a half hours.
	 */
	int ABROAD = -150;
	// 建议取车时间：计划到达后的分钟数(国内、国际)
	int GUO_NEK = 30;
	int GUO_NEZ = 60;

	// 任务列表
	String BOCHE = "泊车";
	String QUCHE = "取车";
	String TIME_CANCELED = "取消时间";
	String TASK_CANCELED = "已取消";
	String SAVE_KEY = "存钥匙";
	String GET_KEY = "取钥匙";
	String JIAOCHE_CG = "交车成功";
	String TASK_COMPLETE = "已完成";

	// 优惠券分享
	String COUPON_URL = CommonWsdl.BASE_URL + "coupon.html?couponsID=";
	String SHARE_TILTLE = "机场代客泊车优惠券";
	String SHARE_CONTENT = "送你一张代客泊车优惠券，出行停车更省心！";

	// 图片显示(原图)
	DisplayImageOptions IM_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	// 图片显示(缩略图，按控件大小解码)
	DisplayImageOptions IM_IMAGE_OPTIONS_CENTER = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
}
