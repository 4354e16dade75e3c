/*
 * Runs a one-button flashlight screen with the legacy Camera API. On creation it reports a screen
 * view to analytics, starts loading an interstitial ad and tries to open the camera. Each button
 * tap switches the flash between torch mode and off according to isOn, opening the camera first if
 * it is absent, and changes the button image through animateFab. Pausing releases the camera and
 * clears the field, so the next tap reopens it. Going back schedules the interstitial to be shown
 * after a short delay if it has loaded.
 */
package nu.norvetra.light;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import nu.pelvitix.app.AdsUtils;

public class MainActivity extends Activity {

    /**
     * Records whether torch mode was last switched on; the click handler reads it to choose
     * between turning the flash on and turning it off.
     */
    private boolean isOn = false;

    /**
     * Null when opening failed or after onPause released it; every use in the click handler is
     * guarded by a null check.
     */
    Camera camera = null;

    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Stays null if preparing the ad threw.
     */
    InterstitialAd interstitial;

    private ImageButton mFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Obtain the shared Tracker instance.
        MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName(getClass().getName());
        t.send(new HitBuilders.AppViewBuilder().build());

        try {
            interstitial = AdsUtils.prepareInterstatialAd(this, AD_UNIT_ID);
        } catch (Exception e) {
        }

        try {
            // A failure here leaves camera null, and the click handler tries to open it again on
            // the next tap.
            camera = Camera.open();
        } catch (Exception e) {
        }

        // Circular button
        mFab = findViewById(R.id.fab);
        // isOn is always false at this point in a new instance, so the off image is shown first.
        mFab.setImageResource(isOn ? R.drawable.flashlight_on : R.drawable.flashlight_off);
        mFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera may be null after onPause or a failed open, so the tap reopens it and
                // returns without doing anything if that also fails.
                if (camera == null) {
                    try {
                        camera = Camera.open();
                    } catch (Exception e) {
                    }
                }
                if (camera == null) {
                    return;
                }
                if (!isOn) {
                    // turn on
                    mFab.setImageResource(R.drawable.flashlight_off);
                    animateFab(R.drawable.flashlight_on, "flashlight on");

                    // Parameters are read, changed and written back as a whole, and torch mode is
                    // applied before the preview starts.
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(p);
                    camera.startPreview();
                    isOn = true;
                } else {
                    // turn off
                    mFab.setImageResource(R.drawable.flashlight_on);
                    animateFab(R.drawable.flashlight_off, "flashlight off");

                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(p);
                    camera.stopPreview();
                    // isOn flips only after the camera calls return, so an exception from them
                    // leaves the recorded state unchanged.
                    isOn = false;
                }
            }

        });
    }

    private void animateFab(final int toImgResId, String label) {
        // Above Honeycomb MR2 the image is set in the end listener of a one-millisecond alpha
        // animator, followed by an alpha and scale set; older levels set it directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            Animator outAnimator = ObjectAnimator.ofFloat(mFab, View.ALPHA, 1.f);
            outAnimator.setDuration(1);
            outAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator anim) {
                    mFab.setImageResource(toImgResId);
                }
            });

            AnimatorSet inAnimator = new AnimatorSet();
            inAnimator.playTogether(
                    ObjectAnimator.ofFloat(mFab, View.ALPHA, 1.f),
                    ObjectAnimator.ofFloat(mFab, View.SCALE_X, 1.f, 1f),
                    ObjectAnimator.ofFloat(mFab, View.SCALE_Y, 1.f, 1f)
                    );

            AnimatorSet s = new AnimatorSet();
            // Sequential play makes the image change at the end of the first animator happen
            // before the second set runs.
            s.playSequentially(outAnimator, inAnimator);
            s.start();
        } else
            mFab.setImageResource(toImgResId);
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while paused, and clearing the field makes the next tap
        // reopen it instead of using the released instance.
        if (this.camera != null) {
            this.camera.release();
        }
        camera = null;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The Runnable runs 100 ms after the activity starts finishing; any exception from
        // checking or showing the ad is swallowed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                try {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                } catch (Exception e) {

                }

            }
        }, 100);
    }
}
