package flt.student.schedule_page;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import flt.server.StubServer;
import flt.student.TestSupport;

/** Plays the other side of the stub server for the schedule and message tests: users and their orders. */
public final class StubCalls {

    /** Registers a new user with the stub server and logs the app in as that user; returns its token. */
    public static String newUser(StubServer server) throws Exception {
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        post(server, "/accounts/sms/send", null, "{\"phone\":\"" + phone + "\",\"templateId\":\"STUDENT_REGISTER_TEMPLATE_ID\"}");
        JsonObject user = post(server, "/accounts/students", null, "{\"username\":\"" + phone
                + "\",\"password\":\"654321\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        TestSupport.login(RuntimeEnvironment.getApplication(), phone, "654321");
        return user.get("accessToken").getAsString();
    }

    /** Books Ben (teacher 2) at 18:00 on the day; returns the order id. */
    public static String bookBen(StubServer server, String token, Calendar day) throws Exception {
        return post(server, "/orders", token, "{\"storeID\":\"2\",\"orderItems\":[{\"productID\":\"2-"
                + new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "-18\"}]}").get("id").getAsString();
    }

    /** A GET when json is null, else a POST of json. */
    public static JsonObject post(StubServer server, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes("UTF-8"));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
