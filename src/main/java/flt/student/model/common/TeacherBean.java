/*
 * Describes one teacher as a plain serializable record: profile text, certification and language
 * flags, location, prices and costs, favourites, and account or approval state. Every getter
 * returns the value its setter last stored; nothing here computes, validates or links fields, so
 * related values such as the favourite count and flags, or the prices and costs, agree only when
 * the code filling the bean makes them agree. Unset fields keep Java defaults: null for strings,
 * boxed Longs and enums, 0 or 0.0 for numbers, false for booleans.
 */
package flt.student.model.common;

import flt.student.model.teacher.enums.ServerObjectEnum;
import flt.student.model.teacher.enums.TeacherActivateStatusEnum;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; changing the
 * members breaks loading of teachers serialized before the change.
 */
public class TeacherBean implements Serializable {
    /**
     * CommentPraiseOfNumber: 点赞(积极性) 数量
     */
    private int commentPraiseOfNumber;
    /**
     * 老师生日
     */
    private String birthday;
    /**
     * 老师的大头像
     */
    private String largeAvater;
    /**
     * 是否受过教育认证
     */
    private boolean isEduCertification;
    /**
     * 是否拥有护照认证
     */
    private boolean passportCertification;
    /**
     * 是否可以讲中文
     */
    private boolean isSpeakChinese;
    /**
     * 老师的年龄
     */
    private int age;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 教员的母语
     */
    private String motherTongue;
    /**
     * 地址的城市
     */
    private String city;
    /**
     * 是否被收藏过
     */
    private boolean isCollected;
    /**
     * 是否可以一起上课
     */
    private boolean canTogetherClass;

    /**
     * 国家
     */
    private String country;
    /**
     * 性别
     */
    private String gender;
    /**
     * 描述
     */
    private String description;
    /**
     * 服务对象
     */
    private ServerObjectEnum serverTarget;
    /**
     * 一对一收费
     */
    private double oneToOneCost;
    /**
     * 一对多收费
     */
    private double oneToMoreCost;
    //一对一价格
    private double oneToOnePrice;
    //一对多价格
    private double oneToMorePrice;
    //课时数量
    private double classNum;
    /**
     * 收藏数量
     */
    private int favorNum;
    //是否喜欢
    private boolean isFavored;
    /**
     * 地址
     */
    private String address;

    /**
     * 老师ID
     */
    private String teacherId;
    /**
     * 老师姓名
     */
    private String teacherName;
    /**
     * 老师头像图片
     */
    private String teacherAvater;
    /**
     * 老师的电话
     */
    private String teacherContactPhone;

    /**
     * 教师简历
     */
    private String content;
    /**
     * 默认地址
     */
    private String defaultAddress;

    /**
     * 账户状态：True有效，False封停
     */
    private boolean accountStatus;

    /**
     * 激活状态
     */
    private TeacherActivateStatusEnum activateStatus;

    //授权人
    private String auditor;
    //授权时间
    private Long dateOfApproval;
    /**
     * 昵称
     */
    private String teacherNickname;
    /**
     * 口音
     */
    private String accent;
    /**
     * 创建时间
     */
    private Long createTime;


    /**
     * Primitive int count, 0 until set; nothing here increments it.
     */
    public int getCommentPraiseOfNumber() {
        return commentPraiseOfNumber;
    }

    public void setCommentPraiseOfNumber(int commentPraiseOfNumber) {
        this.commentPraiseOfNumber = commentPraiseOfNumber;
    }

    /**
     * False until set; nothing checks it against serverTarget or oneToMorePrice.
     */
    public boolean isCanTogetherClass() {
        return canTogetherClass;
    }

    public void setCanTogetherClass(boolean canTogetherClass) {
        this.canTogetherClass = canTogetherClass;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLargeAvater() {
        return largeAvater;
    }

    public void setLargeAvater(String largeAvater) {
        this.largeAvater = largeAvater;
    }

    /**
     * The getter follows the field name while the setter is setIsEduCertification; the flag is
     * false unless set.
     */
    public boolean isEduCertification() {
        return isEduCertification;
    }

    public void setIsEduCertification(boolean eduCertification) {
        isEduCertification = eduCertification;
    }

    public boolean isPassportCertification() {
        return passportCertification;
    }

    public void setPassportCertification(boolean passportCertification) {
        this.passportCertification = passportCertification;
    }

    /**
     * Same read and write naming as the other is-prefixed flags; defaults to false.
     */
    public boolean isSpeakChinese() {
        return isSpeakChinese;
    }

    public void setIsSpeakChinese(boolean speakChinese) {
        isSpeakChinese = speakChinese;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Primitive double, so a teacher with no coordinates reads as longitude 0.0 and latitude 0.0,
     * a real point on the map rather than a missing value.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * No range check: a value such as 200.0, outside the usual -180 to 180 longitude range, is
     * stored as given.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public void setMotherTongue(String motherTongue) {
        this.motherTongue = motherTongue;
    }

    /**
     * The city is a free String here, not a CityBean, and is not checked against any city list.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * isCollected, isFavored and favorNum are separate fields: calling setIsFavored(true) or
     * setIsCollected(true) leaves favorNum unchanged.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean collected) {
        isCollected = collected;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Gender is a free String, with no fixed set of values enforced.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * The class count is held as a double, so fractional values like 1.5 are accepted.
     */
    public double getClassNum() {
        return classNum;
    }

    public void setClassNum(double classNum) {
        this.classNum = classNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public boolean isFavored() {
        return isFavored;
    }

    public void setIsFavored(boolean favored) {
        isFavored = favored;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null until set; as an enum it serializes by constant name, so renaming a ServerObjectEnum
     * constant stops older serialized teachers from loading.
     */
    public ServerObjectEnum getServerTarget() {
        return serverTarget;
    }

    public void setServerTarget(ServerObjectEnum serverTarget) {
        this.serverTarget = serverTarget;
    }

    /**
     * The two costs and the two prices are four separate doubles and none is derived from another,
     * so with a one-to-one price of 200.0 the cost stays 0.0 until set.
     */
    public double getOneToOneCost() {
        return oneToOneCost;
    }

    public void setOneToOneCost(double oneToOneCost) {
        this.oneToOneCost = oneToOneCost;
    }

    public double getOneToMoreCost() {
        return oneToMoreCost;
    }

    public void setOneToMoreCost(double oneToMoreCost) {
        this.oneToMoreCost = oneToMoreCost;
    }

    public double getOneToOnePrice() {
        return oneToOnePrice;
    }

    public void setOneToOnePrice(double oneToOnePrice) {
        this.oneToOnePrice = oneToOnePrice;
    }

    public double getOneToMorePrice() {
        return oneToMorePrice;
    }

    public void setOneToMorePrice(double oneToMorePrice) {
        this.oneToMorePrice = oneToMorePrice;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvater() {
        return teacherAvater;
    }

    public void setTeacherAvater(String teacherAvater) {
        this.teacherAvater = teacherAvater;
    }

    public String getTeacherContactPhone() {
        return teacherContactPhone;
    }

    public void setTeacherContactPhone(String teacherContactPhone) {
        this.teacherContactPhone = teacherContactPhone;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    public void setTeacherNickname(String teacherNickname) {
        this.teacherNickname = teacherNickname;
    }

    public String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    /**
     * Stored apart from address; neither field falls back to the other when empty or null.
     */
    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Enum state kept apart from the accountStatus boolean; neither one changes the other.
     */
    public TeacherActivateStatusEnum getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(TeacherActivateStatusEnum activateStatus) {
        this.activateStatus = activateStatus;
    }

    /**
     * Primitive boolean defaulting to false, which by the field's own meaning reads as a suspended
     * account when the value was never set.
     */
    public boolean isAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(boolean accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    /**
     * Boxed Long, null until an approval time is set; it is not filled together with auditor
     * automatically.
     */
    public Long getDateOfApproval() {
        return dateOfApproval;
    }

    public void setDateOfApproval(Long dateOfApproval) {
        this.dateOfApproval = dateOfApproval;
    }

    /**
     * Boxed Long, so null until set; unboxing a missing value throws NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
