package ca.zenvazo.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import ca.zenvazo.news.activities.SplashActivity;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.managers.FTUManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches SplashActivity, as a returning user, on an emulated phone
 * (-Dstart.device=tablet for a tablet), against the stand-in server, follows the activities it starts, lets their requests
 * finish, and writes the top activity's screen to target/start/screen.png and its view tree to
 * target/start/screen.txt. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    static final String PHONE = "w411dp-h891dp-port-xhdpi";
    static final String TABLET = "w1280dp-h800dp-land-mdpi";

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers("tablet".equals(System.getProperty("start.device")) ? TABLET : PHONE);
        Context app = RuntimeEnvironment.getApplication();
        // The device type is read once when the configuration starts, before the qualifiers above.
        Configuration.getInstance(app).init(app);
        FTUManager.setFirstRun(app, false);
        Activity top = launch(new Intent(app, SplashActivity.class));

        File dir = new File("target/start");
        dir.mkdirs();
        View root = top.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            txt.println(top.getClass().getName());
            dump(txt, root, "");
        }
    }

    /**
     * Starts the activity of the intent, then each activity it starts in turn, letting the
     * requests of each finish; returns the last one.
     */
    public static Activity launch(Intent intent) throws Exception {
        // Frames come with the clock, 16 ms apart, as on a screen: the ticker's chain of
        // zero-length animations would otherwise run without end at one instant.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity activity = null;
        for (int i = 0; intent != null && i < 10; i++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper and the clock while background requests finish, up to 15 seconds. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void dump(PrintWriter out, View view, String indent) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            id = String.valueOf(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + visibility);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(out, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
