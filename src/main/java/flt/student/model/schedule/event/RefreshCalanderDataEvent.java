/*
 * An event subclass of BaseEvent with no data, so subscribers match it only by its type.
 */
package flt.student.model.schedule.event;

import flt.student.model.base.BaseEvent;

public class RefreshCalanderDataEvent extends BaseEvent {
}
