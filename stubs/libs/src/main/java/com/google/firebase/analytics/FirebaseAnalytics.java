// Stand-in for Firebase Analytics (Google's servers can't be had here): what it is told goes to the
// Android log while collection is enabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private volatile boolean enabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(String id) {
        if (enabled) Log.i("FirebaseAnalytics", "user id: " + id);
    }
}
