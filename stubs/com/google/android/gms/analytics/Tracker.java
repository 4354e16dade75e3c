// Stand-in for Google's analytics library, which no registry here serves: a hit is written to
// the Log with the screen name instead of being sent to a server.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Logs instead of sending; the real Tracker dispatches hits to Google Analytics.
        Log.i("Tracker", "screen " + screenName + " hit " + hit);
    }
}
