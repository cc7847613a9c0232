/*
 * Teacher profile returned by the teacher detail call and reused as one entry of teacher lists. It
 * covers identity and avatars, location, languages, certification flags, counters, whom the
 * teacher serves, activation state, and price pairs for one-to-one and group lessons. All fields
 * are read-only and nothing is derived here: coordinates stay strings and prices stay nullable
 * Doubles, so callers parse and null-check them.
 */
package flt.httplib.http.teacher_detail;

import flt.httplib.base.BaseHttpResult;

/**
 * 教师信息：教师详情的返回结果，也是教师列表中的一项
 */
public class ResultTeacher extends BaseHttpResult {

    private String id;
    private String nickName;
    private String fullName;
    private String avatarUrl;
    private String largeAvatarUrl;
    private String phone;
    private String accent;
    private String gender;
    private String city;
    private String country;
    private String address;
    private String defaultAddress;
    private String motherTongue;
    private String descriptionInfo;
    private String birthDay;
    // 经纬度，数字字符串
    private String latitude;
    /**
     * Turning it into a number needs Double.parseDouble on a string such as "31.23", which throws
     * on null or non-numeric text.
     */
    private String longitude;
    /**
     * Primitive booleans default to false when never set, so false also covers a missing value.
     */
    private boolean togetherStatus;
    private boolean speakChinese;
    private boolean educationCertification;
    private boolean passportCertification;
    /**
     * commentPraiseOfNumber is a nullable Integer, while praiseOfNumber below is a primitive int
     * that defaults to 0.
     */
    private Integer commentPraiseOfNumber;
    // 课时数
    private Double periodOfNumber;
    private int praiseOfNumber;
    /**
     * age is an int as reported, not computed from birthDay.
     */
    private int age;
    // ALL CHILD ADULT
    private String serviceObject;
    // FAIL SUCCESS AUTHSTR
    private String activateStatus;
    // 一对一/多人课的价格（RackRate）与结算价（ClearingPrice）
    private Double oneToOneRackRate;
    /**
     * Each of the four prices is a nullable Double; unboxing a null one throws
     * NullPointerException.
     */
    private Double oneToOneClearingPrice;
    private Double togetherRackRate;
    private Double togetherClearingPrice;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLargeAvatarUrl() {
        return largeAvatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccent() {
        return accent;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public String getDescriptionInfo() {
        return descriptionInfo;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isTogetherStatus() {
        return togetherStatus;
    }

    public boolean isSpeakChinese() {
        return speakChinese;
    }

    public boolean isEducationCertification() {
        return educationCertification;
    }

    public boolean isPassportCertification() {
        return passportCertification;
    }

    public Integer getCommentPraiseOfNumber() {
        return commentPraiseOfNumber;
    }

    public Double getPeriodOfNumber() {
        return periodOfNumber;
    }

    public int getPraiseOfNumber() {
        return praiseOfNumber;
    }

    public int getAge() {
        return age;
    }

    public String getServiceObject() {
        return serviceObject;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public Double getOneToOneRackRate() {
        return oneToOneRackRate;
    }

    public Double getOneToOneClearingPrice() {
        return oneToOneClearingPrice;
    }

    public Double getTogetherRackRate() {
        return togetherRackRate;
    }

    public Double getTogetherClearingPrice() {
        return togetherClearingPrice;
    }
}
