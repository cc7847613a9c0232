/*
 * Formats numbers into fixed-decimal strings with DecimalFormat patterns, using the default
 * locale's symbols.
 */
package flt.student.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

	/**
	 * 保留一位小数
	 */
	public static String formatAfterPointOneWithout(double v) {
		// 3.14159 becomes "3.1".
		NumberFormat nf = new DecimalFormat("0.0");
		return nf.format(v);
	}

	public static String formatAfterPointTwoWithout(double v) {
		NumberFormat nf = new DecimalFormat("0.00");
		return nf.format(v);
	}

	/**
	 * Empty or null input counts as 0 and ¥ signs are removed. Any other non-numeric text throws
	 * NumberFormatException.
	 */
	public static String formatAfterPointTwoWithout(String v) {
		if (TextUtils.isEmpty(v)) {
			v = "0";
		}
		Double dd = Double.parseDouble(v.replaceAll("¥", ""));
		return formatAfterPointTwoWithout(dd.doubleValue());
	}

	/**
	 * 保留两位小数
	 */
	public static String formatAfterPointTwo(double v) {
		// Adds thousands grouping: 1234567.891 becomes "1,234,567.89".
		NumberFormat nf = new DecimalFormat(",##0.00");
		return nf.format(v);
	}

	public static String formatAfterPointTwo(String v) {
		if (TextUtils.isEmpty(v)) {
			v = "0";
		}
		Double dd = Double.parseDouble(v.replaceAll("¥", ""));
		return formatAfterPointTwo(dd.doubleValue());
	}

	public static String formatTimeForTwo(int time) {
		// Pads to at least two digits: 7 becomes "07", and 123 stays "123".
		NumberFormat nf = new DecimalFormat("00");
		return nf.format(time);
	}

	/**
	 * 不保留小数
	 */
	public static String formatAfterPointNone(double v) {
		// Rounds to a whole number with grouping: 12345.6 becomes "12,346".
		NumberFormat nf = new DecimalFormat(",##0");
		return nf.format(v);
	}

}
