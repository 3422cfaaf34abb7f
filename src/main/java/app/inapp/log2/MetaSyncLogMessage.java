/*
 * Produces MetaSyncManager log lines for the meta sync flow: fetching identity, starting a sync,
 * queuing when a sync is already running, failures, and replaying pending syncs. Indices 2, 5 and
 * 10 read the manager's fields when invoke() runs, so the queue size and identity they show are
 * those at logging time.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;

public final class MetaSyncLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    /**
     * Must be non-null for indices 2, 5 and 10, which dereference it; the other indices return
     * constants and never read it.
     */
    public final MetaSyncManager manager;

    public MetaSyncLogMessage(MetaSyncManager manager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_MetaSyncManager fetchUserIdentitiesAndSyncMeta():";
            }
            case 1: {
                return "InApp_11.2.0_MetaSyncManager syncMeta(): Sync already in progress, adding to pendingImmediateSyncs";
            }
            case 2:
                // size() is evaluated inside invoke(), so if the supplier runs after more syncs
                // have been queued, the count includes them.
                return "InApp_11.2.0_MetaSyncManager syncMeta(): pendingImmediateSyncs: " + manager.pendingImmediateSyncs.size();
            case 3: {
                return "InApp_11.2.0_MetaSyncManager syncMeta() : will try syncing meta";
            }
            case 4: {
                return "InApp_11.2.0_MetaSyncManager resetMetaSyncStatus() : Reset InApp Meta sync status";
            }
            case 5:
                // userIdentity and uid are joined by concatenation, so null values print as "null"
                // without throwing.
                return "InApp_11.2.0_MetaSyncManager fetchUserIdentitiesAndSyncMeta(): user identity: " + manager.userIdentity + ", uid: " + manager.uid;
            case 6: {
                return "InApp_11.2.0_MetaSyncManager syncMeta(): Updating last sync time for Segment ReEvaluation sync type";
            }
            case 7: {
                return "InApp_11.2.0_MetaSyncManager syncMeta() : Meta Sync API Failed";
            }
            case 8: {
                return "InApp_11.2.0_MetaSyncManager syncMeta() : Account or SDK Disabled.";
            }
            case 9: {
                return "InApp_11.2.0_MetaSyncManager syncMeta() : ";
            }
            case 10:
                // The same queue-size text as index 2, but under triggerPendingSync() instead of
                // syncMeta().
                return "InApp_11.2.0_MetaSyncManager triggerPendingSync(): pendingImmediateSyncs: " + manager.pendingImmediateSyncs.size();
            // Index 11 and any other unlisted value give the bare triggerPendingSync() prefix.
            default: {
                return "InApp_11.2.0_MetaSyncManager triggerPendingSync(): ";
            }
        }
    }
}
