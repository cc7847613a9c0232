/*
 * Pairs each empty teacher-list case, an empty collection or no teachers, with a message string id
 * and an image drawable id to show in its place. Both cases use the same image.
 */
package flt.student.model.teacher.enums;

import flt.student.R;

public enum TeacherListEmptyEnum {
    COLLECTION_EMPTY(R.string.empty_my_collection, R.drawable.icon_empty_collection),
    TEACHER_EMPTY(R.string.empty_teacher, R.drawable.icon_empty_collection);

    private int msgRes;
    private int imgRes;

    TeacherListEmptyEnum(int msg, int imgRes) {
        msgRes = msg;
        this.imgRes = imgRes;
    }

    public int getMsgRes() {
        return msgRes;
    }

    public void setMsgRes(int msgRes) {
        this.msgRes = msgRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
