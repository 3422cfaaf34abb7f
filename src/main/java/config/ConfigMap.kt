package config

/**
 * UTILITY CLASS FOR HANDELLING MAP TYPE DATA AND
 * THEIR CONVERSION TO APP TYPES
 */

class ConfigMap {
    val values = mutableMapOf<String, Any>()
    init {
        values.putAll(emptyMap())
    }

    val shouldDeInitialiseGlobalInstance: Boolean? get() = getValue<Boolean>("shouldDeInitialiseGlobalInstance", "Boolean")
    /**
     * An absent time reads as -1 instead of null.
     */
    val time: Long get() = getValue<Long>("time", "Long") ?: -1L

    fun getMap(key:String): Map<String, Any>? = getValue<Map<String, Any>>(key, "Map<String, Any>")
    /** A map value under the name its readers use. */
    fun getObject(key: String): Map<String, Any>? = getMap(key)
    fun getString(key: String):String? = getValue<String>(key, "String")

    /**
     * Returns null only when the key is absent; a present value of another type throws
     * ClassCastException, and typeName is used only in that message.
     */
    private inline fun<reified T> getValue(key: String, typeName: String): T? {
        val value = values[key] ?: return null
        return when(value) {
            is T -> value
            else -> throw ClassCastException("$key is not of type $typeName")
        }
    }
    fun put(key: String, value: Any) {
        values[key] = value
    }

    /** Other names callers use for the members above. */
    fun addAttribute(key: String, value: Any) = put(key, value)
    fun shouldStopServices(): Boolean? = shouldDeInitialiseGlobalInstance

    override fun equals(other: Any?): Boolean {
        if(other !is ConfigMap) return false
        return values == other.values
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    override fun toString(): String {
        return values.toString()
    }
}
