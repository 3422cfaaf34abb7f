package accessibility

/** What a widget tells accessibility services: its text and hint. */
data class AccessibilityData(@JvmField val text: String?, @JvmField val hint: String?)
