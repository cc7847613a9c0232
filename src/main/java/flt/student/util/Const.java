/*
 * Empty class with no members.
 */
package flt.student.util;

public class Const {
}
