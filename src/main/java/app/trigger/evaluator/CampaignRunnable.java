/*
 * Runs one of two campaign-handler jobs for an evaluator, picked by a tag. Tag 0 loads the
 * module's stored campaign paths and resets any whose secondary path has expired. It then
 * registers every path, marks the module initialised, reports the expired ids as one failure and
 * evaluates all campaigns. Any other tag cancels each campaign's scheduled work, deletes the
 * module's stored campaigns and resets the module in the path manager. Each job catches every
 * Throwable and logs it, so a failure ends that job's remaining steps without reaching the caller.
 */
package app.trigger.evaluator;

import android.content.Context;

import app.sdk.SdkComponents;
import app.tasks2.ActionHandler;
import app.logging.LogWriter;
import app.trigger.TriggeredCampaignStore;
import app.bundle.ExceptionMapper;
import app.util2.SdkUtils;

import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason;
import com.moengage.trigger.evaluator.internal.models.CampaignModule;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import logger.Logger2;
import logger.LogLevel2;

import trigger.CampaignPathInfo;

import app.imagekey.InstanceCache;

public final class CampaignRunnable implements Runnable {
    public final int type;
    public final CampaignEvaluator evaluator;

    public CampaignRunnable(CampaignEvaluator campaignEvaluator, int type) {
        this.type = type;
        this.evaluator = campaignEvaluator;
    }


    @Override
    public final void run() {

        switch (this.type) {
            case 0:
                CampaignEvaluator campaignEvaluator = this.evaluator;
                SdkComponents sdkComponent = campaignEvaluator.sdkInstance;

                try {
                    CampaignPathManager pathManager = campaignEvaluator.campaignStore;
                    CampaignModule module = campaignEvaluator.module;
                    Logger2.log(sdkComponent.getDataController(), 0, null, null, new CampaignHandlerStateLog(campaignEvaluator, 2), 7);


                    InstanceCache instanceCache = EvaluatorCaches.componentCache;
                    TriggeredCampaignStore store = EvaluatorCaches.getSdkComponent(campaignEvaluator.context, sdkComponent);
                    List campaigns = store.loadCampaigns(module);
                    // One ActionHandler built per run checks expiry for every loaded path.
                    ActionHandler handler = new ActionHandler(sdkComponent, (byte) 3);
                    // LinkedHashSet keeps the expired ids in load order and drops duplicates, e.g.
                    // two paths with id A yield a single A.
                    LinkedHashSet<String> expiredCampaignIds = new LinkedHashSet<String>();
                    Iterator<Object> iterator = campaigns.iterator();

                    while (iterator.hasNext()) {

                        CampaignPathInfo campaignPathInfo = (CampaignPathInfo) iterator.next();

                        Logger2.log(sdkComponent.getDataController(), 0, null, null, new CampaignPathDeleteLog(campaignEvaluator, campaignPathInfo, 1), 7);

                        // Expired paths are still registered below, after resetCampaign has run on
                        // them.
                        if (handler.hasSecondaryPathExpired(campaignPathInfo)) {

                            Logger2.log(sdkComponent.getDataController(), 0, null, null, new CampaignHandlerStateLog(campaignEvaluator, 9), 7);

                            expiredCampaignIds.add(campaignPathInfo.campaignId);
                            campaignEvaluator.resetCampaign(campaignPathInfo);
                        }
                        pathManager.registerCampaignPath(campaignPathInfo);
                    }

                    // The module is marked initialised only after every path is registered, and
                    // before failures are reported and evaluation starts.
                    pathManager.markModuleInitialised(module);
                    // The failure notice is sent once per run with all the expired ids, and is
                    // skipped when none expired.
                    if (!expiredCampaignIds.isEmpty()) {
                        pathManager.notifyCampaignFailure(module, CampaignFailureReason.SECONDARY_PATH_TIME_EXPIRED, expiredCampaignIds);
                    }

                    // Evaluation runs last so it sees the full set of registered paths.
                    campaignEvaluator.evaluateAllCampaigns();
                    Logger2.log(sdkComponent.getDataController(), 0, null, null, new CampaignHandlerStateLog(campaignEvaluator, 10), 7);

                } catch (Throwable throwable) {
                    // A throw anywhere above, including from loading or evaluation, skips the rest
                    // and is logged with the throwable and state log tag 11.
                    LogWriter dataController = sdkComponent.getDataController();
                    LogLevel2.Companion log_level = LogLevel2.Companion;
                    log_level.getClass();
                    Logger2.log(dataController, 1, throwable, null, new CampaignHandlerStateLog(campaignEvaluator, 11), 4);
                }

                break;
            default:
                CampaignEvaluator campaignEvaluator2 = this.evaluator;
                SdkComponents sdkComponent2 = campaignEvaluator2.sdkInstance;

                try {
                    Context context = campaignEvaluator2.context;
                    CampaignModule module = campaignEvaluator2.module;
                    Logger2.log(sdkComponent2.getDataController(), 0, null, null, new CampaignHandlerLogMessage(campaignEvaluator2, 0), 7);

                    TriggeredCampaignStore store = EvaluatorCaches.getSdkComponent(context, sdkComponent2);
                    // Ids are loaded before deletion because the scheduled-work keys are derived
                    // from them.
                    List campaignIds = store.loadCampaignIds(module);
                    Iterator<String> iterator2 = campaignIds.iterator();
                    while (iterator2.hasNext()) {
                        String campaignId = iterator2.next();
                        // Each id is mapped to a key through SdkUtils.getCampaignKey, and
                        // cancelScheduledWork uses that key.
                        String key = SdkUtils.getCampaignKey(sdkComponent2, campaignId);
                        ExceptionMapper.cancelScheduledWork(context, key);
                    }
                    // Storage is cleared before the in-memory module reset, so if deletion throws,
                    // resetModule is never reached.
                    store.deleteForModule(module);
                    campaignEvaluator2.campaignStore.resetModule(module);
                    Logger2.log(sdkComponent2.getDataController(), 0, null, null, new CampaignHandlerLogMessage(campaignEvaluator2, 1), 7);

                } catch (Throwable throwable) {

                    LogWriter dataController = sdkComponent2.getDataController();
                    LogLevel2.Companion log_level = LogLevel2.Companion;

                    log_level.getClass();
                    // Failures here are logged with message tag 2.
                    Logger2.log(dataController, 1, throwable, null, new CampaignHandlerLogMessage(campaignEvaluator2, 2), 4);
                }
        }

    }
}
