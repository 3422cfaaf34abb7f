package app.midavik

import kotlinx.serialization.Serializable

/**
 * A frequency cap over campaigns by their tags: the all-tags cap counts campaigns that carry every
 * one of [tags], the any-tags cap those that carry at least one.
 */
@Serializable
class SdkRegistry(val tags: Set<String> = emptySet()) : FrequencyCapping() {
    override fun toString(): String = "SdkRegistry(tags=$tags, ${super.toString()})"
}
