/*
 * Runs one of several unrelated actions chosen by kind, each applying the stored boolean to the
 * stored payload. The payload must be of the type that kind casts to, or the cast throws
 * ClassCastException. Kind 0 reports a push permission result to the plugin event bus, 2 waits for
 * a STARTED lifecycle before signalling a worker, 4 clears a campaign from in-app caches, and 5 or
 * any other kind changes a player flag. ListenerNotifier creates the kind-0 instances.
 */
package app.lifecycle;

import app.holder.PushPermissionEvent;

import app.auth.ResizeInProgressAction;

import events.PluginEventWrapper;

import common.InstanceCache;

import branch.events.CampaignStore;

import foreground.ForegroundCallback;
import foreground.ForegroundObserver;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.M_2;
import androidx.lifecycle.y_2;
import androidx.media3.exoplayer.w_2;

import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.t_2;
import com.google.firebase.firestore.core.FirestoreClient;
import com.moengage.plugin.base.internal.model.PermissionType;
import com.moengage.plugin.base.internal.model.events.EventType;

import app.billing.SdkRegistry;

import campaignlogs.CampaignIdLogMessage;

import java.util.Collection;

import app.inapp.log2.InAppStateManager;

import app.nudge.DragCache;

import app.sdk2.InstanceRegistry;

import app.sdk.SdkComponents;

import app.inapp.log2.InAppInstanceRegistry;

import app.data.DataLogger;

import plugin.base.PluginEventBus;

import push.plugin.PushListener;

import playerconfig.PlayerConstants;

import playback.ExoPlayerHolder;

import speech.SpeechPlugin;

import logger.Logger2;

import shared.SharedInstances;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 5 have cases, and any other value takes default.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public TaskRunnable(Object payload, boolean flag, int n) {
        this.kind = n;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int n = this.kind;
        boolean bl = this.flag;
        Object object = this.payload;
        switch (n) {
            case 0: {
                PushListener pushListener = (PushListener)object;
                // Throws NullPointerException if the listener is null, before anything is logged
                // or dispatched.
                pushListener.getClass();
                Logger2.log(SharedInstances.getInstance(), 0, null, null, new ResizeInProgressAction(pushListener, bl, 1), 7);
                com.moengage.flutter.a_2 eventBus = PluginEventBus.instance;
                EventType eventType = EventType.PUSH_CLICKED;
                PermissionType permissionType = PermissionType.PUSH;
                PushPermissionEvent pushPermissionEvent = new PushPermissionEvent(bl, permissionType);
                PluginEventBus.dispatch(new PluginEventWrapper(pushPermissionEvent));
                return;
            }
            case 1: {
                SpeechPlugin.handle((SpeechPlugin)object, bl);
                return;
            }
            case 2: {
                ForegroundCallback foregroundCallback = (ForegroundCallback)object;
                y_2 registry = M_2.G.f;
                // compareTo on the state enum compares order, so STARTED and any later state such
                // as RESUMED both pass.
                if (registry.d.compareTo(Lifecycle.State.STARTED) >= 0) {
                    foregroundCallback.started.set(true);
                    // compareAndSet lets only the first run with a true flag send message 0; later
                    // runs still mark started but send nothing.
                    if (bl && foregroundCallback.messageSent.compareAndSet(false, true)) {
                        Handler handler = foregroundCallback.worker.handler;
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } else {
                    // Defer until the process lifecycle reaches STARTED.
                    registry.a(new ForegroundObserver(foregroundCallback, registry, bl));
                }
                return;
            }
            case 3: {
                FirestoreClient.u((FirestoreClient)object, bl);
                return;
            }
            case 4: {
                String string = (String)object;
                try {
                    // The drag cache and campaign state are cleared before the per-instance loop,
                    // so a failure inside the loop leaves those two removals done.
                    DragCache.cache.remove(string);
                    InAppStateManager.removeCampaignState(string, bl);
                    // Each SDK instance's view handler drops the campaign from its processing
                    // state; an empty registry leaves only the first two removals.
                    for (SdkComponents sdkComponents : (Collection<SdkComponents>)InstanceRegistry.getInstances().values()) {
                        InstanceCache instanceCache = InAppInstanceRegistry.instanceCache;
                        InAppInstanceRegistry.getViewHandler(sdkComponents).processingState.removeProcessingCampaign(string);
                    }
                }
                catch (Throwable throwable) {
                    // Errors from these removals are logged with the campaign id and not rethrown.
                    DataLogger.log(1, throwable, new CampaignIdLogMessage(string, 11), 4);
                }
                return;
            }
            case 5: {
                androidx.media3.exoplayer.y_2 player = ((CampaignStore)object).player;
                int n2 = SdkRegistry.tag;
                androidx.media3.exoplayer.B_2 impl = player.a;
                // Returns early when the field already equals the flag, so event 23 is queued only
                // on a change: stored false and flag true sets and queues, and a second run with
                // true does nothing.
                if (impl.s0 == bl) return;
                impl.s0 = bl;
                impl.K.f(23, new w_2(bl, 0));
                return;
            }
            default: {
                q_2 player = ((ExoPlayerHolder)object).player;
                int n3 = PlayerConstants.tag;
                t_2 impl = player.a;
                // Same change-only guard as kind 5, but on the other holder's player field and
                // queued through g() instead of f().
                if (impl.w0 == bl) return;
                impl.w0 = bl;
                impl.K.g(23, new w_2(bl, 3));
                return;
            }
        }
    }
}
