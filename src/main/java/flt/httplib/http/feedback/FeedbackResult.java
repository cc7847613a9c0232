package flt.httplib.http.feedback;

import flt.httplib.base.BaseHttpResult;

/**
 * 功能描述：意见反馈
 */
public class FeedbackResult extends BaseHttpResult {
}
