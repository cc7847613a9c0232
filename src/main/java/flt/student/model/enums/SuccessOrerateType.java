/*
 * Marks which successful operation occurred, one of two kinds.
 */
package flt.student.model.enums;

public enum SuccessOrerateType {
    /** 确定操作*/
    SUCCESS_CONFIRM,
    /** 已评价操作*/
    SUCCESS_COMMENT
}
