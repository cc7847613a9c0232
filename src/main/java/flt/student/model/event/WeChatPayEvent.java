package flt.student.model.event;

import flt.student.model.base.BaseEvent;

/**
 * 微信支付完成
 */
public class WeChatPayEvent extends BaseEvent {
}
