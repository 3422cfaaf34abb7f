/*
 * A module's name and version plus a nested flag, serialized by ModuleInfoSerializer.
 */
package app.sdk

import kotlinx.serialization.Serializable

@Serializable(with = ModuleInfoSerializer::class)
internal data class ModuleInfo(
  internal val name: String,
  internal val version: String,
  val isNestedModule: Boolean,
)
