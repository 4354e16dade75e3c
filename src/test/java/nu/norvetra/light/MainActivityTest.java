/*
 * Checks the flashlight activity under Robolectric: before each test start() builds a fresh
 * created, started and resumed activity, then each test drives it by clicks, lifecycle calls or
 * back, advances the main looper where work is posted, and asserts on the button icon, camera
 * state and Log lines.
 */
package nu.norvetra.light;

import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ImageButton fab;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fab = activity.findViewById(R.id.fab);
    }

    /**
     * Runs main-looper tasks due within the given time, so work posted by a click or back press
     * executes.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the resource id the button's current drawable came from, comparable with R.drawable
     * constants.
     */
    private int icon() {
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsOffSendsScreenViewAndOpensCamera() {
        assertEquals(R.drawable.flashlight_off, icon());
        // Exactly one Tracker line must be logged during setup.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").size());
        String hit = ShadowLog.getLogsForTag("Tracker").get(0).msg;
        assertTrue(hit, hit.contains("nu.norvetra.light.MainActivity") && hit.contains("appview"));
        assertNotNull(activity.camera);
    }

    @Test
    public void tapsTurnTorchOnThenOff() {
        fab.performClick();
        idle(50);
        assertEquals(R.drawable.flashlight_on, icon());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        fab.performClick();
        idle(50);
        assertEquals(R.drawable.flashlight_off, icon());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        assertFalse(shadowOf(activity.camera).isPreviewing());
    }

    /**
     * Shadow whose Camera.open always throws, as when the camera is busy; only the test configured
     * with it uses it.
     */
    @Implements(Camera.class)
    public static class CameraInUse {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("in use");
        }
    }

    @Test
    @Config(shadows = CameraInUse.class)
    public void cameraInUseNeitherStartNorTapCrashes() {
        // The test fails if setup or the click throws; the camera must then stay null.
        fab.performClick();
        assertNull(activity.camera);
    }

    @Test
    public void pauseReleasesCameraAndTapAfterResumeReopensIt() {
        // Keeps the reference because pause nulls the field, and release is checked on the old
        // object.
        Camera old = activity.camera;
        controller.pause();
        assertNull(activity.camera);
        assertTrue(shadowOf(old).isReleased());

        controller.resume();
        // One tap after resume must reopen the camera and set torch mode, with no idle before the
        // checks.
        fab.performClick();
        assertNotNull(activity.camera);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
    }

    @Test
    public void backFinishesThenShowsInterstitialAfter100ms() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // At 99 ms the ad is still loaded, so not yet shown; one more millisecond reaches 100 ms,
        // and show() clears the loaded flag.
        idle(99);
        assertTrue(activity.interstitial.isLoaded());
        idle(1);
        assertFalse(activity.interstitial.isLoaded());
        String shown = ShadowLog.getLogsForTag("InterstitialAd").get(0).msg;
        assertTrue(shown, shown.contains("ca-app-pub-0000000000000000/0000000000"));
    }
}
