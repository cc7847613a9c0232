package com.alipay.sdk.app;

/** Test only: makes the Alipay stand-in answer as if the user paid (9000), or not (6001, its default). */
public final class PayTaskAnswer {

    public static void paid(boolean paid) {
        PayTask.sResultStatus = paid ? "9000" : "6001";
    }

    private PayTaskAnswer() {
    }
}
