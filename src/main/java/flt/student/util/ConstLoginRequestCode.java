/*
 * Three distinct int codes, 0 to 2, that callers pass to tell login requests apart.
 */
package flt.student.util;

public class ConstLoginRequestCode {
	
	public static final int CODE_COMMON = 0;
	public static final int CODE_CLICK_TAB_SCHEDULE = 1;
	public static final int CODE_CLICK_TAB_MSG = 2;
}
