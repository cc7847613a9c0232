/*
 * Holds the student's profile fields as strings and is Serializable so a whole profile can be put
 * in an Intent extra.
 */
package flt.student.model.common;

import java.io.Serializable;

/**
 * 学生的用户信息；gender 是 GenderEnum 的名字（MALE/FEMALE）。
 * 通过 Intent 传给 UserInfoActivity，所以是 Serializable
 */
public class UserInfo implements Serializable {
    /**
     * Every field is a String, so the object serializes as it stands; a new field must also be
     * Serializable or be marked transient, or writing the extra fails.
     */
    private String id;
    private String account;
    private String nickName;
    private String avaterUrl;
    private String gender;
    private String birthday;
    private String address;
    /**
     * Stored as a String, which keeps leading zeros or a plus sign that a numeric type would drop.
     */
    private String phoneNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
