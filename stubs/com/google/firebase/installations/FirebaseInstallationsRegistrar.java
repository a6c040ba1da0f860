// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.installations;

import androidx.appcompat.widget.j4_2;

/** Makes the installations component. */
public final class FirebaseInstallationsRegistrar {
    /** The service of this app installation. */
    public static final class FirebaseInstallations {
    }

    private FirebaseInstallationsRegistrar() {
    }

    public static FirebaseInstallations a(j4_2 container) {
        return new FirebaseInstallations();
    }
}
