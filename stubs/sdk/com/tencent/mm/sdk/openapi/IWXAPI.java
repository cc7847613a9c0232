// Stand-in for the WeChat SDK's IWXAPI (WeChat pay). Billing stand-in: no WeChat is reached and
// nothing can be paid; see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /**
     * API level of the installed WeChat; payment needs at least 570425345.
     */
    int getWXAppSupportAPI();

    boolean registerApp(String appId);

    /**
     * Hands a request (such as a PayReq) to WeChat; false when it was not sent.
     */
    boolean sendReq(BaseReq req);
}
