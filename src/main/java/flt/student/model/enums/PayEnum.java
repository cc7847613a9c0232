/*
 * Names the two payment choices, WECHAT and ALI.
 */
package flt.student.model.enums;

public enum PayEnum {
    WECHAT,ALI
}
