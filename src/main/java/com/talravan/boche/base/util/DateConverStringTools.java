/*
 * Converts between Date objects and date strings in the DATE_FORMA and TIME_FORMA dash forms and
 * in Chinese 年月日 forms. It also shifts dates by IConstant minute offsets chosen by a type flag,
 * and compares date strings with the current time or with each other. The check methods normalize
 * input with getChainseChar and then parse it with converToDate, so they accept either the dash
 * form or the Chinese form with a time part. On a parse failure, converToDate, ToChinaDate and
 * ToChinaDateTime fall back to the current time or the input instead of throwing.
 */
package com.talravan.boche.base.util;

import com.talravan.boche.base.constant.IConstant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期字符串转换工具类
 * 
 */
public class DateConverStringTools {

	/**
	 * Both patterns are public and non-final, so assigning either one changes what every later
	 * call in this class formats or parses.
	 */
	public static String DATE_FORMA = "yyyy-MM-dd";
	public static String TIME_FORMA = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Any str other than "date", null included, selects TIME_FORMA; 2014-06-01 17:07:54 gives
	 * "2014-06-01" with "date" and the full stamp otherwise.
	 */
	public static String converToString(Date date, String str) {
		DateFormat df;
		if ("date".equals(str)) {
			df = new SimpleDateFormat(DATE_FORMA);
		} else {
			df = new SimpleDateFormat(TIME_FORMA);
		}
		return df.format(date);
	}

	// 字符串转日期
	public static Date converToDate(String strDate) {
		// A string that does not match TIME_FORMA, such as a date with no time, is logged and
		// replaced by the current moment, so a parse failure never yields null.
		DateFormat df = new SimpleDateFormat(TIME_FORMA);
		Date date;
		try {
			date = df.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			date = new Date();
		}

		return date;
	}
	
	 /**
     * 将日期字符串转化为日期格式
     * 初始日期格式：2011年2月21日12:30
     */
    private Calendar getCalendarByInintData(String initDateTime){

        Calendar calendar = Calendar.getInstance();

        //将初始日期的字符串转换为date型
        //inerDateTime的格式设定为类似：2011年2月21日12:30
        String date = spliteString(initDateTime, "日", "index", "front"); //日期
        // For "2011年2月21日12:30", date is "2011年2月21" and time "12:30", which then give year
        // "2011", month "2", day "21", hour "12" and minute "30". A missing separator leaves an
        // empty piece, and Integer.valueOf then throws NumberFormatException.
        String time = spliteString(initDateTime, "日", "index", "back"); //时间

        String yearStr = spliteString(date, "年", "index", "front"); //年份
        String monthAndDay = spliteString(date, "年", "index", "back"); //月日

        String monthStr = spliteString(monthAndDay, "月", "index", "front");
        String dayStr = spliteString(monthAndDay, "月", "index", "back");

        String hourStr = spliteString(time, ":", "index", "front");
        String minuteStr = spliteString(time, ":", "index", "back");

        int currentYear = Integer.valueOf(yearStr.trim()).intValue();
        int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
        int currentDay = Integer.valueOf(dayStr.trim()).intValue();
        int currentHour = Integer.valueOf(hourStr.trim()).intValue();
        int currentMinute = Integer.valueOf(minuteStr.trim()).intValue();

        // Seconds and milliseconds are not set, so the calendar keeps those fields from the
        // current time.
        calendar.set(currentYear,currentMonth,currentDay,currentHour,currentMinute);
        return calendar;
    }
    
    
    public static  String getChainseChar(String initDateTime) {
    	// "2014年06月01日 17:07:54" becomes "2014-06-01 17:07:54": 日 is dropped but the following
    	// space is kept, which is the shape TIME_FORMA parses.
    	return initDateTime.replace("年", "-").replace("月", "-").replace("日", "");
    }
    
    /**
     * 将2014-06-01转成中文 ：2014年06月01日
     */
    public static  String getChartoChainse(String initDateTime) {
    	if(!Utils.checkString(initDateTime))
    		return "";
    	String[] dateToLen=initDateTime.split(" ");
    	// Only the first two space-separated pieces are used, so "2014-06-01 17:07:54" becomes
    	// "2014年06月01日 17:07:54".
    	if(dateToLen.length>1){
    		String[] date=dateToLen[0].split("-");
    		return date[0] +"年"+ date[1]+"月"+date[2]+"日 "+dateToLen[1];
    	}else {
    		String[] date=initDateTime.split("-");
    		return date[0] +"年"+ date[1]+"月"+date[2]+"日";
    	}
    	
    }
    
    /**
     * 将2014-06-01 17:07:54  截取2014-06-01
     */
    public static  String getSubStringDateTimeToDate(String initDateTime) {
    	if(!Utils.checkString(initDateTime))
    		return "";
    	String[] dateToLen=initDateTime.split(" ");
    	if(dateToLen.length>1){
    		return dateToLen[0];
    	}else {
    		return initDateTime;
    	}
    	 
    }
    
    /**
     * 分割字符串
     * 
     * @param srcStr
     *            源字符串
     * @param pattern
     *            匹配的字符串
     * @param indexOrLast
     * @param frontOrBack
     */
    public static String spliteString(String srcStr, String pattern,
            String indexOrLast, String frontOrBack) {
        // Returns "" when the pattern is absent. The back part starts at loc + 1, so a pattern
        // longer than one character leaves its tail in the result; ("12:30", ":", "index", "back")
        // gives "30".
        String result = "";
        int loc = -1;
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
        } else {
            loc = srcStr.lastIndexOf(pattern); // 取得字符串最后一次出现的位置
        }
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1)
                result = srcStr.substring(0, loc); // 截取子串
        } else {
            if (loc != -1)
                result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
        }
        return result;
    }
    
    /**
     * PAMAM_STR_ZERO selects GUO_NEI and any other gjlx, null included, selects ABROAD. The 1 and
     * 2 variants below follow the same scheme with other IConstant offsets.
     */
    public static String getTimeAddMinute(Date date, String gjlx) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if(IConstant.PAMAM_STR_ZERO.equals(gjlx)){
			calendar.add(Calendar.MINUTE, IConstant.GUO_NEI);
		}else {
			calendar.add(Calendar.MINUTE, IConstant.ABROAD);
		}
		return new SimpleDateFormat(TIME_FORMA).format(calendar.getTime());
	}
    
    public static String getTimeAddMinute1(Date date, String gjlx) {
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTime(date);
    		if(IConstant.PAMAM_STR_ZERO.equals(gjlx)){
    			calendar.add(Calendar.MINUTE, IConstant.GUO_NEZ);
    		}else {
    			calendar.add(Calendar.MINUTE, IConstant.ABROAD);
    		}
    		return new SimpleDateFormat(TIME_FORMA).format(calendar.getTime());
    }
    
    public static String getTimeAddMinute2(Date date, String gjlx) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if(IConstant.PAMAM_STR_ZERO.equals(gjlx)){
			calendar.add(Calendar.MINUTE, IConstant.GUO_NEK);
		}else {
			calendar.add(Calendar.MINUTE, IConstant.GUO_NEZ);
		}
		return new SimpleDateFormat(TIME_FORMA).format(calendar.getTime());
}
    
    /**
     * Subtracts instead of adding: GUO_NEZ for PAMAM_STR_ZERO, ABROAD otherwise.
     */
    public static String getTimeRemoveMinute2(Date date, String gjlx) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if(IConstant.PAMAM_STR_ZERO.equals(gjlx)){
			calendar.add(Calendar.MINUTE, -IConstant.GUO_NEZ);
		}else {
			calendar.add(Calendar.MINUTE, -IConstant.ABROAD);
		}
		return new SimpleDateFormat(TIME_FORMA).format(calendar.getTime());
}
    
    // 时间获取星期
    public static String getDayOfWeek(Date date) {
		String weeknum="'";
		String week[] = new String[] {"星期日", "星期一", "星期二", "星期三", "星期四","星期五", "星期六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes week directly and the
		// loop always finds a match.
		int intcnt = cal.get(Calendar.DAY_OF_WEEK) - 1;
		for (int i = 0; i < week.length; i++) {
			if (intcnt == i) {
				weeknum = week[i];
			}
		}
		return weeknum;
	}
    
    // 时间转中文  yyyyMddHHmm格式转成 yyyy年MM月dd日  HH:mm
    public static String ToChinaDate(String date){
    	DateFormat df = new SimpleDateFormat("yyyyMddHHmm");
    	Date dDate=null;
		try {
			dDate = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
        DateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        return df1.format(dDate);    
    }
    
    // 输入时间转中文  yyyy-MM-dd HH:mm:ss格式转成 yyyy年MM月dd日 HH:mm
    public static String ToChinaDateTime(String date){
    	if(!Utils.checkString(date))
    		return "";
    	DateFormat df = new SimpleDateFormat(TIME_FORMA);
    	Date dDate=null;
		try {
			dDate = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		// Seconds are dropped, so "2014-06-01 17:07:54" becomes "2014年06月01日 17:07"; unparsable
		// input comes back unchanged.
		DateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return df1.format(dDate);    
    }
    
    /**
	 * 比较输入时间与系统时间
	 * 输入时间早于系统时间：true，否则：false
	 * @return
	 */
    public static boolean checkTime(String date) {
		Date bzrqs = converToDate(DateConverStringTools
				.getChainseChar(date));
		Date nowTime = new Date();
		// The result is true only when the time is strictly earlier than now. An unparsable string
		// falls back to a moment taken just before nowTime, so it gives true unless both land in
		// the same millisecond.
		if ((bzrqs.getTime() - nowTime.getTime()) < 0) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
	 * 比较输入时间与第二个时间的前后顺序
	 * 输入时间早于第二个时间：true，否则：false
	 * @return
	 */
    public static boolean checkTwoTime(String date, String date2) {
		Date bzrqs = converToDate(DateConverStringTools
				.getChainseChar(date));
		Date nowTime = converToDate(DateConverStringTools
				.getChainseChar(date2));
		// Equal times return false.
		if ((bzrqs.getTime() - nowTime.getTime()) < 0) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
  	 * 比较指定时间与系统时间的时间差 
  	 * <=  true
  	 * 
  	 * @return
  	 */
	public static boolean checkThisTime(String date) {
		if (!Utils
				.checkString(date))
			return false;
		Date bzrqs = converToDate(DateConverStringTools
				.getChainseChar(date));
		Date nowTime = new Date();
		// Equality counts as true here, so an unparsable string, whose fallback time is taken
		// before nowTime, always gives true.
		if ((bzrqs.getTime() - nowTime.getTime()) <= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	//获取分钟
		public static String getMinute(String stopTimer){
			//转数字
			Long mss = Long.parseLong(stopTimer);
			// "90000000" ms is 1 day, 1 hour and 0 minutes, which gives "1天1小时0分钟"; "1800000"
			// gives "30分钟". Leftover seconds are dropped.
			long days = mss / (1000 * 60 * 60 * 24); 
			long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60); 
			long minutes = (mss % (1000 * 60 * 60))	/ (1000 * 60); 
			String reVal="";
			if(days<1){
				reVal=hours + "小时" + minutes + "分钟";
				if(hours<1){
					reVal= minutes + "分钟";
				}
			}else {
				reVal=days + "天" + hours + "小时" + minutes + "分钟";
			}
			return reVal;
		}
}
