/*
 * Holds a list of activity class names and a boolean flag, and derives excludedActivities from
 * that list plus four fixed class names. The constructor taking a bit mask is the one
 * InAppConfigSerializer calls, so an element absent from the input falls back to
 * DefaultActivities.optOutActivities or to false. The companion supplies the list serializer that
 * InAppConfigSerializer uses.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = InAppConfigSerializer::class)
public class InAppConfig {
    public val optOutActivities: List<String>

    public val isShowInAppInNewActivityEnabled: Boolean

    /**
     * Keeps insertion order and drops duplicates. The opted-out names come first, then the fixed
     * names; a fixed name already in the list keeps its earlier position and is not added twice.
     */
    public val excludedActivities: LinkedHashSet<String>

    public constructor(optOutActivities: List<String>,
            isShowInAppInNewActivityEnabled: Boolean) {
        this.optOutActivities = optOutActivities
        this.isShowInAppInNewActivityEnabled = isShowInAppInNewActivityEnabled
        this.excludedActivities = LinkedHashSet()
        this.excludedActivities.addAll(this.optOutActivities.toList())
        this.excludedActivities.add("com.moengage.pushbase.activities.PushTracker")
        this.excludedActivities.add("com.moengage.pushbase.internal.activity.PermissionActivity")
        this.excludedActivities.add("com.moengage.inapp.internal.activity.MoEInAppActivity")
        this.excludedActivities.add("com.moengage.sdk.debugger.MoEDebuggerActivity")
    }

    // Used by the deserializer; each bit of seen marks an element read from the input
    public constructor(seen: Int, optOutActivities: List<String>?,
            isShowInAppInNewActivityEnabled: Boolean) {
        // With bit 0 clear, the list argument is ignored; with it set, the argument must be
        // non-null or !! throws. Example: seen = 0b10 takes the list from DefaultActivities and
        // the flag from the argument.
        this.optOutActivities = if(seen and 0b1 == 0) DefaultActivities.optOutActivities else
                optOutActivities!!
        this.isShowInAppInNewActivityEnabled = if(seen and 0b10 == 0) false else
                isShowInAppInNewActivityEnabled
        this.excludedActivities = LinkedHashSet()
        this.excludedActivities.addAll(this.optOutActivities.toList())
        this.excludedActivities.add("com.moengage.pushbase.activities.PushTracker")
        this.excludedActivities.add("com.moengage.pushbase.internal.activity.PermissionActivity")
        this.excludedActivities.add("com.moengage.inapp.internal.activity.MoEInAppActivity")
        this.excludedActivities.add("com.moengage.sdk.debugger.MoEDebuggerActivity")
    }

    /**
     * Compares only the list and the flag; excludedActivities is derived from the list.
     */
    public override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if (other !is InAppConfig) return false
        if(this.optOutActivities != other.optOutActivities) {
            return false
        }
        if(this.isShowInAppInNewActivityEnabled != other.isShowInAppInNewActivityEnabled) {
            return false
        }
        return true
    }

    /**
     * Example: an empty list hashes to 1 and true hashes to 1231 on the JVM, giving 1 * 31 + 1231
     * = 1262.
     */
    public override fun hashCode(): Int {
        var h: Int = this.optOutActivities.hashCode()
        h = h * 31 + this.isShowInAppInNewActivityEnabled.hashCode()
        return h
    }

    public override fun toString(): String =
            StringBuilder().append("InAppConfig(").append("optOutActivities=").append(this.optOutActivities).append(", ").append("isShowInAppInNewActivityEnabled=").append(this.isShowInAppInNewActivityEnabled).append(')').toString()

    public companion object {
        // Serializers of the elements by index, created on first use
        @JvmField
        public val serializers: Array<Lazy<KSerializer<*>>?>

        init {
            // Index 1 stays null because the flag uses BooleanSerializer directly, and only index
            // 0 is ever read.
            serializers = arrayOf<Lazy<KSerializer<*>>?>(lazy(LazyThreadSafetyMode.PUBLICATION) {
                    ArrayListSerializer(StringSerializer) }, null)
        }
    }
}
