/*
 * Data holder that wraps a single response string in its data property.
 */
package app.config2

data class ConfigApiResponseData(val data: String)
