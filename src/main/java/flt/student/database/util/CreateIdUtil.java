/*
 * Builds a table row id from the current time in milliseconds, written as decimal text.
 */
package flt.student.database.util;

/**
 * 所有表的id统一处理
 * 	本地数据保存前，提前生成id
 */
public class CreateIdUtil {

	/**
	 * 根据当前时间戳生成各个表的id
	 */
	public static String createId(){
		return System.currentTimeMillis()+"";
	}
}
