/*
 * Checks FeedbackActivity, opened from the settings screen, for a logged-in user. Blank text is
 * refused with a message. Confirmed text reaches the stub server together with the user's phone as
 * the contact.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.mine_page.controller.FeedbackActivity;
import flt.student.mine_page.controller.SettingsActivity;

/** FeedbackActivity, opened from the settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The new user's phone, expected as the contact in the stored feedback.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        phone = MineSupport.newUser();
    }

    @Test
    public void emptyTextIsRefusedThenTheTextReachesTheServer() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.advice_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        ((EditText) feedback.findViewById(R.id.input)).setText("   ");
        // The input holds only spaces, so it counts as empty.
        feedback.findViewById(R.id.commit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.visibleTexts(feedback.getWindow().getDecorView()).contains("反馈内容不能为空"));

        // nanoTime makes the text unique, so the substring check cannot match other stored
        // feedback.
        String text = "课程很好 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.input)).setText(text);
        feedback.findViewById(R.id.commit_button).performClick();
        View dialog = TestSupport.popup();
        assertEquals("确定提交吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        TestSupport.waitFor(feedback::isFinishing);
        // Matches the start of the stored JSON: the suggestion, then the connect field with the
        // phone, in that order.
        assertTrue(MineSupport.feedbacks().contains("{\"suggestion\":\"" + text + "\",\"connect\":\"" + phone + "\""));
    }
}
