/*
 * Runs the main activity in Robolectric as an interactive console: main runs the single test,
 * which reads one action per line from standard input, applies it, advances the main looper, and
 * prints the button icon and torch state until input ends or the activity finishes.
 */
package nu.norvetra.light;

import android.os.Looper;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in Robolectric and takes the user's actions from standard input. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        // JUnitCore reports failures instead of throwing, so their stack traces are printed here.
        for (Failure f : JUnitCore.runClasses(Launch.class).getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        // Sends Log output, such as analytics hit lines, to standard output among the state lines.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ImageButton fab = activity.findViewById(R.id.fab);
        show(activity, fab);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String action = line.trim();
            if (action.equals("tap")) {
                fab.performClick();
            } else if (action.equals("pause")) {
                controller.pause();
            } else if (action.equals("resume")) {
                controller.resume();
            } else if (action.equals("back")) {
                activity.onBackPressed();
            } else {
                // Blank or unknown lines skip the idle and print below, so they produce no output.
                continue;
            }
            // Runs main-looper tasks due within 200 ms so posted and delayed work finishes before
            // the state is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            show(activity, fab);
            if (activity.isFinishing()) {
                System.out.println("app closed");
                return;
            }
        }
    }

    private static void show(MainActivity activity, ImageButton fab) {
        // Maps the drawable's source resource id back to its entry name, for example
        // flashlight_off.
        String name = activity.getResources().getResourceEntryName(shadowOf(fab.getDrawable()).getCreatedFromResId());
        String torch = activity.camera == null ? "camera released" : "flash " + activity.camera.getParameters().getFlashMode();
        System.out.println("button " + name + ", " + torch);
    }
}
