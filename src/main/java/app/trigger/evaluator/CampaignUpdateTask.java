/*
 * Runs one of two background jobs over a list of campaigns for a single CampaignEvaluator module,
 * chosen by type. Type 0 takes TriggerCampaignData entries. For each unknown campaign it registers
 * a new path in the in-memory CampaignPathManager and in the persistent TriggeredCampaignStore;
 * for a known one it refreshes the expiry. It then hands a type 1 task with the ids it saw to the
 * task executor. Type 1 deletes every stored path of the module whose id is absent from its list.
 * Both branches catch any Throwable, log it and stop, so a failure part-way leaves earlier changes
 * in place.
 */
package app.trigger.evaluator;

import adid.TaggedHolder;
import cache.InstanceCache;
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;
import com.moengage.trigger.evaluator.internal.models.CampaignModule;
import platform.executor.Job;
import logger.LogLevel2;
import logger.Logger2;
import app.logging.LogWriter;
import messages.IndexedLogMessage;
import app.trigger.TriggeredCampaignStore;
import app.sdk.SdkComponents;
import app.startup.CampaignListLog;
import trigger.CampaignPathInfo;
import trigger.TriggerCampaignData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public final class CampaignUpdateTask implements Runnable {
    public final int type;
    public final CampaignEvaluator handler;
    /**
     * Holds TriggerCampaignData objects for type 0 and campaign id strings for any other type;
     * elements are cast one by one, so wrong content throws ClassCastException inside the try
     * block and is only logged.
     */
    public final ArrayList campaigns;

    public CampaignUpdateTask(CampaignEvaluator handler, ArrayList campaigns, int type) {
        this.type = type;
        this.handler = handler;
        this.campaigns = campaigns;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        ArrayList arrayList = this.campaigns;
        switch (i) {
            case 0:
                CampaignEvaluator campaignEvaluator = this.handler;
                SdkComponents sdkInstance = campaignEvaluator.sdkInstance;
                try {
                    InstanceCache instanceCache = RepositoryFactory.instanceCache;
                    CampaignPathManager repository2 = campaignEvaluator.campaignStore;
                    TriggeredCampaignStore repository = RepositoryFactory.getRepository(campaignEvaluator.context, sdkInstance);
                    // Collects every incoming id, including ones that were ignored or only
                    // updated, so the later delete pass keeps their paths.
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        TriggerCampaignData triggerCampaignData = (TriggerCampaignData) it.next();
                        String campaignId = triggerCampaignData.campaignId;
                        JSONObject trigger = triggerCampaignData.triggerJson;
                        CampaignUpdateLog campaignUpdateLog = new CampaignUpdateLog(campaignEvaluator, campaignId, trigger, triggerCampaignData.expiryTime);
                        Logger2.log(sdkInstance.getDataController(), 0, null, null, campaignUpdateLog, 7);
                        arrayList2.add(triggerCampaignData.campaignId);
                        // The lookup is keyed by the handler's module and the campaign id; null
                        // means no path exists yet, and a new one is built.
                        CampaignPathInfo existingPath = repository2.getCampaign(campaignEvaluator.module, triggerCampaignData.campaignId);
                        if (existingPath == null) {
                            Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignHandlerLogMessage(campaignEvaluator, 5), 7);
                            TaggedHolder taggedHolder = new TaggedHolder(sdkInstance);
                            JSONObject trigger2 = trigger;
                            Set parseFilterNodes = taggedHolder.parseFilterNodes(trigger2);
                            Logger2.log(sdkInstance.getDataController(), 0, null, null, new IndexedLogMessage(8, campaignEvaluator, parseFilterNodes), 7);
                            CampaignModule module = campaignEvaluator.module;
                            long j;
                            // Without a trigger_wait_time object the wait is -1; with one, a
                            // wait_period of 30 becomes 30000. A missing wait_period key throws
                            // JSONException, which the outer catch logs, abandoning the rest of
                            // the list.
                            boolean has = trigger2.has("trigger_wait_time");
                            if (has) {
                                // wait period is given in seconds, stored in milliseconds
                                j = trigger2.getJSONObject("trigger_wait_time").getLong("wait_period") * 1000;
                            } else {
                                if (has) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                j = -1L;
                            }
                            CampaignPathInfo campaignPathInfo = new CampaignPathInfo(module, triggerCampaignData.campaignId, triggerCampaignData.expiryTime, parseFilterNodes, -1L, j, null);
                            // The path is registered in memory before it is saved to the
                            // repository, so an exception from saveCampaign leaves it registered
                            // but not stored.
                            repository2.registerCampaignPath(campaignPathInfo);
                            repository.saveCampaign(campaignPathInfo);
                            Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignHandlerLogMessage(campaignEvaluator, 6), 7);
                        } else if (existingPath.campaignExpiryTime == triggerCampaignData.expiryTime) {
                            Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignStateLog(campaignEvaluator, triggerCampaignData.campaignId, 0), 7);
                        } else {
                            Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignStateLog(campaignEvaluator, triggerCampaignData.campaignId, 1), 7);
                            existingPath.campaignExpiryTime = triggerCampaignData.expiryTime;
                            repository.updateExpiry(triggerCampaignData.expiryTime, existingPath.campaignId);
                        }
                    }
                    Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignHandlerLogMessage(campaignEvaluator, 7), 7);
                    Logger2.log(sdkInstance.getDataController(), 0, null, null, new CampaignListLog(campaignEvaluator, arrayList2, 1), 7);
                    TaskHandlerImpl taskExecutor = sdkInstance.getTaskExecutor();
                    // The delete pass receives the ids seen in this run; with an empty input list
                    // it deletes every stored path of the module.
                    CampaignUpdateTask campaignUpdateTask = new CampaignUpdateTask(campaignEvaluator, arrayList2, 1);
                    String tag = "TAG_TRG_EVL_DELETE_EXPIRED_CAMPAIGN_PATH";
                    // Submitted under a fixed tag before the module is marked initialised; run()
                    // does not wait for it here.
                    taskExecutor.execute(new Job(tag, false, campaignUpdateTask));
                    // Marking the module initialised and evaluating all campaigns happen only
                    // after every campaign was processed without an exception.
                    repository2.markModuleInitialised(campaignEvaluator.module);
                    campaignEvaluator.evaluateAllCampaigns();
                    return;
                } catch (Throwable th) {
                    LogWriter logWriter = sdkInstance.getDataController();
                    LogLevel2.Companion.getClass();
                    Logger2.log(logWriter, 1, th, null, new CampaignHandlerLogMessage(campaignEvaluator, 8), 4);
                    return;
                }
            default:
                CampaignEvaluator campaignEvaluator2 = this.handler;
                SdkComponents sdkInstance2 = campaignEvaluator2.sdkInstance;
                try {
                    // The map key is the campaign id and is matched against the list with
                    // contains, a linear scan for each entry.
                    LinkedHashMap<String, CampaignPathInfo> e = campaignEvaluator2.campaignStore.getCampaigns(campaignEvaluator2.module);
                    ArrayList arrayList3 = new ArrayList();
                    for (Map.Entry<String, CampaignPathInfo> entry : e.entrySet()) {
                        Object obj = (String) entry.getKey();
                        CampaignPathInfo value = entry.getValue();
                        // campaigns no longer in the active list are removed
                        if (!arrayList.contains(obj)) {
                            arrayList3.add(value);
                        }
                    }
                    Logger2.log(sdkInstance2.getDataController(), 0, null, null, new CampaignListLog(campaignEvaluator2, arrayList3, 2), 7);
                    // Deletion runs in a second pass over the collected paths, so deleteCampaign
                    // is never called while the map's entry set is being iterated.
                    Iterator it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        campaignEvaluator2.deleteCampaign((CampaignPathInfo) it2.next());
                    }
                    return;
                } catch (Throwable th2) {
                    LogWriter dataController = sdkInstance2.getDataController();
                    LogLevel2.Companion.getClass();
                    // Failures here use CampaignHandlerStateLog type 1, the
                    // removeNonActiveCampaign message.
                    Logger2.log(dataController, 1, th2, null, new CampaignHandlerStateLog(campaignEvaluator2, 1), 4);
                    return;
                }
        }
    }
}
