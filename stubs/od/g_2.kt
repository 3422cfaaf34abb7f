// Stands in for the obfuscated name of kotlinx.serialization's JsonBuilder (served) and its
// obfuscated fields, in the served class's field order: a encodeDefaults, b explicitNulls,
// c ignoreUnknownKeys, e prettyPrint.
package od

import kotlinx.serialization.json.JsonBuilder

typealias g_2 = JsonBuilder

var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }

var JsonBuilder.b: Boolean
    get() = explicitNulls
    set(value) { explicitNulls = value }

var JsonBuilder.c: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }

var JsonBuilder.e: Boolean
    get() = prettyPrint
    set(value) { prettyPrint = value }
