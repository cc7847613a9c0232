/*
 * Links each of the three audience values (adults and children, children only, adults only) to the
 * string resource id that labels it, returned by getObjectRes.
 */
package flt.student.model.teacher.enums;

import flt.student.R;

public enum ServerObjectEnum {
    ALL(R.string.adult_and_children_oral_english),
    CHILD(R.string.children_oral_english),
    ADULT(R.string.adult_oral_english);

    private int objectRes;

    ServerObjectEnum(int objectRes) {
        this.objectRes = objectRes;
    }

    public int getObjectRes() {
        return objectRes;
    }

    public void setObjectRes(int objectRes) {
        this.objectRes = objectRes;
    }
}
