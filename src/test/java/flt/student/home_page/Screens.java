package flt.student.home_page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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
