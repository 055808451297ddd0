// Stand-in for Firebase's FirebaseMessagingService (Google's push servers can't be had here). The app's
// subclass is declared in its manifest with an intent filter for ACTION; a start with EXTRA_NEW_TOKEN
// (sent by the FirebaseInstanceId stand-in) calls onNewToken, any other start is a push message whose
// extras go to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_NEW_TOKEN = "new_token";

    /** Called with a newly made push token. */
    public void onNewToken(String token) {
    }

    /** Called with each push message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_NEW_TOKEN);
            if (token != null) onNewToken(token);
            else onMessageReceived(new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
