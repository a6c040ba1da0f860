// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

/** Makes the installations component. */
public final class FirebaseInstallationsRegistrar {
    /** The service of this app installation. */
    public static final class FirebaseInstallations {
    }

    private FirebaseInstallationsRegistrar() {
    }

    public static FirebaseInstallations create(ComponentContainer container) {
        return new FirebaseInstallations();
    }
}
