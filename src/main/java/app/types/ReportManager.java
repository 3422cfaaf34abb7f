package app.types;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.activitystate.ActivityEvent;
import app.activitystate.ActivityListener;
import app.core.notifier.AppStateData;
import app.core.notifier.AppStateListener;
import app.inapp.log2.ViewLog;
import app.sdk.SdkComponents;

import app.userstate.SessionEvent;
import app.userstate.UserStateNotifier;

import com.moengage.core.internal.notifier.activitystate.ActivityState;
import com.moengage.core.internal.notifier.userstate.UserState;

import inapp.model.Campaign;
import config.ConfigMap;
import instance.PlatformHolder;
import observer.ActivityStateEventObserver;
import logger.Logger2;

import java.io.File;

/**
 * Static helpers that the first commit's files share: paths, the activity state that the
 * lifecycle callbacks see, the back press on a shown in-app view, the SDK instances whose
 * user is being logged out, and writing an object argument of the op last pushed on a compose
 * op buffer.
 */
public final class ReportManager {
    /** The activity whose state was reported last, and that state. */
    public static volatile Activity lastActivity;
    public static volatile ActivityState lastState;

    private ReportManager() {
    }

    /**
     * A bare file name resolved in the app's temporary folder (java.io.tmpdir, the cache folder on
     * Android); a path that starts with "/" stays as it is.
     */
    public static String resolvePath(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        return new File(System.getProperty("java.io.tmpdir"), path).getPath();
    }

    /**
     * Records state for activity; the SDK instance that saw it, if any, is given as sdkInstance
     * (the fallback callbacks report without one).
     */
    public static void trackActivityState(ActivityState state, Activity activity, PlatformHolder sdkInstance) {
        Logger2.log(null, () -> "Core_GlobalActivityStateNotifier onActivityStateChange() : " + state + " and " + activity);
        lastActivity = activity;
        lastState = state;
        // The step goes, with the activity and its name, to the process-wide observers when the
        // fallback callbacks report it, and to the instance's own observers when an instance saw it.
        ConfigMap extras = new ConfigMap();
        extras.put("activityName", activity.getClass().getName());
        extras.put("activityInstance", activity);
        ActivityEvent event = new ActivityEvent(state, false, extras);
        if (sdkInstance instanceof SdkComponents) {
            kotlinx.datetime.internal.format.l_2.j((SdkComponents) sdkInstance).dispatch(event);
            return;
        }
        for (ActivityStateEventObserver observer : globalObservers) {
            try {
                if (observer instanceof ActivityListener) ((ActivityListener) observer).onActivityEvent(event);
            } catch (Throwable t) {
                Logger2.log(null, () -> "Core_GlobalActivityStateNotifier onActivityStateChange() : " + t);
            }
        }
    }

    /** The process-wide observers of activity steps and app state (the in-app module's global state observer). */
    public static final java.util.Set<ActivityStateEventObserver> globalObservers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The app went to the foreground or the background: the process-wide app state observers hear it. */
    public static void trackAppState(AppStateData data) {
        for (ActivityStateEventObserver observer : globalObservers) {
            try {
                if (observer instanceof AppStateListener) ((AppStateListener) observer).onAppStateChanged(data);
            } catch (Throwable t) {
                Logger2.log(null, () -> "Core_GlobalAppStateNotifier onAppStateChanged() : " + t);
            }
        }
    }

    /** The intent that last reached an activity of the app while an SDK instance watched it. */
    public static volatile android.content.Intent lastIntent;

    /** Keeps intent as the one the app's activity received last, for the SDK instance that saw it. */
    public static void handleIntent(android.content.Intent intent, PlatformHolder sdkInstance) {
        Logger2.log(null, () -> "Core_ActivityIntentConsumer handleIntent() : " + intent);
        lastIntent = intent;
    }

    /**
     * A back press while campaign's in-app view inAppView shows for sdkInstance dismisses it, as its
     * dismiss action does (handler.ActionHandler with a DismissAction: the view leaves and the
     * dismissal is tracked). A view that is no longer attached to a window is left alone.
     */
    public static void handleBackPress(Context context, PlatformHolder sdkInstance, View inAppView, Campaign campaign) {
        if (!inAppView.isAttachedToWindow()) {
            Logger2.log(null, new ViewLog(campaign, 13));
            return;
        }
        new handler.ActionHandler(context instanceof Activity ? (Activity) context : null, sdkInstance)
                .execute(inAppView, new inapp.action2.DismissAction(com.moengage.inapp.model.enums.ActionType.DISMISS), campaign);
    }

    /** The SDK instances whose logout has started and not yet finished. */
    public static final java.util.Set<PlatformHolder> loggingOut = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * The logout of sdkInstance's user (forced, or asked for) has started: its data is being
     * cleared. The user state's observers hear LOGOUT_STARTED at once (the in-app module clears its
     * data before the session goes).
     */
    public static void onLogoutStarted(PlatformHolder sdkInstance, boolean isForcedLogout) {
        Logger2.log(null, () -> "Core_LogoutHandler onLogoutStarted() : forced: " + isForcedLogout);
        loggingOut.add(sdkInstance);
        UserStateNotifier.Companion.get((SdkComponents) sdkInstance)
                .notifyObservers(new SessionEvent(UserState.LOGOUT_STARTED, false, new ConfigMap()));
    }

    /**
     * The logout of sdkInstance's user has finished: its data is cleared and its state reset. The
     * user state's observers hear LOGOUT_COMPLETED, with whether it was forced ("isForced").
     */
    public static void onLogoutFinished(PlatformHolder sdkInstance, boolean isForcedLogout) {
        loggingOut.remove(sdkInstance);
        Logger2.log(null, () -> "Core_LogoutHandler onLogoutFinished() : forced: " + isForcedLogout);
        ConfigMap extras = new ConfigMap();
        extras.put("isForced", isForcedLogout);
        UserStateNotifier.Companion.get((SdkComponents) sdkInstance)
                .notifyObservers(new SessionEvent(UserState.LOGOUT_COMPLETED, true, extras));
    }

    /**
     * Before an in-app view joins a layout, the view that holds focus there (such as a text field
     * with the keyboard up) gives it up, so the in-app is not covered. Nothing happens without one.
     */
    public static void handleFocusedView(PlatformHolder sdkInstance, View focusedView) {
        if (focusedView != null) {
            focusedView.clearFocus();
        }
    }

    /**
     * Showing campaign failed with an error (the view was never added): the campaign is no longer
     * being processed, so a later trigger may show it again.
     */
    public static void reportFailure(PlatformHolder sdkInstance, Campaign campaign) {
        Logger2.log(null, () -> "InApp_ViewHandler reportFailure() : could not show " + campaign.campaignId);
        app.inapp.log2.InAppStateManager.INSTANCE.removeProcessingCampaign(campaign.campaignId);
    }

    /**
     * Makes target (the actions a rating change action runs) hold those of source (the chosen rating
     * icon's), in place of an earlier rating's.
     */
    public static void mergeInto(java.util.List<Object> source, java.util.List<Object> target) {
        target.clear();
        target.addAll(source);
    }

    /** The Parcelable of type clazz stored under key in bundle, or null when there is none. */
    public static <T> T getParcelable(android.os.Bundle bundle, String key, Class<T> clazz) {
        return androidx.core.os.BundleCompat.getParcelable(bundle, key, clazz);
    }

    /**
     * Sets object argument index of the op that buffer holds last (the place its push reserved) to
     * value.
     */
    public static void setObject(compose.OpBuffer buffer, int index, Object value) {
        compose.ComposeOp op = buffer.ops[buffer.size - 1];
        buffer.objects[buffer.objectSize - op.objectSize + index] = value;
    }

    /**
     * A widget (view, inside anchorView) of an in-app shown at position gained focus: while the
     * soft keyboard is up, a campaign at the bottom of the screen (its outermost view, layout) is
     * lifted above it, and the focused view is brought into sight. Nothing is moved without a layout.
     */
    public static void attach(PlatformHolder sdkInstance, com.moengage.inapp.model.enums.InAppPosition position, View view, View anchorView, View layout) {
        Logger2.log(null, () -> "InApp_11.2.0_ViewEngineUtils attach() : position: " + position);
        if (layout == null) {
            return;
        }
        boolean atBottom = position == com.moengage.inapp.model.enums.InAppPosition.BOTTOM
                || position == com.moengage.inapp.model.enums.InAppPosition.BOTTOM_LEFT
                || position == com.moengage.inapp.model.enums.InAppPosition.BOTTOM_RIGHT;
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
            int keyboard = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom;
            v.setTranslationY(atBottom ? -keyboard : 0f);
            return insets;
        });
        androidx.core.view.ViewCompat.requestApplyInsets(layout);
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(rect, false);
    }

    /**
     * Marks the focused state of a widget's view (view, of widget) so that its focused look shows
     * (a state-list background or text colour) while it has focus.
     */
    public static void update(PlatformHolder sdkInstance, View view, inapp.model.InAppWidget widget, boolean hasFocus) {
        Logger2.log(null, () -> "InApp_11.2.0_ViewEngineUtils update() : widget: " + widget.id + ", hasFocus: " + hasFocus);
        view.setSelected(hasFocus);
        view.refreshDrawableState();
    }
}
