/*
 * Immutable set of composer settings together with its current text. As a data class it compares
 * by value, and copy() changes single fields, while the ColorInt fields hold packed color ints.
 */
package app.composer

import androidx.annotation.ColorInt

data class MessageComposerState(
    val enabled: Boolean,
    val cameraSupported: Boolean,
    val gallerySupported: Boolean,
    val showAttachment: Boolean,
    val visibility: Int,
    val inputMaxLength: Int, /** Style: start **/
    @ColorInt val sendButtonColor: Int,
    @ColorInt val attachButtonColor: Int,
    @ColorInt val borderColor: Int,
    @ColorInt val textColor: Int, /** Text **/
    val composerText: String,
)
