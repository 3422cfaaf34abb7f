/*
 * Wraps a required project id. Its decoding constructor throws a missing-field error when the mask
 * lacks bit 1.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ProjectConfigSerializer::class)
data class ProjectConfig(
    val projectId: String
) {
    // Used when decoding: the project id is required.
    constructor(seen: Int, projectId: String?) : this(
        kotlin.run {
            // seen = 0 means no id was read, so this throws before the unwrap.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, ProjectConfigSerializer.descriptor)
            }
            projectId!!
        }
    )
}
