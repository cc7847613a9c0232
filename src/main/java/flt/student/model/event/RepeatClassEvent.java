package flt.student.model.event;

import flt.student.model.base.BaseEvent;

/**
 * Carries no data; its type alone is the signal.
 */
public class RepeatClassEvent extends BaseEvent {
}
