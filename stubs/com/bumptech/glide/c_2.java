// Stand-in for a list helper that the app carries under an obfuscated name in glide's namespace;
// it hands on to the JDK's lists (what Kotlin's listOf gives), and the analytics SDK's log lines
// (X, m0, z; the in-app module's shown, will-show and nudge lines i0, j0, k0) through android.util.Log, and the null check of a provided value (n), the push module's notification-permission result (Q granted, P denied; logged
// with the screen's extras, recorded for every SDK instance by app.tasks2.DeferredTask kind 1, which answers the emitter, then told
// to the registered push listeners, app.lifecycle.ListenerNotifier). The SDK's request outcomes
// (app.sdk.Failure) also extend it, as a plain base class.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class c_2 {
    public c_2() {
    }

    /** The notification permission was granted on the permission screen opened with extras; emitter (if any) hears when it is recorded. */
    public static void Q(android.content.Context context, android.os.Bundle extras, app.pending.ResultEmitter emitter) {
        android.util.Log.i("PushBase", "notification permission granted, extras: " + extras);
        app.executor.ExecutorHolder.getExecutor().execute(new app.tasks2.DeferredTask(context, true, extras, emitter));
        new app.lifecycle.ListenerNotifier(true).run();
    }

    /** The notification permission was denied on the permission screen opened with extras; emitter (if any) hears when it is recorded. */
    public static void P(android.content.Context context, android.os.Bundle extras, app.pending.ResultEmitter emitter) {
        android.util.Log.i("PushBase", "notification permission denied, extras: " + extras);
        app.executor.ExecutorHolder.getExecutor().execute(new app.tasks2.DeferredTask(context, false, extras, emitter));
        new app.lifecycle.ListenerNotifier(false).run();
    }

    /** A value that a dependency provider gives; it must not be null. */
    public static void n(Object value) {
        if (value == null) {
            throw new NullPointerException("Provided value is null");
        }
    }

    /** A read-only list that holds only element. */
    public static <T> List<T> H(T element) {
        return Collections.singletonList(element);
    }

    /** A fixed-size list over the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> I(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.<T>emptyList();
    }

    /** A mutable list that holds element, to which more may be added. */
    public static <T> ArrayList<T> d(T element) {
        ArrayList<T> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    /** Whether lines of [level] (android.util.Log's levels) are written. */
    public static boolean X(int level) {
        return level >= android.util.Log.INFO;
    }

    /** Writes an information line. */
    public static void m0(String tag, String message) {
        if (X(android.util.Log.INFO)) android.util.Log.i(tag, message);
    }

    /** Writes an error line with its cause. */
    public static void z(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    /** The in-app module's line that an in-app of an SDK instance is about to be shown for [data]. */
    public static void j0(Object sdkInstance, Object data) {
        m0("InApp", "will show in-app: " + data);
    }

    /** The in-app module's line that the campaign [campaignId] of an SDK instance was shown. */
    public static void i0(Object sdkInstance, String campaignId) {
        m0("InApp", "campaign shown: " + campaignId);
    }

    /** The in-app module's line that a nudge was asked for at [position]. */
    public static void k0(Object sdkInstance, Object position) {
        m0("InApp", "nudge requested at position: " + position);
    }
}
