/*
 * Response with the student's own profile: id, login name, nickname, avatar url, gender, birthday,
 * address and phone, all kept as strings exactly as received, so birthDay and gender get no
 * parsing here; read-only through getters.
 */
package flt.httplib.http.get_userinfo;

import flt.httplib.base.BaseHttpResult;

/**
 * 学生个人信息
 */
public class GetUserInfoResult extends BaseHttpResult {

    private String id;
    private String loginName;
    private String nickName;
    private String avatarUrl;
    private String gender;
    private String birthDay;
    private String address;
    private String phone;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
