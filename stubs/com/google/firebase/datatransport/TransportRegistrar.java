// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.datatransport;

import androidx.appcompat.widget.j4_2;

/** Makes the transport component. */
public final class TransportRegistrar {
    /** The factory of transports to the data backend. */
    public static final class TransportFactory {
    }

    private TransportRegistrar() {
    }

    public static TransportFactory a(j4_2 container) {
        return new TransportFactory();
    }
}
