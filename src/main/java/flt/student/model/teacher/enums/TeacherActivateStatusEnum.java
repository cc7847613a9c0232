/*
 * Maps each teacher activation state (not passed, passed, awaiting a pass) to the string resource
 * id that getStringRes returns for display.
 */
package flt.student.model.teacher.enums;

import flt.student.R;

public enum TeacherActivateStatusEnum {
    FAIL(R.string.not_pass),
    SUCCESS(R.string.pass),
    AUTHSTR(R.string.wait_to_pass);

    private int StringRes;

    TeacherActivateStatusEnum(int stringRes) {
        StringRes = stringRes;
    }

    public int getStringRes() {
        return StringRes;
    }

    public void setStringRes(int stringRes) {
        StringRes = stringRes;
    }
}
