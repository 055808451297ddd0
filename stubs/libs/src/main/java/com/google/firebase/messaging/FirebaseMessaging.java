// Stand-in for Firebase's FirebaseMessaging (Google's push servers can't be had here): topic
// subscriptions are kept in memory for this process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return new Task<>(null, null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return new Task<>(null, null);
    }
}
