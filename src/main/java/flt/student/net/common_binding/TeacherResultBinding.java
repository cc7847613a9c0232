/*
 * Converts a ResultTeacher from the teacher-detail response into a new TeacherBean in one static
 * call, copying fields across and filling defaults where the response is null, blank or
 * unrecognized. Nullable counts and prices become 0, blank coordinates become 0, and enum names
 * that do not match fall back to ADULT or FAIL. The collected flag is the one value looked up
 * elsewhere, through CollectionService with the given Context, rather than read from the response.
 */
package flt.student.net.common_binding;

import android.content.Context;
import android.text.TextUtils;

import flt.httplib.http.teacher_detail.ResultTeacher;
import flt.student.database.service.CollectionService;
import flt.student.model.common.TeacherBean;
import flt.student.model.teacher.enums.ServerObjectEnum;
import flt.student.model.teacher.enums.TeacherActivateStatusEnum;

public class TeacherResultBinding {

    /**
     * Builds a fresh TeacherBean on every call. resultTeacher must be non-null because its getters
     * are called straight away, and context is used only for the collection lookup.
     */
    public static TeacherBean bindingTeacher(ResultTeacher resultTeacher, Context context) {
        TeacherBean teacher = new TeacherBean();
        teacher.setTeacherId(resultTeacher.getId());
        teacher.setTeacherNickname(resultTeacher.getNickName());
        teacher.setTeacherName(resultTeacher.getFullName());
        teacher.setTeacherAvater(resultTeacher.getAvatarUrl());
        teacher.setLargeAvater(resultTeacher.getLargeAvatarUrl());
        teacher.setTeacherContactPhone(resultTeacher.getPhone());
        teacher.setAccent(resultTeacher.getAccent());
        teacher.setGender(resultTeacher.getGender());
        teacher.setCity(resultTeacher.getCity());
        teacher.setCountry(resultTeacher.getCountry());
        teacher.setAddress(resultTeacher.getAddress());
        teacher.setDefaultAddress(resultTeacher.getDefaultAddress());
        teacher.setCanTogetherClass(resultTeacher.isTogetherStatus());
        // The praise count arrives as a boxed number that may be null; unboxing null into an int
        // would throw NullPointerException, so null is stored as 0.
        int commentPadiseNum;
        if (resultTeacher.getCommentPraiseOfNumber() == null) {
            commentPadiseNum = 0;
        } else {
            commentPadiseNum = resultTeacher.getCommentPraiseOfNumber();
        }
        teacher.setCommentPraiseOfNumber(commentPadiseNum);
        teacher.setMotherTongue(resultTeacher.getMotherTongue());
        double latitude;
        // TextUtils.isEmpty treats null and "" alike, so either becomes 0. Any other text must be
        // numeric for Double.parseDouble, e.g. "31.23" becomes 31.23.
        if (TextUtils.isEmpty(resultTeacher.getLatitude())) {
            latitude = 0;
        } else {
            latitude = Double.parseDouble(resultTeacher.getLatitude());
        }
        double longitude;
        if (TextUtils.isEmpty(resultTeacher.getLongitude())) {
            longitude = 0;
        } else {
            longitude = Double.parseDouble(resultTeacher.getLongitude());
        }
        teacher.setLongitude(longitude);
        teacher.setLatitude(latitude);
        teacher.setDescription(resultTeacher.getDescriptionInfo());
        teacher.setBirthday(resultTeacher.getBirthDay());
        ServerObjectEnum target;
        try {
            // Enum.valueOf needs the exact constant name. An unknown name throws
            // IllegalArgumentException and a null name throws NullPointerException, and catching
            // Exception maps both to ADULT.
            target = ServerObjectEnum.valueOf(resultTeacher.getServiceObject());
        } catch (Exception e) {
            target = ServerObjectEnum.ADULT;
        }
        teacher.setServerTarget(target);
        teacher.setAge(resultTeacher.getAge());
        teacher.setIsSpeakChinese(resultTeacher.isSpeakChinese());
        double classNum;
        // A null period count is stored as 0; any other value is passed on as a double to
        // setClassNum.
        if (resultTeacher.getPeriodOfNumber() == null) {
            classNum = 0;
        } else {
            classNum = resultTeacher.getPeriodOfNumber();
        }
        teacher.setClassNum(classNum);
        teacher.setFavorNum(resultTeacher.getPraiseOfNumber());
        teacher.setIsEduCertification(resultTeacher.isEducationCertification());
        teacher.setPassportCertification(resultTeacher.isPassportCertification());
        // This flag comes from CollectionService for this teacher id, not from the response, so it
        // reflects local state at the moment of binding.
        boolean collected = CollectionService.getService(context).isCollected(resultTeacher.getId());
        teacher.setIsCollected(collected);
        // The four prices below share one rule: null becomes 0.0. Rack rates go to the price
        // setters and clearing prices to the cost setters, so the together clearing price, for
        // example, feeds setOneToMoreCost.
        double oneToOneRackRate;
        if (resultTeacher.getOneToOneRackRate() == null) {
            oneToOneRackRate = 0.0d;
        } else {
            oneToOneRackRate = resultTeacher.getOneToOneRackRate();
        }
        teacher.setOneToOnePrice(oneToOneRackRate);
        double oneToOneClearingPrice;
        if (resultTeacher.getOneToOneClearingPrice() == null) {
            oneToOneClearingPrice = 0.0d;
        } else {
            oneToOneClearingPrice = resultTeacher.getOneToOneClearingPrice();
        }
        teacher.setOneToOneCost(oneToOneClearingPrice);
        double togetherRackRate;
        if (resultTeacher.getTogetherRackRate() == null) {
            togetherRackRate = 0.0d;
        } else {
            togetherRackRate = resultTeacher.getTogetherRackRate();
        }
        teacher.setOneToMorePrice(togetherRackRate);
        double togetherClearingPrice;
        if (resultTeacher.getTogetherClearingPrice() == null) {
            togetherClearingPrice = 0.0d;
        } else {
            togetherClearingPrice = resultTeacher.getTogetherClearingPrice();
        }
        teacher.setOneToMoreCost(togetherClearingPrice);
        // unknown activate status falls back to FAIL
        TeacherActivateStatusEnum activateStatus;
        // As with the service object, a null status name also lands in the catch, so it maps to
        // FAIL too.
        try {
            activateStatus = TeacherActivateStatusEnum.valueOf(resultTeacher.getActivateStatus());
        } catch (Exception e) {
            activateStatus = TeacherActivateStatusEnum.FAIL;
        }
        teacher.setActivateStatus(activateStatus);
        return teacher;
    }
}
