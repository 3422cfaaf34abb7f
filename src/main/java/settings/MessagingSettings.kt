package settings

/**
 * The integrator's settings for the messaging screens: the header's texts and logo, whether the
 * toolbar shows a close button, whether scrolling the list hides the keyboard, and how the
 * integrator set up the storage that the messaging parts keep their data in (given to
 * StorageFactory.create).
 */
data class MessagingSettings(
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val showCloseButton: Boolean = true,
    val keyboardHideOnScroll: Boolean = false,
    val storageSettings: Any? = null
) {
    /** The storage settings, under the name the dependency graph's provider reads (LazyExtractorHolder's kind 2). */
    val value: Any? get() = storageSettings
}
