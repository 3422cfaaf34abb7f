// Stands in for an obfuscated name of work-runtime (served): c builds a network request with the
// given capabilities and transports; a cancels the work with the given id and its dependents in
// the work database (the caller runs it in a transaction); b checks a continuation's content uri
// trigger limits.
package androidx.work.impl.utils;

import android.net.NetworkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayDeque;

public final class h_2 {
    public static g_2 c(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            builder.addCapability(capability);
        }
        for (int transport : transports) {
            builder.addTransportType(transport);
        }
        return new g_2(builder.build());
    }

    public static void b(androidx.work.impl.WorkDatabaseSteps database, androidx.work.Configuration configuration, androidx.work.impl.l_2 continuation) {
        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(database.a, configuration, continuation.impl);
    }

    public static void a(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase database = workManager.getWorkDatabase();
        WorkSpecDao specs = database.workSpecDao();
        ArrayDeque<String> ids = new ArrayDeque<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = specs.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                specs.setCancelledState(id);
            }
            ids.addAll(database.dependencyDao().getDependentWorkIds(id));
        }
        workManager.getProcessor().stopAndCancelWork(workSpecId, WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }
}
