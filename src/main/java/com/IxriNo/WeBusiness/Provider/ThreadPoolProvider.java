package com.IxriNo.WeBusiness.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one pool for work off the main thread.
 */
public class ThreadPoolProvider {
    /**
     * At least two threads even on a single-core device, otherwise one thread per core.
     */
    private static final ExecutorService FIXED_THREAD_POOL =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static ExecutorService getFixedThreadPool() {
        return FIXED_THREAD_POOL;
    }
}
