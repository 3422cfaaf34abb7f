// Stands in for an obfuscated name of kotlinx.serialization.json.JsonElement (served library): a
// condition as the condition evaluators log it.
package od

typealias l_2 = kotlinx.serialization.json.JsonElement
