package workspec

/** One work request as a WorkInfo is built from it (WorkManager's WorkSpec.WorkInfoPojo), under the name its readers use. */
typealias WorkInfoRow = androidx.work.impl.model.WorkSpec.WorkInfoPojo
