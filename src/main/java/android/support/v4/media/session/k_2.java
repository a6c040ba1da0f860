package android.support.v4.media.session;

import android.net.Uri;
import android.os.Bundle;

import context.TransportContext;

import priority.PriorityMapping;

/**
 * One builder class for two owners, told apart by classId: 12 collects a request's uri (c), query
 * (d) and extras (e) for player.RequestInfo; context.TransportContext.builder() uses it for a
 * transport context.
 */
public final class k_2 {
    public final int classId;
    public Uri c;
    public Object d;
    public Bundle e;
    private String backendName;
    private PriorityMapping priority;

    public k_2(int classId) {
        this.classId = classId;
    }

    public k_2 w(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public k_2 y(PriorityMapping priority) {
        this.priority = priority;
        return this;
    }

    /** Builds the transport context; d holds its extras. */
    public Object g() {
        return new TransportContext(backendName, priority, (byte[]) d);
    }
}
