/*
 * Runs a deferred action picked by kind, with four untyped arguments cast to that action's
 * expected types. Kinds 0 to 2 only build debug text. Kind 3 moves a running work item to a
 * foreground service and posts its notification. Kind 4 logs and then shows an in-app message.
 * Kind 5 removes an in-app view from its parent, optionally with an exit animation. Any other kind
 * forwards an image message's outcome to a callback. A wrong kind for the arguments fails with
 * ClassCastException at the first cast.
 */
package app.trigger.evaluator;

import app.conversation.model.FailedStatus;
import app.conversation.model.ImageContent;
import app.conversation.model.MessageStatus;
import app.conversation.model.SentStatus;
import app.inapp.log2.ComponentHolder;
import app.inapp.log2.ComponentHolderDebugMessage;
import app.inapp.log2.ViewHandlerDebugMessage;
import app.inapp2.InAppConfigMeta;
import app.message.model.ImageMessageContainer;
import app.sdk.SdkComponents;
import app.style.ContainerStyle;
import app.tasks2.ActionHandler;
import callbacks.ListCallback;
import foreground.ForegroundIntents;
import handlers.MessageHandler;
import inapp.model.Animation2;
import inapp.model.InAppContainer;
import logger.Logger2;
import result.Unit;
import state.AppState2;
import trigger.EnrichedEvent;
import workdata.WorkEntry;
import workdata.WorkGenerationId;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.b0_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.moengage.inapp.internal.model.enums.InAppType;
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason;
import com.moengage.trigger.evaluator.internal.models.CampaignModule;
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint;

import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class EvaluatorMultiLogSupplier implements functions.LogMessageSupplier {
    public final int kind;
    /**
     * arg3 holds the third constructor argument and arg2 holds the fourth, so the digits do not
     * follow the argument order.
     */
    public final Object arg0, arg1, arg3, arg2;

    public EvaluatorMultiLogSupplier(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.arg0 = first;
        this.arg1 = second;
        this.arg3 = third;
        this.arg2 = fourth;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the widget's parent turns out to be a ViewGroup in kind 5.
        ViewGroup viewGroup = null;
        ViewParent viewParent;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ActionHandler evaluator = (ActionHandler)this.arg0;
                EnrichedEvent enrichedEvent = (EnrichedEvent)this.arg1;
                String eventName = (String)this.arg3;
                JSONObject eventAttributes = (JSONObject)this.arg2;
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateEnrichedEvent() : event = " + enrichedEvent + ", eventNameToBeMatch = " + eventName + ", eventAttributeToBeMatch = " + eventAttributes;
            case 1:
                CampaignPathManager campaignPathManager = (CampaignPathManager)this.arg0;
                CampaignModule campaignModule = (CampaignModule)this.arg1;
                String campaignId = (String)this.arg3;
                EvaluationTriggerPoint triggerPoint = (EvaluationTriggerPoint)this.arg2;
                campaignPathManager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager addCampaignToPendingCampaigns() : module = " + campaignModule + ", campaignId = " + campaignId + ", triggerPoint = " + triggerPoint;
            case 2:
                CampaignPathManager pathManager = (CampaignPathManager)this.arg0;
                CampaignModule failedModule = (CampaignModule)this.arg1;
                CampaignFailureReason campaignFailureReason = (CampaignFailureReason)this.arg3;
                Set set = (Set)this.arg2;
                pathManager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager notifyCampaignEvaluationFailed() : module = " + failedModule + ", failureReason = " + campaignFailureReason + ", campaignIds = " + set;
            case 3:
                androidx.work.impl.utils.n_2 updater = (androidx.work.impl.utils.n_2)this.arg0;
                UUID workId = (UUID)this.arg1;
                androidx.work.h_2 foregroundInfo = (androidx.work.h_2)this.arg3;
                Context context = (Context)this.arg2;
                // The work id's string form is the key both for the stored entry and for the
                // processor's maps below.
                String workSpecId = workId.toString();
                WorkEntry workEntry = updater.c.getWorkEntry(workSpecId);
                // Moving to the foreground is refused once the work is gone or finished. The
                // thrown message states the rule the caller broke.
                if (workEntry == null || workEntry.state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                androidx.work.impl.d_2 processor = (androidx.work.impl.d_2)updater.b;
                // Holding the processor lock makes the map move and the service start one step
                // with respect to other code that holds the same lock.
                synchronized (processor.k) {
                    androidx.work.s_2.d().e(androidx.work.impl.d_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                    // Removing the id from g and later storing it in f moves the work between the
                    // two maps. If the id was not in g, neither that move nor the service start
                    // happens, but the notify intent below is still sent.
                    androidx.work.impl.B_2 removed = (androidx.work.impl.B_2)processor.g.remove(workSpecId);
                    if (removed != null) {
                        // processor.a is created and acquired only on the first move, while it is
                        // still null. Later moves reuse it without acquiring it again.
                        if (processor.a == null) {
                            (processor.a = androidx.work.impl.utils.k_2.a(processor.b)).acquire();
                        }
                        processor.f.put(workSpecId, removed);
                        Intent startIntent = ForegroundIntents.createStartIntent(processor.b, AppState2.generationIdOf(removed.a), foregroundInfo);
                        processor.b.startForegroundService(startIntent);
                    }
                }
                // The notify intent is built from the stored entry's generation id, not from the
                // removed object used for the start intent above.
                WorkGenerationId generationId = AppState2.generationIdOf(workEntry);
                String dispatcherTag = ForegroundIntents.TAG;
                // Each foreground-info field goes into a separate extra so the foreground service
                // can rebuild the notification.
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                intent.putExtra("KEY_WORKSPEC_ID", generationId.workSpecId);
                intent.putExtra("KEY_GENERATION", generationId.generation);
                context.startService(intent);
                // This branch only has side effects, so it returns null instead of Unit.
                return null;
            case 4:
                SdkComponents sdkComponents = (SdkComponents)this.arg0;
                ComponentHolder componentHolder = (ComponentHolder)this.arg1;
                Activity activity = (Activity)this.arg3;
                InAppConfigMeta inAppConfigMeta = (InAppConfigMeta)this.arg2;
                // The debug message is logged before the in-app message is shown, so the log line
                // appears even if showing it throws.
                Logger2.logDetailed(sdkComponents.getDataController(), 0, null, null, new ComponentHolderDebugMessage(componentHolder, inAppConfigMeta, 1), 7);
                componentHolder.showInAppMessage(activity, sdkComponents, inAppConfigMeta);
                return Unit.INSTANCE;
            case 5:
                InAppConfigMeta configMeta = (InAppConfigMeta)this.arg0;
                b0_2 viewHandler = (b0_2)this.arg1;
                SdkComponents handlerComponents = (SdkComponents)viewHandler.b;
                Context widgetContext = (Context)this.arg3;
                View innerWidget = (View)this.arg2;
                // Only NATIVE in-apps look up a container and exit animation. Other types go
                // straight to view removal.
                if (configMeta.inAppType == InAppType.NATIVE) {
                    Logger2.log(handlerComponents.getDataController(), 0, null, new ViewHandlerDebugMessage(viewHandler, 17), 7);
                    InAppContainer payload = configMeta.primaryContainer;
                    // With no primary container the branch logs and returns early, and the view is
                    // not removed from its parent.
                    if (payload == null) {
                        Logger2.log(handlerComponents.getDataController(), 2, null, new ViewHandlerDebugMessage(viewHandler, 18), 6);
                        return Unit.INSTANCE;
                    }
                    Animation2 style = ((ContainerStyle)payload.style).animation;
                    if (style != null) {
                        int exitAnimation = style.exit;
                        // An exit value of -1 means no animation, so the view is removed without
                        // one.
                        if (exitAnimation != -1) {
                            innerWidget.setAnimation(AnimationUtils.loadAnimation(widgetContext, exitAnimation));
                        }
                    }
                }
                Logger2.log(handlerComponents.getDataController(), 0, null, new ViewHandlerDebugMessage(viewHandler, 0), 7);
                viewParent = innerWidget.getParent();
                // A parent that is not a ViewGroup, including a null parent, leaves viewGroup
                // null, and nothing is removed.
                if (viewParent instanceof ViewGroup) {
                    viewGroup = (ViewGroup)viewParent;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(innerWidget);
                }
                return Unit.INSTANCE;
            default:
                ImageMessageContainer imageMessageContainer = (ImageMessageContainer)this.arg0;
                ListCallback listCallback = (ListCallback)this.arg1;
                ImageContent imageContent = (ImageContent)this.arg3;
                MessageHandler failureHandler = (MessageHandler)this.arg2;
                MessageStatus messageStatus = imageMessageContainer.status;
                // A sent image reports its media URL and a failed one reports its message. Any
                // other status calls neither callback but still returns Unit.
                if ((messageStatus instanceof SentStatus)) {
                    listCallback.invoke(imageContent.mediaUrl);
                } else if ((messageStatus instanceof FailedStatus)) {
                    failureHandler.invoke(imageMessageContainer.message);
                }
                return Unit.INSTANCE;
        }
    }
}
