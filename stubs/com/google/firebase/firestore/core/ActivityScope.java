// Stands in for Firestore's activity scope (no registry serves Firestore): a callback that runs
// once, when the given activity stops (a: a fragment activity, b: any activity).
package com.google.firebase.firestore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Runs a callback once, the first time the given activity stops: a watches a fragment activity's
 * lifecycle, and b watches the application's activity callbacks for that one activity; each
 * listener removes itself before the callback runs.
 */
public final class ActivityScope {
    private ActivityScope() {
    }

    public static void a(FragmentActivity activity, Runnable onStop) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    source.getLifecycle().removeObserver(this);
                    onStop.run();
                }
            }
        });
    }

    public static void b(Activity activity, Runnable onStop) {
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                if (stopped == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    onStop.run();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }
}
