// Stand-in for the Alipay SDK's PayTask (Alipay app payment). Billing stand-in: no Alipay is
// reached and nothing can be paid, so pay answers "not paid" (resultStatus 6001, cancelled).
// Only test code placed in this package (under src/test) may change sResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers in Alipay's result form: resultStatus={..};memo={..};result={..}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + sResultStatus + "};memo={not paid};result={}";
    }
}
