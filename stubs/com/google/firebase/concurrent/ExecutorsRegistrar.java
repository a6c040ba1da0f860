// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.concurrent;

import components.LazyValue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** The shared executors, each made on first use: background, lite and blocking. */
public final class ExecutorsRegistrar {
    private static final ThreadFactory DAEMON = task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    };

    public static final LazyValue BG_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(4, DAEMON));
    public static final LazyValue LITE_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), DAEMON));
    public static final LazyValue BLOCKING_EXECUTOR = new LazyValue(() -> Executors.newCachedThreadPool(DAEMON));

    private ExecutorsRegistrar() {
    }
}
