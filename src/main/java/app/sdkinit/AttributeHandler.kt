package app.sdkinit

import app.sdk.SdkComponents

/** An SDK instance's handler of device attributes: it checks a value before the value is tracked. */
class AttributeHandler(val sdkInstance: SdkComponents) {
    companion object {
        /** Device attributes take plain values: text, numbers and booleans. */
        @JvmStatic
        fun isSupportedValue(value: Any?): Boolean =
            value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean
    }
}
