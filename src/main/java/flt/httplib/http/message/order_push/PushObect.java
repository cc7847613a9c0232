/*
 * Two constants; PUSH_STUDENT comes first, so its ordinal is 0.
 */
package flt.httplib.http.message.order_push;

/**
 * 推送信息的对象：老师或者学生
 */
public enum PushObect {
    PUSH_STUDENT, PUSH_TEACHER;
}
