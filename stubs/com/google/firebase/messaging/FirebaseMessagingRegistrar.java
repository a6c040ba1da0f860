// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.messaging;

import androidx.appcompat.widget.j4_2;

/** Makes the messaging component. */
public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static FirebaseMessaging a(j4_2 container) {
        return FirebaseMessaging.getInstance();
    }
}
