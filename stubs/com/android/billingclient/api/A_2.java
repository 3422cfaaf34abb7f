// Stand-in for a thread factory that the Play Billing library carries under an obfuscated name
// (the library is not served here). It hands on to the JDK's default thread factory.
package com.android.billingclient.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class A_2 implements ThreadFactory {
    private final ThreadFactory delegate = Executors.defaultThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return delegate.newThread(runnable);
    }
}
