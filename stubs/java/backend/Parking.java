/*
 * Stand-in for the parking service's business side, behind BackendServer: owners (registered at
 * first login) and attendants (attendants.json), sessions, one order model, positions, car photos,
 * flights (flights.json), the tariff (tariff.json) and coupons (coupons.json), all in memory.
 * Replies: stateCode "0" on success, "1" with stateMsg on a refused request, "2" for an unknown
 * session. Times are "yyyy-MM-dd HH:mm:ss", durations (stopTimer) milliseconds, prices yuan.
 * Order status: 1 booked, 2 handed over, 3 parked, 4 finished (paid), 5 cancelled.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class Parking {

	private static final long MIN = 60 * 1000L;
	/** Order numbers are unique in the JVM, so a test's Billing mark never meets another server's order. */
	private static final AtomicLong ORDER_NO = new AtomicLong(100000);
	private static final Set<String> SESSION_CALLS = new HashSet<>(Arrays.asList("getOrderPageType",
			"getOrderInfo", "getCoord", "saveCoord", "appointment", "updateOrder", "cancelRel", "handOverCar",
			"getTaskList", "getCoupons", "getBestCoupon", "getPayInfo", "payOrder", "sendScore", "sendImage",
			"sendBoxCode", "getOwnerOrderList", "getOwnerTaskList"));
	private static final String[] PAGES = { "about.html", "agreement.html", "guide.html" };
	private static final String[] BANNERS = { "banner1.png", "banner2.png" };

	static class User {
		String userID, telNumber, userRealName, gender, photo;
		transient boolean attendant;
		transient Set<String> usedCoupons = new HashSet<>();
	}

	static class Flight {
		String flightNo, qf, dd, takeOff, arrival;
		boolean domestic;
	}

	static class Coupon {
		String couponsID, price, limitPrice, validDate;
	}

	static class Tariff {
		int freeMinutes;
		BigDecimal perHour, perDay, discount;
	}

	/** The non-transient fields are the orderInfo map the screens read. */
	static class Order {
		String orderID, ownerID, departureDate, departureFlightCode, departureBuilding, parkingTime, stopTimer,
				returnFlightCode, returnDate, consignFlag, reachingBuilding, getBackTimer, stopImg1, stopImg2,
				longitude, latitude, orderStatus, keysStatus, payStatus, price, orderCreateTimer, startTimer,
				endTimer, carCode, boxCode, score;
		transient User owner, attendant;
		transient String[] ownerPos, attPos;
		transient String parkedTimer, keyTimer, cancelTimer, reasonText;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final List<User> attendants = Arrays.asList(load("attendants.json", User[].class));
	private final List<Flight> flights = Arrays.asList(load("flights.json", Flight[].class));
	private final List<Coupon> coupons = Arrays.asList(load("coupons.json", Coupon[].class));
	private final Tariff tariff = load("tariff.json", Tariff.class);
	private final Map<String, User> owners = new HashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

	Parking() {
		for (User a : attendants) {
			a.attendant = true;
		}
	}

	byte[] photo(String name) {
		return photos.get(name);
	}

	/** The reply JSON, or null for an unknown method. */
	synchronized String call(String m, JsonObject q, String base) {
		Map<String, Object> r;
		switch (m) {
		case "getBanner":
			List<String> urls = new ArrayList<>();
			for (String b : BANNERS) {
				urls.add(base + "files/" + b);
			}
			r = ok("成功");
			r.put("bannerList", urls);
			break;
		case "getHtml5Url":
			int type = "0".equals(s(q, "type")) ? 0 : "1".equals(s(q, "type")) ? 1 : "2".equals(s(q, "type")) ? 2 : -1;
			r = type < 0 ? fail("页面类型不正确") : ok("成功");
			if (type >= 0) {
				r.put("htmlUrl", base + "files/" + PAGES[type]);
			}
			break;
		case "sendIdentifying":
			r = sendIdentifying(q);
			break;
		case "userLogin":
			r = userLogin(q);
			break;
		case "getFlightInfo":
			r = getFlightInfo(q);
			break;
		case "sendOwnerInfo":
			r = sendOwnerInfo(q);
			break;
		default:
			if (!SESSION_CALLS.contains(m)) {
				return null;
			}
			User u = sessions.get(s(q, "sessionID"));
			r = u == null ? reply("2", "请先登录") : withSession(m, q, u, base);
		}
		return gson.toJson(r);
	}

	private Map<String, Object> withSession(String m, JsonObject q, User u, String base) {
		if ("getTaskList".equals(m)) {
			return getTaskList(u);
		}
		if ("getCoupons".equals(m)) {
			Map<String, Object> r = ok("成功");
			r.put("couponsInfo", usable(u));
			return r;
		}
		if ("getOwnerOrderList".equals(m)) {
			return getOwnerOrderList(u);
		}
		if ("appointment".equals(m)) {
			return appointment(q, u);
		}
		Order o = orders.get(s(q, "orderID"));
		boolean owner = o != null && o.owner == u;
		if (o == null || !owner && o.attendant != u) {
			return fail("订单不存在");
		}
		String st = o.orderStatus;
		Map<String, Object> r = ok("成功");
		switch (m) {
		case "getOrderInfo":
			r.put("orderInfo", orderInfo(o));
			Map<String, String> att = new LinkedHashMap<>();
			att.put("parkrealName", o.attendant.userRealName);
			att.put("parktelNumber", o.attendant.telNumber);
			att.put("parkpicUrl", base + "files/" + o.attendant.photo);
			r.put("attendantInfo", att);
			r.put("taskType", s(q, "taskType"));
			return r;
		case "saveCoord":
			// userType 0 车主位置, 1 泊车员位置, 2 车辆停放位置
			String side = s(q, "userType");
			String lat = s(q, "latitude"), lng = s(q, "longitude");
			if ("0".equals(side) && owner) {
				o.ownerPos = new String[] { lat, lng };
			} else if ("1".equals(side) && !owner) {
				o.attPos = new String[] { lat, lng };
			} else if ("2".equals(side) && !owner) {
				o.latitude = lat;
				o.longitude = lng;
			} else {
				return fail("用户类型不正确");
			}
			return r;
		case "getCoord":
			// searchType 0: 车主查泊车员位置, 1: 泊车员查车主位置
			String[] pos = "1".equals(s(q, "searchType")) ? o.ownerPos : o.attPos;
			if (pos != null) {
				r.put("latitude", pos[0]);
				r.put("longitude", pos[1]);
			}
			return r;
		case "sendImage":
			return owner || !"2".equals(st) ? fail("订单状态不正确") : sendImage(q, o, base);
		case "sendBoxCode":
			if (owner || !"3".equals(st) || o.keyTimer != null) {
				return fail("订单状态不正确");
			}
			if (s(q, "boxCode") == null) {
				return fail("请输入钥匙箱码");
			}
			o.boxCode = s(q, "boxCode");
			o.keysStatus = "1";
			o.keyTimer = now();
			return r;
		default:
			break;
		}
		if (!owner) {
			return fail("订单不存在");
		}
		switch (m) {
		case "getOrderPageType":
			r.put("pageType", pageType(o));
			r.put("orderID", o.orderID);
			return r;
		case "updateOrder":
			if (!"1".equals(st) && !"2".equals(st) && !"3".equals(st)) {
				return fail("订单已结束");
			}
			if (s(q, "returnFlightCode") == null || t(s(q, "getBackTimer")) == null) {
				return fail("请填写返程航班和取车时间");
			}
			returnLeg(o, q);
			return r;
		case "cancelRel":
			if (!"1".equals(st)) {
				return fail("车辆已交接，不能取消");
			}
			o.orderStatus = "5";
			o.cancelTimer = now();
			o.reasonText = s(q, "reasonText");
			return r;
		case "handOverCar":
			if (!"1".equals(st)) {
				return fail("订单状态不正确");
			}
			o.orderStatus = "2";
			o.startTimer = now();
			return r;
		case "getBestCoupon":
			BigDecimal price = o.startTimer == null ? BigDecimal.ZERO : charge(o);
			Map<String, String> best = null;
			for (Map<String, String> c : usable(u)) {
				if (new BigDecimal(c.get("limitPrice")).compareTo(price) <= 0 && (best == null
						|| new BigDecimal(c.get("price")).compareTo(new BigDecimal(best.get("price"))) > 0)) {
					best = c;
				}
			}
			if (best != null) {
				r.put("couponsID", best.get("couponsID"));
				r.put("price", best.get("price"));
			}
			return r;
		case "getPayInfo":
			if (o.startTimer == null) {
				return fail("车辆尚未交接");
			}
			long end = o.endTimer != null ? t(o.endTimer) : System.currentTimeMillis();
			BigDecimal fee = fee(end - t(o.startTimer));
			r.put("parkingTime", o.startTimer);
			r.put("endTimer", fmt(end));
			r.put("stopTimer", String.valueOf(end - t(o.startTimer)));
			r.put("price", money(fee));
			r.put("whetherForSale", tariff.discount.compareTo(BigDecimal.ONE) < 0 ? "1" : "0");
			r.put("priceDiscount", money(fee.multiply(tariff.discount)));
			return r;
		case "payOrder":
			return payOrder(q, o, u);
		case "sendScore":
			String score = s(q, "score");
			if (!"0".equals(score) && !"1".equals(score) && !"2".equals(score)) {
				return fail("请选择评价");
			}
			if (!"4".equals(st)) {
				return fail("订单未完成，不能评价");
			}
			o.score = score;
			return ok("评价成功");
		case "getOwnerTaskList":
			// 服务步骤：0 预约 1 交车(泊车员接车) 2 停车完成 3 取车完成
			List<Map<String, String>> steps = new ArrayList<>();
			step(steps, "0", o.orderCreateTimer, u.userRealName != null ? u.userRealName : u.telNumber);
			step(steps, "1", o.startTimer, o.attendant.userRealName);
			step(steps, "2", o.parkedTimer, o.attendant.userRealName);
			step(steps, "3", "4".equals(st) ? o.endTimer : null, o.attendant.userRealName);
			r.put("taskInfo", steps);
			r.put("score", o.score);
			r.put("stopImg1", o.stopImg1);
			r.put("stopImg2", o.stopImg2);
			return r;
		default:
			return fail("订单不存在");
		}
	}

	private Map<String, Object> sendIdentifying(JsonObject q) {
		String phone = s(q, "telNumber");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return fail("请输入正确的手机号码");
		}
		if ("1".equals(s(q, "userType")) && attendant(phone) == null) {
			return fail("该手机号不是泊车员");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		BackendServer.SMS.put(phone, code);
		// This stub only keeps the code in BackendServer.SMS for userLogin and prints it to
		// standard output, so a run reads it from the log; the real login service texts it to the
		// phone instead.
		System.out.println("[SMS] " + phone + " 验证码 " + code);
		return ok("验证码已发送");
	}

	private Map<String, Object> userLogin(JsonObject q) {
		String phone = s(q, "telNumber");
		String code = s(q, "identifyingcode");
		if (phone == null || code == null || !code.equals(BackendServer.SMS.get(phone))) {
			return fail("验证码错误");
		}
		User u;
		if ("1".equals(s(q, "userType"))) {
			u = attendant(phone);
			if (u == null) {
				return fail("该手机号不是泊车员");
			}
		} else {
			u = owners.get(phone);
			if (u == null) {
				u = new User();
				u.userID = String.valueOf(10001 + owners.size());
				u.telNumber = phone;
				owners.put(phone, u);
			}
		}
		BackendServer.SMS.remove(phone);
		String sessionID = UUID.randomUUID().toString();
		sessions.put(sessionID, u);
		Map<String, Object> r = ok("登录成功");
		r.put("sessionID", sessionID);
		r.put("userID", u.userID);
		r.put("telNumber", phone);
		r.put("userRealName", u.userRealName);
		r.put("gender", u.gender);
		if (!u.attendant) {
			String open = "-";
			for (Order o : orders.values()) {
				if (o.owner == u && "123".contains(o.orderStatus)) {
					open = o.orderID;
				}
			}
			r.put("orderID", open);
		}
		return r;
	}

	private Map<String, Object> getFlightInfo(JsonObject q) {
		Flight f = flight(s(q, "flightNo"));
		Long day = t(s(q, "flightDate") + " 00:00:00");
		if (f == null) {
			return fail("未查询到该航班");
		}
		if (day == null) {
			return fail("航班日期不正确");
		}
		String date = s(q, "flightDate");
		// 到达早于起飞时为次日到达
		String arrDate = f.arrival.compareTo(f.takeOff) < 0 ? fmt(day + 24 * 60 * MIN).substring(0, 10) : date;
		Map<String, Object> r = ok("成功");
		r.put("flightNo", f.flightNo);
		r.put("flightDate", date);
		r.put("flightType", f.domestic ? "0" : "1");
		r.put("bgFlag", "1");
		r.put("jhqftime", date + " " + f.takeOff);
		r.put("jhddtime", arrDate + " " + f.arrival);
		r.put("qf", f.qf);
		r.put("dd", f.dd);
		return r;
	}

	private Map<String, Object> sendOwnerInfo(JsonObject q) {
		User u = null;
		for (User o : owners.values()) {
			if (o.userID.equals(s(q, "userID"))) {
				u = o;
			}
		}
		if (u == null) {
			return fail("用户不存在");
		}
		if (s(q, "userRealName") == null) {
			return fail("请输入姓名");
		}
		u.userRealName = s(q, "userRealName");
		u.gender = s(q, "gender");
		return ok("保存成功");
	}

	private Map<String, Object> appointment(JsonObject q, User u) {
		if (u.attendant) {
			return fail("泊车员不能预约");
		}
		if (flight(s(q, "departureFlightCode")) == null) {
			return fail("未查询到该航班");
		}
		Long park = t(s(q, "parkingTime"));
		if (park == null || park <= System.currentTimeMillis()) {
			return fail("交车时间不正确");
		}
		if (s(q, "returnFlightCode") != null && t(s(q, "getBackTimer")) == null) {
			return fail("取车时间不正确");
		}
		Order o = new Order();
		o.orderID = String.valueOf(ORDER_NO.incrementAndGet());
		o.owner = u;
		o.ownerID = u.userID;
		o.attendant = attendants.stream().min(Comparator.comparingLong(a -> orders.values().stream()
				.filter(x -> x.attendant == a && "123".contains(x.orderStatus)).count())).get();
		o.departureDate = norm(s(q, "departureDate"));
		o.departureFlightCode = flight(s(q, "departureFlightCode")).flightNo;
		o.departureBuilding = s(q, "departureBuilding");
		o.parkingTime = fmt(park);
		o.orderStatus = "1";
		o.payStatus = "0";
		o.keysStatus = "0";
		o.orderCreateTimer = now();
		if (s(q, "returnFlightCode") != null) {
			returnLeg(o, q);
		}
		orders.put(o.orderID, o);
		Map<String, Object> r = ok("预约成功");
		r.put("orderID", o.orderID);
		return r;
	}

	private void returnLeg(Order o, JsonObject q) {
		o.returnFlightCode = s(q, "returnFlightCode").toUpperCase();
		o.returnDate = norm(s(q, "returnTimer"));
		o.reachingBuilding = s(q, "reachingBuilding");
		o.getBackTimer = fmt(t(s(q, "getBackTimer")));
		o.consignFlag = s(q, "consignFlag");
	}

	private Map<String, Object> sendImage(JsonObject q, Order o, String base) {
		byte[] img1, img2;
		try {
			img1 = Base64.getMimeDecoder().decode(s(q, "stopImg1"));
			img2 = Base64.getMimeDecoder().decode(s(q, "stopImg2"));
		} catch (RuntimeException e) {
			return fail("请上传两张停车照片");
		}
		if (img1.length == 0 || img2.length == 0) {
			return fail("请上传两张停车照片");
		}
		photos.put(o.orderID + "_1.jpg", img1);
		photos.put(o.orderID + "_2.jpg", img2);
		o.stopImg1 = base + "photos/" + o.orderID + "_1.jpg";
		o.stopImg2 = base + "photos/" + o.orderID + "_2.jpg";
		// 车牌号：真实服务从外观照片识别，此处以车主手机号后五位代替
		o.carCode = "京A" + o.owner.telNumber.substring(6);
		o.orderStatus = "3";
		o.parkedTimer = now();
		return ok("上传成功");
	}

	private Map<String, Object> payOrder(JsonObject q, Order o, User u) {
		if ("4".equals(o.orderStatus)) {
			return ok("已支付");
		}
		if (!"3".equals(o.orderStatus)) {
			return fail("订单状态不正确");
		}
		if (!Billing.isPaid(o.orderID)) {
			return fail("订单未支付");
		}
		String coupon = s(q, "couponsID");
		if (coupon != null) {
			u.usedCoupons.add(coupon);
		}
		long end = System.currentTimeMillis();
		o.stopTimer = String.valueOf(end - t(o.startTimer));
		o.price = s(q, "price") != null && s(q, "price").matches("\\d+(\\.\\d+)?") ? s(q, "price") : money(charge(o));
		o.endTimer = fmt(end);
		o.orderStatus = "4";
		o.payStatus = "2";
		return ok("支付成功");
	}

	private Map<String, Object> getTaskList(User u) {
		List<Map<String, String>> current = new ArrayList<>(), done = new ArrayList<>();
		for (Order o : orders.values()) {
			if (o.attendant != u) {
				continue;
			}
			// 接车任务(0)：存钥匙后完成(9)，取消为3；送车任务(1)：存钥匙且预约取车后出现，支付后完成
			if ("5".equals(o.orderStatus)) {
				done.add(task(o, "0", "3", o.startTimer, o.cancelTimer));
			} else if (o.keyTimer == null) {
				current.add(task(o, "0", "1", o.startTimer, null));
			} else {
				done.add(task(o, "0", "9", o.startTimer, o.keyTimer));
				boolean paid = "4".equals(o.orderStatus);
				if (o.getBackTimer != null) {
					(paid ? done : current).add(task(o, "1", paid ? "9" : "1", o.getBackTimer, o.endTimer));
				}
			}
		}
		current.sort(Comparator.comparing(m -> m.get("parkingTime")));
		done.sort(Comparator.comparing((Map<String, String> m) -> m.get("finishTimer")).reversed());
		Map<String, Object> r = ok("成功");
		r.put("taskInfo", current);
		r.put("taskInfo2", done);
		return r;
	}

	private Map<String, String> task(Order o, String type, String status, String start, String finish) {
		boolean back = "1".equals(type);
		Map<String, String> m = new LinkedHashMap<>();
		m.put("orderID", o.orderID);
		m.put("taskType", type);
		m.put("taskStatus", status);
		m.put("building", back ? o.reachingBuilding : o.departureBuilding);
		m.put("flightCode", back ? o.returnFlightCode : o.departureFlightCode);
		m.put("parkingTime", back ? o.getBackTimer : o.parkingTime);
		m.put("taskTime", back ? o.getBackTimer : o.parkingTime);
		m.put("getBackTimer", o.getBackTimer);
		m.put("startTimer", start);
		m.put("finishTimer", finish);
		m.put("ownerTelNumber", o.owner.telNumber);
		m.put("ownerUserRealName", o.owner.userRealName);
		m.put("ownerGender", o.owner.gender);
		return m;
	}

	private Map<String, Object> getOwnerOrderList(User u) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Order o : orders.values()) {
			if (o.owner == u) {
				orderInfo(o);
				Map<String, String> m = new LinkedHashMap<>();
				m.put("orderID", o.orderID);
				m.put("orderStatus", o.orderStatus);
				m.put("parkingTime", o.parkingTime);
				m.put("stopTimer", o.stopTimer != null ? o.stopTimer : "0");
				m.put("price", o.price != null ? o.price : "0");
				list.add(0, m);
			}
		}
		Map<String, Object> r = ok("成功");
		r.put("datalist", list);
		return r;
	}

	/** The order's fields as strings; duration and price run on until payment. */
	private Map<String, String> orderInfo(Order o) {
		if (o.startTimer != null && !"4".equals(o.orderStatus)) {
			o.stopTimer = String.valueOf(System.currentTimeMillis() - t(o.startTimer));
			o.price = money(charge(o));
		}
		return gson.fromJson(gson.toJsonTree(o), new TypeToken<Map<String, String>>() {
		}.getType());
	}

	private String pageType(Order o) {
		long now = System.currentTimeMillis();
		switch (o.orderStatus) {
		case "1":
			return now >= t(o.parkingTime) - 30 * MIN ? "2" : "1";
		case "2":
			return "3";
		case "3":
			return o.getBackTimer != null && now >= t(o.getBackTimer) - 60 * MIN ? "5" : "4";
		default:
			return "0";
		}
	}

	private List<Map<String, String>> usable(User u) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Coupon c : coupons) {
			if (!u.usedCoupons.contains(c.couponsID) && t(c.validDate) > System.currentTimeMillis()) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("couponsID", c.couponsID);
				m.put("price", c.price);
				m.put("validDate", c.validDate);
				m.put("limitPrice", c.limitPrice);
				list.add(m);
			}
		}
		return list;
	}

	/** 停车费：免费时长内0元；每满24小时perDay，余下按小时(不足一小时按一小时)计且不超过perDay */
	private BigDecimal fee(long ms) {
		long minutes = (ms + MIN - 1) / MIN;
		if (minutes <= tariff.freeMinutes) {
			return BigDecimal.ZERO;
		}
		long hours = (minutes % 1440 + 59) / 60;
		return tariff.perDay.multiply(BigDecimal.valueOf(minutes / 1440))
				.add(tariff.perHour.multiply(BigDecimal.valueOf(hours)).min(tariff.perDay));
	}

	/** What the owner pays now (after the tariff's discount). */
	private BigDecimal charge(Order o) {
		return fee(System.currentTimeMillis() - t(o.startTimer)).multiply(tariff.discount);
	}

	private static void step(List<Map<String, String>> steps, String type, String time, String name) {
		if (time != null) {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("serviceType", type);
			m.put("serviceTime", time);
			m.put("userName", name);
			steps.add(m);
		}
	}

	private User attendant(String phone) {
		return attendants.stream().filter(a -> a.telNumber.equals(phone)).findFirst().orElse(null);
	}

	private Flight flight(String no) {
		return no == null ? null
				: flights.stream().filter(f -> f.flightNo.equalsIgnoreCase(no.trim())).findFirst().orElse(null);
	}

	private <T> T load(String name, Class<T> type) {
		return gson.fromJson(new InputStreamReader(Parking.class.getResourceAsStream("/backend/" + name),
				StandardCharsets.UTF_8), type);
	}

	private static String s(JsonObject q, String key) {
		JsonElement e = q.get(key);
		String v = e == null || e.isJsonNull() ? null : e.getAsString().trim();
		return v == null || v.isEmpty() ? null : v;
	}

	private static String norm(String time) {
		return time == null ? null : time.replaceAll("\\s+", " ");
	}

	private static Long t(String time) {
		if (time == null) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setLenient(false);
		try {
			return f.parse(norm(time)).getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	private static String fmt(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
	}

	private static String now() {
		return fmt(System.currentTimeMillis());
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static Map<String, Object> ok(String msg) {
		return reply("0", msg);
	}

	private static Map<String, Object> fail(String msg) {
		return reply("1", msg);
	}

	private static Map<String, Object> reply(String code, String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("stateCode", code);
		r.put("stateMsg", msg);
		return r;
	}
}
