// Stand-in for the Firebase SDK class of this name, written from its callers.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** The shared executors, each made on first use: background, lite and blocking. */
public final class ExecutorsRegistrar {
    private static final ThreadFactory DAEMON = task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    };

    public static final Lazy<ScheduledExecutorService> BG_EXECUTOR = new Lazy<>(() -> Executors.newScheduledThreadPool(4, DAEMON));
    public static final Lazy<ScheduledExecutorService> LITE_EXECUTOR = new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), DAEMON));
    public static final Lazy<ExecutorService> BLOCKING_EXECUTOR = new Lazy<>(() -> Executors.newCachedThreadPool(DAEMON));

    private ExecutorsRegistrar() {
    }
}
