/*
 * Exposes one permission name as a compile-time constant under Manifest.permission.
 */
package flt.student;

/**
 * JPush占位符
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "flt.student.permission.JPUSH_MESSAGE" ;
    }
}
