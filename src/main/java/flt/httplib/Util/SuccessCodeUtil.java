/*
 * Answers whether an HTTP status code counts as success by checking it against a list that holds
 * 200 and 201, filled when the lazily created shared instance is built.
 */
package flt.httplib.Util;

import java.util.ArrayList;
import java.util.List;

public class SuccessCodeUtil {
	private static SuccessCodeUtil instance =  null;
	private List<Integer> mSuccessCodeList = new ArrayList<Integer>();  
	public static SuccessCodeUtil getInstance(){
		if( instance == null ){
			synchronized ( SuccessCodeUtil.class ){
				if( instance == null ){
					instance = new SuccessCodeUtil();
				}
			}
		}
		return instance;
	}
	
	private SuccessCodeUtil(){
		mSuccessCodeList.add(HttpStatusCodeUtil.SUCCESS_CODE_1);
		mSuccessCodeList.add(HttpStatusCodeUtil.SUCCESS_CODE_2);
	}
	
	
	/**
	 * For example 201 gives true and 204 gives false.
	 */
	public boolean isSuceesss(int statusCode){
		return mSuccessCodeList.contains(statusCode);
		
	}
}
