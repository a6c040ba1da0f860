package context;

import android.support.v4.media.session.k_2;

import priority.PriorityMapping;

/**
 * Where events go: the backend's name, the priority and the optional extras.
 */
public final class TransportContext {
    public final String backendName;
    public final PriorityMapping priority;
    public final byte[] extras;

    public TransportContext(String backendName, PriorityMapping priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static k_2 builder() {
        return new k_2(1);
    }
}
