package flt.student.model.event;

import flt.student.model.base.BaseEvent;

/**
 * 选中的上课时间改变了
 */
public class SelectTimeSetChangedEvent extends BaseEvent {
}
