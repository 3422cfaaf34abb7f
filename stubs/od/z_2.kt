// Stands in for an obfuscated name of kotlinx.serialization.json.JsonObject (served library).
package od

typealias z_2 = kotlinx.serialization.json.JsonObject
