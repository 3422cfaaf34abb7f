/*
 * Defines Compose semantics keys holding a Boolean that mark nodes as sensitive or as wireframe
 * text for replay.
 */
package replay

import androidx.compose.ui.semantics.SemanticsPropertyKey

object ReplayPrivacyTags {
    val SENSITIVE_TAG: SemanticsPropertyKey<Boolean> = SemanticsPropertyKey("mp-replay-sensitive")

    val WIREFRAME_TEXT_TAG: SemanticsPropertyKey<Boolean> = SemanticsPropertyKey("mp-replay-wireframe-text")
}
