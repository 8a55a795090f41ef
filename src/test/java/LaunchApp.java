import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.ikeyboard.theme.red.heartbeat.live.R;

import themestore.ThemeStoreServer;

/**
 * The start command's host: launches the app's launcher activity as Android would, lets the
 * splash run, prints the screen that shows and saves a screenshot (mvn -q test -Dtest=LaunchApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        ThemeStoreServer.start();
        // The splash icons animate forever; frames are not pulsed so only the timers run.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is resolved as the system would, and get(0) throws if the manifest declares
        // none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Activity activity = start(intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // At first start the consent holds the splash: read it and agree, as a user would.
        Dialog consent = ShadowDialog.getLatestDialog();
        // If there is no dialog, or it is hidden, nothing is holding the splash.
        if (consent != null && consent.isShowing()) {
            StringBuilder text = new StringBuilder();
            collectText(consent.getWindow().getDecorView(), text);
            System.out.println("Consent:" + text);
            consent.findViewById(R.id.yes).performClick();
        }
        // The splash's timers run ahead; the requests made meanwhile get real time.
        for (int i = 0; i < 100; i++) {
            // 100 steps of 100 ms move the looper clock 10 s, and the 10 ms sleeps give background
            // requests real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Only the first activity the splash starts is followed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = start(next);
            // The pages' lists come from the server on a worker thread: give them real time.
            for (int i = 0; i < 50; i++) {
                // 50 steps of 40 ms give about 2 s of looper time and 2 s of real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                Thread.sleep(40);
            }
        }
        System.out.println("Showing: " + activity.getClass().getName());
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("Text on screen:" + text);
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the decor must already be laid out, which setup()
        // did.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project folder under Maven.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only the class name is read here, and buildActivity still hands the whole intent to the
        // activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectText(View view, StringBuilder out) {
        // A hidden view's whole subtree is skipped, since none of it shows on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
