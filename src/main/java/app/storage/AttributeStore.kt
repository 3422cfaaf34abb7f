package app.storage

import app.query.QueryParams
import app.storage.schema.TableColumns
import core.sync.CrashReporter

/** Reads the user attributes that [reporter]'s instance stored (the USERATTRIBUTES table). */
class AttributeStore(private val reporter: CrashReporter) {
    /** Every stored attribute's value by its name; null when none is stored or the read failed. */
    fun getAttributes(): Map<String, String>? {
        val sdkInstance = reporter.sdkInstance
        return try {
            reporter.storage.local.database.query("USERATTRIBUTES", QueryParams(TableColumns.userAttributeColumns, null))?.use { cursor ->
                val attributes = LinkedHashMap<String, String>()
                while (cursor.moveToNext()) {
                    attributes[cursor.getString(1)] = cursor.getString(2)
                }
                attributes.ifEmpty { null }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "Core_AttributeStore getAttributes() : " }
            null
        }
    }
}
