/*
 * Robolectric tests of the search screen against the test server. setUp resets the shared test
 * state, opens the main screen and its search bar, and searches "Canada" once. It then clicks
 * del_button and waits until the history list is shown, so each test starts on the history list
 * holding "Canada". The first test follows that word through results, history and a teacher's
 * page; the second checks blank input and clearing the history.
 */
package flt.student.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.Screens;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.main.controller.MainActivity;
import flt.student.search.controller.SearchActivity;

/** The search screen, opened from the home page's search bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set afresh by setUp before each test; results and history are the two lists of the same
     * SearchActivity.
     */
    private SearchActivity search;
    private RecyclerView results;
    private RecyclerView history;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Screens.locate(true, 31.2, 121.5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        search = Screens.next(main, SearchActivity.class);
        results = (RecyclerView) search.findViewById(R.id.list);
        history = (RecyclerView) search.findViewById(R.id.histroy_list);
        // This search is what puts "Canada" into the history that both tests expect to find.
        Screens.search(search, "Canada");
        TestSupport.waitFor(() -> results.isShown());
        search.findViewById(R.id.del_button).performClick();
        TestSupport.waitFor(() -> history.isShown());
    }

    @Test
    public void searchShowsMatchesKeepsTheWordsAndOpensATeacher() throws Exception {
        // The expected matches come from the server itself, with size=100 so one page holds them
        // all and the counts can be compared.
        JsonArray matches = TestSupport.http("GET", "/accounts/teachers?searchWords=Canada&size=100", null, null).getAsJsonArray("content");
        assertEquals(matches.size(), results.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Canada", search.getString(R.string.clear_search_history)), TestSupport.visibleTexts(history));

        // Row 0 is the stored word, which goes back into the search box and runs the search again.
        Screens.clickItem(history, 0);
        assertEquals("Canada", ((EditText) search.findViewById(R.id.search)).getText().toString());
        TestSupport.waitFor(() -> results.isShown());
        // The first row shows the first match's nickName, so the list keeps the server's order.
        String first = matches.get(0).getAsJsonObject().get("nickName").getAsString();
        assertEquals(first, TestSupport.visibleTexts(results).get(0));

        Screens.clickItem(results, 0);
        final TeacherDetailActivity detail = Screens.next(search, TeacherDetailActivity.class);
        // Polled because the name on the teacher's page is filled in after the page opens.
        TestSupport.waitFor(() -> first.equals(((TextView) detail.findViewById(R.id.teacher_name)).getText().toString()));

        Screens.search(search, "UK & Canada");               // sent as typed: no teacher's words hold "&"
        TestSupport.waitFor(() -> search.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void emptySearchChangesNothingAndHistoryCanBeCleared() throws Exception {
        // Blank input: after the main looper runs, no results appear and nothing is added to the
        // history.
        Screens.search(search, "  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(results.isShown());
        assertEquals(Arrays.asList("Canada", search.getString(R.string.clear_search_history)), TestSupport.visibleTexts(history));

        // Row 1 is the clear-history row, second in the list checked just above.
        Screens.clickItem(history, 1);
        TestSupport.waitFor(() -> history.getAdapter().getItemCount() == 0);
        // A new SearchActivity checks that the cleared history stays empty after the screen is
        // rebuilt, not only in the old adapter.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), TestSupport.visibleTexts(again.findViewById(R.id.histroy_list)));
    }
}
