/*
 * Drives the profile screen end to end under Robolectric. Each test starts from reset test state
 * with a user of its own and opens the profile through the mine tab of the main screen. It edits
 * fields through the child screens the profile starts, then saves, restarts and reopens the
 * profile to check what was kept. Robolectric only records a started activity, so each child
 * screen is built from the intent that getNextStartedActivity pops after the click that started
 * it.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.config.UserConfig;
import flt.student.main.controller.MainActivity;
import flt.student.mine_page.controller.CommonAddressActivity;
import flt.student.mine_page.controller.EditTextActivity;
import flt.student.mine_page.controller.UserInfoActivity;
import flt.wheel.AbstractWheel;

/** Editing the profile in UserInfoActivity, opened from the mine header. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before the new user, so the user is created in cleared state and no earlier
        // test's edits show up.
        TestSupport.reset();
        MineSupport.newUser();
    }

    /** Opens the profile as the user does: the mine tab, its header once the profile has arrived. */
    private static UserInfoActivity openProfile() throws Exception {
        MainActivity main = MinePageTest.openMine();
        // The header can only be clicked once the profile has loaded; waitFor polls until the
        // username view is shown.
        TestSupport.waitFor(() -> main.findViewById(R.id.username).isShown());
        main.findViewById(R.id.user_status).performClick();
        // Building UserInfoActivity from the recorded intent gives it the extras the main screen
        // put there.
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String row(Activity a, int id) {
        // Every profile row holds a view with the same R.id.content id, so the lookup is scoped to
        // the row first.
        return ((TextView) a.findViewById(id).findViewById(R.id.content)).getText().toString();
    }

    private static void saveAndRestart(UserInfoActivity info) throws Exception {
        MineSupport.clickSave(info);
        // The screen finishing is the sign that the save went through, so the restart waits for
        // it.
        TestSupport.waitFor(info::isFinishing);
        MineSupport.restart();
    }

    @Test
    public void nicknameGenderAndAddressAreSavedAndShownAfterRestart() throws Exception {
        UserInfoActivity info = openProfile();

        info.findViewById(R.id.nickname).performClick();
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit)).setText(" 小红 ");
        // The text has a space on each side, and the check below expects it trimmed. Saving
        // finishes the editor, which hands the value back to the profile row.
        MineSupport.clickSave(edit);
        assertTrue(edit.isFinishing());
        assertEquals("小红", row(info, R.id.nickname));

        info.findViewById(R.id.gender).performClick();
        // Gender is chosen on a wheel in a popup window, not in an activity; item 1 is the wheel's
        // second entry.
        View wheel = TestSupport.popup();
        ((AbstractWheel) wheel.findViewById(flt.wheel.R.id.wheel)).setCurrentItem(1);
        wheel.findViewById(flt.wheel.R.id.confirm).performClick();
        assertEquals("女", row(info, R.id.gender));

        info.findViewById(R.id.common_address).performClick();
        CommonAddressActivity list = Robolectric.buildActivity(CommonAddressActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        MineSupport.addAddress(list, "长乐路1号");
        RecyclerView rv = list.findViewById(R.id.address_list);
        // Idling the main looper lets the list lay out the new address, so getChildAt(0) returns a
        // row to tap.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).performClick();
        assertEquals("长乐路1号", row(info, R.id.common_address));

        saveAndRestart(info);
        // After the restart, the values below can only come from what was saved, not from the old
        // activity.
        info = openProfile();
        assertEquals("小红", row(info, R.id.nickname));
        assertEquals("女", row(info, R.id.gender));
        assertEquals("长乐路1号", row(info, R.id.common_address));
    }

    @Test
    public void pickedAvatarIsUploadedThenSaved() throws Exception {
        UserInfoActivity info = openProfile();
        // The avatar row opens a popup; its album button starts an ACTION_PICK intent, which is
        // only recorded.
        info.findViewById(R.id.user_avater).performClick();
        TestSupport.popup().findViewById(R.id.from_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG in the cache directory is the image the pick returns.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the pick result makes the profile start the crop intent popped on the next
        // line.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivity();       // the system crop screen writes its output
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The crop result carries no data, so the screen must read the file named in EXTRA_OUTPUT;
        // copying the photo there plays the crop screen's part.
        java.nio.file.Files.copy(photo.toPath(), cropped.toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        saveAndRestart(info);
        String profile = TestSupport.call("GET", "/accounts/students/profile", null,
                UserConfig.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken());
        // The regex keeps only the avatarUrl value. If the key is missing, the whole body is left
        // unchanged, and the check below fails with the body as its message.
        String url = profile.replaceAll(".*\"avatarUrl\":\"([^\"]*)\".*", "$1");
        assertTrue(url, url.startsWith(TestSupport.server().baseUrl() + "/resource/files/"));
        // The cropped file is a byte copy of the photo, so the download matches it only if the
        // exact file was uploaded.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), MineSupport.download(url));
        MainActivity main = MinePageTest.openMine();            // and the header shows it after the restart
        TestSupport.waitFor(() -> MineSupport.showsPicture(main.findViewById(R.id.iv_icon)));
    }
}
