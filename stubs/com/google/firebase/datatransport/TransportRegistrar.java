// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

/** Makes the transport component. */
public final class TransportRegistrar {
    /** The factory of transports to the data backend. */
    public static final class TransportFactory {
    }

    private TransportRegistrar() {
    }

    public static TransportFactory create(ComponentContainer container) {
        return new TransportFactory();
    }
}
