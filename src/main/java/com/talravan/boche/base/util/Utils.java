package com.talravan.boche.base.util;

/**
 * 通用工具类
 */
public class Utils {

	/**
	 * 字符串是否有内容：null、空串或只有空白时返回false
	 */
	public static boolean checkString(String str) {
		// Trims before measuring, so '  ' gives false and ' a ' gives true.
		return str != null && str.trim().length() > 0;
	}
}
