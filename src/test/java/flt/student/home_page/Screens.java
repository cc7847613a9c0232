package flt.student.home_page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.search.controller.SearchActivity;

import flt.student.base.adapter.loading.BaseLoadingAdapter;
import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;

/** Steps the home page, search and teacher screen tests share. */
public final class Screens {

    /** Switches GPS on or off and puts the device at lat/lng (read by the location stand-in). */
    public static void locate(boolean gpsOn, double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows of a list whose adapter the app wraps for animation. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) throws Exception {
        RecyclerView.Adapter a = list.getAdapter();
        Field inner = AnimationAdapter.class.getDeclaredField("mAdapter");
        inner.setAccessible(true);
        while (a instanceof AnimationAdapter) {
            a = (RecyclerView.Adapter) inner.get(a);
        }
        Field rows = BaseLoadingAdapter.class.getDeclaredField("list");
        rows.setAccessible(true);
        return new ArrayList<>((List<T>) rows.get(a));
    }

    /** Builds the activity that {@code from} started last, checking it is a {@code type}. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Calls the stub server directly, for the state a test starts from; returns the JSON answer. */
    public static JsonObject http(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Registers a new student with a fresh phone number, logs the app in as them; returns the token. */
    public static String newUserLoggedIn(Context context) throws Exception {
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        http("POST", "/accounts/sms/send", "{\"phone\":\"" + phone + "\",\"templateId\":\"STUDENT_REGISTER_TEMPLATE_ID\"}", null);
        String token = http("POST", "/accounts/students", "{\"username\":\"" + phone + "\",\"password\":\"123456\",\"code\":\""
                + TestSupport.server().lastSmsCode(phone) + "\"}", null).get("accessToken").getAsString();
        TestSupport.login(context, phone, "123456");
        return token;
    }

    /** Types words into the search box and presses the keyboard's search key. */
    public static void search(SearchActivity search, String words) {
        EditText box = (EditText) search.findViewById(R.id.search);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Finds a teacher with the search screen and opens the first result. */
    public static TeacherDetailActivity openFromSearch(String words) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, words);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.list);
        TestSupport.waitFor(() -> results.isShown() && results.getChildCount() > 0);
        clickItem(results, 0);
        final TeacherDetailActivity detail = next(search, TeacherDetailActivity.class);
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.teacher_name)).length() > 0);
        return detail;
    }
}
