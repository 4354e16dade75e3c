/*
 * Lazily creates one analytics Tracker per application, synchronized so concurrent first calls
 * share a single instance.
 */
package nu.norvetra.light;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    private Tracker mTracker;

    synchronized public Tracker getTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
