package flt.student;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import flt.server.StubServer;

/**
 * Shared by the tests and the start: one in-process stub server, the app pointed at it, and a wait
 * that runs the main looper while the server answers.
 */
public final class TestSupport {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server_address", server.baseUrl());
        return server;
    }

    /** The user the stub server seeds. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static final String[][] SINGLETONS = {
            {"flt.student.config.AppConfig", "mInstance"},
            {"flt.student.config.UserConfig", "mInstance"},
            {"flt.httplib.base.HttpConfig", "mInstance"},
            {"flt.student.database.db.DatabaseHelper", "instance"},
            {"flt.wheel.locationdb.LocationDBHelper", "instance"},
            {"flt.wheel.locationdb.service.CityService", "mInstance"},
            {"flt.wheel.locationdb.service.LocationService", "mInstance"},
            {"flt.student.order.holder.SelectTimeHolder", "mInstance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"flt.student.database.service.AddressService", "service"},
            {"flt.student.database.service.CollectionService", "service"},
            {"flt.student.database.service.MsgService", "service"},
            {"flt.student.database.service.OrderService", "service"},
            {"flt.student.database.service.SearchHistoryService", "service"},
    };

    /**
     * Robolectric gives each test a fresh application, but the app's singletons still hold the
     * last one's preferences and database: drop them, and point the app at the stub server.
     */
    public static StubServer reset() throws Exception {
        for (String[] s : SINGLETONS) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // the one HTTP client of all commands keeps the last test's headers and connections
        java.lang.reflect.Field client = Class.forName("flt.httplib.lib.HttpCommand").getDeclaredField("mClient");
        client.setAccessible(true);
        client.set(null, new com.loopj.android.http.AsyncHttpClient());
        return server();
    }

    /** Logs in through the app's own login data getter, then marks the app logged in as LoginActivity does. */
    public static void login(final android.content.Context context, String phone, String password) throws Exception {
        final boolean[] done = new boolean[1];
        flt.student.login.model.LoginFragmentDataGetter getter = new flt.student.login.model.LoginFragmentDataGetter(context);
        getter.setOnDataGetterListerner(new flt.student.login.model.LoginFragmentDataGetter.ILoginDataGetterListener() {
            @Override
            public void onSuccessLogin() {
                done[0] = true;
            }

            @Override
            public void onFailLogin(String msg, int code) {
                throw new AssertionError("login failed: " + code + " " + msg);
            }
        });
        getter.requestLogin(phone, password);
        waitFor(() -> done[0]);
        flt.student.config.AppConfig.getInstance(context).setLogin(true);
    }

    /** A phone number no user has yet: "139" and eight random digits. */
    public static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers phone on the stub server (SMS code, then the account); returns the user's JSON with its accessToken. */
    public static JsonObject register(String phone, String password) throws Exception {
        http("POST", "/accounts/sms/send", "{\"phone\":\"" + phone + "\",\"templateId\":\"STUDENT_REGISTER_TEMPLATE_ID\"}", null);
        return http("POST", "/accounts/students", "{\"username\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"code\":\"" + server().lastSmsCode(phone) + "\"}", null);
    }

    /** Registers a new user and logs the app in as that user; returns the user's JSON (phone, accessToken). */
    public static JsonObject newUser(String password) throws Exception {
        String phone = newPhone();
        JsonObject user = register(phone, password);
        login(org.robolectric.RuntimeEnvironment.getApplication(), phone, password);
        return user;
    }

    /** Calls the stub server directly, with token (or none when null); returns "status body". */
    public static String call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes("UTF-8"));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        return status + " " + (in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** Calls the stub server directly, expecting 200; returns the JSON answer. */
    public static JsonObject http(String method, String path, String body, String token) throws Exception {
        String answer = call(method, path, body, token);
        if (!answer.startsWith("200 ")) throw new AssertionError(method + " " + path + ": " + answer);
        return JsonParser.parseString(answer.substring(4)).getAsJsonObject();
    }

    /** Idles the main looper until the condition holds; fails after 30 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The texts of the TextViews (buttons included) that are shown under root. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
