/*
 * Covers reviewing an order that is FINISHED and confirmed through the stub server's CONFIRM call.
 * The first test goes from the list row's button to PublishCommentsActivity. It checks the server
 * order and the teacher's comment feed, then follows the success screen to that teacher's comments
 * list. The second opens the review screen from the detail and checks that a whitespace-only
 * review is not sent and that going back asks first.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.CommentsListActivity;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.PublishCommentsActivity;
import flt.student.order.controller.SuccessOperateActivity;

/** Reviewing a finished, confirmed order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderCommentTest {

    /**
     * Runs before each test: resets state and registers a new user, so the Finish list starts
     * empty.
     */
    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void aReviewIsPostedMarksTheOrderAndShowsInTheTeachersComments() throws Exception {
        final long id = MyOrderSupport.createOrder("FINISHED");
        // Without CONFIRM the same row button would confirm the class instead of opening the
        // review, as in MyOrderFinishedTest.
        MyOrderSupport.call("POST", "/orders/" + id + "/CONFIRM", "{}");
        // storeID is the teacher that createOrder picked at random, used below to read that
        // teacher's comments.
        String teacher = MyOrderSupport.order(id).get("storeID").getAsString();
        final RecyclerView list = MyOrderSupport.shownList(MyOrderSupport.openOrders(OrderMenuEnum.Finish), 1);
        MyOrderSupport.createOrder("FINISHED");            // not on the shown list: a review patches its row, no reload

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.confirm_or_evaluate).performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        final PublishCommentsActivity publish = Robolectric.buildActivity(PublishCommentsActivity.class, next).setup().get();
        // Adding the id makes the text unique, since the teacher's feed may already hold reviews
        // from earlier orders.
        String review = "老师很耐心 " + id;
        ((EditText) publish.findViewById(R.id.input)).setText(review);
        ((CheckBox) publish.findViewById(R.id.favor)).setChecked(true);
        publish.findViewById(R.id.commit_button).performClick();

        // The success screen starts only after the server answers, so the test polls for it before
        // reading the Intent.
        TestSupport.waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent success = shadowOf(publish).getNextStartedActivity();
        assertTrue(publish.isFinishing());
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null      // the row follows
                && !MyOrderSupport.rowTexts(list, 0).contains("评价"));
        // Still one row: the order created after loading would show up if the list had reloaded.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, MyOrderSupport.order(id).get("isCommented").getAsInt());
        // call returns a four-character status prefix before the body, which substring(4) removes.
        JsonObject comment = JsonParser.parseString(MyOrderSupport.call("GET", "/comments/" + teacher, null).substring(4))
                .getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();   // newest first
        assertEquals(String.valueOf(id), comment.get("orderId").getAsString());
        // isPraise 1 follows from the checked favor box.
        assertEquals(1, comment.get("isPraise").getAsInt());
        assertEquals(review, comment.getAsJsonArray("contents").get(0).getAsJsonObject().get("textValue").getAsString());

        Activity done = Robolectric.buildActivity(SuccessOperateActivity.class, success).setup().get();
        assertTrue(MyOrderSupport.texts(done).contains("评价成功"));
        done.findViewById(R.id.left_button).performClick();                       // check the comments
        next = shadowOf(done).getNextStartedActivity();
        final Activity teacherComments = Robolectric.buildActivity(CommentsListActivity.class, next).setup().get();
        // The comments list loads asynchronously, so the test waits for the review text to appear.
        TestSupport.waitFor(() -> MyOrderSupport.texts(teacherComments).contains(review));
    }

    @Test
    public void anEmptyReviewIsNotSentAndLeavingAsksFirst() throws Exception {
        long id = MyOrderSupport.createOrder("FINISHED");
        MyOrderSupport.call("POST", "/orders/" + id + "/CONFIRM", "{}");
        Activity detail = MyOrderSupport.openDetail(id);
        detail.findViewById(R.id.confirm_or_evaluate).performClick();
        final PublishCommentsActivity publish = Robolectric.buildActivity(PublishCommentsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        ((EditText) publish.findViewById(R.id.input)).setText("  ");
        // The text is two spaces, so only a trimmed check rejects it.
        publish.findViewById(R.id.commit_button).performClick();
        TestSupport.waitFor(() -> MyOrderSupport.texts(publish).contains("评价内容不能为空"));
        // isCommented stays 0, so nothing reached the server.
        assertEquals(0, MyOrderSupport.order(id).get("isCommented").getAsInt());

        publish.findViewById(R.id.title_left_back_iv).performClick();
        // Back does not finish at once; it opens a confirm popup first.
        assertFalse(publish.isFinishing());
        TestSupport.popup().findViewById(R.id.confirm).performClick();          // yes, leave
        assertTrue(publish.isFinishing());
    }
}
