package flt.student.util;

public class OrderUtil {
}
