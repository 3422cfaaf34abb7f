// The SDK's own thread factory, under the made-up name that the first commit's executors
// (platform.executor.AsyncHandler, ExecutorServiceFactory) import. It names its threads as the
// SDK's uncaught-exception handler (app.crash.CrashHandler) reads them: the SDK prefix, then the
// instance that the threads work for.
package com.android.billingclient.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class A_2 implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final String prefix;

    public A_2(String instanceId) {
        this.prefix = "MoEngage-Instance-" + instanceId + "-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + count.incrementAndGet());
    }
}
