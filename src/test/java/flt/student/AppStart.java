package flt.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import flt.student.launcher.WelcomeActivity;
import flt.student.main.controller.MainActivity;

/**
 * The app's start in its host: the stub server up, the launcher activity, the splash's hand-over to
 * MainActivity. Each screen is saved as target/screens/NAME.png and its visible texts are printed.
 * Run by the README's start command (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stub server at " + TestSupport.server().baseUrl());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome, "welcome");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Glide decodes the pictures on its own threads and hands them over a little later
        TestSupport.waitFor(() -> TestSupport.visibleTexts(main.getWindow().getDecorView()).size() > 9
                && imagesLoaded(main.getWindow().getDecorView()));
        show(main, "main");
    }

    /** Every shown ImageView has its picture. */
    private static boolean imagesLoaded(View v) {
        if (!v.isShown()) {
            return true;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) v).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + out);
        for (String text : TestSupport.visibleTexts(root)) {
            System.out.println("   " + text);
        }
    }
}
