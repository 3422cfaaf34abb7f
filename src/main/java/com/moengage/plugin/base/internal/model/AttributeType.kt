package com.moengage.plugin.base.internal.model

/**
 * Type of a user attribute sent by the plugin; PayloadParser reads the value by ordinal: a plain
 * JSON value, a timestamp string, or a location object.
 */
enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION
}
