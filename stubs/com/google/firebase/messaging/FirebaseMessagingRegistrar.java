// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

/** Makes the messaging component. */
public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static FirebaseMessaging create(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
