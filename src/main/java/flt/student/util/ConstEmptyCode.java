/*
 * Holds one int constant, EMPTY_CODE_CONTENT.
 */
package flt.student.util;

public class ConstEmptyCode {

    public final static int EMPTY_CODE_CONTENT = 1000;

}
