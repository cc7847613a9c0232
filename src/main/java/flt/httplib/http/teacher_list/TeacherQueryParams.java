/*
 * Groups the option values for a teacher query with a plain holder for one query's chosen
 * settings. The static strings give the gender, Chinese-speaking, service-object and sort values,
 * and the instance fields keep one choice for each, plus search words and a position as latitude
 * and longitude strings. The setters store values as given, with no check against the constants.
 */
package flt.httplib.http.teacher_list;

/**
 * 查询教师列表的一些常量
 * 
 */
public class TeacherQueryParams {

	/**
	 * These static fields are public and not final, so any code may reassign them and every reader
	 * then sees the new value; both LIMITLESS values are empty strings.
	 */
	public static String GENDER_LIMITLESS = "";
	public static String GENDER_MALE = "MALE";
	public static String GENDER_FEMALE = "FEMALE";

	public static String SPEAK_CHINESE_LIMITLESS = "";
	public static String CAN_SPEAK_CHINESE = "1";
	public static String CNAT_SPEAK_CHINESE = "0";

	public static String SERVER_ALL = "ALL";
	public static String SERVER_CHILD = "CHILD";
	public static String SERVER_AUDLT = "ADULT";
	
	public static String SORT_LBS="LBS";
	public static String SORT_CLASS_NUM="PERIOD";
	public static String SORT_FAVOR_NUM="PRAISE";
	
	
	/**
	 * Every field starts as null until its setter is called.
	 */
	private String gender; 									//性别
	private String isSpeakChinese; 					//是否说中文
	private String serviceObj; 								//服务对象
	private String searchKeyWords; 				//搜索的关键词
	private String sort; 											//排序
	private String lat;												//纬度
	private String lng;												//经度

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIsSpeakChinese() {
		return isSpeakChinese;
	}

	public void setIsSpeakChinese(String isSpeakChinese) {
		this.isSpeakChinese = isSpeakChinese;
	}

	public String getServiceObj() {
		return serviceObj;
	}

	public void setServiceObj(String serviceObj) {
		this.serviceObj = serviceObj;
	}

	public String getSearchKeyWords() {
		return searchKeyWords;
	}

	public void setSearchKeyWords(String searchKeyWords) {
		this.searchKeyWords = searchKeyWords;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
	
	

}
