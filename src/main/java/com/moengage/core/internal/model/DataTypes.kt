package com.moengage.core.internal.model

/** The data type of an attribute value. */
enum class DataTypes {
    STRING,
    INTEGER,
    LONG,
    DOUBLE,
    FLOAT,
    BOOLEAN,
    ISO_STRING,
    JSON_ARRAY,
    JSON_OBJECT,
    ARRAY
}
