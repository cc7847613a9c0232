package flt.student.model.mine_page.event;

import flt.student.model.base.BaseEvent;

/**
 * Package:   flt.student.model.mine_page.event
 * <p>
 * Description: 用户信息改变之后发出的Event
 */
public class UserInfoChangedEvent extends BaseEvent {
}
