/*
 * Provides a null-or-whitespace blank check and getDimension, which reorders two decimal numbers.
 */
package com.talravan.boche.base.util;

public class StringUtil {
	
	public static boolean isBlank(String str) {
		boolean flag = false;
		if(str == null) {
			flag = true;
		} else if(str.trim().length() == 0) {
			flag = true;
		}
		return flag;
	}
	
	public static String getDimension(String dim) throws RuntimeException {
		String[] dims = dim.split(" ");
		String[] dims1 = dims[1].split(",");
		// For "x 1.5,2.5" the second token splits into "1.5" and "2.5", giving "2,1"; each part
		// needs a dot.
		return dims1[1].substring(0, dims1[1].indexOf(".")) + "," + dims1[0].substring(0, dims1[0].indexOf("."));
	}
	
}
