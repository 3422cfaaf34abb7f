package app.storage.entity

/**
 * A recorded crash trace with its row id, crashId and time.
 */
data class CrashDataEntity(
    val id: Int,
    val trace: String,
    val time: Long,
    val crashId: String
) {
    /** The crash id and time under the names the crash readers use. */
    val details: String get() = crashId
    val crashTime: Long get() = time
}
