/*
 * Builds log text for a data sync worker's doWork() steps. The message id picks a fixed suffix.
 * invoke() then passes the worker's c field, that suffix and a fresh StringBuilder to e0_2.p and
 * returns the result.
 */
package app.sync2;

import androidx.compose.ui.node.e0_2;

import com.moengage.core.internal.data.reports.work.DataSyncWorker;

import Hc.a_2;

public final class DataSyncLogMessage implements a_2 {
    /**
     * Ids 0 to 4 select, in order, the triggered, missing sync type, missing trigger point,
     * scheduling and bare "doWork(): " texts. Any other id gives the completed text.
     */
    public final int messageId;
    public final DataSyncWorker worker;

    public DataSyncLogMessage(DataSyncWorker dataSyncWorker, int i) {
        this.messageId = i;
        this.worker = dataSyncWorker;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        StringBuilder sb2;
        String str;
        String str2;
        switch (this.messageId) {
            case 0:
                sb2 = new StringBuilder();
                // The worker is read only when invoke() runs, so a null worker fails at that call
                // rather than at construction.
                str2 = this.worker.c;
                str = " doWork(): Data sync worker triggered.";
                break;
            case 1:
                sb2 = new StringBuilder();
                str2 = this.worker.c;
                str = " doWork(): Data sync aborted, sync type missing.";
                break;
            case 2:
                sb2 = new StringBuilder();
                str2 = this.worker.c;
                str = " doWork(): Data sync aborted, trigger point missing.";
                break;
            case 3:
                sb2 = new StringBuilder();
                str2 = this.worker.c;
                str = " doWork() : Scheduling background sync if required.";
                break;
            case 4:
                sb2 = new StringBuilder();
                str2 = this.worker.c;
                str = " doWork(): ";
                break;
            default:
                sb2 = new StringBuilder();
                str2 = this.worker.c;
                str = " doWork(): Data sync worker completed.";
                break;
        }
        return e0_2.p(str2, str, sb2);
    }
}
