package flt.student.schedule_page;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import flt.student.TestSupport;

/** Plays the other side of the stub server for the schedule and message tests: a user's order. */
public final class StubCalls {

    /** Books Ben (teacher 2) at 18:00 on the day; returns the order id. */
    public static String bookBen(String token, Calendar day) throws Exception {
        return TestSupport.http("POST", "/orders", "{\"storeID\":\"2\",\"orderItems\":[{\"productID\":\"2-"
                + new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "-18\"}]}", token).get("id").getAsString();
    }
}
