package config2

/**
 * Defaults of the in-app config: no activity is opted out unless the app names it.
 */
internal object DefaultActivities {
    val optOutActivities: List<String> = emptyList()
}
