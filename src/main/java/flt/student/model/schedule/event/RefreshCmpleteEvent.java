/*
 * A marker event with no fields and no base class other than Object.
 */
package flt.student.model.schedule.event;

public class RefreshCmpleteEvent {
}
