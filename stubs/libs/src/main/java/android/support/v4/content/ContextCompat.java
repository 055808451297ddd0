// Stand-in for the support library's ContextCompat (com.android.support is not served; LeakCanary 1.6.3, built on
// it, calls this member, which a jetified build maps to androidx): hands on to androidx's ContextCompat.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        androidx.core.content.ContextCompat.startForegroundService(context, intent);
    }
}
