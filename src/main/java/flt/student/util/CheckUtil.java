/*
 * Validates phone number and password strings entered by the user.
 */
package flt.student.util;

import android.text.TextUtils;

public class CheckUtil {


    private static final int PHONENUM_LENGTH = 11;

    public static boolean checkPhoneNum(String phoneNum) {
        // Eleven digits: a 1, then 3, 5 or 8, then nine more digits. 13812345678 passes;
        // 12812345678 fails.
        String telRegex = "[1][358]\\d{9}";
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != PHONENUM_LENGTH) {
            return false;
        }
        return phoneNum.matches(telRegex);
    }


    public static boolean checkPwd(String pwd) {
        return !TextUtils.isEmpty(pwd);
    }


    /**
     * True only when newPwd is non-empty and equals oldPwd; a null oldPwd gives false.
     */
    public static boolean checkPwd(String oldPwd, String newPwd) {
        return checkPwd(newPwd) && checkPwd(newPwd) && newPwd.equals(oldPwd);
    }


}
