// Stand-in for Firebase's FirebaseInstanceId (Google's push servers can't be had here): the push token
// is made on this device and kept in the SharedPreferences file "firebase_instance_id". When a token is
// made (first use, or after that file is cleared) the app's FirebaseMessagingService is started with
// it, so its onNewToken runs.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return new Task<>(null, e);
        }
        SharedPreferences preferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
            context.startService(new Intent(FirebaseMessagingService.ACTION).setPackage(context.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
        return new Task<>(new InstanceIdResult(token), null);
    }
}
