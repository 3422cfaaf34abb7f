package actions

import android.app.Activity
import app.bundle.MiscFactory
import app.sdk.SdkComponents
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import eventstore.SchemaStore
import inject.Provider
import providers.InstanceProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject
import trigger.EnrichedEvent

/**
 * The SDK's action helper, chosen by kind. Kind 3 (made for an SDK instance) tells whether an
 * event meets a campaign path node's condition. Kind 23 gives the event runtime's store, in the
 * database that its schema provider names, for the package that its other provider gives.
 */
class ActionHandler private constructor(
    val kind: Int,
    val sdkInstance: SdkComponents?,
    val activity: Activity?,
    private val schemaProvider: InstanceProvider?,
    private val packageNameProvider: Provider<*>?,
) : Provider<Any> {
    constructor(sdkInstance: SdkComponents, kind: Int) : this(kind, sdkInstance, null, null, null)

    constructor(kind: Int, schemaProvider: InstanceProvider, packageNameProvider: Provider<*>) :
        this(kind, null, null, schemaProvider, packageNameProvider)

    /**
     * Kinds 5 and 6: the builder of a quick-reply option's rendering and of the quick-reply row's
     * rendering; [onClick] and [state] hold what the rendering will be made of.
     */
    constructor(kind: Int) : this(kind, null, null, null, null)

    /** Kinds 5 and 6: the tap handler of the rendering being built (a callback taking the tapped option). */
    var onClick: Any? = null

    /** Kinds 5 and 6: the state of the rendering being built. */
    var state: Any? = null

    override fun get(): Any {
        val schema = schemaProvider!!.get() as SchemaStore
        return SQLiteEventStore_Factory.newInstance(
            TimeModule_EventClockFactory.eventClock(),
            TimeModule_UptimeClockFactory.uptimeClock(),
            EventStoreModule_StoreConfigFactory.storeConfig(),
            SchemaManager_Factory.newInstance(schema.context, schema.databaseName, EventStoreModule_SchemaVersionFactory.schemaVersion()),
        ) { packageNameProvider!!.get() as String }
    }

    /**
     * True when [event] is the node's event [eventName] and its attributes meet the node's
     * [condition] (a filter object; none or an empty one always meets it).
     */
    fun isBranchConditionMet(event: EnrichedEvent, eventName: String, condition: JSONObject?): Boolean {
        if (event.name != eventName) return false
        if (condition == null || condition.length() == 0) return true
        val filters = Json.parseToJsonElement(condition.toString()).jsonObject
        val attributes = Json.parseToJsonElement(event.attributes.toString()).jsonObject
        return MiscFactory(kind).matchCondition(filters, attributes)
    }
}
