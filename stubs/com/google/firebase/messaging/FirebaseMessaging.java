// Stand-in for the Firebase SDK class of this name.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Subscribes the app to messaging topics; results arrive on the main thread. */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Succeeds for a topic name the service accepts: letters, digits and -_.~%, not empty. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (topic != null && topic.matches("[a-zA-Z0-9\\-_.~%]+")) {
                source.setResult(null);
            } else {
                source.setException(new IllegalArgumentException("Invalid topic name: " + topic));
            }
        });
        return source.getTask();
    }
}
