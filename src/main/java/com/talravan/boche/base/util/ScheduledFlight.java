/*
 * Declares flight searches by app key, flight number and date, plus SearchCallBack, whose
 * onCompleted delivers flight number, duration, date, the departure and arrival strings, and the
 * departure and arrival times.
 */
package com.talravan.boche.base.util;

import java.util.Date;

public class ScheduledFlight {
    private static final String url = "http://op.juhe.cn/flight/ff";

	public static void search(String appKey, String flightNo, Date flightDate, final SearchCallBack callBack) {
	}

    public static void search(final String appKey, final String flightNo, final Date flightDate) {
    }

    public interface SearchCallBack{
        void onCompleted(String flightNo, Long duration, Date flightDate, String departure, String arrival, Date departureTime, Date arrivalTime);
    }
}
