/*
 * An okio Timeout that ignores the deadlines and timeouts set through it: both setters return this
 * instance unchanged, and throwIfReached never throws.
 */
package io.source;

import java.util.concurrent.TimeUnit;

import nullness.NullChecks;
import okio.Timeout;

public final class NoOpTimeout extends Timeout {

    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        NullChecks.checkParameter(unit, "unit");
        return this;
    }

    @Override
    public final void throwIfReached() {
        // No-op.
    }
}
