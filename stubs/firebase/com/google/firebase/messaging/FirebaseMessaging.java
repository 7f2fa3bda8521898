/*
 * Stand-in for Firebase Cloud Messaging, which needs Google's servers and a Firebase project.
 * It keeps only the members play11 calls: subscribing succeeds, nothing is delivered, and the
 * token is one random string per process. Tasks are the real play-services-tasks ones.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
