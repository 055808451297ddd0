// Stand-in for Firebase Crashlytics (Google's servers can't be had here): recorded exceptions go to
// the Android log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean enabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (enabled) Log.w("FirebaseCrashlytics", "non-fatal exception", throwable);
    }
}
