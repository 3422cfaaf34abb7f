/*
 * Runs one of two click-handler jobs on whatever thread executes it. caseIndex 0 asks the handler
 * to schedule a sync. Any other value sends every stored click record, one at a time, through
 * storage.sendClickTrackingRequest. Records that succeed are deleted from storage, and the first
 * failure is passed to trackClick and ends the run. Any Throwable thrown inside the send loop is
 * caught and logged.
 */
package app.campaigns;

import cache.InstanceCache;

import app.campaign3.CampaignStorage;

import app.media.SdkFacade;

import app.sdk.CoreInstance;

import app.sdk.SdkComponents;

import app.network2.ApiResponse;

import app.network2.FailureResponse;

import app.network2.SuccessResponse;

import android.content.Context;

import integration.ModuleRegistry;

import logger.Logger2;

import brilebex.BrileBexClickMeta;

import java.util.ArrayList;
import java.util.Iterator;

public final class SyncRunnable implements Runnable {
   public final Context context;
   public final int caseIndex;
   public final BrileBexClickTracker handler;

   public SyncRunnable(BrileBexClickTracker handler, Context context, int caseIndex) {
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.context = context;
   }

   private final void scheduleSyncTask() {
      this.handler.scheduleSync(this.context);
   }

   private final void syncPendingClickData() {
      SdkComponents sdkInstance = this.handler.getSdkInstance();
      BrileBexClickTracker tracker = this.handler;
      Context appContext = this.context;

      try {
         Logger2.log(sdkInstance.getDataController(), 0, (Throwable)null, null, new HandlerLogSupplier(tracker, 15), 7);
         InstanceCache cache = CampaignStorage.ROW_CACHE;
         CampaignStorage storage = SdkFacade.getStorage(appContext, sdkInstance);
         CoreInstance coreInstance = ModuleRegistry.getCoreInstance(appContext);
         ArrayList clickMetas = storage.getClickMetas();

         // The outer loop re-reads storage after each full pass, so records stored while a pass
         // ran are also sent; it ends only when getClickMetas returns an empty list.
         while(!clickMetas.isEmpty()) {
            Iterator iterator = clickMetas.iterator();

            while(iterator.hasNext()) {
               BrileBexClickMeta clickMeta = (BrileBexClickMeta)iterator.next();
               Logger2.log(sdkInstance.getDataController(), 0, (Throwable)null, null, new DataSyncLogSupplier(tracker, clickMeta, 2), 7);
               ApiResponse response = storage.sendClickTrackingRequest(clickMeta, coreInstance);
               if (response instanceof SuccessResponse) {
                  Logger2.log(sdkInstance.getDataController(), 0, (Throwable)null, null, new DataSyncLogSupplier(tracker, clickMeta, 3), 7);
                  // Deleting by id after a success keeps the record out of the next re-read.
                  storage.deleteClickMeta(clickMeta.id);
               } else {
                  // A response that is neither a success nor a failure leaves the record stored
                  // and moves on to the next one.
                  if (!(response instanceof FailureResponse)) {
                     continue;
                  }

                  // The failure's errorCode is passed to trackClick, and the return then abandons
                  // the remaining records of this pass and all later passes.
                  tracker.trackClick(appContext, clickMeta, ((FailureResponse)response).errorCode);
                  Logger2.log(sdkInstance.getDataController(), 2, (Throwable)null, null, new DataSyncLogSupplier(tracker, clickMeta, 0), 6);
                  return;
               }
            }

            clickMetas = storage.getClickMetas();
         }
      } catch (Throwable error) {
         Logger2.log(sdkInstance.getDataController(), 1, error, null, new HandlerLogSupplier(tracker, 1), 4);
      }

   }

   @Override
   public final void run() {
      switch(this.caseIndex) {
      case 0:
         this.scheduleSyncTask();
         break;
      default:
         this.syncPendingClickData();
      }

   }
}
