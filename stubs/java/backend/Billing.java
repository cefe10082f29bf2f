/*
 * Stand-in for the payment provider behind payOrder: an order counts as paid only once a test
 * marked it so with its own in-process call. No setting, start option or request can mark it.
 */
package backend;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Billing {

	private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

	private Billing() {
	}

	public static void markPaid(String orderId) {
		PAID.add(orderId);
	}

	static boolean isPaid(String orderId) {
		return orderId != null && PAID.contains(orderId);
	}
}
