/*
 * Event that carries no data; receivers act on its type alone.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;

public class CreateAddressEvent extends BaseEvent{
}
